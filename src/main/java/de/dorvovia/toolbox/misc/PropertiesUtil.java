package de.dorvovia.toolbox.misc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * This util simplifies load / save actions.
 * 
 * 
 */
public abstract class PropertiesUtil {
	/**
	 * Prevent instantiation.
	 * 
	 */
	private PropertiesUtil() {
		// does nothing
	}

	/**
	 * Loads the specified file into the returned Properties.
	 * 
	 * @param theFile
	 *            may not be <tt>null</tt>.
	 * @return the loaded Properties.
	 * @throws IOException
	 *             if the loading failed.
	 */
	public static Properties load(File theFile) throws IOException {
		// Arguments are checked before any file is opened, so a null never leaves an open stream
		// behind.
		if (theFile == null) {
			throw new IllegalArgumentException("The file is [null]!");
		}
		Properties props = new Properties();
		// Opened outside the try: if opening fails, FileNotFoundException propagates and there is
		// nothing to close.
		FileInputStream input = new FileInputStream(theFile);
		try {
			props.load(input);
		} finally {
			// Runs even when load throws; an exception from close then replaces the one from load.
			input.close();
		}
		return props;
	}

	/**
	 * Loads the specified file into the returned Properties. The returned
	 * properties get the passed defaults as default properties.
	 * 
	 * @param theFile
	 *            may not be <tt>null</tt>.
	 * @param theDefaultProperties
	 *            may not be <tt>null</tt>.
	 * @return the loaded Properties.
	 * @throws IOException
	 *             if the loading failed.
	 */
	public static Properties load(File theFile,
			Properties theDefaultProperties) throws IOException {
		if (theFile == null) {
			throw new IllegalArgumentException("The file is [null]!");
		}
		if (theDefaultProperties == null) {
			throw new IllegalArgumentException(
					"The default properties are [null]!");
		}
		// The defaults are consulted by getProperty, not by get or keySet.
		Properties props = new Properties(theDefaultProperties);
		FileInputStream input = new FileInputStream(theFile);
		try {
			props.load(input);
		} finally {
			input.close();
		}
		return props;
	}

	/**
	 * Loads the file with the specified name into the returned Properties.
	 * 
	 * @param theName
	 *            may not be <tt>null</tt>.
	 * @return the loaded Properties.
	 * @throws IOException
	 *             if the loading failed.
	 */
	public static Properties load(String theName) throws IOException {
		if (theName == null) {
			throw new IllegalArgumentException("The name is [null]!");
		}
		Properties props = new Properties();
		FileInputStream input = new FileInputStream(theName);
		try {
			props.load(input);
		} finally {
			input.close();
		}
		return props;
	}

	/**
	 * Loads the file with the specified name into the returned Properties. The
	 * returned properties get the passed defaults as default properties.
	 * 
	 * @param theName
	 *            may not be <tt>null</tt>.
	 * @param theDefaultProperties
	 *            may not be <tt>null</tt>.
	 * @return the loaded Properties.
	 * @throws IOException
	 *             if the loading failed.
	 */
	public static Properties load(String theName,
			Properties theDefaultProperties) throws IOException {
		if (theName == null) {
			throw new IllegalArgumentException("The name is [null]!");
		}
		if (theDefaultProperties == null) {
			throw new IllegalArgumentException(
					"The default properties are [null]!");
		}
		Properties props = new Properties(theDefaultProperties);
		FileInputStream input = new FileInputStream(theName);
		try {
			props.load(input);
		} finally {
			input.close();
		}
		return props;
	}

	/**
	 * Stores the given properties.
	 * 
	 * @param theProperties
	 * @param theFile
	 * @param theComment
	 * @return the properties as passed in, for easy chaining.
	 * @throws IOException
	 */
	public static Properties store(Properties theProperties, File theFile,
			String theComment) throws IOException {
		// Checks run in parameter order, so the first null argument is the one reported.
		if (theProperties == null) {
			throw new IllegalArgumentException("The properties are [null]!");
		}
		if (theFile == null) {
			throw new IllegalArgumentException("The file is [null]!");
		}
		if (theComment == null) {
			throw new IllegalArgumentException("The comment is [null]!");
		}
		// FileOutputStream truncates an existing file before anything is written; if it cannot be
		// opened, the exception comes before the try.
		OutputStream out = new FileOutputStream(theFile);
		try {
			// store writes the comment and a date line before the entries; defaults are not
			// written.
			theProperties.store(out, theComment);
		} finally {
			out.close();
		}
		// The same instance is returned, so a call can be chained.
		return theProperties;
	}

	/**
	 * Stores the given properties.
	 * 
	 * @param theProperties
	 * @param theName
	 * @param theComment
	 * @return the properties as passed in, for easy chaining.
	 * @throws IOException
	 */
	public static Properties store(Properties theProperties, String theName,
			String theComment) throws IOException {
		if (theProperties == null) {
			throw new IllegalArgumentException("The properties are [null]!");
		}
		if (theName == null) {
			throw new IllegalArgumentException("The file name is [null]!");
		}
		if (theComment == null) {
			throw new IllegalArgumentException("The comment is [null]!");
		}
		OutputStream out = new FileOutputStream(theName);
		try {
			theProperties.store(out, theComment);
		} finally {
			out.close();
		}
		return theProperties;
	}

	/**
	 * Stores the given properties by using UTF-8 character encoding.
	 * 
	 * @param theProperties
	 * @param theFile
	 * @param theComment
	 * @return the properties as passed in, for easy chaining.
	 * @throws IOException
	 */
	public static Properties storeToXML(Properties theProperties, File theFile,
			String theComment) throws IOException {
		return storeToXML(theProperties, theFile, theComment, "UTF-8");
	}

	/**
	 * Stores the given properties.
	 * 
	 * @param theProperties
	 * @param theFile
	 * @param theComment
	 * @param theEncoding
	 * @return the properties as passed in, for easy chaining.
	 * @throws IOException
	 */
	public static Properties storeToXML(Properties theProperties, File theFile,
			String theComment, String theEncoding) throws IOException {
		if (theProperties == null) {
			throw new IllegalArgumentException("The properties are [null]!");
		}
		if (theFile == null) {
			throw new IllegalArgumentException("The file is [null]!");
		}
		if (theComment == null) {
			throw new IllegalArgumentException("The comment is [null]!");
		}
		if (theEncoding == null) {
			throw new IllegalArgumentException("The encoding is [null]!");
		}
		OutputStream out = new FileOutputStream(theFile);
		try {
			theProperties.storeToXML(out, theComment, theEncoding);
		} finally {
			out.close();
		}
		return theProperties;
	}

	/**
	 * Stores the given properties by using UTF-8 character encoding.
	 * 
	 * @param theProperties
	 * @param theName
	 * @param theComment
	 * @return the properties as passed in, for easy chaining.
	 * @throws IOException
	 */
	public static Properties storeToXML(Properties theProperties,
			String theName, String theComment) throws IOException {
		return storeToXML(theProperties, theName, theComment, "UTF-8");
	}

	/**
	 * Stores the given properties.
	 * 
	 * @param theProperties
	 * @param theName
	 * @param theComment
	 * @param theEncoding
	 * @return the properties as passed in, for easy chaining.
	 * @throws IOException
	 */
	public static Properties storeToXML(Properties theProperties,
			String theName, String theComment, String theEncoding)
			throws IOException {
		if (theProperties == null) {
			throw new IllegalArgumentException("The properties are [null]!");
		}
		if (theName == null) {
			throw new IllegalArgumentException("The file name is [null]!");
		}
		if (theComment == null) {
			throw new IllegalArgumentException("The comment is [null]!");
		}
		if (theEncoding == null) {
			throw new IllegalArgumentException("The encoding is [null]!");
		}
		OutputStream out = new FileOutputStream(theName);
		try {
			theProperties.storeToXML(out, theComment, theEncoding);
		} finally {
			out.close();
		}
		return theProperties;
	}
}
