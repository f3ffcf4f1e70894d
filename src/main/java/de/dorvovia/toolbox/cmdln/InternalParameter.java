package de.dorvovia.toolbox.cmdln;

/**
 * The {@code InternalParameter} interface represents a parameter on
 * the command line, but with a method to set the value.
 *
 */
interface InternalParameter extends CommandLineParameter, Cloneable {

  /**
   * Clones the parameter.
   *
   * @return the clone, not {@code null}
   */
  Object clone();

  /**
   * Sets the value.
   *
   * @param theValue
   *          the value to set
   */
  void setValue(String theValue);

  /**
   * Checks whether the parameter contains a valid value.
   *
   * @return {@code true} if the parameter has a valid state,
   *         {@code false} otherwise.
   */
  boolean isValid();

  /**
   * Gets the name.
   *
   * @return the name of the parameter, not {@code null}
   */
  String getName();

}
