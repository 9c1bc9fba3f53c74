/*
 * Purchase offer with a long id and two price fields kept as strings exactly as the JSON gives
 * them, so no number parsing or rounding happens here. RollResult reuses this type for its
 * shopItem key.
 */
package com.allefen.MicroMoney.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UseLifeBuyOne
{

    @JsonProperty("fullPrice")
    private String fullPrice;

    @JsonProperty("price")
    private String price;

    @JsonProperty("id")
    private long id;



    public long getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getFullPrice() {
        return fullPrice;
    }

}
