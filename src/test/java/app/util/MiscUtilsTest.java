/*
 * Checks MiscUtils.toArrayInto with an array that has room and with one that is too short, and
 * checks that toArrayKotlin returns the shared EMPTY_ARRAY for an empty list.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MiscUtilsTest {
  @Test
  public void toArrayIntoFillsTheGivenArrayOrOneOfItsType() {
    List<String> names = Arrays.asList("a", "b");
    String[] roomy = {"x", "x", "x", "x"};
    assertSame(roomy, MiscUtils.toArrayInto(names, roomy));
    // Two names go into four slots, so index 2 becomes null after the last name and index 3 keeps
    // its old "x".
    assertArrayEquals(new String[] {"a", "b", null, "x"}, roomy);

    Object[] grown = MiscUtils.toArrayInto(names, new String[1]);
    // The one-slot array is too short, so a new array is made; it is a String[] like the argument,
    // not an Object[].
    assertEquals(String[].class, grown.getClass());
    assertArrayEquals(new String[] {"a", "b"}, grown);

    assertSame(MiscUtils.EMPTY_ARRAY, MiscUtils.toArrayKotlin(Collections.emptyList()));
  }
}
