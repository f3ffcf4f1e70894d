package de.dorvovia.toolbox.fs;

import de.dorvovia.toolbox.time.Clock;
import de.dorvovia.toolbox.time.ClockFactory;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A <i>very</i> simple extension to {@link java.io.File} which is almost always
 * missed.
 * 
 * @see java.io.File
 */
public final class Folder extends File {

  /** The serial version number. */
  private static final long serialVersionUID = 0;

  /** Flag if the super clone method of {@link Object} is to be called. */
  private boolean doSuperClone = false;

  /**
   * Constructs a folder with the given file and folder.
   * 
   * @param theParent Base folder.
   * @param theChild The full name of the current folder.
   * @see File#File(java.io.File, String)
   */
  public Folder(final File theParent, final String theChild) {
    // Every Folder constructor replaces the logger shared with File. After the first Folder is
    // built, File also logs under the Folder logger name.
    super(theParent, theChild);
    File.setLog(Logger.getLogger(Folder.class.getName()));
    return;
  }

  /**
   * Constructs a folder with the given {@link java.io.File}.
   * 
   * @param theFile The file that is represented by this folder instance.
   * @throws NoFolderException Thrown if the given parameter {@code theFile} is
   *           not a folder.
   */
  public Folder(final java.io.File theFile) throws NoFolderException {

    /* super constructor. */
    super(theFile.getAbsolutePath());

    /* alternate constructor to get the right logger. */
    File.setLog(Logger.getLogger(Folder.class.getName()));

    /* error checking. */
    if (super.exists() && !super.isDirectory()) {
      // A path that does not exist yet is accepted, so a Folder can name a directory still to be
      // created. Only an existing non-directory is rejected.
      throw new NoFolderException("Path [" + theFile.getAbsolutePath() +
        "] is no directory!");
    }

    /* done. */
    return;
  }

  /**
   * Constructs a folder with the given name.
   * 
   * @param thePathname Name of the file.
   * @throws NoFolderException if path exists and is no folder!
   * @see java.io.File#File(String)
   */
  public Folder(final String thePathname) throws NoFolderException {
    super(thePathname);

    /* alternate constructor to get the right logger. */
    File.setLog(Logger.getLogger(Folder.class.getName()));

    /* error checking. */
    if (super.exists() && !super.isDirectory()) {
      throw new NoFolderException("Path [" + thePathname + "] is no directory!");
    }
    return;
  }

  /**
   * Constructs a file with the given parent and its name.
   * 
   * @param theParent Name of the parent.
   * @param theChild Name of the file.
   * @see java.io.File#File(String, String)
   */
  public Folder(final String theParent, final String theChild) {
    // This constructor, like the URI and (File, String) ones, does not check whether the path is a
    // directory.
    super(theParent, theChild);

    /* alternate constructor to get the right logger. */
    File.setLog(Logger.getLogger(Folder.class.getName()));
    return;
  }

  /**
   * Constructs a folder with the given {@link URI}.
   * 
   * @param theURI The {@link URI} to the target.
   * @see java.io.File#File(URI)
   */
  public Folder(final URI theURI) {
    super(theURI);

    /* alternate constructor to get the right logger. */
    File.setLog(Logger.getLogger(Folder.class.getName()));
    return;
  }

  /**
   * {@inheritDoc}
   * <p>
   * Makes a clone of this folder. Cloning is a shallow clone.
   * </p>
   * 
   * @throws CloneNotSupportedException Thrown on processing exception.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {

    if (this.doSuperClone) {
      super.clone();
    }

    /* generate clone. */
    Folder result = null;
    try {
      // The clone runs the checking String constructor again. If the path has since become a
      // regular file, the NoFolderException is wrapped unchecked, because clone only declares
      // CloneNotSupportedException.
      result = new Folder(this.getPath());
    }
    catch (NoFolderException exception) {

      /* the path is no longer a directory. */
      throw new RuntimeException("Folder could not generate a clone" +
        " of its own!", exception);
    }

    /* done. */
    return result;
  }

  /**
   * Copies this folder to the given and/or existing destination.<br/>
   * If the destination does not exist it is created additionally.
   * 
   * @param theDestination The destination to copy to.
   * @return Returns the number of copied bytes or &lt;-1&gt; if this folder is
   *         actually no folder but a file.
   * @throws IOException Thrown if there's a problem with either the source
   *           file's reading or the destination path's writing.
   * @see File#copyTo(File)
   */
  public long copyTo(final Folder theDestination) throws IOException {

    /* check parameters. */
    if (theDestination == null) {
      throw new IllegalArgumentException("The destination is [null]!");
    }

    /* initializations. */
    Clock clock = ClockFactory.createStopWatch();
    long byteCounter = 0;

    /* only existing directories are copied. */
    if (this.exists() && this.isDirectory()) {

      /* create destination folder. */
      if (!theDestination.exists()) {
        // A missing destination is created with its parents. An existing one is not cleared; files
        // of the same name are overwritten one by one.
        theDestination.mkdirs();
      }

      /* loop through files and directories. */
      java.io.File[] files = this.listFiles();
      // The overridden listFiles returns an empty array instead of null for a missing or
      // unreadable folder.
      if (files != null) {
        for (int idx = 0; idx < files.length; idx++) {

          /* generate a destination file. */
          File destFile = new File(theDestination.getAbsolutePath() +
            java.io.File.separator + files[idx].getName());

          /* copy files. */
          if (files[idx].isFile()) {
            File file = new File(files[idx].getAbsolutePath());
            // isFile was checked just above, so this copy adds a count of 0 or more, not -1.
            byteCounter += file.copyTo(destFile);
          }

          /* copy sub folders recursively. */
          if (files[idx].isDirectory()) {
            // Subfolders are copied depth first, and their byte totals add into this folder's
            // total.
            Folder folder = new Folder(files[idx].getAbsolutePath());
            // Wrapping the destination throws NoFolderException if that name already exists as a
            // regular file.
            byteCounter += folder.copyTo(new Folder(destFile));
          }
        }
      }

      /* logging. */
      long elapsedTime = clock.getElapsedMillis();
      File.getLog().finer(
        "Copied [" + byteCounter + "] bytes in [" + elapsedTime +
          "] ms from [" + this.getCanonicalPath() + "] to [" +
          theDestination.getCanonicalPath() + "].");
    }

    /* done. */
    else {
      // -1 is returned when this path is missing or is not a directory, and nothing is logged in
      // that case.
      byteCounter = -1;
    }
    return byteCounter;
  }

  /**
   * Copies this folder to the given and/or existing destination.<br/>
   * If the destination does not exist it is created additionally.<br/>
   * 
   * @param theDestination The destination to copy to.
   * @return Returns the number of copied bytes or &lt;-1&gt; if this folder is
   *         actually no folder but a file.
   * @throws IOException Thrown if there's a problem with either the source
   *           file's reading or the destination path's writing.
   * @see File#copyTo(File)
   */
  public long copyTo(final java.io.File theDestination) throws IOException {

    /* check parameters. */
    if (theDestination == null) {
      throw new IllegalArgumentException("The destination is [null]!");
    }

    /* delegate. */
    return this.copyTo(new Folder(theDestination.getAbsolutePath()));
  }

  /**
   * Deletes the contents of this folder.
   * 
   * @return {@code true} on success.
   * @throws IOException Thrown on trying to delete unreadable files.
   */
  public boolean deleteContents() throws IOException {

    /* initializations. */
    boolean result = true;

    /* either error or nothing to do. */
    if (!this.isDirectory()) {
      // A missing path also returns false, not only a regular file.
      result = false;
      return result;
    }

    /* loop through files and directories. */
    Clock clock = ClockFactory.createStopWatch();
    java.io.File[] files = this.listFiles();
    // The overridden listFiles never returns null, so no null check is needed before the loop.
    for (int idx = 0; idx < files.length; idx++) {

      /* delete files, and links without following them. */
      boolean isLink = Files.isSymbolicLink(files[idx].toPath());
      if (files[idx].isFile() || isLink) {
        // The delete runs before "&& result", so one failure does not skip later deletions. Once
        // false, result stays false.
        result = files[idx].delete() && result;
      }

      /*
       * recursively deletes all content of the folder, but not itself. if
       * something is not successful false is returned at the end.
       */
      if (files[idx].isDirectory() && !isLink) {
        Folder folder;
        try {
          folder = new Folder(files[idx].getAbsolutePath());
          // This removes the subfolder itself too, after its contents.
          result = folder.deleteWithContents() && result;
        }
        catch (NoFolderException exception) {

          /* not expected for a directory; logged only. */
          File.getLog().log(Level.SEVERE,
            "file=[" + files[idx].getCanonicalPath() + "]", exception);
        }
      }
    }

    /* logging. */
    long elapsedTime = clock.getElapsedMillis();
    // The count covers direct entries only, not nested ones.
    File.getLog().finer(
      "Deleted [" + files.length + "] files in [" + elapsedTime + "] ms from [" +
        this.getCanonicalPath() + "].");

    /* done. */
    return result;
  }

  /**
   * Deletes the contents of this folder and then itself.
   * 
   * @return {@code true} on success.
   * @throws IOException Thrown on trying to delete unreadable files.
   * @see #deleteContents()
   */
  public boolean deleteWithContents() throws IOException {

    /* delete contents. */
    boolean isDeleted = this.deleteContents();

    /* done. */
    if (isDeleted) {
      // The return value is true only if the folder itself was deleted too.
      isDeleted = this.delete();
    }
    return isDeleted;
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
   * Checks if this folder has sub directories.
   * 
   * @return {@code true} if this folder has sub directories.
   */
  public boolean hasSubdirectories() {

    /* initializations. */
    boolean hasSubdirectories = false;

    /* loop through files and directories. */
    java.io.File[] files = this.listFiles();
    if (files != null) {
      for (int idx = 0; idx < files.length; idx++) {

        /* analyze directories. */
        if (files[idx].isDirectory()) {
          hasSubdirectories = true;
        }
      }
    }

    /* done. */
    return hasSubdirectories;
  }

  /**
   * Lists the contents of this folder.
   * 
   * @return Returns the contents of this file as an array of
   *         {@link java.io.File}s.
   */
  @Override
  public java.io.File[] listFiles() {

    /* initializations. */
    java.io.File[] javaFiles = super.listFiles();
    java.io.File[] result = null;

    /* enhance the list. */
    if (javaFiles != null) {
      // Entries keep their positions. An entry that is neither a file nor a directory, such as a
      // dangling link, becomes a File too.
      result = new java.io.File[javaFiles.length];
      for (int idx = 0; idx < javaFiles.length; idx++) {

        /* a normal file. */
        if (!javaFiles[idx].isDirectory()) {
          // Entries are rebuilt from absolute paths as this package's File or Folder, so a
          // directory entry can be cast to Folder.
          result[idx] = new File(javaFiles[idx].getAbsolutePath());
        }

        /* a folder. */
        if (javaFiles[idx].isDirectory()) {
          try {
            result[idx] = new Folder(javaFiles[idx].getAbsolutePath());
          }
          catch (NoFolderException exception) {

            /* not expected for a directory; logged only. */
            File.getLog().log(Level.SEVERE, "file=[" +
              javaFiles[idx].toString() + "]", exception);
          }
        }
      }
    }

    /* nothing here. */
    else {
      // A missing or unreadable folder gives an empty array, never null.
      result = new java.io.File[0];
    }

    /* done. */
    return result;
  }

}
