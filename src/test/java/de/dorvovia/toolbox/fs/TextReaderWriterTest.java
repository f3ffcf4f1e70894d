/*
 * Tests TextWriter and TextReader round trips, with either a java.io.File or a path name and with
 * String or StringBuffer content. setTextDocument writes the content as given, while setTextLines
 * joins the lines with the platform line separator. getTextLines splits a document into lines.
 * Write errors reach the caller as UncheckedIOException, and reading a missing file or a folder
 * throws FileNotFoundException.
 */
package de.dorvovia.toolbox.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextReaderWriterTest {

	/**
	 * The separator setTextLines puts between lines, which differs between platforms.
	 */
	private static final String NL = System.getProperty("line.separator");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesAndReadsDocumentsAndLines() throws Exception {
		java.io.File file = new java.io.File(this.tmp.getRoot(), "t.txt");
		String name = file.getPath();
		TextWriter.setTextDocument(file, "one\ntwo");
		// The document is written with a bare "\n", yet it is read back as two lines.
		assertArrayEquals(new String[] { "one", "two" }, TextReader.getTextLines(file));
		assertEquals("one\ntwo", TextReader.getTextDocument(file).toString());
		TextWriter.setTextDocument(file, new StringBuffer("b"));
		assertEquals("b", TextReader.getTextDocument(name).toString());
		TextWriter.setTextDocument(name, "c");
		assertEquals("c", TextReader.getTextDocument(file).toString());
		TextWriter.setTextDocument(name, new StringBuffer("d"));
		assertArrayEquals(new String[] { "d" }, TextReader.getTextLines(name));

		// The lines are joined, not terminated: "a", "b\n" and "" give "a" NL "b\n" NL, so the
		// empty last line adds only the separator in front of it, and the embedded "\n" is kept.
		TextWriter.setTextLines(file, new String[] { "a", "b\n", "" });
		assertEquals("a" + NL + "b\n" + NL, TextReader.getTextDocument(file).toString());
		TextWriter.setTextLines(name, new String[] { "x", "y" });
		assertArrayEquals(new String[] { "x", "y" }, TextReader.getTextLines(name));
	}

	@Test
	public void writeErrorsReachTheCaller() {
		// The parent folder "no" does not exist, and setTextDocument does not create it, so the
		// write fails.
		assertThrows(UncheckedIOException.class,
				() -> TextWriter.setTextDocument(new java.io.File(this.tmp.getRoot(), "no/t.txt"), "a"));
		// a full disk: every write to /dev/full fails
		Assume.assumeTrue(new java.io.File("/dev/full").exists());
		// Skipped through the assumption above on systems without /dev/full.
		assertThrows(UncheckedIOException.class, () -> TextWriter.setTextLines("/dev/full", new String[] { "a" }));
	}

	@Test
	public void missingFilesAndFoldersAreNotFound() throws Exception {
		String missing = new java.io.File(this.tmp.getRoot(), "missing.txt").getPath();
		String folder = this.tmp.getRoot().getPath();
		// The same error is expected for a name that does not exist and for a name that is a
		// directory.
		for (String name : new String[] { missing, folder }) {
			try {
				TextReader.getTextDocument(name);
				fail("FileNotFoundException expected for " + name);
			} catch (FileNotFoundException expected) {
				// expected
			}
			try {
				TextReader.getTextLines(name);
				fail("FileNotFoundException expected for " + name);
			} catch (FileNotFoundException expected) {
				// expected
			}
		}
	}
}
