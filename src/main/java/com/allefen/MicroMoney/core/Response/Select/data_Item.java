/*
 * Describes one item inside a Tarikh_Item's "data" array: description, prize, image, category, id,
 * visibility flag text and colour and price values. Jackson creates it through the no-argument
 * constructor and then sets each field from its @JsonProperty key, while the getters only read the
 * values back.
 */
package com.allefen.MicroMoney.core.Response.Select;

import com.fasterxml.jackson.annotation.JsonProperty;

public class data_Item {
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("prize")
    private int prize;
    @JsonProperty("count")
    private String count;
    @JsonProperty("image")
    private String image;
    @JsonProperty("cat")
    private String cat;
    @JsonProperty("id")
    private long id;
    @JsonProperty("canSee")
    private String canSee;

    /**
     * These keys have no underscore ("backColor1", "backColor2"), unlike Special_item's
     * "backColor_1" and "backColor_2", so the two classes need differently shaped JSON.
     */
    @JsonProperty("backColor1")
    private String backColor1;

    @JsonProperty("backColor2")
    private String backColor2;

    @JsonProperty("price_type")
    private String price_type;

    public String getPrice_type() {
        return price_type;
    }

    public int getPrice_count() {
        return price_count;
    }

    @JsonProperty("price_count")
    private int price_count;

    public String getBackColor1() {
        return backColor1;
    }

    public String getBackColor2() {
        return backColor2;
    }

    /**
     * Jackson uses this empty constructor before setting fields, so it has to stay next to the
     * String constructor.
     */
    public data_Item() {
    }

    /**
     * Builds an item with only an image, e.g. new data_Item("x.png") gives prize 0, id 0,
     * price_count 0 and null for every other String field.
     */
    public data_Item(String image) {
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public int getPrize() {
        return prize;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public String getCat() {
        return cat;
    }

    public String getCount() {
        return count;
    }

    public String getCanSee() {
        return canSee;
    }
}
