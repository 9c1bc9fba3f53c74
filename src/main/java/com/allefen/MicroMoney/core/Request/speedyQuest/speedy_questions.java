package com.allefen.MicroMoney.core.Request.speedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class speedy_questions {
    @JsonProperty("id")
    private int id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("catName")
    private String catName;
    @JsonProperty("catImg")
    private String catImg;
    @JsonProperty("backColor_1")
    private String backColor_1;
    @JsonProperty("backColor_2")
    private String backColor_2;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatImg() {
        return catImg;
    }

    public String getBackColor_1() {
        return backColor_1;
    }

    public String getBackColor_2() {
        return backColor_2;
    }
}
