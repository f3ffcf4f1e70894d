package de.dorvovia.toolbox.cmdln;

import de.dorvovia.toolbox.misc.EqualsUtil;
import de.dorvovia.toolbox.misc.HashCodeUtil;

/**
 * An argument is a positional command line parameter. It is mandatory unless it
 * has a default value. The number of arguments is fixed by the definition of the
 * command line.
 */
class Argument implements InternalParameter {

	// --------------------------------------------------------------------------
	// Instance Fields
	// --------------------------------------------------------------------------

	private String name = null;
	/**
	 * Starts optional; the constructor clears this only when no default value is given.
	 */
	private boolean optionality = true;
	/**
	 * Becomes true only through setValue, so a default value alone never counts as set.
	 */
	private boolean settlement = false;
	private String value = null;

	// --------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------

	/**
	 * Creating an argument with no default value is a mandatory parameter. Else an
	 * optional one.
	 * 
	 * @param theName
	 *            The name of the argument is not null.
	 * @param theDefaultValue
	 *            The default value of the argument may be null.
	 */
	public Argument(String theName, String theDefaultValue) {
		super();
		if (theName == null)
			throw new IllegalArgumentException("The name is [null]!");
		this.name = theName;
		this.value = theDefaultValue;
		// A null default makes the argument mandatory, and isValid then fails until setValue
		// supplies a value.
		if (theDefaultValue == null)
			this.optionality = false;
		assert this.checkInvariants() : "invalid invariants";
	}

	// --------------------------------------------------------------------------
	// Methods
	// --------------------------------------------------------------------------

	private boolean checkInvariants() {
		assert this.name != null : "this.name is [null]";
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		assert this.checkInvariants() : "invalid invariants";
		Argument result = null;
		try {
			// The fields are strings and booleans, so the shallow copy from Object.clone shares no
			// mutable state with this argument.
			result = (Argument) super.clone();
		} catch (CloneNotSupportedException exception) {
			// The checked exception is wrapped so that callers of clone need not catch it.
			throw new RuntimeException("Argument is not clonable!", exception);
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
		if (!(otherObject instanceof Argument))
			return false;
		Argument other = (Argument) otherObject;
		assert this.checkInvariants() : "invalid invariants";
		// Settlement is not compared, so a default value and an identical value given on the line
		// compare equal; hashCode uses the same three fields.
		return EqualsUtil.areEqual(this.name, other.name)
				&& EqualsUtil.areEqual(this.value, other.value)
				&& EqualsUtil.areEqual(this.optionality, other.optionality);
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
		result = HashCodeUtil.hash(result, this.optionality);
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
	 * @see de.dorvovia.toolbox.cmdln.InternalParameter#isValid()
	 */
	public boolean isValid() {
		assert this.checkInvariants() : "invalid invariants";
		// Only a mandatory argument without a value is invalid, because an optional one always
		// holds its non-null default.
		boolean validity = this.optionality || this.value != null;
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
		// Rejecting null keeps a set argument from ever losing its value.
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
				+ this.value + ", " + "optionality=" + this.optionality + "]";
	}

}
