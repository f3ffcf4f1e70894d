package de.dorvovia.toolbox.cmdln;

import de.dorvovia.toolbox.misc.EqualsUtil;
import de.dorvovia.toolbox.misc.HashCodeUtil;

/**
 * The {@code UnaryOption} class implements a flag as described
 * by a line in the options block of the help text.
 *
 */
class UnaryOption implements Option {

  /**
   * The name of the flag.
   */
  private String name = null;

  /**
   * The setting.
   */
  private boolean settlement = false;

  /**
   * The superiority.
   */
  private boolean superiority = false;

  /**
   * Creates a new instance of the {@code UnaryOption} class.
   *
   * Pre: {@code theName != null}
   * --
   * Post: {@code this.name.equals(theName)}
   *
   * @param theName
   *          the name of the option, not {@code null}
   * @throws IllegalArgumentException
   *           if the parameter is {@code null}
   */
  public UnaryOption(final String theName) {

    if (theName == null) {
      throw new IllegalArgumentException("The name is [null]!");
    }

    this.name = theName;

    // Checked only after the assignment, since name starts as null.
    assert this.checkInvariants() : "invalid invariants";

  }

  /**
   * Checks the invariants.
   *
   * @return {@code true} if the the invariants are valid,
   *         {@code false} if the are not valid.
   */
  private boolean checkInvariants() {

    assert this.name != null : "this.name is [null]";

    return true;

  }

  /**
   * Gives the parameter its superiority.
   *
   * Post: {@code superiority}
   */
  void setSuperior() {

    assert this.checkInvariants() : "invalid invariants";

    // One-way: nothing in this class resets superiority.
    this.superiority = true;

    assert this.checkInvariants() : "invalid invariants";

  }

  /**
   * Provides a clone of the object. The clone is a new instance;
   * the name is an immutable string and is shared.
   *
   * Post: {@code result instanceof UnaryOption}
   *
   * @return the clone of the object, not {@code null}
   * @throws RuntimeException
   *           if the object does not implement the {@link Cloneable} interface.
   */
  @Override
  public Object clone() {

    assert this.checkInvariants() : "invalid invariants";

    UnaryOption result = null;

    try {

      // The field-by-field copy carries the set and superior states into the clone.
      result = (UnaryOption) super.clone();

    } catch (final CloneNotSupportedException exception) {
      // Cannot occur, as Option extends InternalParameter, which extends Cloneable; the checked
      // exception must still be caught.
      throw new RuntimeException("UnaryOption is not clonable!", exception);
    }

    assert result != null : "result is [null]";
    assert this.checkInvariants() : "invalid invariants";

    return result;

  }

  /**
   * Checks whether this object and the other object are considered
   * being equal. This method implements the definition of equality for this
   * class and is consistent with the definition of hash code for this class.
   *
   * @param otherObject
   *          the object to compare this {@code UnaryOption} against
   * @return {@code true} if the {@code UnaryOption} objects are equal,
   *         {@code false} otherwise.
   */
  @Override
  public boolean equals(final Object otherObject) {

    assert this.checkInvariants() : "invalid invariants";

    if (super.equals(otherObject)) {
      return true;
    }

    if (!(otherObject instanceof UnaryOption)) {
      return false;
    }

    final UnaryOption other = (UnaryOption) otherObject;

    assert this.checkInvariants() : "invalid invariants";

    // Equality and the hash code depend on the name only; whether the flag is set or superior does
    // not count.
    return EqualsUtil.areEqual(this.name, other.name);

  }

  /**
   * Frees any reference, handles and references used or created
   * by this object.
   *
   * Post: {@code name == null}
   *
   * @exception Throwable
   *              if an error occurs in {@link Object#finalize finalize()} in
   *              any superclass.
   */
  @Override
  public void finalize() throws Throwable {

    assert this.checkInvariants() : "invalid invariants";

    // After this, name is null and the invariant checks no longer hold.
    super.finalize();

    // null all permanent objects
    this.name = null;

    // no value changes below this point

  }

  /**
   * Gets the name.
   *
   * @return the name, not {@code null}
   */
  @Override
  public String getName() {

    assert this.checkInvariants() : "invalid invariants";

    return this.name;

  }

  /**
   * Gets the value as text.
   *
   * @return the text representation of the value
   */
   @Override
  public String getValue() {

    assert this.checkInvariants() : "invalid invariants";

    // Yields only "true" or "false", never the text passed to setValue.
    return Boolean.toString(this.settlement);

  }

  /**
   * Gets the hash code for this object.
   *
   * @return the hash code for this option
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {

    assert this.checkInvariants() : "invalid invariants";

    int result = 23;

    result = HashCodeUtil.hash(result, this.name);

    assert this.checkInvariants() : "invalid invariants";

    return result;

  }

  /**
   * Checks whether the flag was set.
   *
   * @return {@code true} if the flag was set,
   *         {@code false} otherwise.
   */
  @Override
  public boolean isSet() {

    assert this.checkInvariants() : "invalid invariants";

    return this.settlement;

  }

  /**
   * Checks whether this option is superior.
   *
   * @return {@code true} if this option is superior,
   *         {@code false} otherwise.
   */
  @Override
  public boolean isSuperior() {

    assert this.checkInvariants() : "invalid invariants";

    return this.superiority;

  }

  /**
   * Checks whether the value is valid.
   *
   * @return always {@code true}
   */
  @Override
  public boolean isValid() {

    assert this.checkInvariants() : "invalid invariants";

    // A flag has no value to check, so it is valid whether set or not.
    return true;

  }

  /**
   * Sets the flag.
   *
   * Pre: {@code !theValue.equals("false")}
   * --
   * Post: {@code this.isSet()}
   *
   * @param theValue
   *          the value to set, not {@code "false"}
   * @throws IllegalArgumentException
   *           if the parameter is {@code "false"}
   */
  @Override
  public void setValue(final String theValue) {

    assert this.checkInvariants() : "invalid invariants";

    // Any value except "false", null included, sets the flag. Nothing in this class clears it
    // again once set.
    if ("false".equals(theValue)) {
      throw new IllegalArgumentException("The value may be anything but [\"false\"]!");
    }

    this.settlement = true;

    assert this.checkInvariants() : "invalid invariants";

  }

  /**
   * Provides a textual description of the object.
   *
   * @return a textual description of {@code this}
   */
  @Override
  public String toString() {

    assert this.checkInvariants() : "invalid invariants";

    return new StringBuilder().append(super.toString()).append("[")
                                  .append("name=").append(this.name)
                                  .append("]")
                                  .toString();

  }



}
