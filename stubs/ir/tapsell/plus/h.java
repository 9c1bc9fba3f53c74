// Stand-in for Tapsell Plus internal h (its logger).
package ir.tapsell.plus;

import android.util.Log;

public class h {

    public static void a(boolean error, String tag, String message) {
        Log.d(tag, message);
    }
}
