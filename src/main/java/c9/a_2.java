package c9;

import java.util.Iterator;

import ranges.IntRangeIterator;

/**
 * Int progression from p to q (its last element, the one the step actually reaches) by step.
 */
public class a_2 implements Iterable<Integer> {
  public final int p;
  public final int q;
  public final int step;

  public a_2(int start, int endInclusive, int step) {
    if (step == 0 || step == Integer.MIN_VALUE) {
      throw new IllegalArgumentException("Step must be non-zero and not Int.MIN_VALUE.");
    }
    this.p = start;
    this.q = lastElement(start, endInclusive, step);
    this.step = step;
  }

  private static int mod(int a, int b) {
    int m = a % b;
    return m >= 0 ? m : m + b;
  }

  // The last value start + k * step that does not pass end; end itself when the range is empty.
  private static int lastElement(int start, int end, int step) {
    if (step > 0) {
      return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
    }
    return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
  }

  public boolean isEmpty() {
    return step > 0 ? p > q : p < q;
  }

  @Override
  public Iterator<Integer> iterator() {
    return new IntRangeIterator(p, q, step);
  }
}
