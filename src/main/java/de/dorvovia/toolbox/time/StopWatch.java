/*
 * Measures wall-clock time since construction or the last reset. It stores a start Date and
 * subtracts it from the current system time whenever asked. Every public method is synchronized on
 * the instance. The invariant checks run only when Java assertions are enabled. Equality and the
 * hash code both depend solely on the start date, so two watches compare equal only when their
 * start dates do.
 */
package de.dorvovia.toolbox.time;

import de.dorvovia.toolbox.misc.EqualsUtil;
import de.dorvovia.toolbox.misc.HashCodeUtil;

import java.util.Date;

class StopWatch implements Clock {
    private Date startTime = null;


    public StopWatch() {
        super();
        this.startTime = new Date();
        checkInvariants();
    }

    /**
     * Always returns true so it can sit inside assert statements, which skip the call entirely
     * when assertions are disabled.
     */
    private boolean checkInvariants() {
        assert this.startTime != null: "this.startTime is [null]";
        return true;
    }

    public synchronized Object clone() {
        assert checkInvariants(): "invalid invariants";
        StopWatch result = null;
        try {
            result = (StopWatch) super.clone();
        } catch (CloneNotSupportedException exception) {
            throw new RuntimeException("StopWatch is not clonable!", exception);
        }
        // Gives the copy its own Date, so changes to one watch's start date cannot reach the
        // other.
        result.startTime = (Date) this.startTime.clone();
        assert checkInvariants(): "invalid invariants";
        return result;
    }

    public synchronized boolean equals(Object theOtherObject) {
        assert checkInvariants(): "invalid invariants";
        // Identity shortcut: Object.equals is true only for the same instance.
        if (super.equals(theOtherObject)) {
            return true;
        }
        if (!(theOtherObject instanceof StopWatch)) {
            return false;
        }

        StopWatch other = (StopWatch) theOtherObject;
        assert checkInvariants(): "invalid invariants";
        return EqualsUtil.areEqual(this.startTime, other.startTime);
    }

    public synchronized void finalize() throws Throwable {
        assert checkInvariants(): "invalid invariants";
        super.finalize();
        this.startTime = null;
    }

    public synchronized long getElapsedMillis() {
        assert checkInvariants(): "invalid invariants";
        Date endTime = new Date();
        // Uses the system clock.
        long millis = endTime.getTime() - this.startTime.getTime();
        assert this.startTime.getTime() >= millis: "this.startTime is < this.getElapsedMillis()";
        assert checkInvariants(): "invalid invariants";
        return millis;
    }

    public synchronized Date getStartDate() {
        assert checkInvariants(): "invalid invariants";
        // Returns a copy so callers cannot alter the stored start time.
        Date result = (Date) this.startTime.clone();
        assert checkInvariants(): "invalid invariants";
        return result;
    }

    public synchronized long getStartTime() {
        assert checkInvariants(): "invalid invariants";
        return this.startTime.getTime();
    }

    public synchronized int hashCode() {
        assert checkInvariants(): "invalid invariants";
        // The seed 23 is combined with the start date, matching the fields that equals compares.
        int result = 23;
        result = HashCodeUtil.hash(result, this.startTime);
        assert checkInvariants(): "invalid invariants";
        return result;
    }

    public synchronized void reset() {
        assert checkInvariants(): "invalid invariants";
        // Restarts the measurement at the current time, so later elapsed values count from here.
        this.startTime = new Date();
        assert getElapsedMillis() >= 0: "this.getElapsedMillis is < 0";
        assert checkInvariants(): "invalid invariants";
    }

    public synchronized String toString() {
        assert checkInvariants(): "invalid invariants";
        return super.toString() + "[" + "startTime=" + this.startTime.toString() + "]";
    }
}
