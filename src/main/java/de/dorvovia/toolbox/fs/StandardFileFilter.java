package de.dorvovia.toolbox.fs;

import java.util.List;

/**
 * A standard file filter which encapsulates file handling.
 */
abstract class StandardFileFilter implements FileFilter {

  /**
   * {@inheritDoc}
   */
  @Override
  abstract public List<File> filter(final File[] theFiles);

  /**
   * {@inheritDoc}
   */
  @Override
  public List<File> filter(final java.io.File[] theFiles) {

    /* check parameters. */
    if (theFiles == null) {
      throw new IllegalArgumentException("The files are [null]!");
    }

    /* transform the files. */
    File[] myFiles = new File[theFiles.length];
    for (int idx = 0; idx < myFiles.length; idx++) {
      // Each entry is wrapped by its absolute path. The result therefore holds new absolute File
      // objects, not the given ones. A null entry throws NullPointerException.
      myFiles[idx] = new File(theFiles[idx]);
    }

    /* call the filter for the own file type. */
    List<File> result = this.filter(myFiles);
    assert result != null : "result is [null]";
    return result;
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

}
