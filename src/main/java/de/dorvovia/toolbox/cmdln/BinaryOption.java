package de.dorvovia.toolbox.cmdln;

import de.dorvovia.toolbox.misc.EqualsUtil;
import de.dorvovia.toolbox.misc.HashCodeUtil;

/**
 * An option that is set by a flag and one following argument, or by nothing.
 */
class BinaryOption implements Option {

	// --------------------------------------------------------------------------
	// Instance Fields
	// --------------------------------------------------------------------------

	private String name = null;
	/**
	 * Becomes true only when setValue is called for a flag found on the command line.
	 */
	private boolean settlement = false;
	/**
	 * When set, CmdLn.validate counts this option, if given on the line, as making the whole line
	 * valid despite missing mandatory arguments.
	 */
	private boolean superiority = false;
	private String value = null;

	// --------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------

	/**
	 * A binary option is an option with the same naming pattern like UnaryOption,
	 * but it takes an additional argument.
	 * 
	 * @param theName
	 *            The name of the binary option is not null.
	 * @param theDefaultValue
	 *            The default value of the binary option may be null.
	 */
	public BinaryOption(String theName, String theDefaultValue) {
		super();
		if (theName == null)
			throw new IllegalArgumentException("The name is [null]!");
		this.name = theName;
		// The default is only the value; settlement stays false, so isSet reports false until the
		// flag appears on the line.
		this.value = theDefaultValue;
		assert this.checkInvariants() : "invalid invariants";
	}

	// --------------------------------------------------------------------------
	// Methods
	// --------------------------------------------------------------------------

	private boolean checkInvariants() {
		assert this.name != null : "this.name is [null]";
		return true;
	}

	/**
	 * Superiority can be set allowing the option to expose some information about
	 * the program. Such superior option overrule missing mandatory arguments of the
	 * command line.
	 */
	void setSuperior() {
		assert this.checkInvariants() : "invalid invariants";
		// Superiority is never cleared once set.
		this.superiority = true;
		assert this.checkInvariants() : "invalid invariants";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		assert this.checkInvariants() : "invalid invariants";
		BinaryOption result = null;
		try {
			result = (BinaryOption) super.clone();
		} catch (CloneNotSupportedException exception) {
			throw new RuntimeException("BinaryOption is not clonable!", exception);
		}
		assert result != null : "result is [null]";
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
		if (!(otherObject instanceof BinaryOption))
			return false;
		BinaryOption other = (BinaryOption) otherObject;
		assert this.checkInvariants() : "invalid invariants";
		// Settlement and superiority are not compared, so a given option equals an unset one with
		// the same value; hashCode uses the same two fields.
		return EqualsUtil.areEqual(this.name, other.name)
				&& EqualsUtil.areEqual(this.value, other.value);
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
		this.name = null;
		this.value = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.dorvovia.toolbox.cmdln.CommandLineParameter#getName()
	 */
	public String getName() {
		assert checkInvariants() : "invalid invariants";
		return this.name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.dorvovia.toolbox.cmdln.CommandLineParameter#getValue()
	 */
	public String getValue() {
		assert checkInvariants() : "invalid invariants";
		return this.value;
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
		result = HashCodeUtil.hash(result, this.name);
		result = HashCodeUtil.hash(result, this.value);
		assert this.checkInvariants() : "invalid invariants";
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.dorvovia.toolbox.cmdln.CommandLineParameter#isSet()
	 */
	public boolean isSet() {
		assert this.checkInvariants() : "invalid invariants";
		return this.settlement;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.dorvovia.toolbox.cmdln.Option#isSuperior()
	 */
	public boolean isSuperior() {
		assert this.checkInvariants() : "invalid invariants";
		return this.superiority;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.dorvovia.toolbox.cmdln.InternalParameter#isValid()
	 */
	public boolean isValid() {
		assert this.checkInvariants() : "invalid invariants";
		// Valid when the option was not given, or when it was given with a value. Because setValue
		// rejects null, a set option always has a value.
		boolean validity = !this.settlement || this.value != null;
		assert this.checkInvariants() : "invalid invariants";
		return validity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.dorvovia.toolbox.cmdln.InternalParameter#setValue(java.lang.String)
	 */
	public void setValue(String theValue) {
		assert this.checkInvariants() : "invalid invariants";
		// Null is rejected because a binary option always needs the following token as its value.
		if (theValue == null)
			throw new IllegalArgumentException("The value is [null]!");
		this.value = theValue;
		this.settlement = true;
		assert this.checkInvariants() : "invalid invariants";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		assert this.checkInvariants() : "invalid invariants";
		return super.toString() + "[" + "name=" + this.name + ", " + "value="
				+ this.value + "]";
	}

}
