// Stand-in for Tapsell Plus internal x.a.c (an ad request's callback).
package ir.tapsell.plus.x.a;

import ir.tapsell.plus.AdRequestCallback;

public class c {
    public final AdRequestCallback a;

    public c(AdRequestCallback a) {
        this.a = a;
    }
}
