// Stand-in for the ad SDK's load error: a code and a message.
package c.e.b.b.a;

public class l {
    public final int a;
    public final String b;

    public l(int code, String message) {
        a = code;
        b = message;
    }

    /** The error every load of this stand-in reports: no ad to fill. */
    public static l a() {
        return new l(3, "No fill.");
    }
}
