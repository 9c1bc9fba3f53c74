/*
 * Mobile-number entry screen. It shows reward texts from the stored login data, validates the
 * typed number and posts it to the "user"/"checkMobile" action through Presenter. As IView it
 * receives the result: status 1 moves to FragPassword, status 0 moves to FragRegister, and any
 * other status shows the server message as an error. OnError restores the progress button and
 * shakes the error panel. Pressing back opens Main.
 */
package com.allefen.MicroMoney.Start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.Login.ReqMobile;
import com.allefen.MicroMoney.core.Response.Login.CheckMobileResult;

public class FragLogin extends mFragment implements IView<CheckMobileResult> {
    View parent;
    TextView txtMobile;

    String phone = "";
    /**
     * This setter is chainable. The phone is written into edt_info during onCreateView, so it must
     * be set before the view is created.
     */
    public FragLogin SetPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_login, container, false);
        this.parent = view;

        Setting setting = new Setting();
        TextView btnYaar = view.findViewById(R.id.txtReward);
        setting.setTypeFace(btnYaar);
        Setting.setNavigationColor(R.color.colorViolet);

        ImageView imageView = view.findViewById(R.id.idTriangle);
        Setting.setIconTinitColor(getContext(), imageView, R.color.colorPink);

        // Prefills the number field with the phone passed through SetPhone; an empty string leaves
        // the field blank.
        TextView edtInfo = view.findViewById(R.id.edt_info);
        edtInfo.setText(phone);

        setAnimation();
        OnStart();
        return view;
    }

    private void setAnimation() {
        mAnimation.myTransInTop(parent.findViewById(R.id.img_mobile), 0, 990,-4);
        mAnimation.myFadeIn(parent.findViewById(R.id.linReward),500,490);
        mAnimation.myTransInTop(parent.findViewById(R.id.edt_info), 0, 930,8);
        mAnimation.myTransInTop(parent.findViewById(R.id.btn_recive_code), 0, 990,8);
        mAnimation.myTransInTop(parent.findViewById(R.id.txt_free), 0, 990,8);
    }
    private void OnStart() {

        TextView txtRewardMobile =  parent.findViewById(R.id.txtRewardMobile);
        // getLoginData never returns null: without stored data it relaunches MainActivity and
        // returns an empty LoginData.
        txtRewardMobile.setText(nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_val());

        // The reward icon depends on the type's first letter, case-sensitive: "g…" gives
        // golden_tickett, "t…" gives ic_ticket, and anything else, including an empty type, gives
        // heart.
        if(nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_type().startsWith("g")){
            parent.findViewById(R.id.txtRewardMobile).setBackgroundResource(R.drawable.golden_tickett);
        }else if(nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_type().startsWith("t")){
            parent.findViewById(R.id.txtRewardMobile).setBackgroundResource(R.drawable.ic_ticket);
        }else{
            parent.findViewById(R.id.txtRewardMobile).setBackgroundResource(R.drawable.heart);
        }

        String get_unit = "";
        // Only an exact "TOM" gets the toman unit. Otherwise a "g" prefix gives golden ticket, a
        // "t" prefix gives blue ticket, and anything else falls through to extra life.
        if (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("TOM")){
            get_unit = " تومان";
        }else if(nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().startsWith("g")){
            get_unit = " بلیط طلایی";
        }else if(nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().startsWith("t")){
            get_unit = " بلیط آبی ";
        }else{
            get_unit = "جون اضافه ";
        }

        TextView txtFinalReward =  parent.findViewById(R.id.txtFinalReward);
        // Example: value "5000" with type "TOM" gives "5000 تومان" followed by the closing
        // sentence.
        txtFinalReward.setText(nValue.getGlobal().getLoginData().getTexts().getEnter_code_val()+get_unit +" بعنوان جایزه نهایی ثبت نام به دست بیار !! ");

        Setting.OnScrollOnKeyBoard((EditText)parent.findViewById(R.id.edt_info),(ScrollView)parent.findViewById(R.id.ScrollLogin));
        // Tapping the button only runs SendRequest; validation and the request happen there.
        parent.findViewById(R.id.btn_recive_code).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SendRequest();
                    }
                });
    }

    private void OnGoneAnimation() {
        mAnimation.myTransOutTop(parent.findViewById(R.id.img_mobile), 0, 990,-4);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.edt_info), 0, 500,4);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.btn_recive_code), 100, 500,4);
    }

    @Override
    public void SendRequest() {
        // Hides the error panel left from a previous attempt before validating again.
        parent.findViewById(R.id.txt_error).setVisibility(View.INVISIBLE);

        txtMobile = parent.findViewById(R.id.edt_info);
        // checkMobile receives the error text view and panel along with the typed number, and the
        // request is sent only when it returns true.
        boolean validate = Setting.checkMobile(txtMobile.getText().toString()
                ,(TextView)parent.findViewById(R.id.txt_errorr)
                ,(LinearLayout)parent.findViewById(R.id.txt_error));

        if(validate) {
            ((mProgress) parent.findViewById(R.id.btn_recive_code)).sendReq();
            ReqMobile reqMobile = new ReqMobile(txtMobile.getText().toString());
            // The empty string is passed as the fourth argument; this fragment receives the reply
            // through OnSucceed or OnError.
            Presenter.get_global().PostAction(this, "user", "checkMobile", "" , reqMobile, CheckMobileResult.class);
        }
    }
    @Override
    public void OnSucceed(CheckMobileResult data) {
        if(data.getStatus() == 1) {
            OnGoneAnimation();
            // A fresh FragLogin prefilled with the same phone is handed to FragPassword together
            // with the phone.
            FragLogin fragLogin = new FragLogin();
            // txtMobile is assigned in SendRequest, so this relies on SendRequest having run
            // first.
            fragLogin.SetPhone(txtMobile.getText().toString());
            FragPassword frag = new FragPassword().SetPhone(txtMobile.getText().toString(), fragLogin);
            MainActivity.getGlobal().FinishFragStartFrag(frag);

        }else if (data.getStatus() == 0){
            OnGoneAnimation();
            MainActivity.getGlobal().FinishFragStartFrag(new FragRegister().SetPhone(txtMobile.getText().toString()));
        }else{
            // Statuses other than 1 and 0 reuse the error path with the server's message.
            OnError(data.getMessage(), 0);
        }
    }

    @Override
    public void OnError(String errorString, int show_in) {
        ((mProgress) parent.findViewById(R.id.btn_recive_code)).onErrorButton(FragLogin.this);
        // The message goes into txt_errorr, while the panel txt_error around it is made visible
        // and then shaken for 50.
        Setting.OnRequestError(errorString, (TextView) parent.findViewById(R.id.txt_errorr));
        parent.findViewById(R.id.txt_error).setVisibility(View.VISIBLE);
        mAnimation.Viberation(parent.findViewById(R.id.txt_error), 50);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // After the base handling, back always replaces this screen with Main.
        MainActivity.getGlobal().FinishFragStartFrag(new Main());
    }


}
