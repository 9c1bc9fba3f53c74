/*
 * Holds four int counters, life, ticket, golden and money, filled from JSON keys of the same names
 * and exposed only through getters.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class usersProperties {
    public int getLife() {
        return life;
    }

    public int getTicket() {
        return ticket;
    }

    public int getGolden() {
        return golden;
    }

    public int getMoney() {
        return money;
    }

    /**
     * With no setters or constructor, these fields are set only by Jackson and default to 0 when a
     * key is absent.
     */
    @JsonProperty("life")
    private int life;

    @JsonProperty("ticket")
    private int ticket;

    @JsonProperty("golden")
    private int golden;

    @JsonProperty("money")
    private int money;
}
