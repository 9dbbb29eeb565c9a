// Stand-in for the ad SDK's wrapper of an ad listener handed to the ad loader builder.
package c.e.b.b.e.a;

import c.e.b.b.a.c_2;

public class em {
    public final c_2 a;

    public em(c_2 listener) {
        a = listener;
    }
}
