/*
 * Adapts an Android SQLiteDatabase to the Database interface and passes each call straight
 * through. Queries go through queryWithArgs, where a cursor factory built from the Query handles
 * the query, so the raw call receives no positional arguments. A transaction runs as begin, mark
 * successful, then end.
 */
package data.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import db.Database;
import db.Query;
import db.SimpleQuery;

public final class SqliteDatabaseWrapper implements Database {
    public SqliteDatabaseWrapper(SQLiteDatabase db) {
        this.database = db;
    }

    public final SQLiteDatabase database;

    /**
     * One shared empty array is passed as the selection arguments, because the cursor factory
     * handles binding.
     */
    public static final String[] EMPTY_ARGS = new String[0];

    public final void markTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    public final String getDatabasePath() {
        return database.getPath();
    }

    public final Cursor queryString(String sql) {
        // Wraps plain SQL in a SimpleQuery so it takes the same path as any other Query.
        return this.queryWithArgs(new SimpleQuery(sql));
    }

    public final void insertOrReplacePreference(Object[] args) {
        // The args bind in order to @key and @long_value. On a constraint conflict, SQLite
        // replaces the existing row.
        database.execSQL("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)", args);
    }

    @Override
    public final void close() {
        database.close();
    }

    public final void execSqlString(String sql) {
        database.execSQL(sql);
    }

    public final Cursor queryWithArgs(Query query) {
        return database.rawQueryWithFactory(
                new QueryCursorFactory(query),
                query.getSql(),
                EMPTY_ARGS,
                null);
    }

    public final void beginTransaction() {
        // Pair this with endTransaction. The changes commit only if markTransactionSuccessful is
        // called in between.
        database.beginTransaction();
    }

    public final void endTransaction() {
        database.endTransaction();
    }
}
