package melrofen.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.util.Vector;

/**
 * This class implements an output stream whose data is passed through
 * an internal byte array and written to a random access file. <br>
 */
public class ArrayFileOutputStream
        extends java.io.ByteArrayOutputStream {

  boolean vectorMode = false; // set when a line list is supplied
  String file = "arrayfile.out"; // default file name
  RandomAccessFile randomAccessFile = null; // file the data is written to
  Rfile rfile = null;
  Vector lineList = null; // line based stored file
  /**
   * Counts bytes written to the file since opening; close sets it back to 0.
   */
  long size = 0;
  /**
   * internal buffer for processing
   */
  ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();
  /**
   * Creates the output stream on the default file.
   */
  public ArrayFileOutputStream() {

    try {
      rfile = new Rfile();
      randomAccessFile = rfile.getRaf(file, true);
    } catch (Exception ex) {
    }
  }

  /**
   * Creates the output stream on the default file.
   * @param blocksize int initial size of the internal buffer.
   */
  public ArrayFileOutputStream(int blocksize) {
    super(blocksize);
    try {
      rfile = new Rfile();
      randomAccessFile = rfile.getRaf(file, true);
    } catch (Exception ex) {
    }
  }

  /**
   * Creates the a new file any used as an ouitput steam.
   * @param file String filename with platform specific separator which
   * should written to.
   */
  public ArrayFileOutputStream(String file) {
    this.file = file;
    try {
      rfile = new Rfile();
      randomAccessFile = rfile.getRaf(file, true);
    } catch (Exception ex) {
    }
  }

  /**
   * Creates the a new file any used as an ouput steam.
   * @param file String filename with platform specific separator which
   * should written to.
   * @param lineList Vector empty or loaded vector.
   */
  public ArrayFileOutputStream(String file, Vector lineList) {
    this.file = file;

    try {
      rfile = new Rfile();
      randomAccessFile = rfile.getRaf(file, true);
      // vectorMode is set only if getRaf did not throw; otherwise the given list is never filled.
      if (lineList != null) {
        vectorMode = true;
        this.lineList = lineList;
      }
    } catch (Exception ex) {
    }
  }

  /**
   * Closes the output stream and frees any system resources
   * associated with this stream
   */
  public void close() {

    try {
      if (randomAccessFile != null) {
        rfile.closeRfile(randomAccessFile, file);
      }
    } catch (Exception ex) {}
    try {
      if (lineBuffer != null) {
        // The list holds the trailing partial line only after close.
        if (vectorMode && lineBuffer.size() > 0) {
          lineList.addElement(new String(lineBuffer.toByteArray())); // the last line, without LF
          lineBuffer.reset();
        }
        lineBuffer.close();
      }
    } catch (Exception ex) {}
    try {
      super.close();
    } catch (Exception ex) {}
    size = 0;
  }

  public String getFile() {
    // A null handle means opening the file failed.
    if (randomAccessFile == null) {
      return null;
    } else {
      return file;
    }
  }

  public long length() {
    return size;
  }

  /**
   * Writes the specified byte to the file.
   * @param b the byte
   */
  public synchronized void write(int b) {

    super.write(b);
    // read the bytes and store it in the file
    byte[] buf = super.toByteArray();
    // Emptying the inherited buffer after each call keeps it holding only this call's bytes, so
    // nothing reaches the file twice.
    super.reset(); // reset the buffer
    try {
      if (randomAccessFile != null) {
        randomAccessFile.write(buf);
        size++;
      }
    } catch (IOException ex) { throw new UncheckedIOException(ex); }
  }

  /**
   * Writes <code>len</code> bytes from the specified byte array
   * starting at offset <code>off</code> to the file.
   * @param b the data.
   * @param off the start offset in the data.
   * @param len the number of bytes to write.
   */
  public synchronized void write(byte b[], int off, int len) {
    super.write(b, off, len);
    // read the bytes and store it in the file
    byte[] buf = super.toByteArray();
    super.reset();
    try {
      // Lines are collected even when the file could not be opened. An LF stays at the end of its
      // line string, and bytes are decoded with the platform default charset. A line is cut for
      // length only at the end of a call, so one entry can exceed 256 bytes by up to that call's
      // length.
      if (vectorMode) {
        for (int i = 0; i < buf.length; i++) {
          lineBuffer.write(buf[i]); // put it
          // a line is complete on LF or when the buffer exceeds 256 bytes
          if (((buf[i] & 0xff) == 0x0A)
              || (i == buf.length - 1 && lineBuffer.size() > 256)) {
            // put complete line into
            byte[] line = lineBuffer.toByteArray();
            lineBuffer.reset();
            lineList.addElement(new String(line));
          }
        }
      }
      // If the constructor failed to open the file, the handle is null, the bytes are dropped and
      // size stays unchanged.
      if (randomAccessFile != null) {
        randomAccessFile.write(buf); // write only the buf size
        size += buf.length;
      }
    } catch (IOException ex) { throw new UncheckedIOException(ex); }
  }
}
