/*
 * Tests the stop watch from ClockFactory. Its start time equals the time of its start date, and
 * elapsed time grows from that start. A clone is equal to it, with the same hash code, and reset
 * moves the start forward.
 */
package de.dorvovia.toolbox.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClockFactoryTest {

	@Test
	public void stopWatchMeasuresFromItsStart() throws Exception {
		long before = System.currentTimeMillis();
		Clock clock = ClockFactory.createStopWatch();
		assertEquals(clock.getStartTime(), clock.getStartDate().getTime());
		assertTrue(clock.getStartTime() >= before);
		Thread.sleep(20);
		assertTrue(clock.getElapsedMillis() >= 20);

		Clock clone = (Clock) clock.clone();
		assertNotSame(clock, clone);
		assertEquals(clock, clone);
		assertEquals(clock.hashCode(), clone.hashCode());
		// Changing the Date returned by getStartDate leaves the start time the same, so that Date
		// does not carry the clock's state.
		clock.getStartDate().setTime(0);
		assertEquals(clone.getStartTime(), clock.getStartTime());

		// After reset, elapsed time counts from the new start, below the 20 ms slept before, and
		// the start now lies after the clone's.
		clock.reset();
		assertTrue(clock.getElapsedMillis() < 20);
		assertTrue(clock.getStartTime() > clone.getStartTime());
	}
}
