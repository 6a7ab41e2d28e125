/*
 * Reads a file from a Hadoop file system through a stream that getStream decompresses when the
 * compression factory recognizes the path, and returns either its first bytes or its text split
 * into lines. The file system, path and text encoding are held per instance, and each read opens a
 * new stream, so every call starts at the file's beginning.
 */
package MITI.bridges.file.common.metadata;

import MITI.bridges.file.common.compression.CompressionInputStreamFactory;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

public class MetadataReader {
  private FileSystem fileSystem = null;
  private Path targetFilePath = null;
  private String encoding = StandardCharsets.UTF_8.name();

  public MetadataReader(FileSystem fs, Path fp) {
    fileSystem = fs;
    targetFilePath = fp;
  }

  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  public FileSystem getFileSystem() {
    return fileSystem;
  }

  public Path getTargetFilePath() {
    return targetFilePath;
  }

  public static InputStream getStream(FileSystem fileSystem, Path targetFilePath) throws IOException {
    FSDataInputStream fsDataInputStream = fileSystem.open(targetFilePath);
    InputStream inputStream = CompressionInputStreamFactory.get(fsDataInputStream, targetFilePath.toString());
    // A null from the factory means no decompressor applies, so the raw stream is returned.
    if (inputStream != null) {
      return inputStream;
    } else {
      return fsDataInputStream;
    }
  }

  /**
   * This method is responsible for returning the array of the first bytes in a file or stream
   * 
   * @param maxBytesCount is an integer literal used to get the bytes array limiting size
   * @return An {@code Array} of the bytes read, buffer by buffer, until the limiting number is reached
   */
  public byte[] readFirstBytes(int maxBytesCount) {
    int bufferSize = 256;
    int readSampleSize = maxBytesCount;
    // Each read takes at most 256 bytes, and never more than the limit.
    byte[] buffer = new byte[(bufferSize > readSampleSize ? readSampleSize : bufferSize)];
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try (BufferedInputStream inputStream = new BufferedInputStream(getStream(fileSystem, targetFilePath))) {
      int bytesRead;
      // The limit is checked after each read, so whole reads are kept and the result can exceed
      // it: a limit of 300 with 256-byte reads returns 512 bytes. On an I/O error the bytes read
      // so far are returned.
      while ((bytesRead = inputStream.read(buffer)) != -1 && baos.size() < readSampleSize) {
        baos.write(buffer, 0, bytesRead);
      }
    } catch (IOException e) {
      BLIB.DBG_DEBUG.log(e, new Object[]{"Failed to read data from " + targetFilePath});
    }
    return baos.toByteArray();
  }

  public InputStream getStream() throws IOException {
    return getStream(fileSystem, targetFilePath);
  }

  /**
   * This method is responsible for returning All lines/records in a file or stream
   * 
   * @return An {@code Array} of all lines/records as strings of a file/stream
   */
  public String[] readLines() {
    return readFirstLines(-1);
  }

  public String[] readFirstLines(int maxStringCount) {
    List<String> stringList = new ArrayList<String>();
    int bufferSize = 256;
    StringBuilder bufferedString = new StringBuilder();
    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getStream(fileSystem, targetFilePath), encoding))) {
      // A leading U+FEFF byte-order mark is consumed; any other first char is pushed back by
      // reset.
      bufferedReader.mark(2);
      if (bufferedReader.read() != 65279) { // BOM code
        bufferedReader.reset();
      }
      boolean streamFinished = false;
      // A count of -1 reads every line, while 0 or any other negative count returns none.
      while (streamFinished == false && (stringList.size() < maxStringCount || maxStringCount == -1)) {
        // A fresh buffer is all zeros and all 256 slots are scanned, so slots a short read left
        // unfilled are skipped as NUL.
        char[] buffer = new char[bufferSize];
        streamFinished = (bufferedReader.read(buffer) == -1);
        for (int charIndex = 0; charIndex < bufferSize; charIndex++) {
          // Text with no line break is emitted in pieces of 300001 chars.
          if (bufferedString.length() > 300000) {
            stringList.add(bufferedString.toString());
            bufferedString = new StringBuilder();
          }
          // Each \n or \r ends a line and empty lines are dropped, so "a\r\nb" yields "a" and "b";
          // after end of stream the buffer's last slot flushes an unterminated final line.
          if (buffer[charIndex] == '\n' || buffer[charIndex] == '\r' || (streamFinished && charIndex == bufferSize - 1)) {
            if (bufferedString.length() != 0) {
              stringList.add(bufferedString.toString());
            }
            bufferedString = new StringBuilder();
          } else {
            if (buffer[charIndex] != 0) { // NUL chars are skipped
              bufferedString.append(buffer[charIndex]);
            }
          }
          if (maxStringCount != -1 && stringList.size() >= maxStringCount) {
            break;
          }
        }
      }
    } catch (Throwable e) {
      BLIB.DBG_DEBUG.log(e, new Object[]{"Failed to read data from " + targetFilePath});
    }
    String[] stringArr = new String[stringList.size()];
    stringList.toArray(stringArr);
    return stringArr;
  }

}
