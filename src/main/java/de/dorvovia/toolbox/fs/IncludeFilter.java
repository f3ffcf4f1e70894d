package de.dorvovia.toolbox.fs;

import de.dorvovia.toolbox.misc.HashCodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A <i>very</i> simple filter for files.<br/>
 * For each file name is checked if it matches any of the includes which is a
 * regular expression. If it matches none the file name is excluded.<br/>
 * The checking is done in a case sensitive fashion!
 */
class IncludeFilter extends StandardFileFilter {

  /** The patterns the file names are checked upon. */
  private List<Pattern> includes = new ArrayList<Pattern>();

  /**
   * Initializes the filter with the given include regular expressions.
   * 
   * @param theIncludes The include regular expressions.
   */
  IncludeFilter(final List<Pattern> theIncludes) {

    /* check parameters. */
    if (theIncludes == null) {
      // Rejecting null here lets checkInvariants rely on a set list. The list is stored as given
      // and not copied, so later changes by the caller also change this filter.
      throw new IllegalArgumentException("The includes are [null]!");
    }

    /* initialize the include filter. */
    this.includes = theIncludes;

    /* check invariants. */
    assert this.checkInvariants() : "invalid invariants";

    /* done. */
    return;
  }

  /**
   * Checks invariants.
   */
  private boolean checkInvariants() {
    assert this.includes != null : "this.includes are [null]";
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
    if (!(theOther instanceof IncludeFilter)) {
      return false;
    }

    /* simple checks. */
    final IncludeFilter other = (IncludeFilter) theOther;
    // Lists of different sizes are never equal. This check also keeps the index loop below inside
    // both lists.
    if (this.includes.size() != other.includes.size()) {
      return false;
    }

    /* compare contents. */
    boolean result = true;
    for (int idx = 0; idx < this.includes.size(); idx++) {
      // Patterns are compared by their source text and by position, so the same patterns in a
      // different order are not equal.
      if (!this.includes.get(idx).toString()
        .equals(other.includes.get(idx).toString())) {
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

      /* check file name; add each file only once. */
      for (Pattern pattern : this.includes) {
        // matches() tests the whole name, so "txt" does not include "a.txt". An empty pattern list
        // keeps no file.
        if (pattern.matcher(name).matches()) {
          result.add(file);
          // Stopping at the first match adds each file at most once, even when several patterns
          // match.
          break;
        }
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
    this.includes = null;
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
    result = HashCodeUtil.hash(result, this.includes.toString());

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
    String result = super.toString() + "[" + "includes=" +
      this.includes.toString() + "]";
    return result;
  }
}
