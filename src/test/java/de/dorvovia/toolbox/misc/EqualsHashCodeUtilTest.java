/*
 * Tests that EqualsUtil and HashCodeUtil agree on nulls and on arrays, which are compared and
 * hashed by content.
 */
package de.dorvovia.toolbox.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EqualsHashCodeUtilTest {

	@Test
	public void nullsCompareSafely() {
		assertTrue(EqualsUtil.areEqual((Object) null, null));
		assertFalse(EqualsUtil.areEqual(null, "a"));
		assertFalse(EqualsUtil.areEqual("a", null));
		// A null folds in nothing: hash(23, null) is 37 * 23 = 851, and the same every time.
		assertEquals(HashCodeUtil.hash(23, (Object) null), HashCodeUtil.hash(23, (Object) null));
		// true adds 1 and false adds 0, giving 852 versus 851.
		assertNotEquals(HashCodeUtil.hash(23, true), HashCodeUtil.hash(23, false));
	}

	@Test
	public void arraysCompareAndHashByContent() {
		String[] one = { "a", null };
		String[] two = { "a", null };
		assertTrue(EqualsUtil.areEqual(one, two));
		// Each element is folded in turn: 851 becomes 37 * 851 + 97 = 31584 for "a", and then 37 *
		// 31584 = 1168608 for the null; both arrays reach the same value.
		assertEquals(HashCodeUtil.hash(23, one), HashCodeUtil.hash(23, two));
		assertNotEquals(HashCodeUtil.hash(23, one), HashCodeUtil.hash(23, new String[] { "b", null }));
		assertTrue(EqualsUtil.areEqual(new int[] { 1, 2 }, new int[] { 1, 2 }));
		assertEquals(HashCodeUtil.hash(23, new int[] { 1, 2 }), HashCodeUtil.hash(23, new int[] { 1, 2 }));
		// Primitive elements are boxed by Array.get and folded in order: {1, 2} gives 1165058 and
		// {2, 1} gives 1165094.
		assertNotEquals(HashCodeUtil.hash(23, new int[] { 1, 2 }), HashCodeUtil.hash(23, new int[] { 2, 1 }));
	}
}
