package de.dorvovia.toolbox.fs;

import de.dorvovia.toolbox.misc.HashCodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A <i>very</i> simple filter for files.<br/>
 * For each file name is checked if it matches any of the excludes which is a
 * regular expression. If it matches none the file name is included.<br/>
 * The checking is done in a case sensitive fashion!
 */
class ExcludeFilter extends StandardFileFilter {

  /** The patterns the file names are checked upon. */
  private List<Pattern> excludes = new ArrayList<Pattern>();

  /**
   * Initializes the filter with the given exclude regular expressions.
   * 
   * @param theExcludes The exclude regular expressions.
   */
  ExcludeFilter(final List<Pattern> theExcludes) {

    /* check parameters. */
    if (theExcludes == null) {
      // Rejecting null here lets checkInvariants rely on a set list. The list is stored as given
      // and not copied, so later changes by the caller also change this filter.
      throw new IllegalArgumentException("The excludes are [null]!");
    }

    /* initialize the exclude filter. */
    this.excludes = theExcludes;

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";

    /* done. */
    return;
  }

  /**
   * Checks invariants.
   */
  private boolean checkInvariants() {
    assert this.excludes != null : "this.excludes are [null]";
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object theOther) {

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";

    /* check parameters. */
    if (super.equals(theOther) == true) {
      return true;
    }
    if (!(theOther instanceof ExcludeFilter)) {
      return false;
    }

    /* simple checks. */
    final ExcludeFilter other = (ExcludeFilter) theOther;
    // Lists of different sizes are never equal. This check also keeps the index loop below inside
    // both lists.
    if (this.excludes.size() != other.excludes.size()) {
      return false;
    }

    /* compare contents. */
    boolean result = true;
    for (int idx = 0; idx < this.excludes.size(); idx++) {
      // Patterns are compared by their source text and by position, so "a;b" and "b;a" build
      // filters that are not equal.
      if (!this.excludes.get(idx).toString()
        .equals(other.excludes.get(idx).toString())) {
        result = false;
      }
    }

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<File> filter(final File[] theFiles) {

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";

    /* check parameters. */
    if (theFiles == null) {
      throw new IllegalArgumentException("The files are [null]!");
    }

    /* initializations. */
    List<File> result = new ArrayList<File>();

    /* check each file. */
    for (int idx = 0; idx < theFiles.length; idx++) {
      File file = theFiles[idx];
      String name = file.getName();

      /* check file name. */
      boolean isToAdd = true;
      for (Pattern pattern : this.excludes) {
        // One match is enough to exclude a file, and an empty pattern list keeps every file.
        // matches() tests the whole name: "txt" does not exclude "a.txt", but ".*\.txt" does.
        if (pattern.matcher(name).matches()) {
          isToAdd = false;
        }
      }
      if (isToAdd) {
        result.add(file);
      }
    }

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";
    // Kept files stay in the order they were given.
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void finalize() throws Throwable {

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";

    super.finalize();
    this.excludes = null;
    return;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";

    int result = 23;
    result = HashCodeUtil.hash(result, this.excludes.toString());

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";

    /* generate string. */
    String result = super.toString() + "[" + "excludes=" +
      this.excludes.toString() + "]";
    return result;
  }
}
