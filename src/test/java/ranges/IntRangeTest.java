/*
 * Checks IntRange: iteration and contains include both bounds, toString joins them with two dots,
 * and a range whose first bound exceeds its last is empty, iterates nothing and equals EMPTY with
 * the same hash code.
 */
package ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntRangeTest {
  @Test
  public void iteratesBothBoundsInclusive() {
    List<Integer> values = new ArrayList<>();
    for (int v : new IntRange(3, 6)) {
      values.add(v);
    }
    assertEquals(Arrays.asList(3, 4, 5, 6), values);
    assertTrue(new IntRange(3, 6).contains(6));
    assertFalse(new IntRange(3, 6).contains(7));
    assertEquals("3..6", new IntRange(3, 6).toString());
  }

  @Test
  public void emptyRangesIterateNothingAndAreAllEqual() {
    // Start 5 after end 1 makes the range empty rather than descending.
    IntRange empty = new IntRange(5, 1);
    assertTrue(empty.isEmpty());
    assertFalse(empty.iterator().hasNext());
    assertEquals(IntRange.EMPTY, empty);
    assertEquals(IntRange.EMPTY.hashCode(), empty.hashCode());
    assertEquals(new IntRange(1, 4), new IntRange(1, 4));
    assertNotEquals(new IntRange(1, 4), new IntRange(1, 5));
  }
}
