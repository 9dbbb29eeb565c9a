// Stand-in for the ad SDK's request parcel.
package c.e.b.b.e.a;

public class up {
    public up(tp builder) {}
}
