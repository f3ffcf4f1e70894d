package de.dorvovia.toolbox.fs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A factory class for dealing with all sorts of filters.
 */
public abstract class FileFilterFactory {

  /**
   * No objects from this class or its derivations. Keep it like this!
   */
  private FileFilterFactory() {
    // A private constructor on an abstract class allows neither instances nor subclasses. Only the
    // static methods are used.
    return;
  }

  /**
   * Creates an exclude filter.
   * 
   * @param theExcludes The patterns to exclude.
   * @return Returns an exclude filter with the given patterns.
   * @see ExcludeFilter
   */
  public static FileFilter createExcludeFilter(final String theExcludes) {

    /* check parameters. */
    if (theExcludes == null) {
      throw new IllegalArgumentException("The excludes are [null]!");
    }

    /* initializations. */
    String[] parts = theExcludes.split(";");
    List<Pattern> patterns = new ArrayList<Pattern>();

    /* generate the patterns. */
    for (int idx = 0; idx < parts.length; idx++) {
      // Patterns are split at ";" and trimmed, so "a ; b" gives "a" and "b". String.split drops
      // trailing empty parts, so "a;" gives one pattern. A malformed expression throws
      // PatternSyntaxException here.
      patterns.add(Pattern.compile(parts[idx].trim()));
    }

    /* generate the filter. */
    FileFilter result = new ExcludeFilter(patterns);

    /* done. */
    return result;
  }

  /**
   * Creates an include filter.
   * 
   * @param theIncludes The patterns to include.
   * @return Returns an include filter with the given patterns.
   * @see IncludeFilter
   */
  public static FileFilter createIncludeFilter(final String theIncludes) {

    /* check parameters. */
    if (theIncludes == null) {
      throw new IllegalArgumentException("The includes are [null]!");
    }

    /* initializations. */
    String[] parts = theIncludes.split(";");
    List<Pattern> patterns = new ArrayList<Pattern>();

    /* generate the patterns. */
    for (int idx = 0; idx < parts.length; idx++) {
      // Same splitting and trimming as for the excludes.
      patterns.add(Pattern.compile(parts[idx].trim()));
    }

    /* generate the filter. */
    FileFilter result = new IncludeFilter(patterns);

    /* done. */
    return result;
  }

}
