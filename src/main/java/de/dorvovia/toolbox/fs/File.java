package de.dorvovia.toolbox.fs;

import de.dorvovia.toolbox.time.Clock;
import de.dorvovia.toolbox.time.ClockFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A <i>very</i> simple extension to {@link java.io.File} which is almost always
 * missed.
 * 
 * @see java.io.File
 */
public class File extends java.io.File {

  /** An empty string. */
  private static final String EMPTY_STRING = "";

  /** The logger used. */
  private static Logger log = Logger.getLogger(File.class.getName());

  /** The serial version number. */
  private static final long serialVersionUID = 0;

  /** The separator to recognize the suffix of a file. */
  public static final String SUFFIX_SEPERATOR = ".";

  /** Flag if the super clone method of {@link Object} is to be called. */
  private boolean doSuperClone = false;

  /**
   * Constructs a file with the given {@link java.io.File}.
   * 
   * @param theFile The {@link java.io.File} to be encapsulated into this file.
   */
  public File(final java.io.File theFile) {
    // The absolute path is used, so a relative java.io.File comes out absolute here, unlike with
    // the String constructors.
    super(theFile.getAbsolutePath());
    return;
  }

  /**
   * Constructs a file for the given parent and child relation..
   * 
   * @param theParent The parent path.
   * @param theChild The child (e.g. name).
   * @see java.io.File#File(java.io.File, String)
   */
  public File(final java.io.File theParent, final String theChild) {
    super(theParent, theChild);
    return;
  }

  /**
   * Constructs a file with the given name.
   * 
   * @param thePathname Name of the file.
   * @see java.io.File#File(String)
   */
  public File(final String thePathname) {
    super(thePathname);
    return;
  }

  /**
   * Constructs a file with the given parent and its name.
   * 
   * @param theParent Name of the parent.
   * @param theChild Name of the file.
   * @see java.io.File#File(String, String)
   */
  public File(final String theParent, final String theChild) {
    super(theParent, theChild);
    return;
  }

  /**
   * Constructs a file with the given {@link URI}.
   * 
   * @param theURI The {@link URI} to the file.
   * @see java.io.File#File(URI)
   */
  public File(final URI theURI) {
    super(theURI);
    return;
  }

  /**
   * Returns the log.
   * 
   * @return Log of this class.
   */
  static Logger getLog() {
    // This logger is shared and static, and every Folder constructor replaces it.
    return File.log;
  }

  /**
   * Sets the log for this class..<br/>
   * This is used to give Folder and File the same logger.
   * 
   * @param theLog Log for this class.
   */
  static void setLog(final Logger theLog) {

    /* check parameters. */
    if (theLog == null) {
      throw new IllegalArgumentException("The log is [null]!");
    }

    /* set log. */
    File.log = theLog;

    /* done. */
    return;
  }

  /**
   * {@inheritDoc}
   * 
   * <p>
   * Makes a clone of this file. Cloning is a shallow clone.
   * </p>
   * 
   * @throws CloneNotSupportedException Thrown on processing exception.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {

    // The result is always a new File built from the path, whether or not Object.clone runs.
    if (this.doSuperClone) {
      super.clone();
    }

    /* generate clone. */
    File result = new File(this.getPath());

    /* done. */
    return result;
  }

  /**
   * Copies this file to the given and/or existing destination.<br/>
   * If the destination does not exist it is created additionally.<br/>
   * If the source is a directory no action is taken. If that is intended see
   * {@link Folder#copyTo(Folder)}.
   * 
   * @param theDestination The destination this file is copied to.
   * @return Returns the number of copied bytes or &lt;-1&gt; if this file is
   *         actually no file but a directory.
   * @throws IOException Thrown if there's a problem with either the source
   *           file's reading or the destination file's writing.
   * @see Folder#copyTo(Folder)
   */
  public final long copyTo(final File theDestination) throws IOException {

    /* check parameters. */
    if (theDestination == null) {
      throw new IllegalArgumentException("The destination is [null]!");
    }

    /* initializations. */
    Clock clock = ClockFactory.createStopWatch();
    // Parent folders of the destination are created first, even when the source turns out not to
    // be a file. The mkdirs result is not checked, so a failure only shows when the output stream
    // is opened.
    java.io.File parent = theDestination.getParentFile();
    if (parent != null) {
      parent.mkdirs();
    }
    long byteCounter = 0;

    /* files only. */
    if (this.isFile()) {

      /* initializations. */
      FileInputStream in = null;
      FileOutputStream out = null;

      /* create streams and copy. */
      try {

        /* create streams. */
        in = new FileInputStream(this);
        // FileOutputStream truncates an existing destination before writing.
        out = new FileOutputStream(theDestination);

        /* the do it loop. */
        int character = 0;
        // One byte is copied per read call and counted, so an empty source returns 0.
        while ((character = in.read()) != -1) {
          out.write(character);
          byteCounter++;
        }
      }
      finally {
        // Closing in finally also runs after a read or write error. The IOException still reaches
        // the caller.
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      }
    }

    /* directory not accepted. */
    else {
      // Anything that is not a regular file gives -1, whether it is a directory or a missing path.
      byteCounter--;
    }

    /* logging. */
    long elapsedTime = clock.getElapsedMillis();
    // A negative count means no copy was made. Both paths are still resolved for the log message.
    if (byteCounter < 0) {
      File.log.finer("No copy done from [" + this.getCanonicalPath() + "] to [" +
        theDestination.getCanonicalPath() + "] in [" + elapsedTime + "] ms.");
    }
    else {
      File.log.finer("Copied [" + byteCounter + "] bytes in [" + elapsedTime +
        "] ms from [" + this.getCanonicalPath() + "] to [" +
        theDestination.getCanonicalPath() + "].");
    }

    /* done. */
    return byteCounter;
  }

  /**
   * Copies this file to the given and/or existing destination.<br/>
   * If the destination does not exist it is created additionally.<br/>
   * If the source is a directory no action is taken. If that is intended see
   * {@link Folder#copyTo(Folder)}.
   * 
   * @param theDestination The destination this file is copied to.
   * @return Returns the number of copied bytes or &lt;-1&gt; if this file is
   *         actually no file but a directory.
   * @throws IOException Thrown if there's a problem with either the source
   *           file's reading or the destination folder's writing.
   * @see Folder#copyTo(Folder)
   */
  public final long copyTo(final String theDestination) throws IOException {

    /* check parameters. */
    if (theDestination == null) {
      throw new IllegalArgumentException("The destination is [null]!");
    }

    /* do the hard work. */
    return this.copyTo(new File(theDestination));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void finalize() throws Throwable {
    super.finalize();
    this.toString();
    return;
  }

  /**
   * Returns the name of the file excluding its suffix.
   * 
   * @return Bare name of the file.
   */
  public final String getBareName() {

    /* initializations. */
    String bareName = null;
    String name = this.getName();
    // Only the last dot splits the name: "a.tar.gz" gives the bare name "a.tar" and the suffix
    // "gz".
    int index = name.lastIndexOf(File.SUFFIX_SEPERATOR);

    /* no suffix there. */
    if (index < 0) {
      bareName = name;
    }

    /* suffix at the beginning. */
    else if (index == 0) {
      // A name whose only dot comes first, such as ".profile", has an empty bare name and the
      // suffix "profile".
      bareName = File.EMPTY_STRING;
    }

    /* something like normal. */
    else {
      bareName = name.substring(0, index);
    }

    /* check result. */
    assert bareName != null : "result is [null]";
    return bareName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getCanonicalPath() {

    /* initializations. */
    String result = null;

    /* do the work. */
    try {
      // If canonical resolution fails, a warning is logged and the absolute path is returned, so
      // callers never get an IOException from here.
      result = super.getCanonicalPath();
    }
    catch (IOException exception) {
      File.log.log(Level.WARNING, exception.getMessage(), exception);
      result = super.getAbsolutePath();
    }

    /* check result. */
    assert result != null : "result is [null]";
    return result;
  }

  /**
   * Returns the suffix of the file without an preceding point.<br/>
   * If there is no suffix an empty string is returned.
   * 
   * @return Suffix of the file without an preceding point.
   */
  public final String getSuffix() {

    /* initializations. */
    String suffix = null;
    String name = this.getName();
    int index = name.lastIndexOf(File.SUFFIX_SEPERATOR);

    /* get suffix. */
    if (index < 0) {
      suffix = File.EMPTY_STRING;
    }
    else {
      // A trailing dot, as in "a.", gives an empty suffix, the same as a name with no dot.
      suffix = name.substring(index + 1);
    }

    /* check result. */
    assert suffix != null : "result is [null]";
    return suffix;
  }
}
