package com.allefen.MicroMoney;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;

public class RelMessageBox extends RelativeLayout {
    /**
     * The layout is inflated with attachToRoot true, so its children become children of this view
     * and findViewById on this resolves them. rel_cancel gets its background here, and no later
     * method replaces it.
     */
    public RelMessageBox(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_message_box, this, true);
        findViewById(R.id.rel_cancel).setBackground(setBack("#6fafcb", "#6fafcb"));

        // Tapping RelBase hides the box whatever mode is configured later, so this path bypasses
        // every button listener.
        findViewById(R.id.RelBase).setOnClickListener(v -> {
            MainActivity.getGlobal().HideMessageBox();
        });
    }

    /**
     * type is a drawable resource id used twice: as the icon, and to choose the tint.
     * dialog_ic_success and dialog_ic_error each get their own fixed color, and any other id falls
     * to the default branch.
     */
    public RelMessageBox ButtonExit(String title,int type) {
        ((ImageView)findViewById(R.id.img_avatar)).setImageResource(type);


        if(type==R.drawable.dialog_ic_success)
        {
            findViewById(R.id.backDialog).setBackground(setBack("#b5ffc8","#b5ffc8"));
            // In each branch backDialog and circleTop get the same hex value. The circle call
            // passes that color twice, with the _200sdp dimension as its last argument.
            findViewById(R.id.circleTop).setBackground(
                    Setting.setBackGradiantFullRad(getContext(),Color.parseColor("#b5ffc8"),Color.parseColor("#b5ffc8")
                            ,getContext().getResources().getDimension(R.dimen._200sdp)));
        }
        else if(type==R.drawable.dialog_ic_error)
        {
            findViewById(R.id.backDialog).setBackground(setBack("#ffbbd7","#ffbbd7"));
            findViewById(R.id.circleTop).setBackground(
                    Setting.setBackGradiantFullRad(getContext(),Color.parseColor("#ffbbd7"),Color.parseColor("#ffbbd7")
                            ,getContext().getResources().getDimension(R.dimen._200sdp)));
        }
        else
        {
            findViewById(R.id.backDialog).setBackground(setBack("#ccf4ff","#ccf4ff"));
            findViewById(R.id.circleTop).setBackground(
                    Setting.setBackGradiantFullRad(getContext(),Color.parseColor("#ccf4ff"),Color.parseColor("#ccf4ff")
                            ,getContext().getResources().getDimension(R.dimen._200sdp)));
        }





        // Only this method and CustomDialog hide rel_action, and no method here sets it visible
        // again. A box configured this way therefore stays single-button.
        findViewById(R.id.rel_action).setVisibility(GONE);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        // Each listener built in this class clears itself first, so a fast second tap cannot run
        // HideMessageBox or finish twice.
        findViewById(R.id.rel_cancel).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
        });
        return this;
    }
    /**
     * In this variant cancel finishes the main activity instead of only hiding. The action button
     * hides the box and then hands fragment to FinishFragStartFrag.
     */
    public RelMessageBox ButtonFinishRetry(String message,mFragment fragment) {
        ((ImageView)findViewById(R.id.img_avatar)).setImageResource(R.drawable.icon_disconnect);

            findViewById(R.id.backDialog).setBackground(setBack("#A6C9FA","#A6C9FA"));
            findViewById(R.id.circleTop).setBackground(
                    Setting.setBackGradiantFullRad(getContext(),Color.parseColor("#A6C9FA"),Color.parseColor("#A6C9FA")
                            ,getContext().getResources().getDimension(R.dimen._200sdp)));



        findViewById(R.id.rel_action).setBackground(setBack("#A6C9FA","#A6C9FA"));



        ((TextView) findViewById(R.id.txt_title)).setText(message);
        ((TextView) findViewById(R.id.btnCancell)).setText("خروج");
        ((TextView) findViewById(R.id.txt_action)).setText("تلاش مجدد");

        findViewById(R.id.rel_cancel).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().finish();
        });

        findViewById(R.id.rel_action).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
            MainActivity.getGlobal().FinishFragStartFrag(fragment);
        });
        return this;
    }

    /**
     * No background is set here, so backDialog and circleTop keep whatever they already have; the
     * cancel background comes from the constructor. Action finishes the main activity and cancel
     * only hides.
     */
    public RelMessageBox ButtonCloseApp() {
        ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.exit_icon);


        ((TextView) findViewById(R.id.txt_title)).setText("آیا برای خروج مطمئن هستید ؟");
        ((TextView) findViewById(R.id.btnCancell)).setText("لغو");
        ((TextView) findViewById(R.id.txt_action)).setText("خروج");

        findViewById(R.id.rel_cancel).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
        });


        findViewById(R.id.rel_action).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().finish();
        });
        return this;
    }


    /**
     * The action button runs the caller's listener unchanged: nothing hides the box or clears the
     * listener, so the listener must call HideMessageBox itself if the box should close. Cancel
     * always hides.
     */
    public RelMessageBox ButtonWithListener(String message,String actionText,int type,OnClickListener listener)
    {
        ((ImageView) findViewById(R.id.img_avatar)).setImageResource(type);

        ((TextView) findViewById(R.id.txt_title)).setText(message);
        ((TextView) findViewById(R.id.btnCancell)).setText("لغو");
        ((TextView) findViewById(R.id.txt_action)).setText(actionText);

        findViewById(R.id.backDialog).setBackground(setBack("#A6C9FA","#A6C9FA"));
        findViewById(R.id.circleTop).setBackground(
                Setting.setBackGradiantFullRad(getContext(),Color.parseColor("#A6C9FA"),Color.parseColor("#A6C9FA")
                        ,getContext().getResources().getDimension(R.dimen._200sdp)));


        findViewById(R.id.rel_action).setOnClickListener(listener);
        findViewById(R.id.rel_cancel).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
        });
        return this;
    }
    /**
     * Both buttons get caller listeners with no hiding or self-clearing added, so each listener is
     * responsible for closing the box. rel_action gets its own fixed tint here, unlike the other
     * fixed modes.
     */
    public RelMessageBox ButtonWith2Listener(String message,String actionText,int type,OnClickListener Actionlistener,String cancelActionText,OnClickListener CancellListener)
    {
        ((ImageView)findViewById(R.id.img_avatar)).setImageResource(type);
        ((TextView) findViewById(R.id.txt_title)).setText(message);
        ((TextView) findViewById(R.id.txt_action)).setText(actionText);
        ((TextView) findViewById(R.id.btnCancell)).setText(cancelActionText);

        findViewById(R.id.backDialog).setBackground(setBack("#d6ddea","#d6ddea"));
        findViewById(R.id.rel_action).setBackground(setBack("#b01e1e","#b01e1e"));

        findViewById(R.id.circleTop).setBackground(
                Setting.setBackGradiantFullRad(getContext(),Color.parseColor("#d6ddea"),Color.parseColor("#d6ddea")
                        ,getContext().getResources().getDimension(R.dimen._200sdp)));
        findViewById(R.id.rel_action).setOnClickListener(Actionlistener);
        findViewById(R.id.rel_cancel).setOnClickListener(CancellListener);
        return this;
    }



    public RelMessageBox CustomDialog(DialogResult result)
    {
        //Send View
        if(!result.getId().equals("0"))
        {
            SendView(result.getId());
        }


        if(result.getStyle().getUrl().equals(""))
        {
            findViewById(R.id.img_avatar).setVisibility(INVISIBLE);
        }

        // The style url is matched as a keyword: success, danger and info pick bundled drawables.
        // Any other value is appended to Setting.GetUrl() and loaded into the avatar at 100 by
        // 100.
        if(result.getStyle().getUrl().equals("success"))
        {
            ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.dialog_ic_success);
        }
        else if(result.getStyle().getUrl().equals("danger"))
        {
            ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.dialog_ic_error);
        }
        else if(result.getStyle().getUrl().equals("info"))
        {
            ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.dialog_ic_info);
            findViewById(R.id.backDialog).setBackground(setBack("#f2b51d", "#f2b51d"));
            findViewById(R.id.circleTop).setBackground(
                    Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#f2b51d"), Color.parseColor("#f2b51d")
                            , getContext().getResources().getDimension(R.dimen._200sdp)));
        }
        else
        {
            Setting.LoadImage(getContext(), ((ImageView) findViewById(R.id.img_avatar)),
                    Setting.GetUrl()+result.getStyle().getUrl(),100,100);
        }

        ((TextView) findViewById(R.id.txt_title)).setText(result.getMessage());

        // This runs after the icon branches, so the style's start color replaces the fixed tint
        // the info branch set. Color.parseColor throws IllegalArgumentException for a style color
        // it cannot parse.
        findViewById(R.id.circleTop).setBackground(
                Setting.setBackGradiantFullRad(getContext(), Color.parseColor(result.getStyle().getBackgroundStart()), Color.parseColor(result.getStyle().getBackgroundStart())
                        , getContext().getResources().getDimension(R.dimen._200sdp)));
        findViewById(R.id.backDialog).setBackground(setBack(result.getStyle().getBackgroundStart(),result.getStyle().getBackgroundEnd()));

        // A null getOk hides the action button. getCancel, below, is read without a null check, so
        // a cancel entry must always be present.
        if(result.getOk()!=null)
        {
            findViewById(R.id.rel_action).setBackground(setBack(result.getStyle().getBackgroundStart(),result.getStyle().getBackgroundStart()));
            ((TextView) findViewById(R.id.txt_action)).setText(result.getOk().getText());
            // The click is reported before the box hides. The action is then routed: a value
            // starting with # (for example "#x") goes to Setting.WhereGo, and any other string is
            // parsed as a Uri and opened with ACTION_VIEW.
            findViewById(R.id.rel_action).setOnClickListener(view -> {
                view.setOnClickListener(null);

                if(!result.getId().equals("0"))
                {
                    SendClick(result.getId());
                }

                MainActivity.getGlobal().HideMessageBox();

                if(result.getOk().getAction().startsWith("#"))
                {
                    Setting.WhereGo(result.getOk().getAction());
                }
                else
                {
                    Intent web=new Intent(Intent.ACTION_VIEW, Uri.parse(result.getOk().getAction()));
                    MainActivity.getGlobal().startActivity(web);
                }
            });
        }
        else
        {
            findViewById(R.id.rel_action).setVisibility(GONE);
        }

        ((TextView) findViewById(R.id.btnCancell)).setText(result.getCancel().getText());
        // Unlike the action button, cancel reports no click, and its action always goes to WhereGo
        // with no # check.
        findViewById(R.id.rel_cancel).setOnClickListener(view -> {
            view.setOnClickListener(null);
            MainActivity.getGlobal().HideMessageBox();
            Setting.WhereGo(result.getCancel().getAction());
        });
        return this;
    }



    /**
     * Returns a linear two-stop gradient with _10sdp corners; passing the same color twice, as
     * every caller here does, gives a flat rounded fill. Each argument must be a string
     * Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
     */
    public Drawable setBack(String color1,String color2)
    {

        final int[] mColors=new int[2];
        mColors[0] = Color.parseColor(color1);
        mColors[1] = Color.parseColor(color2);

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(mColors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);//RADIAL_GRADIENT, LINEAR_GRADIENT, SWEEP_GRADIENT
        gd.setGradientRadius(45f);
        gd.setCornerRadius(getResources().getDimension(R.dimen._10sdp));
        return gd;
    }

    /**
     * Returns a transparent fill with a _2sdp outline in the given color and _20sdp corners.
     */
    public Drawable setBackStroke(String color1)

    {

        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(getResources().getDimensionPixelSize(R.dimen._2sdp), Color.parseColor(color1));
        gd.setColor(Color.parseColor("#00000000"));
        gd.setCornerRadius(getResources().getDimension(R.dimen._20sdp) );
        return gd;
    }

    /**
     * Sends a fire-and-forget report to Presenter.GetAction with the keys intro and view plus the
     * dialog id. All three callbacks are empty, so success and failure are both ignored.
     */
    private void SendView(String id) {
        Presenter.get_global().GetAction(new IView<String>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(String result) {

            }

            @Override
            public void OnError(String Error, int Code) {

            }
        }, "intro", "view", id, String.class);
    }

    /**
     * Same as SendView but with the click key. It is called from the action listener before the
     * box hides.
     */
    private void SendClick(String id) {
        Presenter.get_global().GetAction(new IView<String>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(String result) {

            }

            @Override
            public void OnError(String Error, int Code) {

            }
        }, "intro", "click", id, String.class);
    }

}
