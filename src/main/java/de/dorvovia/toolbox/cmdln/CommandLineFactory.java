package de.dorvovia.toolbox.cmdln;

import de.dorvovia.toolbox.fs.File;
import de.dorvovia.toolbox.fs.Folder;
import de.dorvovia.toolbox.fs.TextReader;
import de.dorvovia.toolbox.time.Clock;
import de.dorvovia.toolbox.time.ClockFactory;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The CommandLineFactory class allows one to quickly analyze the command line
 * parameters.
 * <p>
 * The main method with the string array is the classical approach to read
 * parameters from the command line. In this class the parameters are either
 * flags (e.g. -lf), options (e.g. -o FILE), or arguments.
 * </p>
 */
public abstract class CommandLineFactory {

	// --------------------------------------------------------------------------
	// Class Fields
	// --------------------------------------------------------------------------

	private final static String HELPDOC_EXTENSION = ".help";

	/**
	 * The logger is not final so that setLog and resetLog can replace it.
	 */
	private static Logger log = Logger
			.getLogger(CommandLineFactory.class.getName());

	// --------------------------------------------------------------------------
	// Methods
	// --------------------------------------------------------------------------

	/**
	 * The private constructor prevents the creation of instances of the class. The
	 * class consists only of static methods.
	 */
	private CommandLineFactory() {
		super();
	}

	/**
	 * Reads the help file named after the commando in the given folder; for example, commando
	 * "copy" loads "copy.help". The definitions parsed from that file decide which parameters are
	 * accepted.
	 */
	private static CommandLine create(String theCommando, String[] theParameters,
			Folder theDirectory) throws FileNotFoundException, HelpTextException {
		if (theCommando == null)
			throw new IllegalArgumentException("The commando is [null]!");
		if (theParameters == null)
			throw new IllegalArgumentException("The parameters are [null]!");
		if (theDirectory == null)
			throw new IllegalArgumentException("The folder is [null]!");

		String method = "create";
		log.entering(CommandLineFactory.class.getName(), method);
		Clock clock = ClockFactory.createStopWatch();

		// get the help text file
		File help = new File(theDirectory, theCommando + HELPDOC_EXTENSION);
		log.config("Loading help file [" + help.getAbsolutePath() + "].");
		String[] helpText = TextReader.getTextLines(help);

		// parse the help file into internal parameter definitions
		InternalParameter[] definition = HelpTextParser.parse(helpText);
		log.config("Help text parsed into [" + definition.length + "] parameters.");
		String message = null;

		// parse the command line into parameter objects
		Map<String, CommandLineParameter> parameters = new HashMap<>();
		// A parse error does not abort creation. Its message becomes an invalidity cause, and the
		// parameter map stays empty.
		try {
			parameters = CommandLineParser.parse(definition, theParameters);
		} catch (CommandLineException exception) {
			message = exception.getMessage();
			log.log(Level.FINEST, "Caught CommandLineException.", exception);
		}

		// create user's command line
		StringBuffer line = new StringBuffer();
		line.append(theCommando);
		// Rebuilds the typed line with single spaces; for example, "copy" with {"-v", "a"} gives
		// "copy -v a".
		for (int idx = 0; idx < theParameters.length; idx++) {
			line.append(' ');
			line.append(theParameters[idx]);
		}
		log.config("User set [" + theParameters.length + "] parameters in command line ["
				+ line.toString() + "].");
		log.config("[" + parameters.size() + "] parameters configured.");

		// create command line
		CmdLn result = new CmdLn(theCommando, parameters, helpText, line.toString().trim());
		if (message == null)
			log.config("Created a valid CommandLine in [" + clock.getElapsedMillis()
					+ "] ms.");
		else {
			// This has to run before validate, which counts the stored message as a cause and
			// decides validity from it.
			result.setInvalid(message);
			log.config("Created an invalid CommandLine in [" + clock.getElapsedMillis()
					+ "] ms.");
		}
		// validate sets the final validity; until then the line reports itself invalid.
		int numberOfInvalidParameters = result.validate();
		log.config("Found " + numberOfInvalidParameters + " invalid parameters.");

		log.exiting(CommandLineFactory.class.getName(), method, result);
		return result;
	}

	/**
	 * Resetting the CommandLineFactory's log to the standard implementation. This is
	 * just reasonable, when you want to redirect the log output.
	 */
	static void resetLog() {
		CommandLineFactory.log = Logger.getLogger(CommandLineFactory.class.getName());
	}

	/**
	 * Setting the CommandLineFactory's log to a custom implementation. You will not
	 * loose the default logging after calling resetLog().
	 * 
	 * @param theLog
	 *            The new log object is not null.
	 */
	static void setLog(Logger theLog) {
		if (theLog == null)
			throw new IllegalArgumentException("The log is [null]!");
		CommandLineFactory.log = theLog;
	}

	/**
	 * The commando is passed separately, and all parameters are parsed as given.
	 */
	public static CommandLine createCommandLine(String theCommando,
			String[] theParameters, Folder theDirectory)
					throws FileNotFoundException, HelpTextException {
		return create(theCommando, theParameters, theDirectory);
	}

	public static CommandLine createCommandLine(String[] theParameters,
			Folder theDirectory) throws FileNotFoundException, HelpTextException {
		if (theParameters == null)
			throw new IllegalArgumentException("The parameters are [null]!");
		// The first element is taken as the commando; {"copy", "a", "b"} becomes create("copy",
		// {"a", "b"}).
		if (theParameters.length <= 0)
			throw new IllegalArgumentException(
					"At least one parameter as the commando must be given!");

		String[] reducedParms = new String[theParameters.length - 1];
		for (int i = 0; i < reducedParms.length; i++)
			reducedParms[i] = theParameters[i + 1];
		return create(theParameters[0], reducedParms, theDirectory);
	}

}
