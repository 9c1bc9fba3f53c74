/*
 * Models one question as Jackson parses it: its number, seconds, title, question text, option
 * list, help flags, login data, two URL strings and a success flag. The same shape is nested whole
 * inside UseLifeResult under the data key, so changes here affect both replies.
 */
package com.allefen.MicroMoney.core.Response.Quest;

import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetQuestResult
{

    private int qMax;

    @JsonProperty("qNum")
    private int qNum;

    @JsonProperty("sec")
    private int sec;

    @JsonProperty("title")
    private String title;

    @JsonProperty("qName")
    private String qName;

    @JsonProperty("helps")
    private HelpsItem helps;

    /**
     * Null when the key is absent. Each OptionItem carries the id and text of one choice.
     */
    @JsonProperty("options")
    private List<OptionItem> options;

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("url")
    private String url;

    @JsonProperty("url2")
    private String url2;

    @JsonProperty("success")
    private boolean success;



    public int getqMax()
    {
        return qMax;
    }

    public void setqMax(int qMax)
    {
        this.qMax = qMax;
    }

    public int getqNum() {
        return qNum;
    }

    public String getqName() {
        return qName;
    }

    public String getTitle() {
        return title;
    }

    public int getSec() {
        return sec;
    }

    public HelpsItem getHelps() {
        return helps;
    }

    public List<OptionItem> getOptions() {
        return options;
    }

    public LoginData getLoginData() {
        return loginData;
    }


    public String getUrl() {
        return url;
    }

    public String getUrl2() {
        return url2;
    }

    public boolean isSuccess() {
        return success;
    }

}
