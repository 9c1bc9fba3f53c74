package com.allefen.MicroMoney;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Pushe message of model "json": its fields (title, message, action, iconurl, mdate) are shown
 * and reported the same way as a Firebase data message.
 */
public class jsonHandeler {

    public void getJson(JSONObject messageContent, JSONObject messageInfo, Context context) {
        Map<String, String> data = new HashMap<>();
        Iterator<String> keys = messageContent.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            data.put(key, messageContent.optString(key));
        }
        new SendClickViewInstall().OnGetNotification(context,
                new RemoteMessage.Builder(context.getPackageName()).setData(data).build());
    }
}
