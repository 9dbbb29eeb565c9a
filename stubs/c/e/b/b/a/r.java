// Stand-in for the ad SDK's native ad options and their builder a_2.
package c.e.b.b.a;

public class r {
    public final boolean a;

    public r(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
