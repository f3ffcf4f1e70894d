/*
 * Tests the test doubles. CommandLineMock hands out scripted parameters only in the order they
 * were added. It fails with an AssertionError on an unexpected name, on a call beyond the script,
 * or when hasAllParametersDone is called with parameters unused. LoggerMock matches messages of
 * any level against patterns in order, where "*" stands for any text and "?" for one character. It
 * fails on a mismatch or on a message beyond its patterns.
 */
package de.dorvovia.toolbox.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.dorvovia.toolbox.cmdln.CommandLineParameter;

import org.junit.Test;

public class MockTest {

	/**
	 * fail sits outside the try, so its own AssertionError is not caught when the call returns
	 * normally.
	 */
	private static void assertFails(Runnable theCall) {
		try {
			theCall.run();
		} catch (AssertionError expected) {
			return;
		}
		fail("AssertionError expected");
	}

	@Test
	public void commandLineMockHandsOutScriptedParametersInOrder() {
		final CommandLineMock line = new CommandLineMock();
		line.addParameter("source", "a");
		// A null value makes the parameter report isSet false.
		line.addParameter("v", null);
		CommandLineParameter source = line.getParameter("source");
		assertEquals("a", source.getValue());
		assertTrue(source.isSet());
		assertFalse(line.getParameter("v").isSet());
		assertTrue(line.hasAllParametersDone());
		// "source" has already been handed out, so asking for it again fails.
		assertFails(() -> line.getParameter("source"));

		final CommandLineMock other = new CommandLineMock();
		other.addParameter("source", "a");
		assertFails(() -> other.hasAllParametersDone());
		assertFails(() -> other.getParameter("target"));
	}

	@Test
	public void loggerMockMatchesPatternsInOrder() {
		LoggerMock log = new LoggerMock();
		// "?" matches the single character "5", and "*" matches "12".
		log.addMessage("Copied [?] bytes in [*] ms.");
		log.addMessage("*");
		log.addMessage("done");
		// A trailing "*" also swallows the rest of the message, here the path and "].".
		log.addMessage("Loading help file [*");
		log.info("Copied [5] bytes in [12] ms.");
		log.warning("anything at all");
		log.config("done");
		log.config("Loading help file [/tmp/copy.help].");
		assertTrue(log.hasAllMessagesDone());

		final LoggerMock wrong = new LoggerMock();
		wrong.addMessage("a?c");
		wrong.addMessage("ab");
		wrong.addMessage("ab?");
		// These calls check a character that differs at a fixed place, a "?" that needs a
		// character to match, and a message for which no pattern is left.
		assertFails(() -> wrong.fine("xbc"));
		assertFails(() -> wrong.fine("abc"));
		assertFails(() -> wrong.fine("ab"));
		assertFails(() -> wrong.fine("one too many"));
	}
}
