// Stand-in for Google Mobile Ads: finishes initialising the settings manager on an executor, as j2_2 does.
package c4;

import android.content.Context;

public final class k2_2 extends j2_2 {
    public k2_2(n2_2 manager, Context context) {
        super(manager, context);
    }
}
