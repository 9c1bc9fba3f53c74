/*
 * Groups history entries with a reward total and a date, filled from JSON or through the
 * constructor and setters. Only the list has an explicit JSON key. Jackson maps totalRewards and
 * date through their public getter and setter names.
 */
package com.allefen.MicroMoney.core.Response.History;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class HistoryResult {
    @JsonProperty("list")
    private List<HistoryItem> list;

    /**
     * Has no annotation, so Jackson binds it through getTotalRewards and setTotalRewards under the
     * name "totalRewards".
     */
    private int totalRewards;

    private String date;
    /**
     * Jackson needs this no-arg constructor to create the object before it calls the setters.
     */
    public HistoryResult() {
    }
    public HistoryResult(List<HistoryItem> list, int totalRewards,String date) {
        this.list = list;
        this.totalRewards = totalRewards;
        this.date=date;
    }

    public List<HistoryItem> getList() {
        return list;
    }



    public int getTotalRewards() {
        return totalRewards;
    }

    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    /**
     * Replaces the whole list reference and does not merge it with earlier entries.
     */
    public void setList(List<HistoryItem> list) {
        this.list = list;
    }

    public void setTotalRewards(int totalRewards) {
        this.totalRewards = totalRewards;
    }



}
