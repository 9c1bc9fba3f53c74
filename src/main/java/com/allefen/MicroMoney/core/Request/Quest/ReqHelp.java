/*
 * Sends a long session id together with a help string as a JSON body keyed session and help.
 */
package com.allefen.MicroMoney.core.Request.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqHelp {

    @JsonProperty("session")
    private long session;

    @JsonProperty("help")
    private String help;

    public ReqHelp(long session, String help) {
        this.session = session;
        this.help = help;
    }
}
