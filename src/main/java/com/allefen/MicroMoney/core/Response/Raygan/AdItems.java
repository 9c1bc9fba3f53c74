/*
 * One entry in Free_Result's ad list, holding six strings: icon, name, text, reward, button text
 * and button link. Here reward is a string, unlike the int reward in VideoItem and SessionItem, so
 * no number parsing happens on it in this class.
 */
package com.allefen.MicroMoney.core.Response.Raygan;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdItems
{
    @JsonProperty("icon")
    private String icon;

    @JsonProperty("name")
    private String name;

    @JsonProperty("text")
    private String text;

    @JsonProperty("reward")
    private String reward;

    @JsonProperty("btnText")
    private String btnText;

    @JsonProperty("btnLink")
    private String btnLink;

    public String getIcon()
    {
        return icon;
    }

    public String getName()
    {
        return name;
    }

    public String getText()
    {
        return text;
    }

    public String getReward()
    {
        return reward;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnLink() {
        return btnLink;
    }

}
