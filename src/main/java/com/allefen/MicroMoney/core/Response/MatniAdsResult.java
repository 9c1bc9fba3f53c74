/*
 * Reads the list key as one MatniAds_item object rather than an array.
 */
package com.allefen.MicroMoney.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MatniAdsResult {
    @JsonProperty("list")
    private MatniAds_item list;

    public MatniAds_item getList() {
        return list;
    }
}
