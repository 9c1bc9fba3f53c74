/*
 * Jackson fills these fields from the wallet/get reply. Besides the balance and the card, the
 * reply can carry a server DialogResult box. The toTicket, toLife and toGolden offers use the same
 * toTL_items type and keys as GetConvertResult.
 */
package com.allefen.MicroMoney.core.Response.Wallet;

import com.allefen.MicroMoney.Main.Wallet.toTL_items;
import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of wallet/get: balance, stored card number and the conversion offers.
 */
public class getWalletItems {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("dialog")
    private DialogResult dialog;
    /**
     * The balance is a whole int, the same type GetMoneyResult uses for its value.
     */
    @JsonProperty("value")
    private int value;
    @JsonProperty("card")
    private String card;
    @JsonProperty("toTicket")
    private toTL_items toTicket;
    @JsonProperty("toLife")
    private toTL_items toLife;
    @JsonProperty("toGolden")
    private toTL_items toGolden;

    public boolean isSuccess() {
        return success;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public int getValue() {
        return value;
    }

    public String getCard() {
        return card;
    }

    public toTL_items getToTicket() {
        return toTicket;
    }

    public toTL_items getToLife() {
        return toLife;
    }

    public toTL_items getToGolden() {
        return toGolden;
    }
}
