/*
 * Holds session state that screens share through one lazily created instance: the login data, join
 * model, current game item, special item, a sound setting string, response strings and a question
 * index. getLoginData restarts MainActivity when no login data is stored. setLoginData plays the
 * Kasr sound when the new life count is lower than the stored one.
 */
package com.allefen.MicroMoney.Setting;

import android.content.Intent;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.allefen.MicroMoney.core.Response.Select.Special_item;
import com.allefen.MicroMoney.core.Response.Select.data_Item;

public class nValue {
    private static nValue global;

    /**
     * This is a public mutable static; getValidateMarket returns whatever it holds at call time.
     */
    public static String marketModel="bazar";
    public static String getValidateMarket(){
        return marketModel;
    }
    public static nValue getGlobal(){
        if (global != null) {
            return global;
        }
        return new nValue();
    }
    private nValue(){
        global = this;
    }

    public String StartjoinModel;
    private LoginData loginData;
    private String joinModel;
    private data_Item GameItem;
    private String gameSound;
    private Special_item special_item;

    /**
     * Returns the stored string, which is null until setGameSound is called.
     */
    public String isGameSound() {
        return gameSound;
    }

    public void setGameSound(String gameSound) {
        this.gameSound = gameSound;
    }

    public LoginData getLoginData() {
        // When nothing is stored, it relaunches MainActivity, finishes the current one and returns
        // a fresh LoginData instead of null, so callers keep running on an empty object.
        if(loginData !=null)
            return loginData;
        else{
            MainActivity.getGlobal().startActivity(new Intent(MainActivity.getGlobal(),MainActivity.class));
            MainActivity.getGlobal().finish();
            return new LoginData();
        }
    }

    public void setLoginData(LoginData loginData) {
        try {
            // On the first call the stored data is null, so this throws; the exception is caught
            // and printed, and the new data is still stored. Example: stored life 3 and new life 2
            // play the Kasr sound, while new life 3 or higher plays nothing.
            if(this.loginData.getLife() > loginData.getLife())
                mSoundManager.getGlobal().PlayKasr();
        }catch (Exception e){
            e.printStackTrace();
        }
        this.loginData = loginData;
    }

    public data_Item getGameItem() {
        return GameItem;
    }

    public void setGameItem(data_Item gameItem) {
        GameItem = gameItem;
    }
    public Special_item getSpecial_item() {
        return special_item;
    }

    public void setSpecial_item(Special_item special_item) {
        this.special_item = special_item;
    }
    public String getJoinModel() {
        return joinModel;
    }

    public void setJoinModel(String joinModel) {
        this.joinModel = joinModel;
    }

    public  String firstResponseData = "";
    public String getFirstResponseData() {
        return firstResponseData;
    }

    public void setFirstResponseData(String firstResponseData) {
        this.firstResponseData = firstResponseData;
    }

    public String secondResponseData = "";
    public String getSecondResponseData() {
        return secondResponseData;
    }

    public void setSecondResponseData(String secondResponseData) {
        this.secondResponseData = secondResponseData;
    }
    public String musicErrors = "";
    public String getMusicErrors() {
        return musicErrors;
    }

    public void setMusicErrors(String musicErrors) {
        this.musicErrors = musicErrors;
    }

    /**
     * Question numbering starts at 1, not 0.
     */
    public int indextQuestion = 1;
    public int getIndextQuestion() {
        return indextQuestion;
    }

    public void setIndextQuestion(int indextQuestion) {
        this.indextQuestion = indextQuestion;
    }

}
