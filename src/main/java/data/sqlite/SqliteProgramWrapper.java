/*
 * Exposes an SQLiteProgram through the Program interface, turning each set call into the matching
 * bind call on the wrapped program. The index is SQLite's 1-based parameter position.
 */
package data.sqlite;

import android.database.sqlite.SQLiteProgram;

import db.Program;

public class SqliteProgramWrapper implements Program
{
    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program)
    {
        this.program = program;
    }

    @Override
    public final void close()
    {
        // Releases the wrapped program, so no set call should follow it.
        this.program.close();
    }

    public final void setBlob(int index, byte[] value)
    {
        this.program.bindBlob(index, value);
    }

    public final void setDouble(int index, double value)
    {
        this.program.bindDouble(index, value);
    }

    public final void setLong(int index, long value)
    {
        this.program.bindLong(index, value);
    }

    public final void setNull(int index)
    {
        // Binds SQL NULL. Use this rather than passing a null value to the typed setters.
        this.program.bindNull(index);
    }

    public final void setString(int index, String value)
    {
        this.program.bindString(index, value);
    }
}
