/*
 * Reply to using a life: a success flag, seconds, login data, a buyOne offer and a whole
 * GetQuestResult nested under data. Jackson builds the nested question with the same field
 * bindings as a direct question reply.
 */
package com.allefen.MicroMoney.core.Response.Quest;

import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UseLifeResult
{

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("buyOne")
    private UseLifeBuyOne buyOne;

    @JsonProperty("sec")
    private int sec;

    @JsonProperty("loginData")
    private LoginData loginData;

    /**
     * Null when the data key is absent, so check it before reading the nested question.
     */
    @JsonProperty("data")
    private GetQuestResult data;

    public boolean isSuccess()
    {
        return success;
    }

    public int getSec()
    {
        return sec;
    }

    public GetQuestResult getData() {
        return data;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public UseLifeBuyOne getBuyOne() {
        return buyOne;
    }
}
