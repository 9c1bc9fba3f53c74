/*
 * Holds a leaderboard response: the ranked rows, the caller's own rank and sum, and an optional
 * dialog. Jackson fills each of them from the keys "list", "self" and "dialog".
 */
package com.allefen.MicroMoney.core.Response.LeaderBoard;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.allefen.MicroMoney.core.Response.ItemLeaderBorder;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ListLeaderBoard {
    /**
     * The JSON key is "list" and not the field name, so renaming the field does not change
     * parsing.
     */
    @JsonProperty("list")
    private List<ItemLeaderBorder> borderList;
    @JsonProperty("self")
    private SelfLeaderBoard self;
    @JsonProperty("dialog")
    private DialogResult dialog;

    /**
     * Returns null when the response carries no "dialog" key.
     */
    public DialogResult getDialog(){
        return dialog;
    }

    public List<ItemLeaderBorder> getBorderList(){
        return this.borderList;
    }

    public SelfLeaderBoard getSelf(){
        return self;
    }
}
