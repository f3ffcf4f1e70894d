/*
 * Tests the include and exclude filters that FileFilterFactory builds from semicolon-separated
 * regular expressions. Each pattern must match the whole file name, not just a part of it. The
 * filters accept toolbox File arrays as well as plain java.io.File arrays. Spaces around the
 * separators do not change a filter's equality, but the order of the patterns and the kind of
 * filter do.
 */
package de.dorvovia.toolbox.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FileFilterFactoryTest {

	private static final File[] FILES = { new File("a.txt"), new File("b.log"), new File("c.txt") };

	private static List<String> names(List<File> theFiles) {
		List<String> result = new ArrayList<String>();
		for (File file : theFiles)
			result.add(file.getName());
		return result;
	}

	@Test
	public void includesAndExcludesByWholeName() {
		// a.txt matches both patterns and c.txt matches the first one; a.txt is still returned
		// only once, and the input order is kept.
		FileFilter include = FileFilterFactory.createIncludeFilter(".*\\.txt ; a.*");
		assertEquals(Arrays.asList("a.txt", "c.txt"), names(include.filter(FILES)));
		java.io.File[] plain = { new java.io.File("a.txt"), new java.io.File("b.log") };
		assertEquals(Arrays.asList("a.txt"), names(include.filter(plain)));
		// Plain java.io.File entries come back as File objects that hold the absolute path.
		assertEquals(new java.io.File("a.txt").getAbsolutePath(), include.filter(plain).get(0).getPath());

		FileFilter exclude = FileFilterFactory.createExcludeFilter(".*\\.txt;x");
		assertEquals(Arrays.asList("b.log"), names(exclude.filter(FILES)));
		assertEquals(Arrays.asList("b.log"), names(exclude.filter(plain)));

		// "txt" matches no whole name, so the include filter keeps none of the three files and the
		// exclude filter keeps all three.
		assertEquals(0, FileFilterFactory.createIncludeFilter("txt").filter(FILES).size());
		assertEquals(3, FileFilterFactory.createExcludeFilter("txt").filter(FILES).size());
	}

	@Test
	public void equalFiltersHaveEqualHashCodes() {
		FileFilter include = FileFilterFactory.createIncludeFilter("a;b");
		assertEquals(include, FileFilterFactory.createIncludeFilter("a ; b"));
		assertEquals(include.hashCode(), FileFilterFactory.createIncludeFilter("a ; b").hashCode());
		// Patterns are compared in order, so "b;a" is a different filter from "a;b".
		assertNotEquals(include, FileFilterFactory.createIncludeFilter("b;a"));
		assertNotEquals(include, FileFilterFactory.createExcludeFilter("a;b"));
		FileFilter exclude = FileFilterFactory.createExcludeFilter("a;b");
		assertEquals(exclude, FileFilterFactory.createExcludeFilter("a;b"));
		assertEquals(exclude.hashCode(), FileFilterFactory.createExcludeFilter("a;b").hashCode());
	}
}
