// Stand-in for the Pushe push SDK 1.x (co.ronash.pushe.Pushe): no push service, a stored id per install.
package co.ronash.pushe;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Pushe {

    public static void initialize(Context context, boolean showDialog) {
    }

    public static void subscribe(Context context, String topic) {
    }

    public static void unsubscribe(Context context, String topic) {
    }

    public static String getPusheId(Context context) {
        SharedPreferences shPref = context.getSharedPreferences("pushe", Context.MODE_PRIVATE);
        String id = shPref.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            shPref.edit().putString("id", id).apply();
        }
        return id;
    }
}
