package db;

/**
 * A query without parameters: it binds nothing.
 */
public final class SimpleQuery implements Query {
  private final String sql;

  public SimpleQuery(String sql) {
    this.sql = sql;
  }

  @Override
  public String getSql() {
    return sql;
  }

  @Override
  public void bindTo(Program program) {
  }
}
