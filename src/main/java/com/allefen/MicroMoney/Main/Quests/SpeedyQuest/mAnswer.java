/*
 * Holds one answer option: an id, a title and boolean flags that RelSpeedyAnswerList_Item sets
 * after a server reply and reads in onStart to restore the row's style.
 */
package com.allefen.MicroMoney.Main.Quests.SpeedyQuest;

// MODELFOR ANSWER OBJECT
public class mAnswer {
     /**
      * The flags are package-private and start false; same-package code may read them directly, as
      * onStart does with isAnswer.
      */
     boolean isAnswer = false;
     boolean isSkip = false;
     boolean useExtraTime = false;
     boolean getTicket = false;
     boolean getGOlden = false;
     boolean getLife = false;
     boolean isSkiped = false;
     /**
      * The id is the value sent to the server, and for helper options it is a marker such as #time
      * or #skip that OnSuccesee compares.
      */
     String id;
     private String title;





    /**
     * Leaves id and title null until setId and setTitle are called.
     */
    public mAnswer(){

    }

    public mAnswer(String id, String title){
        this.id=id;
        this.title =title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isUseExtraTime() {
        return useExtraTime;
    }

    public void setUseExtraTime(boolean useExtraTime) {
        this.useExtraTime = useExtraTime;
    }

    public boolean isGetTicket() {
        return getTicket;
    }

    public void setGetTicket(boolean getTicket) {
        this.getTicket = getTicket;
    }

    public boolean isGetGOlden() {
        return getGOlden;
    }

    public void setGetGOlden(boolean getGOlden) {
        this.getGOlden = getGOlden;
    }

    public boolean isGetLife() {
        return getLife;
    }

    public void setGetLife(boolean getLife) {
        this.getLife = getLife;
    }

    public boolean isSkiped() {
        return isSkiped;
    }

    public void setSkiped(boolean skiped) {
        isSkiped = skiped;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
