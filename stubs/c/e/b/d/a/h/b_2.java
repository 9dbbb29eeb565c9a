// Stand-in for the Play task success listener.
package c.e.b.d.a.h;

public interface b_2 {
    void a(Object result);
}
