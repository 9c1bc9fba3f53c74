/*
 * Holds one quiz question: id, title, category name and image, two background colour strings, and
 * local seen and skip flags that start false.
 */
package com.allefen.MicroMoney.Main.Quests.SpeedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class mQuest {

     /**
      * Set on the entry at speedy.indexQuestion - 1 once that question is answered correctly or
      * skipped.
      */
     boolean isSeen = false;

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public mQuest(){

    }

    public mQuest(int id, String title, String catName, String catImg, String backColor_1, String backColor_2){
        this.id=id;
        this.title =title;
        this.catName=catName;
        this.catImg=catImg;
        this.backColor_1=backColor_1;
        this.backColor_2=backColor_2;

    }
    /**
     * This int id is what sendAnswer sends to the server as the question id.
     */
    int id;
    private String title;
    private String catName;
    private String catImg;
    boolean skip =false;
    /**
     * The JsonProperty annotations let Jackson fill these private fields from the backColor_1 and
     * backColor_2 keys even though they have no setters.
     */
    @JsonProperty("backColor_1")
    private String backColor_1;

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    @JsonProperty("backColor_2")
    private String backColor_2;

    public String getTitle() {
        return title;
    }

    public String getCatImg() {
        return catImg;
    }

    public String getBackColor_1() {
        return backColor_1;
    }

    public String getBackColor_2() {
        return backColor_2;
    }

    public String getCatName() {
        return catName;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
