/*
 * Yields start, start + step and so on up to and including end, counting down when step is
 * negative. It is empty when start lies beyond end in the step's direction.
 */
package ranges;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
  public final int end;
  public boolean inRange;
  public int next;
  public final int step;

  public IntRangeIterator(int start, int end, int step) {
    this.end = end;
    this.step = step;
    boolean nonEmpty = true;
    if (step > 0 ? start > end : start < end) {
      nonEmpty = false;
    }
    this.inRange = nonEmpty;
    // When the range is empty, next is set to end, so a first nextInt sees end with inRange false
    // and throws.
    this.next = !nonEmpty ? end : start;
  }

  @Override
  public final boolean hasNext() {
    return this.inRange;
  }

  @Override
  public final int nextInt() {
    int next = this.next;
    // end is expected to be reachable from start in whole steps; for example, (1, 7, 3) yields 1,
    // 4 and 7, then hasNext becomes false.
    if (next == this.end) {
      if (!this.inRange) {
        throw new NoSuchElementException();
      }
      this.inRange = false;
    } else {
      this.next = this.step + next;
    }
    return next;
  }
}
