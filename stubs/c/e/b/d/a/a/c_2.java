// Stand-in for the in-app update options: the update type.
package c.e.b.d.a.a;

public class c_2 {
    public final int a;

    private c_2(int updateType) {
        a = updateType;
    }

    public static c_2 c(int updateType) {
        return new c_2(updateType);
    }
}
