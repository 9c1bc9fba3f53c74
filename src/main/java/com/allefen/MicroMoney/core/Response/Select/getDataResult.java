/*
 * Top-level reply for the select data request. It holds a dialog, a list of dated Tarikh_Item
 * groups under "data", three train text fields and three lists of Special_item. The "special",
 * "speedy" and "reverse" lists share one item type, so a change to Special_item changes how all
 * three are read. A key missing from the JSON leaves its field null, so any getter here can return
 * null.
 */
package com.allefen.MicroMoney.core.Response.Select;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getDataResult {
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("data")
    private List<Tarikh_Item> data;

    @JsonProperty("trainDesc")
    private String trainDesc;


    @JsonProperty("trainReward")
    private String trainReward;

    @JsonProperty("trainIcon")
    private String trainIcon;



    @JsonProperty("special")
    private List<Special_item> special;
    @JsonProperty("speedy")
    private List<Special_item> speedy;

    @JsonProperty("reverse")
    private List<Special_item> reverse;

    public DialogResult getDialog() {
        return dialog;
    }

    public List<Tarikh_Item> getData() {
        return data;
    }

    public String getTrainDesc() {
        return trainDesc;
    }

    public String getTrainReward() {
        return trainReward;
    }

    public String getTrainIcon() {
        return trainIcon;
    }

    public List<Special_item> getSpecial() {
        return special;
    }

    public List<Special_item> getSpeedy() {
        return speedy;
    }

    public List<Special_item> getReverse() {
        return reverse;
    }
}
