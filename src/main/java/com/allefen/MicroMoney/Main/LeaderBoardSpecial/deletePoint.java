/*
 * Holds the league id sent when points are deleted; JsonProperty gives the field the JSON name id.
 */
package com.allefen.MicroMoney.Main.LeaderBoardSpecial;

import com.fasterxml.jackson.annotation.JsonProperty;

public class deletePoint {

    @JsonProperty("id")
    int id;

    public deletePoint(int id){
        this.id=id;
    }
}
