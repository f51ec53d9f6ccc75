// Stand-in for Google Mobile Ads internals: flags; debugLogging is off.
package app.ads.model;

public final class AdFlags {
    public static final Flag debugLogging = new Flag(Boolean.FALSE);

    public static final class Flag {
        private final Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object get() {
            return value;
        }
    }
}
