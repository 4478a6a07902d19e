/*
 * Adapts an Android SQLiteProgram to the app's Binder interface by forwarding each bind and close
 * call unchanged to the wrapped statement.
 */
package app.db.sqlite;

import android.database.sqlite.SQLiteProgram;

import app.db.Binder;

class SqliteBinder implements Binder {
  private final SQLiteProgram statement;
  /**
   * Parameter positions follow SQLite's rule of starting at 1, and closing this binder closes the
   * wrapped program.
   */
  SqliteBinder(SQLiteProgram statement) {
    this.statement = statement;
  }
  @Override public void bindString(int position, String value) {
    statement.bindString(position, value);
  }
  @Override public void bindDouble(int position, double value) {
    statement.bindDouble(position, value);
  }
  @Override public void bindLong(int position, long value) {
    statement.bindLong(position, value);
  }
  @Override public void close() {
    statement.close();
  }
  @Override public void bindBlob(int position, byte[] value) {
    statement.bindBlob(position, value);
  }
  @Override public void bindNull(int position) {
    statement.bindNull(position);
  }
}
