package de.dorvovia.toolbox.cmdln;

/**
 * A Command Line Parameter is the common interface of all kinds of parameters
 * in a command line communicating their value to the public.
 */
public interface CommandLineParameter {

	// --------------------------------------------------------------------------
	// Methods
	// --------------------------------------------------------------------------

	/**
	 * Enabling the JVM to free all instance allocated memory earlier is needed in
	 * some cases.
	 */
	public void finalize() throws Throwable;

	/**
	 * The value of the command line parameter is the String representation of the
	 * the value. This may be null.
	 * 
	 * @return The value of the command line parameter may be null.
	 */
	public String getValue();

	/**
	 * Setting is an inquiry method for the command line's support of the caller, if
	 * that parameter was set.
	 * 
	 * @return The settlement of this option, argument, or flag parameter depends on
	 *         the set flag of the command line.
	 */
	public boolean isSet();

}
