// Stand-in for Google Mobile Ads: the holder of the client API (f.b) that ad loaders are built on.
package c4;

public final class m_2 {
    public static final m_2 f = new m_2();

    public final Object b = new Object();
}
