package de.dorvovia.toolbox.misc;

import java.util.Arrays;

/**
 * EqualsUtil provides helper methods to express equality between objects, even
 * if the objects are <code>null</code>.
 * 
 */
public abstract class EqualsUtil {
	/**
	 * Prevent subclassing.
	 * 
	 */
	private EqualsUtil() {
		// does nothing
	}

	/**
	 * Checks whether the given booleans are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given booleans are equal, otherwise false.
	 */
	public static boolean areEqual(boolean aThis, boolean aThat) {
		return aThis == aThat;
	}

	/**
	 * Checks, whether the given booleans are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given booleans are equal, otherwise false.
	 */
	public static boolean areEqual(boolean[] aThis, boolean[] aThat) {
		// Two null arrays count as equal; a null and a non-null array do not.
		return Arrays.equals(aThis, aThat);
	}

	/**
	 * Checks, whether the given bytes are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given bytes are equal, otherwise false.
	 */
	public static boolean areEqual(byte[] aThis, byte[] aThat) {
		return Arrays.equals(aThis, aThat);
	}

	/**
	 * Checks whether the given chars are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given chars are equal, otherwise false.
	 */
	public static boolean areEqual(char aThis, char aThat) {
		return aThis == aThat;
	}

	/**
	 * Checks, whether the given chars are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given chars are equal, otherwise false.
	 */
	public static boolean areEqual(char[] aThis, char[] aThat) {
		return Arrays.equals(aThis, aThat);
	}

	/**
	 * Checks whether the given doubles are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given doubles are equal, otherwise false.
	 */
	public static boolean areEqual(double aThis, double aThat) {
		// Compares bit patterns, not ==: NaN equals NaN here, while 0.0 and -0.0 are unequal.
		return Double.doubleToLongBits(aThis) == Double.doubleToLongBits(aThat);
	}

	/**
	 * Checks, whether the given doubles are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given doubles are equal, otherwise false.
	 */
	public static boolean areEqual(double[] aThis, double[] aThat) {
		// Elements are compared by bit pattern as in the scalar overload; two null arrays are
		// equal, one null array is not.
		return Arrays.equals(aThis, aThat);
	}

	/**
	 * Checks whether the given floats are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given floats are equal, otherwise false.
	 */
	public static boolean areEqual(float aThis, float aThat) {
		// Same bit-pattern rule as for doubles: NaN matches NaN, 0.0f and -0.0f differ.
		return Float.floatToIntBits(aThis) == Float.floatToIntBits(aThat);
	}

	/**
	 * Checks, whether the given floats are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given floats are equal, otherwise false.
	 */
	public static boolean areEqual(float[] aThis, float[] aThat) {
		return Arrays.equals(aThis, aThat);
	}

	/**
	 * Checks, whether the given ints are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given ints are equal, otherwise false.
	 */
	public static boolean areEqual(int[] aThis, int[] aThat) {
		return Arrays.equals(aThis, aThat);
	}

	/**
	 * Checks whether the given longs are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given longs are equal, otherwise false.
	 */
	public static boolean areEqual(long aThis, long aThat) {
		// int, short and byte arguments also resolve to this overload by widening, since no
		// narrower scalar overload exists.
		return aThis == aThat;
	}

	/**
	 * Checks, whether the given longs are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given longs are equal, otherwise false.
	 */
	public static boolean areEqual(long[] aThis, long[] aThat) {
		return Arrays.equals(aThis, aThat);
	}

	/**
	 * Checks, whether the second objects is equal to the this object. It
	 * expresses equality even if the objects are <code>null</code>.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the objects are equal. False otherwise.
	 */
	public static boolean areEqual(Object aThis, Object aThat) {
		boolean result = false;
		// Two nulls count as equal; null against non-null does not.
		if (aThis == null) {
			result = (aThat == null);
		} else {
			// The result follows aThis's equals, so swapping the arguments can change it for an
			// asymmetric equals.
			result = aThis.equals(aThat);
		}
		return result;
	}

	/**
	 * Checks whether the given objects are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given objects are equal, otherwise false.
	 */
	public static boolean areEqual(Object[] aThis, Object[] aThat) {
		// Elements are compared with equals and may be null; nested arrays are compared by
		// reference, not by contents.
		return Arrays.equals(aThis, aThat);
	}

	/**
	 * Checks whether the given shorts are equal.
	 * 
	 * @param aThis
	 * @param aThat
	 * @return true if the given shorts are equal, otherwise false.
	 */
	public static boolean areEqual(short[] aThis, short[] aThat) {
		return Arrays.equals(aThis, aThat);
	}
}
