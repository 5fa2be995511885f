/*
 * Reads primitive values and raw bytes from an input; readLong declares no IOException, unlike
 * getLong.
 */
package unnamed;

import java.io.IOException;

interface DataReader {
  long getLong() throws IOException;

  boolean readBoolean() throws IOException;

  short readShort() throws IOException;

  long readLong();

  byte get() throws IOException;

  void readFully(byte[] buffer) throws IOException;

  int peek() throws IOException;

  int readInt() throws IOException;
}
