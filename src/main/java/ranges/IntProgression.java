package ranges;

import java.util.Iterator;

/**
 * Int progression from first to last (its last element, the one the step actually reaches) by step.
 */
public class IntProgression implements Iterable<Integer> {
  public final int first;
  public final int last;
  public final int step;

  public IntProgression(int start, int endInclusive, int step) {
    if (step == 0 || step == Integer.MIN_VALUE) {
      throw new IllegalArgumentException("Step must be non-zero and not Int.MIN_VALUE.");
    }
    this.first = start;
    this.last = lastElement(start, endInclusive, step);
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
    return step > 0 ? first > last : first < last;
  }

  @Override
  public Iterator<Integer> iterator() {
    return new IntRangeIterator(first, last, step);
  }
}
