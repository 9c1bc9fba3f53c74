/*
 * Shows incoming push messages as system notifications and reports view, click and install events
 * as JSON POSTs to a fixed endpoint. OnGetNotification reads the RemoteMessage data map. With a
 * message present it posts a notification through OnShowNotify and reports a view when mdate is
 * set; without one it only reports a view carrying the raw data. OnShowNotify stores the action
 * and mdate in instance fields, which getUrl and getMdate return later. Each report serializes a
 * ReqSend with Jackson, reparses it into a JSONObject and queues it on one shared Volley
 * RequestQueue.
 */
package com.allefen.MicroMoney;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.allefen.MicroMoney.Setting.nValue;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendClickViewInstall
{
    public static String actionNotify;
    /**
     * The constructor sets this field, so getGlobal returns the most recently created instance, or
     * null before any exists.
     */
    private static SendClickViewInstall global;
    public static SendClickViewInstall getGlobal() {
        return global;
    }

    public SendClickViewInstall() {
        global=this;
    }


    public void OnGetNotification(Context context, RemoteMessage remoteMessage) {
        if(remoteMessage.getData().get("message")!=null)
        {
            OnShowNotify(context,remoteMessage);

            if(remoteMessage.getData().get("mdate")!=null)
            {
                // A missing action is reported as an empty string rather than null.
                if(remoteMessage.getData().get("action")!=null)
                {
                    SendView(context,remoteMessage.getData().get("mdate"),remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),remoteMessage.getData().get("action"));
                }
                else
                {
                    SendView(context,remoteMessage.getData().get("mdate"),remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),"");
                }
            }
        }
        else
        {
            // Without a message no notification is shown. The whole data map's toString is sent in
            // the title field, and message and action are empty.
            if(remoteMessage.getData().get("mdate")!=null)
            {
                SendView(context,remoteMessage.getData().get("mdate"),remoteMessage.getData().toString(),"","");
            }
        }
    }

    /**
     * OnShowNotify writes both fields and getUrl/getMdate read them. url always holds the latest
     * notification's action, while mdate keeps its previous value when a message has none.
     */
    String url="";
    String mdate="";

    public void OnShowNotify(Context context, RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("message");



        String action="";
        if(remoteMessage.getData().get("action")!=null)
        {
             action=remoteMessage.getData().get("action");
        }

        String iconUrl=remoteMessage.getData().get("iconurl");
        if(remoteMessage.getData().get("mdate")!=null)
        {
            mdate= remoteMessage.getData().get("mdate");
        }

        url=action;
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ding);
        // The builder itself sets no sound and zero-length vibration. On Android O and later the
        // channel created below supplies sound, lights and vibration, because channel settings
        // govern there.
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setVibrate(new long[]{0L,0L,0L,0L,0L})
                .setSmallIcon(R.drawable.notif_logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.splash_logo_progress))
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setSound(null);
        // Creating a channel with an existing id is allowed on every call. Once the channel
        // exists, Android keeps its original sound, vibration and importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes aAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
            String CHANNEL_ID = "my_channel_01";
            builder.setChannelId(CHANNEL_ID);
            CharSequence name = "Micro";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{1000,1000,1000,1000,1000});
            mChannel.setSound(soundUri,aAttributes);
            nm.createNotificationChannel(mChannel);

        }


        Intent intent;


        // The action's length picks the tap target. Under seven characters (for example the empty
        // default), the action is stored with setJoinModel and NotifyActivity opens. Seven or
        // more, URL_Executer opens and the large icon is replaced by the one downloaded from
        // iconurl.
        if(action.length()<7)
        {
            nValue.getGlobal().setJoinModel(action);
            intent = new Intent(context, NotifyActivity.class);
        }
        else
        {
            intent = new Intent(context,URL_Executer.class);
            builder.setLargeIcon(getBitmapFromURL(iconUrl));
        }


        try{
            // Request code 0 and flags 0 are the same on every notification, and the intents carry
            // no extras. The notify id casts the send time in milliseconds to int, so
            // notifications replace each other only when their truncated times collide.
            builder.setContentIntent(PendingIntent.getActivity(context.getApplicationContext(), 0, intent, 0));
            builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
            nm.notify((int)remoteMessage.getSentTime() , builder.build());

        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Returns the decoded bitmap, or null when the connection throws an IOException; decodeStream
     * itself also returns null for data it cannot decode. The finally block closes the stream and
     * disconnects even if decoding throws.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public void SendClick(Context context,String date, String id) {

        // The flags are strings: click is "1" and view and install are "0". id goes into the
        // action field, and title and description are empty.
        ReqSend reqSend=new ReqSend(context.getPackageName()
                ,date
                ,"0"
                ,"1"
                ,"0","","",id);
        ObjectMapper objectMapper=new ObjectMapper();
        try {
            SendRequest(context,objectMapper.writeValueAsString(reqSend));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }



    public void SendView(Context context,String date, String title,String message,String click) {

        // The view flag is "1". date carries the message's mdate, and click is sent in the action
        // field.
        ReqSend reqSend=new ReqSend(context.getPackageName()
                ,date
                ,"1"
                ,"0"
                ,"0",title,message,click);
        ObjectMapper objectMapper=new ObjectMapper();
        try {
            SendRequest(context,objectMapper.writeValueAsString(reqSend));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public void SendInstall(Context context)
    {
        // The install flag is "1", and the date field holds a fixed literal rather than an mdate.
        ReqSend reqSend=new ReqSend(context.getPackageName()
                ,"نصب"
                ,"0"
                ,"0"
                ,"1"  ,"","","");
        ObjectMapper objectMapper=new ObjectMapper();
        try {
            SendRequest(context,objectMapper.writeValueAsString(reqSend));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            return "http://" + url;
        else
            return url;
    }

    public String getMdate() {
        return mdate;
    }

    /**
     * Created lazily from the application context, so it is not tied to the caller's Context and
     * is shared by all instances.
     */
    private static RequestQueue requestQueue;
    private void SendRequest(Context context,String data) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        // Jackson's string is reparsed into an org.json JSONObject because JsonObjectRequest takes
        // that type as its body. If parsing fails, nothing is sent.
        JSONObject jsonBody=null;
        try {
            jsonBody = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // This local shadows the url field, so the stored notification action is unaffected.
        String url=        "http://panel.example/pushPanel/v2/views.php";


        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    // The reply body is not used, and errors are only printed.
                    @Override
                    public void onResponse(JSONObject response) {
                        response.toString();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                return params;
            }
        };

        requestQueue.add(request);


    }



    public class ReqSend
    {
        /**
         * Parameter order is appName, date, view, click, install, title, description, action.
         * Callers pass description before action even though the assignments list action first.
         */
        public ReqSend(String appName, String date,String view,String click,String install,String title,String description,String action) {
            this.appName = appName;
            this.date = date;
            this.view=view;
            this.click=click;
            this.install=install;
            this.title=title;
            this.action=action;
            this.description=description;
        }





        @JsonProperty("appName")
        private String appName;

        @JsonProperty("date")
        private String date;

        @JsonProperty("view")
        private String view;

        @JsonProperty("click")
        private String click;

        @JsonProperty("install")
        private String install;

        @JsonProperty("title")
        private String title;

        @JsonProperty("action")
        private String action;

        @JsonProperty("description")
        private String description;


    }

}
