// Stand-in for AndroidX ViewModelStore: view models by key.
package b.q;

import java.util.HashMap;

public class e0 {
    public final HashMap<String, y> a = new HashMap<>();
}
