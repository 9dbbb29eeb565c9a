// Stand-in for the ad SDK's static client holder: f.b is the client factory.
package c.e.b.b.e.a;

public class jn {
    public static final jn f = new jn();
    public final hn b = new hn();
}
