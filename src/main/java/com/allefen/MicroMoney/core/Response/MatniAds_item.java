/*
 * Maps an item with an integer id, a name, an action string, an icon string and an active value.
 */
package com.allefen.MicroMoney.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MatniAds_item {
    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    /**
     * Kept as an int rather than a boolean, so callers compare the number themselves; it is 0 when
     * the key is absent.
     */
    @JsonProperty("active")
    private int active;
    @JsonProperty("action")
    private String action;
    @JsonProperty("icon")
    private String icon;

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getActive() {
        return active;
    }

    public String getIcon() {
        return icon;
    }
}
