/*
 * Hands out Clock instances; its private constructor blocks instances and subclasses.
 */
package de.dorvovia.toolbox.time;

public abstract class ClockFactory {
	private ClockFactory() {
		super();
	}

	public static Clock createStopWatch() {
		return new StopWatch();
	}
}
