/*
 * Holds the "reverse_del" part of the special league reply: a text, a count and an active flag.
 */
package com.allefen.MicroMoney.core.Response.SpecialBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class point5 {
    @JsonProperty("text")
    private String text;
    @JsonProperty("count")
    private int count;

    public boolean isActive() {
        return active;
    }

    /**
     * These are primitives, so a missing "active" key reads as false and a missing "count" as 0,
     * never null.
     */
    @JsonProperty("active")
    private boolean active;

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }
}
