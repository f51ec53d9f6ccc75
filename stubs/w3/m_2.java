// Stand-in for Google Mobile Ads: the request configuration (test device ids).
package w3;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    public final List<String> testDeviceIds;

    public m_2(List<String> testDeviceIds) {
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
    }
}
