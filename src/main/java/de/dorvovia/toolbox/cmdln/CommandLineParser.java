package de.dorvovia.toolbox.cmdln;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Holds static methods only; the private constructor prevents instances.
 */
abstract class CommandLineParser {

	// --------------------------------------------------------------------------
	// Class Fields
	// --------------------------------------------------------------------------

	private static Logger log = Logger.getLogger(CommandLineParser.class
			.getName());

	// --------------------------------------------------------------------------
	// Methods
	// --------------------------------------------------------------------------

    private CommandLineParser() {
        super();
    }

	/**
	 * Find the option by scanning through the internal parameter array
	 * backwards.
	 *
	 * @param theName
	 *            The name is not null.
	 * @param theDefinition
	 *            The option definitions are not null.
	 * @return The option is not null.
	 * @throws CommandLineException
	 *             The exception occurs if no such option could be found.
	 */
	private static Option findOption(String theName,
			InternalParameter[] theDefinition) throws CommandLineException {
		assert theName != null : "the name is [null]";
		assert theDefinition != null : "the definition is [null]";
		Option opt = null;
		// The scan runs backwards and stops at the first match, so the definition with the highest
		// index wins when names repeat, the same one that parse puts into its result map.
		for (int idx = theDefinition.length - 1; idx >= 0 && opt == null; idx--) {
			InternalParameter parm = theDefinition[idx];
			if (parm instanceof Option && parm.getName().equals(theName))
				opt = (Option) parm;
		}
		if (opt == null)
			throw new CommandLineException("The option [" + theName
					+ "] is unknown!");
		return opt;
	}

	/**
	 * Resetting the CommandLineParser log to the standard implementation. This is
	 * just reasonable, when you want to redirect the log output.
	 */
	static void resetLog() {
		CommandLineParser.log = Logger.getLogger(CommandLineParser.class
				.getName());
	}

	/**
	 * Setting the CommandLineParser log to a custom implementation. You will not
	 * loose the default logging after calling resetLog().
	 *
	 * @param theLog
	 *            The new log object is not null.
	 */
	static void setLog(Logger theLog) {
		if (theLog == null)
			throw new IllegalArgumentException("The log is [null]!");
		CommandLineParser.log = theLog;
	}

	public static Map<String, CommandLineParameter> parse(
			InternalParameter[] theDefinition,
			String[] theParameters) throws CommandLineException {
		if (theDefinition == null)
			throw new IllegalArgumentException("The definition is [null]!");
		if (theParameters == null)
			throw new IllegalArgumentException("The parameters are [null]!");

		int argCounter = 0;
		for (int idx = 0; idx < theParameters.length; idx++) {
			String parm = theParameters[idx];
			// A token starting with '-' names an option without the dash; for example, "-o" looks
			// up the option "o". An empty token is taken as an argument.
			if (parm.startsWith("-")) {
				String name = parm.substring(1);
				Option opt = findOption(name, theDefinition);
				// A unary option takes no following token.
				if (opt instanceof UnaryOption)
					opt.setValue(null);
				else {
					// A binary option consumes the next token as its value, so that token is never
					// parsed as an option or an argument.
					idx++;
					if (idx >= theParameters.length)
						throw new CommandLineException("The option [" + name
								+ "] needs a value!");
					opt.setValue(theParameters[idx]);
				}
			} else {
				// Positional tokens are matched by index against the whole definition array,
				// options included. A token that lands on a non-argument definition is ignored
				// with a warning, but it still uses up that slot. A token past the last definition is
				// ignored with a warning too.
				InternalParameter def = argCounter < theDefinition.length ? theDefinition[argCounter++]
						: null;
				if (def instanceof Argument)
					def.setValue(parm);
				else
					log
							.warning("The command line argument [" + parm
									+ "] is ignored.");
			}
		}
		// The map holds the definition objects themselves, now carrying the parsed values, keyed
		// by name; a later duplicate name replaces an earlier one.
		Map<String, CommandLineParameter> result = new HashMap<>();
		for (int idx = 0; idx < theDefinition.length; idx++) {
			InternalParameter parm = theDefinition[idx];
			result.put(parm.getName(), parm);
		}
		return result;
	}

}
