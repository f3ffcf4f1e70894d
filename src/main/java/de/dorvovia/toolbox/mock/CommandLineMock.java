/*
 * Provides a scripted CommandLine for tests. Tests queue name/value pairs with addParameter, and
 * the code under test must ask for them through getParameter in exactly that order and with the
 * same names. Each answered call wraps the queued value in a CommandLineParameterDummy.
 * hasAllParametersDone then asserts that every queued pair was consumed. The command name, help
 * text and validity start with fixed defaults that the setters replace.
 */
package de.dorvovia.toolbox.mock;

import de.dorvovia.toolbox.cmdln.CommandLine;
import de.dorvovia.toolbox.cmdln.CommandLineParameter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;

public class CommandLineMock implements CommandLine {
    private String commando = "cmd";
    private String[] helpText = { "my help text" };
    private int index = 0;
    private List<String[]> parameters = new ArrayList<String[]>();
    private boolean validity = true;


    public final void addParameter(String theName, String theValue) {
        String[] parameter = { theName, theValue };
        this.parameters.add(parameter);
    }

    public final void finalize() throws Throwable {
        super.finalize();
        this.commando = null;
        this.helpText = null;
        this.parameters = null;
    }

    public final String getCommando() {
        return this.commando;
    }

    public final String[] getHelpText() {
        return this.helpText;
    }

    public final CommandLineParameter getParameter(String theName) {
        // The bounds check comes before the list access, so an extra call fails with a readable
        // message instead of an index exception.
        Assert.assertTrue("too many parameters [" + theName + "]", this.index < this.parameters.size());
        // The cursor advances even if the name check below fails.
        String[] parameter = this.parameters.get(this.index++);
        Assert.assertEquals("parameter name", parameter[0], theName);
        // A queued null value yields a parameter whose isSet is false.
        CommandLineParameterDummy result = new CommandLineParameterDummy(parameter[1]);
        return result;
    }

    public final boolean hasAllParametersDone() {
        // The assertion throws on any shortfall, so this method only returns when the result is
        // true.
        Assert.assertEquals("all parameters done", new Integer(this.parameters.size()), new Integer(this.index));
        return this.parameters.size() == this.index;
    }

    public final boolean isValid() {
        return this.validity;
    }

    public final void setCommando(String theCommando) {
        this.commando = theCommando;
    }

    public final void setHelpText(String[] theHelpText) {
        this.helpText = theHelpText;
    }

    public final void setValidity(boolean theValidity) {
        this.validity = theValidity;
    }
}
