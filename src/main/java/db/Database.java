package db;

import java.io.Closeable;

/**
 * A database that data.sqlite.SqliteDatabaseWrapper opens over the platform SQLiteDatabase.
 */
public interface Database extends Closeable {
  @Override
  void close();
}
