package de.dorvovia.toolbox.fs;

import java.io.IOException;

/**
 * Thrown if something is not a folder but believed to be so.
 */
public class NoFolderException extends IOException {

  /** The serial version number. */
  private static final long serialVersionUID = 0;

  /**
   * Initializes an empty exception and thus almost useless.
   */
  @Deprecated
  public NoFolderException() {
    // This exception extends IOException, so a catch for IOException also catches it.
    return;
  }

  /**
   * Initializes the exception with a message.
   * 
   * @param theMessage The message explaining the exception.
   */
  public NoFolderException(final String theMessage) {
    // The Folder constructors throw this when an existing path is not a directory.
    super(theMessage);
    return;
  }
}
