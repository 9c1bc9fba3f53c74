/*
 * Groups three shopBannerItem values under the keys "life", "ticket" and "golden", the same three
 * product groups that getShopResult lists. Jackson fills them through the annotated fields.
 */
package com.allefen.MicroMoney.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

public class shopBanner {

    @JsonProperty("life")
    private shopBannerItem life;

    public shopBannerItem getLife() {
        return life;
    }

    public shopBannerItem getTicket() {
        return ticket;
    }

    @JsonProperty("ticket")
    private shopBannerItem ticket;

    public shopBannerItem getGolden() {
        return golden;
    }

    @JsonProperty("golden")
    private shopBannerItem golden;
}
