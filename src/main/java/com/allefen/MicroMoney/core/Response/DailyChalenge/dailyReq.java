/*
 * Maps one daily-challenge requirement entry from JSON: a description, a prize type and quantity,
 * a question count, extra time, a try type and an active flag. Jackson sets each field from its
 * annotated key, and the class offers only getters to read them back.
 */
package com.allefen.MicroMoney.core.Response.DailyChalenge;

import com.fasterxml.jackson.annotation.JsonProperty;

public class dailyReq {
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("prize_type")
    private String prize_type;
    /**
     * When the key is absent this stays 0, as do the other int fields.
     */
    @JsonProperty("prize_quantity")
    private int prize_quantity;
    @JsonProperty("qNumber")
    private int qNumber;
    @JsonProperty("extra_time")
    private int extra_time;
    @JsonProperty("try_type")
    private String try_type;
    @JsonProperty("active")
    private boolean active;

    public String getTry_type() {
        return try_type;
    }

    public int getExtra_time() {
        return extra_time;
    }

    public int getqNumber() {
        return qNumber;
    }

    public int getPrize_quantity() {
        return prize_quantity;
    }

    public String getPrize_type() {
        return prize_type;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isActive() {
        return active;
    }
}
