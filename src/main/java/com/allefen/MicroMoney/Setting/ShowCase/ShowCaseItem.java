/*
 * Holds one tour stop for ShowCase: the view to highlight, its title and description, and an id
 * that comes back through the step callback.
 */
package com.allefen.MicroMoney.Setting.ShowCase;

import android.view.View;

public class ShowCaseItem {

    private View view;
    private String title,desc;
    private int id;


    public ShowCaseItem(View view, String title, String desc) {
        this.view = view;
        this.title = title;
        this.desc = desc;
        // Items without an explicit id all report 0, so their steps cannot be told apart by id.
        this.id =0;
    }

    public ShowCaseItem(View view, String title, String desc,int id) {
        this.view = view;
        this.title = title;
        this.desc = desc;
        this.id =id;
    }


    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public String getDesc() {
        return desc;
    }
}
