/*
 * An inclusive int range with step 1, built on IntProgression; its last element is always
 * endInclusive. Every empty range equals every other empty range and hashes to -1, while non-empty
 * ranges compare by first and last.
 */
package ranges;

public final class IntRange extends IntProgression {
  public static final IntRange EMPTY;
  public static final Companion Companion = new Companion();
  
  static {
		EMPTY  =  new IntRange(1, 0);
  }
  
  public IntRange(int start, int endInclusive)  {
    super(start, endInclusive, 1);
  }
   public boolean equals(Object other) {
    if (other instanceof IntRange) {
      // Two empty ranges count as equal whatever their bounds, so 1..0 equals 5..3.
      if (!isEmpty() || !((IntRange) other).isEmpty()) {
		if (this.first != ((IntRange)other).first || this.last != ((IntRange)other).last) {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  
  public int hashCode() {
    // For example, 2..5 hashes to 2 * 31 + 5 = 67.
    return isEmpty() ? -1 : this.first * 31 + this.last;
  }
  
  public boolean isEmpty() {
    return this.first > this.last;
  }
  
  public String toString() {
    return this.first + ".." + this.last;
  }
  
  public static final class Companion {
  }
  
  public final boolean contains(int value) {
    return this.first <= value && value <= this.last;
  }
}
