package de.dorvovia.toolbox.cmdln;

/**
 * A CommandLineException occurs if the parameters are not available as defined
 * in the Help Text.
 */
class CommandLineException extends Exception {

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
	 * This exception needs a message.
	 * 
	 * @param theMessage
	 *            The message of the exception must not be null.
	 */
	public CommandLineException(String theMessage) {
		// CommandLineFactory turns this message into an invalidity cause that is shown in the help
		// text.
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
	public CommandLineException(String theMessage, Throwable theCause) {
		// The cause is kept so that the chained stack trace reaches the original failure.
		super(theMessage, theCause);
	}

}
