// Stand-in for the ad SDK's request parcel builder: d lists test device ids.
package c.e.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public class tp {
    public final List<String> d = new ArrayList<>();
}
