// Stand-in for the ad SDK's empty ad loader, the fallback when building fails.
package c.e.b.b.e.a;

public class hq {}
