package de.dorvovia.toolbox.fs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to provide function to modify text documents body in
 * readable manner.
 * 
 * <pre>
 * File tempFile = new File(&quot;test.txt&quot;);
 * StringBuffer text = TextReader.getTextDocument(tempFile);
 * // edit text
 * TextWriter.setTextDocument(tempFile, text);
 * </pre>
 * 
 * @see TextReader
 */
public abstract class TextWriter {

  /** The logger used. */
  private static Logger log =
    Logger.getLogger(java.io.File.class.getName());

  /**
   * No real object here. Everything is done statical.
   */
  private TextWriter() {
    return;
  }

  /**
   * Prints error information into the log file.
   * 
   * @param exception The exception that happened.
   * @param documentFile The document that was written.
   * @param writer The actual writer.
   * @param text The text beiung written.
   */
  private static void printExceptionInformation(final Exception exception,
    final java.io.File documentFile, final FileWriter writer, final String text) {

    /* logging. */
    String logMessage =
      "documentFile=[" + documentFile.toString() + "], writer=[" +
        writer + "], text=[" + text + "]";
    TextWriter.log.log(Level.SEVERE, logMessage, exception);

    /* done. */
    return;
  }

  /**
   * Writes a text body into a file. Any existing file contents are discarded.
   * 
   * @param documentFile The file to be written.
   * @param text The text that is to be written into the file.
   */
  public static void setTextDocument(final java.io.File documentFile,
    final String text) {
    FileWriter writer = null;
    try {
      // FileWriter creates a missing file and truncates an existing one, using the platform
      // default charset. A missing parent folder raises an IOException, which is logged and
      // rethrown below.
      writer = new FileWriter(documentFile);
      // A null text throws NullPointerException, which the IOException handler does not catch.
      writer.write(text);
      writer.close();
    }
    catch (IOException exception) {
      // A write error is logged and handed to the caller unchecked.
      TextWriter.printExceptionInformation(exception, documentFile, writer, text);
      throw new UncheckedIOException(exception);
    }
    finally {
      try {
        if (writer != null) {
          // Closing again is harmless, since Writer closes a stream that is already closed without
          // effect.
          writer.close();
        }
      }
      catch (IOException exception) {
        log.log(Level.SEVERE, "writer=[" + writer + "]", exception);
      }
    }
    return;
  }

  /**
   * Writes a text body into a file. Any existing file contents are discarded.
   * 
   * @param documentFile The file to be written.
   * @param text The text that is to be written into the file.
   */
  public static void setTextDocument(final java.io.File documentFile,
    final StringBuffer text) {
    // A null buffer throws NullPointerException before any file is touched.
    TextWriter.setTextDocument(documentFile, text.toString());
    return;
  }

  /**
   * Writes a text body into a file. Any existing file contents are discarded.
   * 
   * @param documentFile The name of the file to be written.
   * @param text The text that is to be written into the file.
   */
  public static void setTextDocument(final String documentFile,
    final String text) {
    TextWriter.setTextDocument(new java.io.File(documentFile), text);
    return;
  }

  /**
   * Writes a text body into a file. Any existing file contents are discarded.
   * 
   * @param documentFile The name of the file to be written.
   * @param text The text that is to be written into the file.
   */
  public static void setTextDocument(final String documentFile,
    final StringBuffer text) {
    TextWriter.setTextDocument(new java.io.File(documentFile), text.toString());
    return;
  }

  /**
   * Sets text lines into a file.
   * 
   * @param theFile The file to which the text lines are written.
   * @param textLines The text lines to be written to the file.
   */
  public static void setTextLines(final java.io.File theFile,
    final String[] textLines) {

    /* check parameters. */
    assert theFile != null : "The file is null!";

    /* initializations. */
    BufferedWriter writer = null;

    /* do writing. */
    try {
      writer = new BufferedWriter(new FileWriter(theFile));
      // A null array or a null line throws NullPointerException, which is not caught here.
      for (int idx = 0; idx < textLines.length; idx++) {
        String line = textLines[idx];

        /* write the line. */
        writer.write(line);

        /* write the line feed if necessary. */
        if ((line.length() == 0) ||
          (line.charAt(line.length() - 1) != '\n')) {
          // A line that already ends in '\n' gets no extra separator; every other line, empty ones
          // included, gets the platform separator. So {"a", "b\n"} writes "a", a separator, then
          // "b\n".
          writer.newLine();
        }
      }
      writer.close();
    }
    catch (IOException exception) {
      // A write error is logged and handed to the caller unchecked. Lines written before it stay
      // in the file.
      log.log(Level.SEVERE, "writer=[" + writer + "]", exception);
      throw new UncheckedIOException(exception);
    }
    finally {
      try {
        if (writer != null) {
          writer.close();
        }
      }
      catch (IOException exception) {
        log.log(Level.SEVERE, "writer=[" + writer + "]", exception);
      }
    }
    return;
  }

  /**
   * Sets text lines into a file.
   * 
   * @param theFile The file to which the text lines are written.
   * @param textLines The text lines to be written to the file.
   */
  public static void setTextLines(final String theFile,
    final String[] textLines) {
    TextWriter.setTextLines(new java.io.File(theFile), textLines);
    return;
  }
}
