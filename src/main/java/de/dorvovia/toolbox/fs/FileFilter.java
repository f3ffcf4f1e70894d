package de.dorvovia.toolbox.fs;

import java.util.List;

/**
 * A filter to work on file names.<br/>
 * It is more or less meant to deal with only one type of filter.
 */
public interface FileFilter {

  /**
   * Filters the given files by their names qr whose names match the filter.
   * 
   * @param theFiles The files to be filtered.
   * @return Returns the files whose name match the filter.
   */
  List<File> filter(final File[] theFiles);

  /**
   * Filters the given files by their names qr whose names match the filter.
   * 
   * @param theFiles The files to be filtered.
   * @return Returns the files whose name match the filter.
   */
  List<File> filter(final java.io.File[] theFiles);

  /**
   * Finalizes the filter.
   * 
   * @throws Throwable On finalization problems...
   */
  void finalize() throws Throwable;
}
