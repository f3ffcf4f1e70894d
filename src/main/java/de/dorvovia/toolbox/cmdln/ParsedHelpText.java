package de.dorvovia.toolbox.cmdln;

import de.dorvovia.toolbox.misc.EqualsUtil;
import de.dorvovia.toolbox.misc.HashCodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@code ParsedHelpText} class is a temporary storage
 * for parameters and description while a {@code Description:} block
 * of a help text is parsed.
 *
 */
final class ParsedHelpText implements Cloneable {

  /**
   * The name of the commando/program/script.
   */
  private String commando = null;

  /**
   * The text of the description block.
   */
  private StringBuffer description = new StringBuffer();

  /**
   * The optional arguments.
   */
  private List<CommandLineParameter> optionalArguments = new ArrayList<CommandLineParameter>();

  /**
   * The options.
   */
  private List<CommandLineParameter> options = new ArrayList<CommandLineParameter>();

  /**
   * The required arguments.
   */
  private List<CommandLineParameter> requiredArguments = new ArrayList<CommandLineParameter>();

  /**
   * Checks the invariants.
   *
   * @return {@code true} if the the invariants are valid,
   *         {@code false} if the are not valid.
   */
  private boolean checkInvariants() {

    assert this.description != null : "this.description is [null]";
    assert this.requiredArguments != null : "this.requiredArguments are [null]";
    assert this.optionalArguments != null : "this.optionalArguments are [null]";
    assert this.options != null : "this.options are [null]";

    // Returns true so that each call can sit inside an assert. The checks above run only when
    // assertions are enabled, and the whole call is skipped otherwise.
    return true;

  }

  /**
   * Adds the given option.
   *
   * @param theOption
   *          the option to add, not {@code null}
   * @throws IllegalArgumentException
   *           if {@code theOption} is {@code null}.
   */
  public void addOption(final Option theOption) {

    assert this.checkInvariants() : "invalid invariants";

    if (theOption == null) {
      throw new IllegalArgumentException("The option is [null]!");
    }

    this.options.add(theOption);

    assert this.checkInvariants() : "invalid invariants";

  }

  /**
   * Adds the given optional argument.
   *
   * Pre: {@code theArgument != null}
   * --
   * Post: {@code optionalArguments.contains(theArgument) && optionalArguments.indexOf(theArgument) == optionalArguments.size() - 1}
   *
   * @param theArgument
   *          the optional argument to add, not {@code null}
   * @throws IllegalArgumentException
   *           if {@code theArgument} is {@code null}.
   */
  public void addOptionalArgument(final Argument theArgument) {

    assert this.checkInvariants() : "invalid invariants";

    if (theArgument == null) {
      throw new IllegalArgumentException("The optional argument is [null]!");
    }

    this.optionalArguments.add(theArgument);

    assert this.checkInvariants() : "invalid invariants";

  }

  /**
   * Adds the given required argument.
   *
   * Pre: {@code theArgument != null}
   * --
   * Post: {@code requiredArguments.contains(theArgument) && requiredArguments.indexOf(theArgument) == requiredArguments.size() - 1}
   *
   * @param theArgument
   *          the required argument to add, not {@code null}
   * @throws IllegalArgumentException
   *           if {@code theArgument} is {@code null}.
   */
  public void addRequiredArgument(final Argument theArgument) {

    assert this.checkInvariants() : "invalid invariants";

    if (theArgument == null) {
      throw new IllegalArgumentException("The required argument is [null]!");
    }

    this.requiredArguments.add(theArgument);

    assert this.checkInvariants() : "invalid invariants";

  }

  /**
   * Appends the given string at the end of the description,
   * separated by a blank from any previous text.
   *
   * Pre: {@code theDescription != null}
   *
   * @param theDescription
   *          the part to append do the description, not {@code null}
   * @throws IllegalArgumentException
   *           if {@code theDescription} is {@code null}.
   */
  public void appendDescription(final String theDescription) {

    assert this.checkInvariants() : "invalid invariants";

    if (theDescription == null) {
      throw new IllegalArgumentException("The description is [null]!");
    }

    // The blank goes only between parts. Appending "Prints" and then "files." gives "Prints
    // files.", with no leading blank.
    if (this.description.length() > 0) {
      this.description.append(" ");
    }

    this.description.append(theDescription);

    assert this.checkInvariants() : "invalid invariants";

  }

  /**
   * Clones the object.
   *
   * @return the clone, not {@code null}
   * @throws RuntimeException
   *           if the object does not implement the {@link Cloneable} interface.
   */
  @Override
  public Object clone() {

    assert this.checkInvariants() : "invalid invariants";

    ParsedHelpText result = null;

    try {

      result = (ParsedHelpText) super.clone();

    } catch (final CloneNotSupportedException exception) {
      // Cannot occur, since this class implements Cloneable; the checked exception must still be
      // handled.
      throw new RuntimeException("ParsedHelpText is not clonable!", exception);
    }

    // handle the deep copies
    result.description = new StringBuffer(this.description.toString());

    // The lists are rebuilt with clones of each element, so the clone and this object share no
    // parameter. The add methods accept only Argument and Option, both InternalParameter, so the
    // casts hold. The commando string is shared.
    result.requiredArguments = new ArrayList<CommandLineParameter>();

    for (final CommandLineParameter external : this.requiredArguments) {

      final InternalParameter internal = (InternalParameter) external;
      result.requiredArguments.add((InternalParameter) internal.clone());

    }

    result.optionalArguments = new ArrayList<CommandLineParameter>();

    for (final CommandLineParameter external : this.optionalArguments) {

      final InternalParameter internal = (InternalParameter) external;
      result.optionalArguments.add((InternalParameter) internal.clone());

    }

    result.options = new ArrayList<CommandLineParameter>();

    for (final CommandLineParameter external : this.options) {

      final InternalParameter internal = (InternalParameter) external;
      result.options.add((InternalParameter) internal.clone());

    }

    assert this.checkInvariants() : "invalid invariants";

    return result;

  }

  /**
   * Checks whether this object is equal to the other object.
   *
   * @param otherObject
   *          the other object
   * @return {@code true} if the other object is equal to this object,
   *         {@code false} otherwise.
   */
  @Override
  public boolean equals(final Object otherObject) {

    assert this.checkInvariants() : "invalid invariants";

    // Object.equals is identity here, a shortcut for comparing the object with itself.
    if (super.equals(otherObject)) {
      return true;
    }

    if (!(otherObject instanceof ParsedHelpText)) {
      return false;
    }

    final ParsedHelpText other = (ParsedHelpText) otherObject;

    assert this.checkInvariants() : "invalid invariants";

    // The description is compared as text because StringBuffer keeps identity equality. hashCode
    // uses the same fields in the same way, which keeps the two consistent.
    return EqualsUtil.areEqual(this.commando, other.commando)
      && EqualsUtil.areEqual(this.description.toString(), other.description.toString())
      && EqualsUtil.areEqual(this.requiredArguments, other.requiredArguments)
      && EqualsUtil.areEqual(this.optionalArguments, other.optionalArguments)
      && EqualsUtil.areEqual(this.options, other.options);

  }

  /**
   * Finalizes the object.
   *
   * @exception Throwable
   *              if an error occurs in {@link Object#finalize finalize()} in
   *              any superclass.
   */
  @Override
  public void finalize() throws Throwable {

    assert this.checkInvariants() : "invalid invariants";

    super.finalize();

    // null all permanent objects
    this.commando = null;
    // Runs after super.finalize; once the references are dropped, the invariant checks no longer
    // hold for this object.
    this.description = null;
    this.requiredArguments = null;
    this.optionalArguments = null;
    this.options = null;

  }

  /**
   * Gets the commando.
   *
   * @return the name of the commando/program/script, {@code null} if not set
   */
  public String getCommando() {

    assert this.checkInvariants() : "invalid invariants";

    return this.commando;

  }

  /**
   * Merges the required arguments, the optional arguments and the
   * options into one array.
   *
   * @return the paramaters in one array, not {@code null}
   */
  public InternalParameter[] getParameters() {

    assert this.checkInvariants() : "invalid invariants";

    // we need space for all parameter
    final int numberOfReqs = this.requiredArguments.size();
    // Parameters are laid out as required arguments, then optional arguments, then options.
    final int numberOfArgs = numberOfReqs + this.optionalArguments.size();
    final int numberOfParams = numberOfArgs + this.options.size();
    final InternalParameter[] result = new InternalParameter[numberOfParams];

    // fill it one after the other
    for (int idx = 0; idx < result.length; idx++) {

      if (idx < numberOfReqs) {

        final Argument arg = (Argument) this.requiredArguments.get(idx);
        // Each call hands out clones, so values set on the returned parameters never reach the
        // stored ones, and repeated calls return independent arrays.
        result[idx] = (Argument) arg.clone();

      } else if (idx < numberOfArgs) {

        final Argument arg = (Argument) this.optionalArguments.get(idx - numberOfReqs);
        result[idx] = (Argument) arg.clone();

      } else {

        final Option opt = (Option) this.options.get(idx - numberOfArgs);
        result[idx] = (Option) opt.clone();

      }

    }

    assert this.checkInvariants() : "invalid invariants";

    return result;

  }

  /**
   * Gets the hash code of this object.
   *
   * @return the hash code of the object
   * @see Object#hashCode()
   */
  @Override
  public int hashCode() {

    assert this.checkInvariants() : "invalid invariants";

    int result = 23;

    result = HashCodeUtil.hash(result, this.commando);
    // Mirrors equals: the description is hashed by its text, not by the buffer object.
    result = HashCodeUtil.hash(result, this.description.toString());
    result = HashCodeUtil.hash(result, this.requiredArguments);
    result = HashCodeUtil.hash(result, this.optionalArguments);
    result = HashCodeUtil.hash(result, this.options);

    assert this.checkInvariants() : "invalid invariants";

    return result;

  }

  /**
   * Sets the commando at the beginning of the usage block.
   *
   * Pre: {@code theCommando != null}
   * --
   * Post: {@code commando.equals(theCommando)}
   *
   * @param theCommando
   *          the commando, not {@code null}
   * @throws IllegalArgumentException
   *           if {@code theCommando} is {@code null}.
   */
  public void setCommando(final String theCommando) {

    assert this.checkInvariants() : "invalid invariants";

    if (theCommando == null) {
      throw new IllegalArgumentException("The commando is [null]!");
    }

    // Stored as given; a later call replaces it.
    this.commando = theCommando;

    assert this.checkInvariants() : "invalid invariants";

  }

  /**
   * Provides a textual description of the object.
   *
   * @return the result of {@code super.toString()} plus a descripton
   *         of this object.
   */
  @Override
  public String toString() {

    assert this.checkInvariants() : "invalid invariants";

    return new StringBuilder().append(super.toString()).append("[")
                              .append("commando=").append(this.commando).append(", ")
                              .append("description=").append(this.description).append(", ")
                              .append("requiredArguments=").append(this.requiredArguments).append(", ")
                              .append("optionalArguments=").append(this.optionalArguments).append(", ")
                              .append("options=").append(this.options)
                              .append("]")
                              .toString();

  }

}
