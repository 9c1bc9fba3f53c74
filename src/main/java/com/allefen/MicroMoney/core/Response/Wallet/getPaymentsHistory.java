/*
 * Holds only the list of payout requests; no success field is mapped, and a missing list stays
 * null.
 */
package com.allefen.MicroMoney.core.Response.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Reply of wallet/paymentsHistory.
 */
public class getPaymentsHistory {
    @JsonProperty("list")
    private List<paymentWHistory_item> list;

    public List<paymentWHistory_item> getList() {
        return list;
    }
}
