// Stand-in for Tapsell Plus TapsellPlusBannerType (only used as a type here).
package ir.tapsell.plus;

public enum TapsellPlusBannerType {
}
