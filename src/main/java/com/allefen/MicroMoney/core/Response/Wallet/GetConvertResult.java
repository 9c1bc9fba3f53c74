/*
 * Carries whether the conversion went through, the refreshed login data and the three conversion
 * offers, under the same keys that wallet/get uses. GetMoneyResult extends this class, so
 * wallet/reqPay replies carry these fields too.
 */
package com.allefen.MicroMoney.core.Response.Wallet;

import com.allefen.MicroMoney.Main.Wallet.toTL_items;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of wallet/reqConvert.
 */
public class GetConvertResult {
    @JsonProperty("success")
    private boolean success;
    /**
     * Unlike in CodeResult, the user data sits under "loginData", not "data".
     */
    @JsonProperty("loginData")
    private LoginData loginData;
    @JsonProperty("toTicket")
    private toTL_items toTicket;
    @JsonProperty("toLife")
    private toTL_items toLife;
    @JsonProperty("toGolden")
    private toTL_items toGolden;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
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
