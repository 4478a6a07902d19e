/*
 * Adds execution to the binder: parameters are bound through the inherited forwarding methods,
 * while executeInsert and executeUpdateDelete run the same SQLiteStatement, kept here in its
 * concrete type.
 */
package app.db.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.db.Statement;

class SqliteStatement extends SqliteBinder implements Statement {
  private final SQLiteStatement sqliteStatement;
  SqliteStatement(SQLiteStatement sqliteStatement) {
    super(sqliteStatement);
    this.sqliteStatement = sqliteStatement;
  }
  @Override public long executeInsert() {
    return sqliteStatement.executeInsert();
  }
  @Override public int executeUpdateDelete() {
    return sqliteStatement.executeUpdateDelete();
  }
}
