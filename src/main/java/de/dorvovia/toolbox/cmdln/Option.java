package de.dorvovia.toolbox.cmdln;

/**
 * The {@code Option} interface represents an optional parameter on
 * the command line. It is a combination of a flag, a name and a value.
 *
 */
interface Option extends InternalParameter {

  /**
   * Checks whether this option is superior.
   *
   * @return {@code true} if this option is superior,
   *         {@code false} otherwise.
   */
  boolean isSuperior();

}
