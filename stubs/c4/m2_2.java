// Stand-in for Google Mobile Ads: the initialisation listener the settings manager registers.
package c4;

public final class m2_2 {
    public final n2_2 manager;

    public m2_2(n2_2 manager) {
        this.manager = manager;
    }
}
