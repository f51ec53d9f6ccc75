package c9;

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
    for (int v : new c_2(3, 6)) {
      values.add(v);
    }
    assertEquals(Arrays.asList(3, 4, 5, 6), values);
    assertTrue(new c_2(3, 6).d(6));
    assertFalse(new c_2(3, 6).d(7));
    assertEquals("3..6", new c_2(3, 6).toString());
  }

  @Test
  public void emptyRangesIterateNothingAndAreAllEqual() {
    c_2 empty = new c_2(5, 1);
    assertTrue(empty.isEmpty());
    assertFalse(empty.iterator().hasNext());
    assertEquals(c_2.t, empty);
    assertEquals(c_2.t.hashCode(), empty.hashCode());
    assertEquals(new c_2(1, 4), new c_2(1, 4));
    assertNotEquals(new c_2(1, 4), new c_2(1, 5));
  }
}
