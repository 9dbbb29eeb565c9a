// Stand-in for the ad SDK's initialization status.
package c.e.b.b.a.v;

public class b_2 {}
