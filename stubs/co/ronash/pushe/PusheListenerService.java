// Stand-in for the Pushe 1.x listener service: a started intent's extras "json" and "content" (JSON strings) are one message.
package co.ronash.pushe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

public class PusheListenerService extends Service {

    public void onMessageReceived(JSONObject json, JSONObject messageContent) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            try {
                onMessageReceived(new JSONObject(intent.getStringExtra("json")), new JSONObject(intent.getStringExtra("content")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
