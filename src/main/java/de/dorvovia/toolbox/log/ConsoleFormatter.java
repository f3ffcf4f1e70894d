package de.dorvovia.toolbox.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Provides a formatter to simplify console output. It provides only the log
 * messages and maybe the thrown exception.
 */
public class ConsoleFormatter extends Formatter {
	@Override
	public final synchronized String format(LogRecord theRecord) {
		StringBuffer output = new StringBuffer();
		// The raw message is used, so {0}-style parameters are not substituted.
		output.append(theRecord.getMessage());
		Throwable exception = theRecord.getThrown();
		if (exception != null) {
			output.append(" - ");
			// Appends the throwable's toString, normally class name and message, without the stack
			// trace.
			output.append(exception);
		}
		output.append("\n");
		return output.toString();
	}

}
