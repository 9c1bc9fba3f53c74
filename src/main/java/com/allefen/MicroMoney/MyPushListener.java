/*
 * Handles incoming Pushe messages and ignores any with empty content. The model field picks the
 * route: json messages go to jsonHandeler along with the application context, and any other value
 * is stored through setJoinModel. A missing model field throws, and that exception is caught and
 * logged.
 */
package com.allefen.MicroMoney;

import co.ronash.pushe.PusheListenerService;

import com.allefen.MicroMoney.Setting.nValue;

import org.json.JSONObject;

public class MyPushListener extends PusheListenerService {


    String typeMessage="";

    @Override
    public void onMessageReceived(JSONObject messageContent, JSONObject messageInfo) {


        if(messageContent.length()==0){
            return;
        }
        try {

            typeMessage= messageContent.getString("model");
            if(typeMessage.equals("json")){
                jsonHandeler jsonHandeler=new jsonHandeler();
                jsonHandeler.getJson(messageContent,messageInfo,getApplicationContext());
            }else{

            nValue.getGlobal().setJoinModel(typeMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
