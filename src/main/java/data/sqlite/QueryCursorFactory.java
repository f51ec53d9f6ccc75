/*
 * Hands the compiled SQLiteQuery to the db.Query as a Program, through SqliteProgramWrapper, and
 * then returns a standard SQLiteCursor over it.
 */
package data.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import db.Query;

/**
 * Makes the cursor for a Query, letting the query bind its own parameters first.
 */
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
  private final Query query;

  public QueryCursorFactory(Query query) {
    this.query = query;
  }

  @Override
  public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
    // Binding comes before the cursor is built, so the statement runs with its parameters already
    // in place.
    query.bindTo(new SqliteProgramWrapper(sqliteQuery));
    return new SQLiteCursor(driver, editTable, sqliteQuery);
  }
}
