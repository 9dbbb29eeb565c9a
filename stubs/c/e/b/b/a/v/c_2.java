// Stand-in for the ad SDK's initialization listener.
package c.e.b.b.a.v;

public interface c_2 {
    void a(b_2 status);
}
