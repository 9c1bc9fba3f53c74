/*
 * Builds a JSON body with uid and status strings plus an isTapsell boolean; all three are set only
 * through the constructor.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqWatchVideo {
    @JsonProperty("uid")
    private String uid ;

    @JsonProperty("status")
    private String status ;

    @JsonProperty("isTapsell")
    private boolean isTapsell;

    public ReqWatchVideo(String uid, String status,boolean isTapsell) {
        this.uid = uid;
        this.status = status;
        this.isTapsell = isTapsell;
    }
}
