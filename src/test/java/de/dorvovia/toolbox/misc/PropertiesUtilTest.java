/*
 * Tests PropertiesUtil storing and loading plain and XML properties, both through a File and
 * through a path name. store returns properties equal to the ones given. Loading with defaults
 * lets missing keys fall back to the defaults, while stored keys still come from the file.
 * storeToXML uses UTF-8 unless an encoding is named, and the file header declares the encoding
 * that was used.
 */
package de.dorvovia.toolbox.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dorvovia.toolbox.fs.TextReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Reads the file back with the JDK's own loadFromXML rather than PropertiesUtil, so the XML
	 * format is checked independently; the stream is closed in finally even when parsing fails.
	 */
	private static Properties loadXML(File theFile) throws Exception {
		Properties result = new Properties();
		InputStream in = new FileInputStream(theFile);
		try {
			result.loadFromXML(in);
		} finally {
			in.close();
		}
		return result;
	}

	@Test
	public void storesAndLoadsByFileAndName() throws Exception {
		Properties props = new Properties();
		props.setProperty("k", "v");
		Properties defaults = new Properties();
		defaults.setProperty("d", "x");
		File file = new File(this.tmp.getRoot(), "a.properties");
		String name = new File(this.tmp.getRoot(), "b.properties").getPath();

		assertEquals(props, PropertiesUtil.store(props, file, "c"));
		PropertiesUtil.store(props, name, "c");
		assertEquals(props, PropertiesUtil.load(file));
		assertEquals(props, PropertiesUtil.load(name));
		// "d" is not in the file, so it comes from the defaults; "k" still comes from the file.
		assertEquals("x", PropertiesUtil.load(file, defaults).getProperty("d"));
		assertEquals("v", PropertiesUtil.load(name, defaults).getProperty("k"));
		assertEquals("x", PropertiesUtil.load(name, defaults).getProperty("d"));
	}

	@Test
	public void storesXMLInTheGivenEncoding() throws Exception {
		Properties props = new Properties();
		// A non-ASCII character, so reading it back correctly shows that the bytes match the
		// declared encoding in both files.
		props.setProperty("k", "\u00e4");
		File utf = new File(this.tmp.getRoot(), "utf.xml");
		File latin = new File(this.tmp.getRoot(), "latin.xml");
		PropertiesUtil.storeToXML(props, utf, "c");
		PropertiesUtil.storeToXML(props, latin.getPath(), "c", "ISO-8859-1");
		assertTrue(TextReader.getTextDocument(utf).toString().contains("encoding=\"UTF-8\""));
		assertTrue(TextReader.getTextDocument(latin).toString().contains("encoding=\"ISO-8859-1\""));
		assertEquals(props, loadXML(utf));
		assertEquals(props, loadXML(latin));

		// The overloads are swapped, one taking a File and one taking a path, and each writes over
		// the file made before.
		PropertiesUtil.storeToXML(props, utf.getPath(), "c");
		PropertiesUtil.storeToXML(props, latin, "c", "ISO-8859-1");
		assertEquals(props, loadXML(utf));
		assertEquals(props, loadXML(latin));
		assertTrue(TextReader.getTextDocument(latin).toString().contains("encoding=\"ISO-8859-1\""));
	}
}
