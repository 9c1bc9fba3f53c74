/*
 * One row of wallet/paymentsHistory, filled by Jackson: date and tracking code stay strings as
 * sent, and val is the amount.
 */
package com.allefen.MicroMoney.core.Response.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One payout request; status 1 paid, 0 pending, -1 refused.
 */
public class paymentWHistory_item {
    @JsonProperty("date")
    private String date;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("val")
    private int val;
    @JsonProperty("trackingCode")
    private String trackingCode;
    /**
     * Only 1, 0 and -1 have a stated meaning; any other number is kept as it arrives.
     */
    @JsonProperty("status")
    private int status;

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public int getVal() {
        return val;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public int getStatus() {
        return status;
    }
}
