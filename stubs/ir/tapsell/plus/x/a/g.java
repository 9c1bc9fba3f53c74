// Stand-in for Tapsell Plus internal x.a.g (network config; only used as a type here).
package ir.tapsell.plus.x.a;

public class g {
}
