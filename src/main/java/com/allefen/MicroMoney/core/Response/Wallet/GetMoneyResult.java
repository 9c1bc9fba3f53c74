package com.allefen.MicroMoney.core.Response.Wallet;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of wallet/reqPay: the conversion reply plus the server's box and the new balance.
 */
public class GetMoneyResult extends GetConvertResult {
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("value")
    private int value;

    public DialogResult getDialog() {
        return dialog;
    }

    public int getValue() {
        return value;
    }
}
