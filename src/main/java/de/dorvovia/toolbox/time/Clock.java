/*
 * Defines a restartable time source whose start point can be read and copied.
 */
package de.dorvovia.toolbox.time;

import java.util.Date;

public interface Clock extends Cloneable {
    Object clone() throws CloneNotSupportedException;

    void finalize() throws Throwable;

    long getElapsedMillis();

    Date getStartDate();

    long getStartTime();

    void reset();
}
