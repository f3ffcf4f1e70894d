/*
 * Tests Folder on real directory trees in a temporary directory. listFiles wraps every entry as a
 * toolbox File, and subfolders as Folder. copyTo copies a tree and returns the total number of
 * bytes. deleteContents empties a folder but keeps it, while deleteWithContents removes it.
 * Symbolic links are not followed when deleting, and regular files are rejected with
 * NoFolderException.
 */
package de.dorvovia.toolbox.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FolderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesListsAndDeletesATree() throws Exception {
		java.io.File root = this.tmp.getRoot();
		new java.io.File(root, "src/sub").mkdirs();
		TextWriter.setTextDocument(new java.io.File(root, "src/a.txt"), "abc");
		TextWriter.setTextDocument(new java.io.File(root, "src/sub/b.txt"), "defg");
		// This constructor takes a parent path and a name.
		Folder source = new Folder(root.getPath(), "src");

		assertTrue(source.hasSubdirectories());
		int folders = 0;
		for (java.io.File entry : source.listFiles()) {
			assertTrue(entry instanceof File);
			if (entry instanceof Folder)
				folders++;
		}
		// src holds a.txt and sub, so there are two entries, and only sub is a Folder.
		assertEquals(1, folders);
		assertEquals(2, source.listFiles().length);

		Folder copy = new Folder(new File(root), "copy");
		// 7 is the 3 bytes of "abc" plus the 4 bytes of "defg" in sub, so the copy includes the
		// nested folder.
		assertEquals(7, source.copyTo(copy));
		assertEquals("defg", TextReader.getTextDocument(new java.io.File(root, "copy/sub/b.txt")).toString());
		assertEquals(7, source.copyTo(new java.io.File(root, "copy2")));
		assertEquals(copy, copy.clone());
		assertTrue(copy.clone() instanceof Folder);

		// deleteContents returns true and leaves the folder in place with no entries.
		assertTrue(copy.deleteContents());
		assertTrue(copy.exists());
		assertEquals(0, copy.listFiles().length);
		assertFalse(copy.hasSubdirectories());
		assertTrue(new Folder(new java.io.File(root, "copy2")).deleteWithContents());
		assertFalse(new java.io.File(root, "copy2").exists());
	}

	@Test
	public void handlesLinksWithoutFollowingThemOnDelete() throws Exception {
		java.io.File outside = this.tmp.newFolder("outside");
		TextWriter.setTextDocument(new java.io.File(outside, "keep.txt"), "keep");
		java.io.File tree = this.tmp.newFolder("tree");
		// One link points to a folder outside the tree, and the other points to a name that does
		// not exist.
		Files.createSymbolicLink(tree.toPath().resolve("link"), outside.toPath());
		Files.createSymbolicLink(tree.toPath().resolve("dangling"), tree.toPath().resolve("nowhere"));
		Folder folder = new Folder(tree);

		for (java.io.File entry : folder.listFiles())
			assertTrue(entry instanceof File);
		// The tree holds only the two links, so the link to outside counts as a subdirectory.
		assertTrue(folder.hasSubdirectories());
		// The 4 bytes are "keep", reached through the link, so copying follows the link even
		// though deleting must not.
		assertEquals(4, folder.copyTo(new java.io.File(this.tmp.getRoot(), "copy")));
		assertTrue(folder.deleteWithContents());
		assertFalse(tree.exists());
		// keep.txt outside the tree survives the delete, which shows that the link itself was
		// removed rather than its target.
		assertTrue(new java.io.File(outside, "keep.txt").exists());
	}

	@Test
	public void rejectsARegularFile() throws Exception {
		java.io.File file = this.tmp.newFile("plain.txt");
		try {
			new Folder(file.getPath());
			fail("NoFolderException expected");
		} catch (NoFolderException expected) {
			// expected
		}
		try {
			new Folder(file);
			fail("NoFolderException expected");
		} catch (NoFolderException expected) {
			// expected
		}
		try {
			// A regular file as the copy target is rejected just like a regular file passed to the
			// constructors.
			new Folder(this.tmp.newFolder("dir")).copyTo(file);
			fail("NoFolderException expected");
		} catch (NoFolderException expected) {
			// expected
		}
		// The parent-and-name constructor accepts the name of a plain file; deleteContents on that
		// folder returns false.
		assertFalse(new Folder(this.tmp.getRoot().getPath(), "plain.txt").deleteContents());
	}
}
