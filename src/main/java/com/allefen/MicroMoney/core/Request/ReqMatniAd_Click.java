/*
 * Wraps a single int under the key id_ad, so ids are limited to the int range.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqMatniAd_Click {
    @JsonProperty("id_ad")
    private int id_ad;


    public ReqMatniAd_Click(int id_ad) {
        this.id_ad = id_ad;
    }
}
