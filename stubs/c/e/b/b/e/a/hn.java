// Stand-in for the ad SDK's client factory (carried, unused).
package c.e.b.b.e.a;

public class hn {}
