/*
 * Writes extracted zip entries to a file, and after every write adds the byte count to
 * UnzipTask.writtenBytes and publishes the new total as a one-value progress update.
 */
package com.valleren.lx.help.appcenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ProgressFileOutputStream extends FileOutputStream {
  final UnzipTask task;

  public ProgressFileOutputStream(UnzipTask unziptask, File file)
          throws FileNotFoundException {
      super(file);
      task = unziptask;
  }

  public void write(byte buffer[], int offset, int count)
          throws IOException {
      super.write(buffer, offset, count);
      // The sum runs across all entries. With entries of 3000 and 5000 bytes, reaching 1000 bytes
      // into the second reports 4000 of 8000, which onProgressUpdate shows as 50.
      task.writtenBytes = task.writtenBytes + count;
      task.reportProgress(new Integer[] {
          Integer.valueOf(task.writtenBytes)
      });
  }
}
