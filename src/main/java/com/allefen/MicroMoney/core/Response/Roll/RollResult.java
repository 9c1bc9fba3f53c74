/*
 * Holds a list of ListRoll entries, a free flag, an int rollvip, a shopActive flag and a shop
 * offer, all read by Jackson from one reply.
 */
package com.allefen.MicroMoney.core.Response.Roll;

import com.allefen.MicroMoney.core.Response.Quest.UseLifeBuyOne;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RollResult
{

    @JsonProperty("list")
    private List<ListRoll> list;

    @JsonProperty("free")
    private boolean free;

    @JsonProperty("rollvip")
    private int rollvip;

    @JsonProperty("shopActive")
    private boolean shopActive;

    /**
     * The JSON key shopItem is bound to buyOne, reusing UseLifeBuyOne from the Quest package, so
     * changes to that class also change how this reply is parsed.
     */
    @JsonProperty("shopItem")
    private UseLifeBuyOne buyOne;

    public List<ListRoll> getList() {
        return list;
    }

    public boolean isFree() {
        return free;
    }

    public int getRollvip() {
        return rollvip;
    }

    public boolean isShopActive() {
        return shopActive;
    }

    public UseLifeBuyOne getBuyOne() {
        return buyOne;
    }

}
