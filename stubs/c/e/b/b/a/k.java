// Stand-in for the ad SDK's full-screen content callback: a() dismissed, b() shown.
package c.e.b.b.a;

public abstract class k {
    public void a() {}
    public void b() {}
}
