/*
 * Chat row that shows one GetMessage_Item either as the user's bubble or as a support bubble,
 * chosen by getAnswer. OnStart looks its views up again on each call and sets the visibility of
 * both the user and support parts in both branches, because a recycled row may last have shown the
 * other kind. User messages show an image from a local URI, an image loaded from the text when it
 * starts with http, or plain text. Support replies may carry an action button.
 */
package com.allefen.MicroMoney.Main.Others.Messanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.core.Response.Messanger.GetMessage_Item;

public class RelMessanger_Item extends RelativeLayout {
    /**
     * The four text views are looked up in OnStart, so they are null until the first bind.
     */
    TextView RDate ;
    TextView QDate ;
    TextView Question ;
    TextView Answer ;
    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public RelMessanger_Item(Context context) {
        super(context);


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_messanger_item, this, true);

    }

    public void OnStart(GetMessage_Item item){


        Question= findViewById(R.id.txtMsgUser);
        Answer= findViewById(R.id.txtMsgSupport );
        RDate = findViewById(R.id.txtDateSupport);
        QDate = findViewById(R.id.txtDateUser);


        // Zero marks a message from the user; any other value is a support reply.
        if (item.getAnswer()==0){

            // A local image URI takes precedence over the text.
            if (item.getImageUri() !=null){

                Question.setVisibility(View.GONE);
                findViewById(R.id.imgPhoto).setVisibility(View.VISIBLE);
               ((ImageView)findViewById (R.id.imgPhoto)).setImageURI (item.getImageUri());

            }else if (item.getText().startsWith("http")){

                Question.setVisibility(View.GONE);
                findViewById(R.id.imgPhoto).setVisibility(View.VISIBLE);
                // Text starting with http is treated as an image address and loaded at 100 by 100.
                Setting.LoadImage( getContext(),findViewById (R.id.imgPhoto),item.getText(),100,100);

            }
            else{

                Question.setVisibility(View.VISIBLE);
                Question.setText(item.getText());
                findViewById(R.id.imgPhoto).setVisibility(View.GONE);
            }

            findViewById(R.id.relMsgSupport).setVisibility(View.GONE);
            QDate.setVisibility(View.VISIBLE);
            QDate.setText (item.getTimestamp());
            Answer.setVisibility(View.GONE);
            RDate.setVisibility(View.GONE);
            findViewById(R.id.relMsgUser).setVisibility(View.VISIBLE);

            // The user bubble slides in from the right, the support bubble from the left.
            mAnimation.myTransInRight(findViewById(R.id.relMsgUser),0,1500,2);


        }
        else {


            findViewById(R.id.relMsgSupport).setVisibility(View.VISIBLE);
            Question.setVisibility(View.GONE);
            QDate.setVisibility(View.GONE);
            findViewById(R.id.relMsgUser).setVisibility(View.GONE);
            RDate.setVisibility(View.VISIBLE);
            Answer .setVisibility(View.VISIBLE);
            Answer.setText(item.getText());
            RDate.setText(item.getTimestamp());

            mAnimation.myTransInLeft(findViewById(R.id.relMsgSupport),0,1500,-2);

            // The action button shows only when the reply has button text; clicking it hands
            // getBtnAction to Setting.WhereGo.
            if (item.getBtnText()!= null){
                findViewById(R.id.relBtn).setVisibility(VISIBLE);
                ((TextView)findViewById(R.id.btnTxt)).setText(item.getBtnText());
                findViewById(R.id.relBtn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAnimation.PressClick(v);
                        Setting.WhereGo(item.getBtnAction());
                    }
                });
            }else
                findViewById(R.id.relBtn).setVisibility(GONE);

        }

    }

}
