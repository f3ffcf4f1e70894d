package de.dorvovia.toolbox.cmdln;

/**
 * A command line is a parameter object containing the parameter values in the
 * arguments of the command line.
 * <p>
 * A command line has a name, a list of parameters, and a help text. A
 * CommandLine object knows, whether it is valid or not.
 * </p>
 */
public interface CommandLine {

	// --------------------------------------------------------------------------
	// Methods
	// --------------------------------------------------------------------------

	/**
	 * Letting the JVM free all memory earlier is in some cases needed. This method
	 * allows the garbage collector to eat that object instance any time and gets
	 * called by Java.
	 */
	public void finalize() throws Throwable;

	/**
	 * The command name of the command line is a well-known string, and it can be
	 * freely chosen. It may not be null.
	 * 
	 * @return The command of the command line is not null.
	 */
	public String getCommando();

	/**
	 * The array of strings of the help text of the command line describes its usage
	 * and possible options.
	 * 
	 * @return The array of the help text is not null, but it may have length zero.
	 */
	public String[] getHelpText();

	/**
	 * Retrieving a parameter from a command line is the reason for all of this.
	 * 
	 * @param theName
	 *            The name of the parameter to be retrieved.
	 * @return The parameter retrieved from the command line is not null.
	 */
	public CommandLineParameter getParameter(String theName);

	/**
	 * The validity is only set by the factory creating the command line. Invalid
	 * command lines can be displayed to the user using getHelpText().
	 * 
	 * @return The validity of the command line corresponds to the given arguments.
	 */
	public boolean isValid();

}
