/*
 * Tests toolbox File. copyTo creates missing parent folders and returns the number of bytes
 * copied, for a File target and for a path string alike. getBareName and getSuffix split the name
 * at its last dot. Clones compare equal, and getCanonicalPath resolves "..".
 */
package de.dorvovia.toolbox.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesIntoNewParentsAndCountsTheBytes() throws Exception {
		File source = new File(this.tmp.newFile("a.txt"));
		TextWriter.setTextDocument(source, "hello");
		File target = new File(this.tmp.getRoot(), "x/y/b.txt");
		// "hello" is 5 bytes, and the folders x/y do not exist until copyTo creates them.
		assertEquals(5, source.copyTo(target));
		assertEquals("hello", TextReader.getTextDocument(target).toString());
		assertEquals(5, source.copyTo(new File(this.tmp.getRoot(), "c.txt").getPath()));
		assertEquals("hello", TextReader.getTextDocument(new File(this.tmp.getRoot(), "c.txt")).toString());
		// Copying a directory yields -1 instead of a byte count.
		assertEquals(-1, new File(this.tmp.getRoot()).copyTo(new File(this.tmp.getRoot(), "d")));
	}

	@Test
	public void splitsTheNameAtItsLastDot() {
		assertEquals("a.tar", new File("dir/a.tar.gz").getBareName());
		assertEquals("gz", new File("dir/a.tar.gz").getSuffix());
		// The leading dot of ".profile" is also its last dot, so the bare name is empty; "README"
		// has no dot, so it gets an empty suffix.
		assertEquals("", new File(".profile").getBareName());
		assertEquals("profile", new File(".profile").getSuffix());
		assertEquals("README", new File("README").getBareName());
		assertEquals("", new File("README").getSuffix());
	}

	@Test
	public void clonesAndResolvesItsPath() throws Exception {
		// The path passes through x, which does not exist, yet still resolves to a.txt in the
		// root.
		File file = new File(this.tmp.getRoot(), "x/../a.txt");
		assertEquals(new java.io.File(this.tmp.getRoot(), "a.txt").getCanonicalPath(), file.getCanonicalPath());
		Object clone = file.clone();
		assertNotSame(file, clone);
		assertEquals(file, clone);
	}
}
