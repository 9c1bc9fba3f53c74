/*
 * Maps a response with a success flag, a shopItem parsed as UseLifeBuyOne and updated LoginData,
 * each bound by its annotated key.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.allefen.MicroMoney.core.Response.Quest.UseLifeBuyOne;
import com.fasterxml.jackson.annotation.JsonProperty;

public class chekTryDaily {
    @JsonProperty("success")
    private boolean success;
    /**
     * Null when the response has no shopItem key.
     */
    @JsonProperty("shopItem")
    private UseLifeBuyOne shopItem;
    @JsonProperty("loginData")
    private LoginData loginData;



    public LoginData getLoginData() {
        return loginData;
    }

    public UseLifeBuyOne getShopItem() {
        return shopItem;
    }

    public boolean isSuccess() {
        return success;
    }
}
