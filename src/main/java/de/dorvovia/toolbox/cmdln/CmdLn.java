package de.dorvovia.toolbox.cmdln;

import de.dorvovia.toolbox.misc.EqualsUtil;
import de.dorvovia.toolbox.misc.HashCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A command line is read only to the user, but it gets filled with values by a
 * CommandLineFactory. The command line tells the programmer, if the given
 * arguments were valid, and provides retrieving values of parameters (flags,
 * options, and arguments).
 * <p>
 * The class name is merely a shortcut for the name CommandLine, which is one of
 * the interfaces the implementation realizes.
 */
class CmdLn implements CommandLine, Cloneable {

	// --------------------------------------------------------------------------
	// Instance Fields
	// --------------------------------------------------------------------------

	private String commando = null;
	private String[] helpText = null;
	/**
	 * Collects messages from setInvalid and countInvalidParameters; entries are appended and never
	 * removed, and validate treats any entry as invalidity.
	 */
	private List<String> invalidityCauses = new ArrayList<String>();
	private String line = null;
	private Map<String, CommandLineParameter> parameters = null;
	/**
	 * Stays false until validate runs, even for a line without errors.
	 */
	private boolean validity = false;

	// --------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------

	/**
	 * <p>
	 * This constructor creates a member object with all needed fields. The program
	 * name must not be null. Information about the program is in the array help
	 * text, which must not be null. The parameters must not be null. They can have
	 * a length of at least zero (use an empty map as empty object). The command
	 * line must not be null (even if no parameter was given).
	 * </p>
	 * <p>
	 * The command line is invalid after calling this constructor. That's only true
	 * or false after calling the validate() method.
	 * </p>
	 * 
	 * @param theCommando
	 *            The program name or commando is not null.
	 * @param theParameters
	 *            The list of parameters with their values is not null.
	 * @param theHelpText
	 *            The help text for the commando is not null.
	 * @param theLine
	 *            The line with all the parameters and the programs name is not null.
	 */
	public CmdLn(String theCommando, Map<String, CommandLineParameter> theParameters,
			String[] theHelpText, String theLine) {
		super();
		if (theCommando == null)
			throw new IllegalArgumentException("The commando is [null]!");
		if (theParameters == null)
			throw new IllegalArgumentException("The parameters are [null]!");
		if (theHelpText == null)
			throw new IllegalArgumentException("The help text is [null]!");
		if (theLine == null)
			throw new IllegalArgumentException("The line is [null]!");

		this.commando = theCommando;
		// The map is stored as given, not copied; getParameter hands out clones of its entries
		// instead.
		this.parameters = theParameters;
		this.helpText = theHelpText;
		this.line = theLine;

		assert this.checkInvariants() : "invalid invariants";
	}

	// --------------------------------------------------------------------------
	// Methods
	// --------------------------------------------------------------------------

	private boolean checkInvariants() {
		assert this.commando != null : "this.commando is [null]";
		assert this.parameters != null : "this.parameters are [null]";
		assert this.helpText != null : "this.helpText is [null]";
		assert this.line != null : "this.line is [null]";
		assert this.invalidityCauses != null : "this.invalidityCauses are [null]";
		return true;
	}

	private int countInvalidParameters() {
		assert this.checkInvariants() : "invalid invariants";
		int result = 0;
		for (CommandLineParameter parameter : this.parameters.values()) {
			// Every value must be an InternalParameter, otherwise the cast throws
			// ClassCastException.
			InternalParameter parm = (InternalParameter) parameter;
			if (!parm.isValid()) {
				result += 1;
				// Each call appends again, so calling validate twice lists every cause twice.
				this.invalidityCauses
						.add("The argument [" + parm.getName() + "] is mandatory!");
			}
		}
		assert this.checkInvariants() : "invalid invariants";
		return result;
	}

	private boolean findSuperiorOptions() {
		assert this.checkInvariants() : "invalid invariants";
		boolean result = false;
		for (CommandLineParameter parameter : this.parameters.values()) {
			if (parameter instanceof Option) {
				Option opt = (Option) parameter;
				// A superior option counts only when it was given on the line; a default value
				// alone does not count.
				if (opt.isSuperior() && opt.isSet())
					result = true;
			}
		}
		assert this.checkInvariants() : "invalid invariants";
		return result;
	}

	/**
	 * In case the command line is some how invalid, the message will be stored along
	 * with others to allow the CommandLine method getHelpText() compose the
	 * detailed information to the user.
	 * 
	 * @param theMessage
	 *            The message of why ever the commando line is invalid is not null.
	 */
	void setInvalid(String theMessage) {
		assert this.checkInvariants() : "invalid invariants";
		if (theMessage == null)
			throw new IllegalArgumentException("The message is [null]!");
		// validate recomputes validity later, but the message stays in the causes and keeps the
		// line invalid unless a superior option is set.
		this.validity = false;
		this.invalidityCauses.add(theMessage);
	}

	/**
	 * Validity means, that all mandatory arguments are set. And it returns that
	 * information to the caller.
	 * 
	 * @return The number of invalid mandatory command line argument parameters is >=
	 *         0.
	 */
	int validate() {
		assert this.checkInvariants() : "invalid invariants";
		boolean result = true;
		int numberOfInvalids = this.countInvalidParameters();
		// The causes include earlier setInvalid messages, so a parse error makes the line invalid
		// even when no parameter is invalid.
		if (this.invalidityCauses.size() > 0)
			result = false;
		// A set superior option overrides both missing mandatory arguments and earlier parse
		// errors.
		if (this.findSuperiorOptions())
			result = true;
		this.validity = result;
		assert this.checkInvariants() : "invalid invariants";
		// Returns the count of invalid parameters; the validity itself is read through isValid.
		return numberOfInvalids;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		assert this.checkInvariants() : "invalid invariants";
		CmdLn result = null;
		try {
			result = (CmdLn) super.clone();
		} catch (CloneNotSupportedException exception) {
			throw new RuntimeException("CmdLn is not clonable!", exception);
		}
		// The help text array, the cause list and each parameter are copied so that the clone
		// shares none of them with this line.
		result.helpText = new String[this.helpText.length];
		for (int idx = 0; idx < this.helpText.length; idx++)
			result.helpText[idx] = this.helpText[idx];
		result.invalidityCauses = new ArrayList<String>();
		for (String cause : this.invalidityCauses)
			result.invalidityCauses.add(cause);
		result.parameters = new HashMap<String, CommandLineParameter>();
		for (CommandLineParameter parameter : this.parameters.values()) {
			InternalParameter internal = (InternalParameter) parameter;
			// The copies are keyed by parameter name again, whatever keys the original map used.
			result.parameters.put(internal.getName(), (InternalParameter) internal.clone());
		}
		assert this.checkInvariants() : "invalid invariants";
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object otherObject) {
		assert this.checkInvariants() : "invalid invariants";
		if (super.equals(otherObject))
			return true;
		if (!(otherObject instanceof CmdLn))
			return false;
		CmdLn other = (CmdLn) otherObject;
		assert this.checkInvariants() : "invalid invariants";
		// Validity and the invalidity causes are not compared; hashCode uses the same four fields.
		return EqualsUtil.areEqual(this.commando, other.commando)
				&& EqualsUtil.areEqual(this.line, other.line)
				&& EqualsUtil.areEqual(this.helpText, other.helpText)
				&& EqualsUtil.areEqual(this.parameters, other.parameters);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#finalize()
	 */
	@Override
	public void finalize() throws Throwable {
		assert this.checkInvariants() : "invalid invariants";
		super.finalize();
		this.commando = null;
		this.helpText = null;
		this.invalidityCauses = null;
		this.line = null;
		this.parameters = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.dorvovia.toolbox.cmdln.CommandLine#getCommando()
	 */
	public String getCommando() {
		assert this.checkInvariants() : "invalid invariants";
		return this.commando;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.dorvovia.toolbox.cmdln.CommandLine#getHelpText()
	 */
	public String[] getHelpText() {
		assert this.checkInvariants() : "invalid invariants";
		List<String> text = new ArrayList<String>();
		// The typed line and the causes are prepended only for an invalid line; a valid line
		// returns the help text alone.
		if (!this.isValid()) {
			text.add("You asked for:");
			text.add("    " + this.line);
			text.add("");
			text.add(this.commando + " says:");
			for (String message : this.invalidityCauses)
				text.add("    - " + message);
			text.add("");
		}
		String[] result = new String[text.size() + this.helpText.length];
		for (int idx = 0; idx < result.length; idx++) {
			if (idx < text.size())
				result[idx] = text.get(idx);
			else
				result[idx] = this.helpText[idx - text.size()];
		}
		assert this.checkInvariants() : "invalid invariants";
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.dorvovia.toolbox.cmdln.CommandLine#getParameter(java.lang.String)
	 */
	public CommandLineParameter getParameter(String theName) {
		assert this.checkInvariants() : "invalid invariants";
		if (theName == null)
			throw new IllegalArgumentException("The parameter name is [null]!");
		InternalParameter internal = (InternalParameter) this.parameters.get(theName);
		// A clone is returned so that changes made by the caller do not reach the stored
		// parameter.
		CommandLineParameter result = (InternalParameter) internal.clone();
		assert result != null : "result is [null]";
		assert this.checkInvariants() : "invalid invariants";
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		assert this.checkInvariants() : "invalid invariants";
		int result = 23;
		result = HashCodeUtil.hash(result, this.commando);
		result = HashCodeUtil.hash(result, this.line);
		result = HashCodeUtil.hash(result, this.helpText);
		result = HashCodeUtil.hash(result, this.parameters);
		assert this.checkInvariants() : "invalid invariants";
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.dorvovia.toolbox.cmdln.CommandLine#isValid()
	 */
	public boolean isValid() {
		assert this.checkInvariants() : "invalid invariants";
		return this.validity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		assert this.checkInvariants() : "invalid invariants";
		return super.toString() + "[" + "commando=" + this.commando + ", " + "line="
				+ this.line + ", " + "parameters=" + this.parameters + ", "
				+ "helpText=" + this.helpText + "]";
	}

}
