/*
 * Pairs a session id with an answer id, both longs, as a JSON body under the keys session and
 * answerId.
 */
package com.allefen.MicroMoney.core.Request.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqCheckAnswer {

    @JsonProperty("session")
    private long session;

    @JsonProperty("answerId")
    private long answerId;

    public ReqCheckAnswer(long session ,long answerId ) {
        this.session = session;
        this.answerId = answerId;
    }
}
