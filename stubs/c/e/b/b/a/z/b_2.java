// Stand-in for the ad SDK's native ad (never served) and its loaded listener c_2.
package c.e.b.b.a.z;

public abstract class b_2 {
    public interface c_2 {
        void a(b_2 ad);
    }
}
