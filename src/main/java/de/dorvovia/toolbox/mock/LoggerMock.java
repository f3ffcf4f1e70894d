/*
 * Replaces a Logger with a list of expected message patterns that must arrive in order. Tests
 * queue patterns with addMessage. Each overridden logging call routes its text to the private log
 * check, which takes the next pattern and matches it character by character. A surplus call, a
 * mismatch or a length difference fails the test through JUnit assertions. hasAllMessagesDone
 * checks at the end that every queued pattern was used.
 */
package de.dorvovia.toolbox.mock;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Assert;

public class LoggerMock extends Logger {
    private boolean doLogging = false;
    private int index = 0;
    private List<String> messages = new ArrayList<String>();


    public LoggerMock() {
        // Creates a logger with no name and no resource bundle.
        super(null, null);
    }

    /**
     * Matches the message against the next expected pattern. '?' matches any single character, and
     * '*' skips characters until the one that follows it in the pattern; a '*' at the end of the
     * pattern accepts the rest of the message. A pattern of just "*" accepts any message. The
     * pattern is consumed even when it does not match.
     */
    private boolean compareEachCharacter(String theMessage) {
        boolean result = true;
        String expectedMsg = this.messages.get(this.index++);
        if ("*".equals(expectedMsg)) {
            return result;
        }
        int expectedIdx = 0;
        // Example: pattern "a*c" with message "abc". 'a' matches. At 'b' the '*' stays open
        // because 'b' differs from 'c'. At 'c' the '*' is passed and msgIdx is stepped back, so
        // the same 'c' is then compared against the literal 'c'.
        for (int msgIdx = 0; msgIdx < theMessage.length(); msgIdx++) {
            if (expectedIdx < expectedMsg.length()) {
                char expected = expectedMsg.charAt(expectedIdx);
                switch (expected) {
                case '*':
                    {
                        char next = '*';
                        if (expectedIdx + 1 < expectedMsg.length()) {
                            next = expectedMsg.charAt(expectedIdx + 1);
                        }
                        if (next == theMessage.charAt(msgIdx)) {
                            expectedIdx++;
                            // Undoes the loop increment so the current character is matched again
                            // against the character after the '*'.
                            msgIdx--;
                        }
                    }
                    break;
                case '?':
                    expectedIdx++;
                    break;
                default:
                    if (expected != theMessage.charAt(msgIdx)) {
                        // A mismatch does not stop the loop; only the final result reports it.
                        result = false;
                    }
                    expectedIdx++;
                    break;
                }
            } else {
                // The message is longer than the pattern and no '*' is left to absorb the rest.
                Assert.fail("the message no. [" + (this.index - 1) + "] expected <" + expectedMsg + "> but was <" + theMessage + ">");
            }
        }
        // A trailing '*' is still open once the message ends; it matches the rest.
        if (expectedIdx == expectedMsg.length() - 1 && expectedMsg.charAt(expectedIdx) == '*') {
            expectedIdx++;
        }
        // Fails when pattern characters remain unused, e.g. pattern "abc" against message "ab".
        if (expectedIdx != expectedMsg.length()) {
            Assert.fail("the message no. [" + (this.index - 1) + "] expected <" + expectedMsg + "> but was <" + theMessage + ">");
        }
        return result;
    }

    private void log(String theMessage) {
        Assert.assertTrue("too many messages [" + theMessage + "]", this.index < this.messages.size());
        // The failure text is built before compareEachCharacter runs, so it still shows the
        // pattern at the unincremented index.
        Assert.assertTrue("the message no. [" + this.index + "] expected <" + this.messages.get(this.index) + "> but was <" + theMessage + ">", compareEachCharacter(theMessage));
    }

    public final void addMessage(String theMessage) {
        this.messages.add(theMessage);
    }

    public final void config(String theMessage) {
        log(theMessage);
    }

    public final void fine(String theMessage) {
        log(theMessage);
    }

    public final void finer(String theMessage) {
        log(theMessage);
    }

    public final void finest(String theMessage) {
        log(theMessage);
    }

    public final boolean hasAllMessagesDone() {
        Assert.assertEquals("all messages done", new Integer(this.messages.size()), new Integer(this.index));
        return this.messages.size() == this.index;
    }

    public final void info(String theMessage) {
        log(theMessage);
    }

    public final void log(Level theLevel, String theMessage, Throwable theException) {
        log(theMessage);
        // Real output through the parent Logger happens only when doLogging is true.
        if (this.doLogging) {
            super.log(theLevel, theMessage, theException);
        }
    }

    public final void severe(String theMessage) {
        log(theMessage);
    }

    public final void warning(String theMessage) {
        log(theMessage);
    }
}
