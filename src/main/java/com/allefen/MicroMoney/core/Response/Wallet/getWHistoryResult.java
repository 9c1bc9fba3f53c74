/*
 * Maps the success flag and the list of wallet transactions; Jackson leaves the list null when its
 * key is missing.
 */
package com.allefen.MicroMoney.core.Response.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Reply of wallet/history.
 */
public class getWHistoryResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("list")
    private List<wHistory_item> list;

    public boolean isSuccess() {
        return success;
    }

    public List<wHistory_item> getList() {
        return list;
    }
}
