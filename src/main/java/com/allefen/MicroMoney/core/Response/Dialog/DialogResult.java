/*
 * Holds one dialog description parsed by Jackson from a JSON object, with a message, optional ok
 * and cancel buttons, a style and a numeric id. The values are set from JSON keys and exposed
 * through read-only getters.
 */
package com.allefen.MicroMoney.core.Response.Dialog;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DialogResult {
    @JsonProperty("message")
    private String message;
    @JsonProperty("ok")
    private DialogResultButton ok;
    @JsonProperty("cancel")
    private DialogResultButton cancel;
    @JsonProperty("style")
    private DialogResultStyle style;
    @JsonProperty("id")
    private int id;


    public String getMessage(){
        return this.message;
    }

    public DialogResultButton getOk(){
        return this.ok;
    }

    public DialogResultButton getCancel(){
        return this.cancel;
    }

    public DialogResultStyle getStyle(){
        return this.style;
    }

    /**
     * Returns the numeric id as text by string concatenation, so 7 becomes "7". A missing "id" key
     * leaves the int at 0, which returns "0".
     */
    public String getId(){
        return this.id+"";
    }



}
