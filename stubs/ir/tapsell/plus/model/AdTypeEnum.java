// Stand-in for Tapsell Plus model.AdTypeEnum.
package ir.tapsell.plus.model;

public enum AdTypeEnum {
    REWARDED_VIDEO,
    NATIVE_BANNER,
    STANDARD_BANNER,
    INTERSTITIAL
}
