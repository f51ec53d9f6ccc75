package z8;

import java.util.Iterator;

/**
 * Iterator over primitive ints: next() boxes what a() returns.
 */
public abstract class k_2 implements Iterator<Integer> {
  public abstract int a();

  @Override
  public final Integer next() {
    return a();
  }
}
