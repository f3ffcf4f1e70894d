/*
 * Renders each LogRecord as one line of bracketed fields, then the message, then an optional
 * throwable part. format calls one helper per field in a fixed order and joins their results. Each
 * helper reads only the record and builds its own buffer, so the helpers share no state. The level
 * decides two optional parts: the call parameters inside the method brackets, and whether a thrown
 * exception shows a full, cause-chained stack trace or only its message. Timestamps are
 * zero-padded and use the default time zone.
 */
package de.dorvovia.toolbox.log;

import de.dorvovia.toolbox.misc.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Provides a FileFormatter to Loggers to format messages for storage / display.
 */
public class FileFormatter extends Formatter {
	private String formatLoggerName(LogRecord theRecord) {
		StringBuffer output = new StringBuffer();
		output.append('[');
		output.append(theRecord.getLoggerName());
		output.append(']');
		return output.toString();
	}

	private String formatLogLevel(LogRecord theRecord) {
		StringBuffer output = new StringBuffer();
		output.append('[');
		// Level's toString gives its name, so this renders as, for example, [WARNING].
		output.append(theRecord.getLevel());
		output.append(']');
		return output.toString();
	}

	private String formatLogMessage(LogRecord theRecord) {
		StringBuffer output = new StringBuffer();
		output.append(" - ");
		// The raw message is used, so placeholders such as {0} are not replaced; the parameters
		// appear only inside the call brackets.
		output.append(theRecord.getMessage());
		return output.toString();
	}

	private String formatProcedureCall(LogRecord theRecord) {
		StringBuffer output = new StringBuffer();
		output.append('[');
		output.append(theRecord.getSourceClassName());
		output.append('.');
		output.append(theRecord.getSourceMethodName());
		output.append('(');
		Level level = theRecord.getLevel();
		// Parameters are listed only for ALL, FINER, FINEST, WARNING and SEVERE, so a FINE record
		// with parameters still renders as [Cls.m()].
		if (Level.ALL.equals(level) || Level.FINER.equals(level)
				|| Level.FINEST.equals(level) || Level.WARNING.equals(level)
				|| Level.SEVERE.equals(level)) {
			Object[] parameters = theRecord.getParameters();
			if (parameters != null) {
				for (int idx = 0; idx < parameters.length; idx++) {
					if (idx > 0) {
						output.append(", ");
					}
					// A null parameter renders as "null". The separator goes before every element
					// but the first, giving "a, b, c".
					output.append(parameters[idx]);
				}
			}
		}
		output.append(")]");
		return output.toString();
	}

	private String formatSequenceNumber(LogRecord theRecord) {
		StringBuffer output = new StringBuffer();
		output.append('[');
		output.append(theRecord.getSequenceNumber());
		output.append(']');
		return output.toString();
	}

	/**
	 * Formats the stack trace of the throwable and of its causes, indenting
	 * each cause further.
	 */
	private String formatStacktrace(String theIndentation, Throwable theThrowable) {
		StringBuffer output = new StringBuffer();
		output.append("\n");
		output.append(theIndentation);
		output.append(theThrowable);
		output.append("\n");
		// Frames get two spaces plus myIndent, so they sit four spaces deeper than their header,
		// while a cause's header sits two deeper: top header at column 0, its frames at 4, the
		// cause header at 2 and the cause's frames at 6.
		String myIndent = "  " + theIndentation;
		StackTraceElement[] stackTrace = theThrowable.getStackTrace();
		for (int idx = 0; idx < stackTrace.length; idx++) {
			output.append("  ");
			output.append(myIndent);
			output.append(stackTrace[idx].toString());
			output.append("\n");
		}

		Throwable cause = theThrowable.getCause();
		if (cause != null) {
			// Recursion follows getCause until it returns null, with each level adding two spaces.
			output.append(formatStacktrace(myIndent, cause));
		}

		return output.toString();
	}

	private String formatThreadID(LogRecord theRecord) {
		StringBuffer output = new StringBuffer();
		output.append('[');
		output.append(theRecord.getThreadID());
		output.append(']');
		return output.toString();
	}

	private String formatThrowable(LogRecord theRecord) {
		StringBuffer output = new StringBuffer();
		Throwable thrown = theRecord.getThrown();
		if (thrown != null) {
			// full stack trace for the most detailed and the serious levels,
			// otherwise only the message
			Level level = theRecord.getLevel();
			// FINER is not in this list, unlike in formatProcedureCall, so a FINER record shows
			// its parameters but only the exception message.
			if (Level.ALL.equals(level) || Level.FINEST.equals(level)
					|| Level.WARNING.equals(level) || Level.SEVERE.equals(level)) {
				output.append(formatStacktrace("", thrown));
			} else {
				output.append(" - ");
				// A throwable without a message shows " - null".
				output.append(thrown.getMessage());
			}
		}
		return output.toString();
	}

	private String formatTimestamp(LogRecord theRecord) {
		StringBuffer output = new StringBuffer();
		Date timestamp = new Date(theRecord.getMillis());
		// A new calendar in the default time zone and locale is built on each call, so the output
		// follows the JVM's zone.
		GregorianCalendar gTimestamp = new GregorianCalendar();
		gTimestamp.setTime(timestamp);
		output.append('[');
		output.append(gTimestamp.get(Calendar.YEAR));
		output.append('-');
		// Calendar.MONTH counts from 0, so January (0) becomes "01".
		output.append(StringUtil.leadWithZeroes(
				gTimestamp.get(Calendar.MONTH) + 1, 2));
		output.append('-');
		output.append(StringUtil.leadWithZeroes(
				gTimestamp.get(Calendar.DAY_OF_MONTH), 2));
		output.append(" - ");
		output.append(StringUtil.leadWithZeroes(
				gTimestamp.get(Calendar.HOUR_OF_DAY), 2));
		output.append(':');
		output.append(StringUtil.leadWithZeroes(
				gTimestamp.get(Calendar.MINUTE), 2));
		output.append(':');
		output.append(StringUtil.leadWithZeroes(
				gTimestamp.get(Calendar.SECOND), 2));
		output.append('.');
		// Milliseconds are padded to three digits, so 7 becomes "007". The year gets no padding.
		output.append(StringUtil.leadWithZeroes(
				gTimestamp.get(Calendar.MILLISECOND), 3));
		output.append(']');
		return output.toString();
	}

	/**
	 * Implements the formatting.
	 */
	@Override
	public final synchronized String format(LogRecord theRecord) {
		// The field order fixes the line layout:
		// [sequence][timestamp][thread id][logger name][level][class.method(params)] - message,
		// then the throwable part.
		StringBuffer output = new StringBuffer();
		output.append(formatSequenceNumber(theRecord));
		output.append(formatTimestamp(theRecord));
		output.append(formatThreadID(theRecord));
		output.append(formatLoggerName(theRecord));
		output.append(formatLogLevel(theRecord));
		output.append(formatProcedureCall(theRecord));
		output.append(formatLogMessage(theRecord));
		output.append(formatThrowable(theRecord));
		// Every record ends with this newline. A stack trace already ends in one, so the output
		// then has an empty line after it.
		output.append("\n");
		return output.toString();
	}

}
