/*
 * Maps a leaderboard response: a prize amount, a winners count, a text line, the ranked rows as
 * leaderboard_items and an optional DialogResult. Jackson fills the private fields from the
 * annotated keys, and callers read them through getters only.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Getleaderboard
{
    @JsonProperty("prize")
    private int prize;

    @JsonProperty("winners")
    private int winners;

    @JsonProperty("text")
    private String text;

    @JsonProperty("list")
    private List<leaderboard_items> list;

    @JsonProperty("dialog")
    private DialogResult dialog;

    public DialogResult getDialog()
    {
        return dialog;
    }

    public List<leaderboard_items> getList()
    {
        return list;
    }

    public String getText()
    {
        return text;
    }

    public int getPrize()
    {
        return prize;
    }

    public int getWinners()
    {
        return winners;
    }
}
