// Stand-in for Tapsell Plus internal p (the ad being shown).
package ir.tapsell.plus;

public class p {
    public AdShowListener a;
}
