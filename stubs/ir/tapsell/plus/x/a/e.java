// Stand-in for Tapsell Plus internal x.a.e (a request listener; only used as a type here).
package ir.tapsell.plus.x.a;

public class e {
}
