package db;

/**
 * SQL text plus the binding of its parameters onto the compiled program.
 */
public interface Query {
  String getSql();

  void bindTo(Program program);
}
