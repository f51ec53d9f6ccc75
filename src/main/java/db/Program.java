package db;

import java.io.Closeable;

/**
 * A compiled statement whose 1-based parameters a Query binds.
 */
public interface Program extends Closeable {
  void setNull(int index);

  void setLong(int index, long value);

  void setDouble(int index, double value);

  void setString(int index, String value);

  void setBlob(int index, byte[] value);

  @Override
  void close();
}
