package de.dorvovia.toolbox.misc;

/**
 * A simple implementation to simplify certain frequent operations.
 * 
 * 
 */
public abstract class StringUtil {
	/**
	 * Prevent instantiation.
	 * 
	 */
	private StringUtil() {
		// does nothing
	}
	
	/**
	 * Modifies a given string to have the specified length by prefixing the 
	 * string with the given character. If the string is longer, the beginning
	 * of the string gets truncated.
	 * 
	 * @param theCharacter
	 * @param theString - may be <tt>null</tt>.
	 * @param theLength - has to be greater than or equal to 0.
	 * @return guaranteed to be a valid <tt>String</tt> of the specified length,
	 * containing a few instances of the prefix character.
	 */
	public static String leadWithCharacter(char theCharacter,
			String theString, int theLength) {
		StringBuffer buffer = null; 
		// null is treated as empty, so the result is all fill characters: (' ', null, 2) gives two
		// spaces.
		if (theString == null) {
			buffer = new StringBuffer();
		} else {
			buffer = new StringBuffer(theString);
		}
		while (buffer.length() < theLength) {
			// Pads one character at a time at the front until the length is reached.
			buffer.insert(0, theCharacter);
		}
		// Keeps the last theLength characters: "12345" with length 3 gives "345", "7" gives "007".
		// A negative theLength makes substring throw StringIndexOutOfBoundsException.
		return buffer.substring(buffer.length() - theLength);
	}
	
	/**
	 * Modifies a given string to have the specified length by prefixing the 
	 * string with spaces. If the string is longer, the beginning
	 * of the string gets truncated.
	 * 
	 * @param theString - may be <tt>null</tt>.
	 * @param theLength - has to be greater than or equal to 0.
	 * @return guaranteed to be a valid <tt>String</tt> of the specified length,
	 * containing a few instances of the ' ' character.
	 */
	public static String leadWithSpaces(String theString, int theLength) {
		return leadWithCharacter(' ', theString, theLength);
	}
	
	/**
	 * Modifies the given int to have the specified length by prefixing the 
	 * string with 0. If the string is longer, the beginning
	 * of the string gets truncated.
	 * 
	 * @param theInt - has to be 0 or greater.
	 * @param theLength - has to be 0 or greater.
	 * @return guaranteed to be a valid <tt>String</tt> of the specified length,
	 * containing a few instances of the '0' character, if the input int is
	 * less then 10 ^ theLength.
	 */
	public static String leadWithZeroes(int theInt, int theLength) {
		// Excess high digits are cut off: 1234 with length 2 gives "34".
		return leadWithCharacter('0', String.valueOf(theInt), theLength);
	}
	
	/**
	 * Modifies the given string to have the specified length by prefixing the 
	 * string with 0. If the string is longer, the beginning
	 * of the string gets truncated.
	 * 
	 * @param theString - may be <tt>null</tt> or may not be the String 
	 * representation of an int.
	 * @param theLength - has to be 0 or greater.
	 * @return guaranteed to be a valid <tt>String</tt> of the specified length,
	 * containing a few instances of the '0' character.
	 */
	public static String leadWithZeroes(String theString, int theLength) {
		return leadWithCharacter('0', theString, theLength);
	}
}
