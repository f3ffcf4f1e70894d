package de.dorvovia.toolbox.misc;

import java.lang.reflect.Array;

/**
 * HashCodeUtil provides helper methods to build hash codes that agree with
 * {@link EqualsUtil}, even if the values are <code>null</code>.
 * 
 */
public abstract class HashCodeUtil {
	/**
	 * The odd prime the seed is multiplied with before a value is folded in.
	 */
	private static final int PRIME = 37;

	/**
	 * Prevent subclassing.
	 * 
	 */
	private HashCodeUtil() {
		// does nothing
	}

	/**
	 * Folds the given boolean into the seed.
	 * 
	 * @param aSeed
	 * @param aBoolean
	 * @return the new hash code.
	 */
	public static int hash(int aSeed, boolean aBoolean) {
		return PRIME * aSeed + (aBoolean ? 1 : 0);
	}

	/**
	 * Folds the given object into the seed. A <code>null</code> object adds
	 * nothing; an array is folded in element by element, as EqualsUtil compares
	 * arrays by content.
	 * 
	 * @param aSeed
	 * @param anObject
	 * @return the new hash code.
	 */
	public static int hash(int aSeed, Object anObject) {
		int result = PRIME * aSeed;
		if (anObject != null && anObject.getClass().isArray()) {
			for (int idx = 0; idx < Array.getLength(anObject); idx++) {
				result = hash(result, Array.get(anObject, idx));
			}
		} else if (anObject != null) {
			result += anObject.hashCode();
		}
		return result;
	}
}
