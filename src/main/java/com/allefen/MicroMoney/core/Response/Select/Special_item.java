/*
 * Read-only holder for one entry of the "special", "speedy" and "reverse" lists in getDataResult.
 * It carries text, ids, a seconds value, prize details and colour and image strings for display.
 * Jackson writes each private field straight from the JSON key named in its @JsonProperty
 * annotation, and the getters only return those values. There are no setters or constructors, so
 * the values come only from deserialization. A key missing from the JSON leaves a String field
 * null and a numeric field 0.
 */
package com.allefen.MicroMoney.core.Response.Select;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Special_item {
    @JsonProperty("count")
    private String count;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("sec")
    private long sec;
    @JsonProperty("id")
    private long id;
    /**
     * The JSON key is "prevID" with a capital D; Jackson matches keys exactly, so the annotation,
     * not the field name prevId, decides what is read.
     */
    @JsonProperty("prevID")
    private long prevId;
    @JsonProperty("canSee")
    private String canSee;
    @JsonProperty("backColor")
    private String backColor;
    @JsonProperty("textColor")
    private String textColor;
    @JsonProperty("textTitleColor")
    private String textTitleColor;
    @JsonProperty("textContentColor")
    private String textContentColor;
    @JsonProperty("giftPanelColor")
    private String giftPanelColor;
    @JsonProperty("giftTextColor")
    private String giftTextColor;
    @JsonProperty("name")
    private String name;
    @JsonProperty("prizeNum")
    private int prizeNum;
    @JsonProperty("prizeModel")
    private String prizeModel;
    @JsonProperty("backImg")
    private String backImg;
    @JsonProperty("catImg")
    private String catImg;
    @JsonProperty("catName")
    private String catName;


    /**
     * "backImg2" and "backColor2" are keys separate from "backImg" and "backColor", so each pair
     * fills its own field.
     */
    @JsonProperty("backImg2")
    private String backImg2;

    @JsonProperty("backColor2")
    private String backColor2;


    @JsonProperty("price_type")
    private String price_type;

    public String getPrice_type() {
        return price_type;
    }

    /**
     * The getter sits above the field it returns, which has no effect in Java or Jackson; it
     * returns 0 when "price_count" is absent.
     */
    public int getPrice_count() {
        return price_count;
    }

    @JsonProperty("price_count")
    private int price_count;

    /**
     * "backColor_1" and "backColor_2" have underscores and are different keys from "backColor2"
     * above, so a JSON object can carry all three without clashing.
     */
    @JsonProperty("backColor_1")
    private String backColor_1;

    @JsonProperty("backColor_2")
    private String backColor_2;

    public String getBackColor_1() {
        return backColor_1;
    }

    public String getBackColor_2() {
        return backColor_2;
    }

    public String getCanSee() {
        return canSee;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackColor() {
        return backColor;
    }

    public String getTextTitleColor() {
        return textTitleColor;
    }

    public String getTextContentColor() {
        return textContentColor;
    }

    public String getGiftPanelColor() {
        return giftPanelColor;
    }

    public String getGiftTextColor() {
        return giftTextColor;
    }

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public long getSec() {
        return sec;
    }

    public long getId() {
        return id;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getCatImg() {
        return catImg;
    }

    public String getCatName() {
        return catName;
    }

    public String getPrizeModel() {
        return prizeModel;
    }

    public long getPrevId() {
        return prevId;
    }

    public String getBackImg2() {
        return backImg2;
    }

    public String getBackColor2() {
        return backColor2;
    }
}
