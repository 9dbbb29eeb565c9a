// Stand-in for the ad SDK's ad listener: every callback is an overridable no-op.
package c.e.b.b.a;

public abstract class c_2 {
    public void b() {}
    public void c(l error) {}
    public void e() {}
    public void y() {}
}
