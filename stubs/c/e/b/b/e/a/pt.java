// Stand-in for the ad SDK's native ad options parcel (carried, unused).
package c.e.b.b.e.a;

public class pt {
    public pt(int version, boolean returnUrlsForImageAssets, int imageOrientation,
              boolean requestMultipleImages, int adChoicesPlacement, tq videoOptions,
              boolean customMuteThisAd, int mediaAspectRatio) {}
}
