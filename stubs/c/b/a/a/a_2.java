// Stand-in for a Kotlin string helper: joins two strings.
package c.b.a.a;

public class a_2 {
    public static String g(String first, String second) { return first + second; }
}
