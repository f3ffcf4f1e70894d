package de.dorvovia.toolbox.cmdln;

/**
 * Public, unlike CommandLineException, because createCommandLine declares it and callers outside
 * the package must handle it.
 */
public class HelpTextException extends Exception {

	// --------------------------------------------------------------------------
	// Class Fields
	// --------------------------------------------------------------------------

	/**
	 * All Exceptions must serialize.
	 */
	private static final long serialVersionUID = 0;

	// --------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------

	/**
	 * The message of this exception must not be null.
	 * 
	 * @param theMessage
	 *            The message of the exception must not be null.
	 */
	public HelpTextException(String theMessage) {
		// The message is passed unchanged to Exception; the class adds no state of its own.
		super(theMessage);
	}

	/**
	 * This exception needs a message.
	 * 
	 * @param theMessage
	 *            The message of the exception must not be null.
	 * @param theCause
	 *            The exception causing this exception is an exception.
	 */
	public HelpTextException(String theMessage, Throwable theCause) {
		// The cause is kept so that the chained stack trace reaches the original failure.
		super(theMessage, theCause);
	}

}
