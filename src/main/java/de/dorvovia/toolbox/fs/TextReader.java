package de.dorvovia.toolbox.fs;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides functions to access text documents in readable manner.
 * 
 * <pre>
 * File tempFile = new File(&quot;test.txt&quot;);
 * StringBuffer text = TextReader.getTextDocument(tempFile);
 * // edit text
 * TextWriter.setTextDocument(tempFile, text);
 * </pre>
 * 
 * @see TextWriter
 */
public abstract class TextReader {

  /** Standard exception message on trying to access a file that's no file. */
  private static final String FILE_DOES_NOT_EXIST_MSG =
    " does not exist or is no file!";

  /** The logger used. */
  private static Logger log = Logger.getLogger(TextReader.class.getName());

  /**
   * No real object here. Everything is done statical.
   */
  private TextReader() {
    return;
  }

  /**
   * Prints error information into the log file.
   * 
   * @param exception The exception that happened.
   * @param documentFile The document that was read.
   * @param reader The actual reader.
   * @param inText The buffer with the text read so far.
   */
  private static void printExceptionInformation(final Exception exception,
    final java.io.File documentFile, final FileReader reader,
    final StringBuffer inText) {

    /* logging. */
    String logMessage =
      "documentFile=[" + documentFile.toString() + "], reader=[" +
        reader.toString() + "], inText=[" + inText + "]";
    TextReader.log.log(Level.SEVERE, logMessage, exception);

    /* done. */
    return;
  }

  /**
   * Reads the text file and provides the containing text. This method uses the
   * &quot;encoding&quot; of the underlying system.
   * 
   * @param documentFile The document to be read.
   * @return The <code>StringBuffer</code> containing the text read from the
   *         file.
   * @throws FileNotFoundException Thrown if the document does't exist or is no
   *           file.
   */
  public static StringBuffer getTextDocument(final java.io.File documentFile)
    throws FileNotFoundException {
    StringBuffer inText = new StringBuffer();
    // A missing path and a directory both raise FileNotFoundException before any reader is opened.
    if (!documentFile.exists() || !documentFile.isFile()) {
      throw new FileNotFoundException(documentFile.getAbsolutePath() +
        FILE_DOES_NOT_EXIST_MSG);
    }
    // FileReader decodes with the platform default charset.
    FileReader reader = new FileReader(documentFile);
    try {
      int character;
      // The text is read character by character, so line separators are kept exactly as they are
      // in the file.
      while ((character = reader.read()) != -1) {
        inText.append((char) character);
      }
      reader.close();
    }
    catch (IOException exception) {
      // A read error is logged and handed to the caller unchecked.
      TextReader.printExceptionInformation(exception, documentFile, reader,
        inText);
      throw new UncheckedIOException(exception);
    }
    finally {
      try {
        // Closing again in finally is harmless, since Reader closes a stream that is already
        // closed without effect.
        reader.close();
      }
      catch (IOException exception) {
        log.log(Level.SEVERE, "reader=[" + reader + "]", exception);
      }
    }
    return inText;
  }

  /**
   * Reads the text file and provides the containing text. This method uses the
   * &quot;encoding&quot; of the underlying system.
   * 
   * @param documentFile The name of the document file to be read.
   * @return The <code>StringBuffer</code> containing the text read from the
   *         file.
   * @throws FileNotFoundException Thrown if the document does't exist or is not
   *           a file.
   */
  public static StringBuffer getTextDocument(final String documentFile)
    throws FileNotFoundException {
    return TextReader.getTextDocument(new java.io.File(documentFile));
  }

  /**
   * This method reads the text lines from a file and returns that.
   * 
   * @param theFile The file from which the text lines are read.
   * @return All text lines in that file.
   * @throws FileNotFoundException Thrown if the document does't exist or is not
   *           a file.
   */
  public static String[] getTextLines(final java.io.File theFile)
    throws FileNotFoundException {

    /* check parameters. */
    assert theFile != null : "The file is null!";
    // The assert above only runs with assertions enabled. Without them, a null file throws
    // NullPointerException here.
    if (!theFile.exists() || !theFile.isFile()) {
      String message = "[" + theFile.getAbsolutePath() + "] doesn't exist " +
        "or is not a file!";
      throw new FileNotFoundException(message);
    }

    /* initializations. */
    BufferedReader reader = null;
    String line = null;
    List<String> lines = new ArrayList<String>();

    /* do reading. */
    try {
      if (theFile.isFile()) {
        reader = new BufferedReader(new FileReader(theFile));
        // readLine strips the terminators "\n", "\r" and "\r\n". A final line without a terminator
        // is still returned.
        while ((line = reader.readLine()) != null) {
          lines.add(line);
        }
      }
    }
    catch (IOException exception) {
      // A read error is logged and handed to the caller unchecked.
      TextReader.log.log(Level.SEVERE, "reader=[" + reader + "]", exception);
      throw new UncheckedIOException(exception);
    }
    finally {
      try {
        if (reader != null) {
          reader.close();
        }
      }
      catch (IOException exception) {
        TextReader.log.log(Level.SEVERE, "reader=[" + reader + "]", exception);
      }
    }

    /* create result and return. */
    String[] result = new String[lines.size()];
    // An empty file gives an empty array, not null.
    for (int idx = 0; idx < result.length; idx++) {
      result[idx] = lines.get(idx);
    }
    return result;
  }

  /**
   * This method reads the text lines from a file and returns that.
   * 
   * @param theFile The file from which the text lines are read.
   * @return All text lines in that file.
   * @throws FileNotFoundException Thrown if the document does't exist or is not
   *           a file.
   */
  public static String[] getTextLines(final String theFile)
    throws FileNotFoundException {
    return TextReader.getTextLines(new java.io.File(theFile));
  }
}
