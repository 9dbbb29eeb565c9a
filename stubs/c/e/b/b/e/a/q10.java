// Stand-in for the ad SDK's mediation adapter creator (carried, unused).
package c.e.b.b.e.a;

public class q10 {}
