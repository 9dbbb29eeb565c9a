// Stand-in for the ad SDK's video options parcel (carried, unused).
package c.e.b.b.e.a;

import c.e.b.b.a.r;

public class tq {
    public tq(r options) {}
}
