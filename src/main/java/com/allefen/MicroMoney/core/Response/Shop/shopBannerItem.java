package com.allefen.MicroMoney.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A banner offer: a shop offer with a full image URL.
 */
public class shopBannerItem extends object_items {
    @JsonProperty("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
