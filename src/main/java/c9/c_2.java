package c9;

public final class c_2 extends c9.a_2 {
  public static final c_2 t;
  public static final a_2 s = new a_2();
  
  static {
		// Bounds 1..0 make this range empty.
		t  =  new c_2(1, 0);
  }
  
  public c_2(int start, int endInclusive)  {
    super(start, endInclusive, 1);
  }
   public boolean equals(Object other) {
    if (other instanceof c_2) {
      // All empty ranges are equal whatever their bounds, which is why hashCode returns -1 for
      // each of them.
      if (!isEmpty() || !((c_2) other).isEmpty()) {
		if (this.p != ((c_2)other).p || this.q != ((c_2)other).q) {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  
  public int hashCode() {
    return isEmpty() ? -1 : this.p * 31 + this.q;
  }
  
  public boolean isEmpty() {
    return this.p > this.q;
  }
  
  public String toString() {
    int first = this.p;
    int last = this.q;
    return first + ".." + last;
  }
  
  public static final class a_2 {
  }
  
  public final boolean d(int value) {
    // Both bounds are inclusive.
    return this.p <= value && value <= this.q;
  }
}
