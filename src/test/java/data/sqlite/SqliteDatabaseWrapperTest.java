/*
 * Checks SqliteDatabaseWrapper against an in-memory SQLite database: insert-or-replace on an
 * existing primary key replaces the row, a Query binds its argument, and a transaction ended
 * without success rolls back.
 */
package data.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import db.Program;
import db.Query;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SqliteDatabaseWrapperTest {
  @Test
  public void upsertsPreferenceAndQueriesItWithBoundArguments() {
    // SQLiteDatabase.create with null opens a fresh in-memory database, so each test starts with
    // no tables.
    SqliteDatabaseWrapper db = new SqliteDatabaseWrapper(SQLiteDatabase.create(null));
    db.execSqlString("CREATE TABLE `Preference` (`key` TEXT NOT NULL PRIMARY KEY, `long_value` INTEGER)");
    db.beginTransaction();
    db.insertOrReplacePreference(new Object[] {"last_run", 1L});
    // Same key again, so the row holding 1 is replaced; the count of 1 and the value 42 confirm
    // it.
    db.insertOrReplacePreference(new Object[] {"last_run", 42L});
    db.markTransactionSuccessful();
    db.endTransaction();

    Cursor cursor = db.queryWithArgs(new Query() {
      @Override public String getSql() {
        return "SELECT `long_value` FROM `Preference` WHERE `key` = ?";
      }
      @Override public void bindTo(Program program) {
        // SQL parameter indexes start at 1, so this binds the single placeholder.
        program.setString(1, "last_run");
      }
    });
    assertEquals(1, cursor.getCount());
    cursor.moveToFirst();
    assertEquals(42L, cursor.getLong(0));
    cursor.close();

    Cursor all = db.queryString("SELECT COUNT(*) FROM `Preference`");
    all.moveToFirst();
    assertEquals(1, all.getInt(0));
    all.close();
    db.close();
  }

  @Test
  public void endWithoutSuccessRollsBack() {
    SqliteDatabaseWrapper db = new SqliteDatabaseWrapper(SQLiteDatabase.create(null));
    db.execSqlString("CREATE TABLE `Preference` (`key` TEXT NOT NULL PRIMARY KEY, `long_value` INTEGER)");
    db.beginTransaction();
    db.insertOrReplacePreference(new Object[] {"k", 7L});
    // No markTransactionSuccessful before ending, so the insert is undone and the table reads back
    // empty.
    db.endTransaction();
    Cursor cursor = db.queryString("SELECT * FROM `Preference`");
    assertEquals(0, cursor.getCount());
    cursor.close();
    db.close();
  }
}
