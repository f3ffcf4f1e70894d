/*
 * Holds one fixed parameter value for CommandLineMock. A null value stands for a parameter that
 * was not given.
 */
package de.dorvovia.toolbox.mock;

import de.dorvovia.toolbox.cmdln.CommandLineParameter;

class CommandLineParameterDummy implements CommandLineParameter {
    private String value = null;


    public CommandLineParameterDummy(String theValue) {
        super();
        this.value = theValue;
    }

    public void finalize() throws Throwable {
        super.finalize();
        this.value = null;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isSet() {
        return this.value != null;
    }
}
