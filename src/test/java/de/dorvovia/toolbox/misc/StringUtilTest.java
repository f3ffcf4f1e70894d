/*
 * Tests left padding of StringUtil to a fixed width: null pads to spaces only, and a number longer
 * than the width is cut at the front, so 1234 at width 2 gives "34".
 */
package de.dorvovia.toolbox.misc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void padsAtTheFrontAndCutsTheFront() {
		assertEquals("xxab", StringUtil.leadWithCharacter('x', "ab", 4));
		assertEquals("  ", StringUtil.leadWithSpaces(null, 2));
		assertEquals("007", StringUtil.leadWithZeroes(7, 3));
		assertEquals("34", StringUtil.leadWithZeroes(1234, 2));
		assertEquals("05", StringUtil.leadWithZeroes("5", 2));
	}
}
