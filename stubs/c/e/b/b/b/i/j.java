// Stand-in for the Play services precondition helper: h() is a null check.
package c.e.b.b.b.i;

public class j {
    public static <T> T h(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
