// Stand-in for Google Mobile Ads: the empty loader used when building the real one failed.
package c4;

public final class x2_2 {
}
