/*
 * Shows one special-item card. The constructor inflates the layout, sets the enter label's
 * typeface and the start button's tint, and keeps the isSpeedy flag. OnStart then fills the card
 * from a Special_item, registers its title with the parent FragSelect and starts a once-per-second
 * countdown. OnStart reads views that the inflate created, so it must run after construction.
 * Tapping the card body or the enter area stores the item in the nValue global holder and asks the
 * parent to show a FragSelect_Dialog built from it. The countdown is kept in the TIME field and
 * formatted by GetTimerString.
 */
package com.allefen.MicroMoney.Main.Select;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.TimerEvent;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.Response.Select.Special_item;
import com.allefen.MicroMoney.core.Response.Select.data_Item;

import java.util.concurrent.TimeUnit;

public class FragSelectSpecial_Speedy_Item extends RelativeLayout {

    /**
     * Passed unchanged into every FragSelect_Dialog that this card opens.
     */
    boolean isSpeedy;
    public FragSelectSpecial_Speedy_Item(Context context,Boolean isSpeedy) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_select_speedy_item, this, true);

        new Setting().setTypeFace(findViewById(R.id.txtEnter));

        Setting.setIconTinitColor(getContext(),findViewById(R.id.startBtn),R.color.yellow_btn);

        this.isSpeedy = isSpeedy;

    }

    public void OnStart(final Special_item item, final FragSelect PARENT, int pos) {

        new Setting().setTypeFace(findViewById(R.id.txtTitle));
        new Setting().setTypeFace(findViewById(R.id.txtSpecialGift));

        // Both branches make the same call, so the title view is registered with the parent for
        // any pos of zero or more; a negative pos registers nothing.
        if (pos == 0) {
            PARENT.setFragSelectSpecialItem(findViewById(R.id.txtTitle));
        } else if (pos > 0) {
            PARENT.setFragSelectSpecialItem(findViewById(R.id.txtTitle));
        }

        Setting.LoadImage(getContext(),findViewById(R.id.imgSinger),  Setting.GetUrl() + item.getCatImg(),200,200);
        // Color.parseColor throws IllegalArgumentException on an unparsable string, so each color
        // field of the item must hold a valid color such as "#RRGGBB".
        findViewById(R.id.relContent).setBackground(setBackGradiant(Color.parseColor(item.getBackColor()), Color.parseColor(item.getBackColor2())));
        ((TextView) findViewById(R.id.txtTitle)).setText(item.getName());
        ((TextView) findViewById(R.id.txtTitle)).setTextColor(Color.parseColor(item.getTextColor()));
        ((TextView) findViewById(R.id.txtSubjectLeague)).setTextColor(Color.parseColor(item.getTextContentColor()));
        Setting.LoadImageNoPlaceHolderNoSize(getContext(),findViewById(R.id.imgMoneyDolar),  Setting.GetUrl() + item.getBackImg2());
        Setting.setColorTint(findViewById(R.id.imgUserGreen), item.getBackColor2());
        ((TextView) findViewById(R.id.txtSpecialGift)).setText(SplitText.GetOKPrice(item.getPrizeNum() + "") + " " + item.getPrizeModel());
        ((TextView) findViewById(R.id.txtCountMembers)).setText(item.getCount());
        ((TextView) findViewById(R.id.txtSubjectLeague)).setText(item.getCatName());
        // This listener and the one on relEnter are identical, so both tap targets set the same
        // global state and open the same dialog.
        findViewById(R.id.relContent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                // The game item and the special item are both stored globally before the dialog is
                // built and shown.
                nValue.getGlobal().setGameItem(new data_Item(item.getCatImg()));
                nValue.getGlobal().setSpecial_item(item);
                PARENT.OnShowDialog(new FragSelect_Dialog(getContext()).init( item.getName(), item.getDesc(), item.getPrizeNum() + "", item.getPrizeModel(), item.getCount() + "", R.drawable.money,item.getCatImg(),
                        false, false, item.getId(),isSpeedy,item,item.getPrice_type(),item.getPrice_count(),1,true).initLeaderBoardSpecialItem(item,new FragSelect().SetBackFrag(PARENT.getBackFragment())));
            }
        });
        findViewById(R.id.relEnter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                nValue.getGlobal().setGameItem(new data_Item(item.getCatImg()));
                nValue.getGlobal().setSpecial_item(item);
                PARENT.OnShowDialog(new FragSelect_Dialog(getContext()).init( item.getName(), item.getDesc(), item.getPrizeNum() + "", item.getPrizeModel(), item.getCount() + "", R.drawable.money,item.getCatImg(),
                        false, false, item.getId(),isSpeedy,item,item.getPrice_type(),item.getPrice_count(),1,true).initLeaderBoardSpecialItem(item,new FragSelect().SetBackFrag(PARENT.getBackFragment())));

            }
        });
        // getSec() is cast to int and taken as whole seconds; a value of zero or less skips every
        // tick and fires onFinish on the first run.
        ShowTimer((int)item.getSec(), new TimerEvent() {
            @Override
            public void onTick(String TIME) {
                mAnimation.TimerShow(findViewById(R.id.txtLeagueTimer));
                ((TextView) findViewById(R.id.txtLeagueTimer)).setText(TIME + "");
            }

            @Override
            public void onFinish() {
                ((TextView) findViewById(R.id.txtEnter)).setText("اتمام زمان");
            }
        });

    }


    /**
     * Builds a solid rounded rectangle with a _25sdp corner radius from a parsed color string.
     */
    public Drawable setBack(String Color) {
        GradientDrawable gradientDrawableBorder = new GradientDrawable();
        gradientDrawableBorder.setColor(android.graphics.Color.parseColor(Color));
        gradientDrawableBorder.setCornerRadius(getResources().getDimension(R.dimen._25sdp));
        return gradientDrawableBorder;
    }
    /**
     * Remaining seconds, shared between ShowTimer and its posted runnable.
     */
    int TIME = 0;
    // Counts TIME down once per second on the main thread
    public void ShowTimer(int TIME, final TimerEvent timerEvent) {
        // Inside this method the parameter shadows the field, so the runnable names the field
        // explicitly; it reads and decrements the field rather than the parameter.
        this.TIME = TIME;
        final Handler handler = new Handler();
        // The first run is posted rather than delayed, so the first tick shows the full count.
        // With TIME 2 the ticks show "00 : 00 : 02", then "00 : 00 : 01" a second later, and
        // onFinish fires a second after that.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FragSelectSpecial_Speedy_Item.this.TIME > 0) {
                    timerEvent.onTick(GetTimerString(FragSelectSpecial_Speedy_Item.this.TIME));
                    FragSelectSpecial_Speedy_Item.this.TIME--;
                    handler.postDelayed(this, 1000);
                } else {
                    timerEvent.onFinish();
                }
            }
        });
    }

    /**
     * Takes a count of seconds and converts it to milliseconds before each TimeUnit call.
     */
    public static String GetTimerString(int TIME) {
        String time = "";
        String Hours,Minuts,Secounds;
        // Whole hours followed by " : ", or "00 : " when there are none. For 3725 this gives "1 :
        // ", so the full string is "1 : 02 : 05".
        Hours = (TimeUnit.MILLISECONDS.toHours(TIME * 1000) > 0) ? (TimeUnit.MILLISECONDS.toHours(TIME * 1000) + " : ") : "00 : ";
        Hours = (Hours.length() == 1) ? ("0" + Hours) : Hours;
        // Minutes within the hour: 3725 s is 62 total minutes minus 60, giving 2, padded to "02 : ".
        Minuts = TimeUnit.MILLISECONDS.toMinutes(TIME * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME * 1000)) + "";
        Minuts = ((Minuts.length() == 1) ? ("0" + Minuts) : Minuts) + " : ";
        // Seconds within the minute: 3725 s minus 62 whole minutes (3720 s) leaves 5, which is
        // padded to "05".
        Secounds =
                (TimeUnit.MILLISECONDS.toSeconds(TIME * 1000) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(TIME * 1000))) + "";
        Secounds = (Secounds.length() == 1) ? ("0" + Secounds) : Secounds;

        time = Hours + Minuts + Secounds;
        return time;
    }

    public Drawable setBackGiftPanel(String Color) {
        GradientDrawable gradientDrawableBorder = new GradientDrawable();
        gradientDrawableBorder.setColor(android.graphics.Color.parseColor(Color));
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the left corners are rounded.
        gradientDrawableBorder.setCornerRadii(new float[]{getResources().getDimension(R.dimen._15sdp), getResources().getDimension(R.dimen._15sdp), 0, 0, 0, 0, getResources().getDimension(R.dimen._15sdp), getResources().getDimension(R.dimen._15sdp)});
        return gradientDrawableBorder;
    }

    /**
     * Takes two already-parsed color ints and builds a linear gradient between them, with corners
     * rounded at _15sdp.
     */
    public Drawable setBackGradiant(int Color1, int Color2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{Color1, Color2});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(45);
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen._15sdp));

        return gradientDrawable;
    }
}
