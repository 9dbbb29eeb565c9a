// Stand-in for the ad SDK's interstitial load callback: a(l) failed, b(ad) loaded.
package c.e.b.b.a.x;

import c.e.b.b.a.l;

public abstract class b_2 {
    public void a(l error) {}
    public void b(Object ad) {}
}
