package com.allefen.MicroMoney.Main.Others.Intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.core.Response.intro_item;

public class RelIntro_item extends RelativeLayout{
    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public RelIntro_item(Context context) {
        super(context);


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's views become children of this view, so findViewById
        // in onStart finds them.
        inflater.inflate( R.layout.rel_intro_item , this  , true);

    }

    /**
     * Runs on every bind. The typeface is set again each time, and the image URL is
     * Setting.GetUrl() plus the item's image path.
     */
    public void onStart(intro_item introItem){


        new Setting().setTypeFace(findViewById(R.id.txtTitle));


        Setting.LoadImage(getContext() ,findViewById(R.id.img), Setting.GetUrl() + introItem.getImage(),200,200);
        ((TextView)findViewById(R.id.txtTitle)).setText(introItem.getTitle());
        ((TextView)findViewById(R.id.txtDesc)).setText(introItem.getContent());

    }
}
