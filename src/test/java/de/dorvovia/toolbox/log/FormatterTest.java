/*
 * Tests the two log formatters on a LogRecord with a fixed sequence number, thread id, logger
 * name, source and parameters. ConsoleFormatter prints the message and, when there is one, the
 * throwable's toString. FileFormatter prints bracketed fields; at SEVERE it adds the parameters
 * and a stack trace with indented causes. At INFO it leaves both out and appends only the
 * throwable's message.
 */
package de.dorvovia.toolbox.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class FormatterTest {

	private static LogRecord record(Level theLevel, Throwable theThrown) {
		LogRecord record = new LogRecord(theLevel, "hello");
		record.setSequenceNumber(3);
		record.setThreadID(7);
		record.setLoggerName("my.logger");
		record.setSourceClassName("A");
		record.setSourceMethodName("m");
		// The null parameter must show up as "null" inside the source brackets at SEVERE.
		record.setParameters(new Object[] { "p", null });
		record.setThrown(theThrown);
		return record;
	}

	@Test
	public void consoleLinesShowTheMessageAndTheThrowable() {
		ConsoleFormatter formatter = new ConsoleFormatter();
		assertEquals("hello\n", formatter.format(record(Level.INFO, null)));
		assertEquals("hello - java.lang.IllegalStateException: bad\n",
				formatter.format(record(Level.INFO, new IllegalStateException("bad"))));
	}

	@Test
	public void fileLinesShowAllFieldsAndTheStackTraceWithCauses() {
		FileFormatter formatter = new FileFormatter();
		String line = formatter.format(record(Level.SEVERE,
				new RuntimeException("outer", new IllegalStateException("inner"))));
		String[] lines = line.split("\n");
		// The fields are sequence, timestamp with milliseconds, thread id, logger, level, and
		// source method with its parameters; then comes the message.
		assertTrue(lines[0], lines[0].matches(
				"\\[3\\]\\[\\d{4}-\\d\\d-\\d\\d - \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\]\\[7\\]\\[my\\.logger\\]"
						+ "\\[SEVERE\\]\\[A\\.m\\(p, null\\)\\] - hello"));
		assertEquals("java.lang.RuntimeException: outer", lines[1]);
		// Stack frames are indented four spaces; a cause follows after a blank line, indented two
		// spaces, with its frames indented six.
		assertTrue(lines[2], lines[2].startsWith("    de.dorvovia.toolbox.log.FormatterTest."));
		assertTrue(line.contains("\n\n  java.lang.IllegalStateException: inner\n      de.dorvovia."));
	}

	@Test
	public void fileLinesAtInfoLeaveOutParametersAndTheTrace() {
		String line = new FileFormatter().format(record(Level.INFO, new RuntimeException("outer")));
		assertTrue(line, line.endsWith("[INFO][A.m()] - hello - outer\n"));
	}
}
