package com.allefen.MicroMoney.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of shop/buy (a request, though it sits with the shop replies): the offer id, the accepted
 * discount code or "", and the gate (0, then 1 if the first fails).
 */
public class reqBuy {
    @JsonProperty("id")
    private String id;
    @JsonProperty("refCode")
    private String refCode;
    @JsonProperty("gate")
    private int gate;

    public reqBuy(String id, String refCode, int gate) {
        this.id = id;
        this.refCode = refCode;
        this.gate = gate;
    }
}
