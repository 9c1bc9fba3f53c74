/*
 * Collects the device's Pushe id and Firebase instance token into a JSON object with the keys
 * pushe and fcm.
 */
package com.allefen.MicroMoney.core.Request.Login;

import co.ronash.pushe.Pushe;

import com.allefen.MicroMoney.MainActivity;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.firebase.iid.FirebaseInstanceId;

public class ReqInfo {

    public ReqInfo() {


    }

    /**
     * Field initializers run on every construction, so each new instance reads both ids at that
     * moment.
     */
    @JsonProperty("pushe")
    private String  pushe =  Pushe.getPusheId(MainActivity.getGlobal());


    @JsonProperty("fcm")
    private String  fcm =  FirebaseInstanceId.getInstance().getToken();
}
