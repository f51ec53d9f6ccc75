// Stand-in for the Play services base library: precondition checks.
package t4;

public final class m_2 {
    public static <T> T i(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }
}
