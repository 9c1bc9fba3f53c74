/*
 * Drives the verification-code screen of the sign-in flow. On creation it shows the phone number,
 * fires a login request that makes the server send an SMS code, and on success starts a 59-second
 * resend countdown. The submit button posts the typed code to the validate endpoint; a successful
 * reply stores the token, the registration flag and the phone/code pair, sets the bearer key on
 * the shared Presenter, and moves on to Main or to the saved join target. The fragment is itself
 * the IView for the login request, while the validate and resend calls use anonymous callbacks.
 * SetPhone and SetNameRefCode must be called before the view is created, because onCreateView uses
 * their values.
 */
package com.allefen.MicroMoney.Start;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.Login.ReqLogin;
import com.allefen.MicroMoney.core.Request.Login.ReqMobile;
import com.allefen.MicroMoney.core.Request.reqCode;
import com.allefen.MicroMoney.core.Response.CodeResult;
import com.allefen.MicroMoney.core.Response.GlobalResult;
import com.allefen.MicroMoney.core.Response.seccessResult;

public class FragPassword extends mFragment implements IView<seccessResult> {

    View parent;
    
    /**
     * Request inputs carried over from the previous screen; strCode keeps whatever the code field
     * held when the login request was last sent.
     */
    String phone = "09----------",name = "",refCode = "",strCode = "";
    /**
     * The fragment that mBackPressed reopens; only SetPhone assigns it.
     */
    mFragment onBackFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public FragPassword() {

    }

    /**
     * Builder-style setter that returns this so calls can chain, as FragRegister does with new
     * FragPassword().SetPhone(...).SetNameRefCode(...).
     */
    public FragPassword SetPhone(String phone,mFragment onBackFragment){
        this.phone = phone;
        this.onBackFragment = onBackFragment;
        return  this;
    }

    public FragPassword SetNameRefCode(String name, String refCode) {
        this.name = name;
        this.refCode = refCode;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_password, container, false);
        parent = view;
        Setting.setNavigationColor(R.color.colorViolet);
        ((TextView)parent.findViewById(R.id.txt_info)).setText("یک کد فعالسازی به شماره "+phone+" پیامک شد برای تایید شماره تلفن کد تایید را وارد کنید");
        setAnimation();
        // OnStart sends the login request right away, so the SMS is requested as soon as the
        // screen appears.
        OnStart();
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_info));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_Resend));
        return view;
    }

    private void setAnimation() {

        mAnimation.myTransInTop(parent.findViewById(R.id.img_mobile), 0, 990, -4);
        mAnimation.myFadeIn(parent.findViewById(R.id.txt_info), 500, 490);
        mAnimation.myTransInTop(parent.findViewById(R.id.edt_info), 0, 930, 8);
        mAnimation.myTransInTop(parent.findViewById(R.id.txt_code_taeed), 0, 930, 8);
        mAnimation.myTransInTop(parent.findViewById(R.id.btn_submit_code), 0, 1050, 8);
//        set start animation
    }

    /**
     * Locks the resend link and counts down from 59100 ms in 1000 ms ticks; the first tick shows
     * 59 (59100/1000 with integer division), and the count falls each second until onFinish
     * unlocks the link.
     */
    private void ResendTimer() {
        parent.findViewById(R.id.txt_Resend).setClickable(false);
        ((TextView)parent.findViewById(R.id.txt_Resend)).setTextColor(getResources().getColor(R.color.colorWhite));
        final CountDownTimer countDownTimer = new CountDownTimer(59100,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView)parent.findViewById(R.id.txt_Resend)).setText( millisUntilFinished/1000 + " ثانیه تا درخواست مجدد پیامک");
            }

            @Override
            public void onFinish() {
                // Any exception while restoring the link is printed and swallowed, so the timer
                // callback does not crash the screen.
                try{
                    parent.findViewById(R.id.txt_Resend).setClickable(true);
                    mAnimation.Viberation(parent.findViewById(R.id.txt_Resend),50);
                    ((TextView)parent.findViewById(R.id.txt_Resend)).setText("دریافت مجدد پیامک کد تایید");
                    ((TextView)parent.findViewById(R.id.txt_Resend)).setTextColor(getResources().getColor(R.color.color_red_now_last_lig));
                    parent.findViewById(R.id.txt_Resend).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAnimation.PressClick(v);
                            // Restarting the countdown before posting keeps the link locked for
                            // another 59 seconds, both while the resend request is in flight and
                            // after it.
                            ResendTimer();
                            // Asks the server to send the code again to phone; the reply only
                            // opens a message box, with an info icon on success and with the
                            // server's message on failure.
                            Presenter.get_global().PostAction(new IView<GlobalResult>() {
                                @Override
                                public void SendRequest() {

                                }

                                @Override
                                public void OnSucceed(GlobalResult result) {
                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("پیامک کد تایید مجددا برای شما ارسال شد.",R.drawable.dialog_ic_info));
                                }

                                @Override
                                public void OnError(String message, int errorCode) {
                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message,R.drawable.dialog_ic_error));
                                }
                            },"user","sendCode","",new ReqMobile(phone),GlobalResult.class);
                        }
                    });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * The login request goes out first, and only then is the submit button wired to saveCode.
     */
    private void OnStart() {
        SendRequest();
        parent.findViewById(R.id.btn_submit_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCode(v);
            }
        });
    }


    private void OnGoneAnimation(){
        mAnimation.myTransOutTop(parent.findViewById(R.id.img_mobile), 0, 990, -4);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.edt_info), 0, 500, 4);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.txt_code_taeed), 0, 500, 4);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.btn_submit_code), 100, 500, 4);
    }

    @Override
    public void SendRequest() {
        // Clears any earlier error shown under the field before the request goes out.
        parent.findViewById(R.id.txt_error).clearAnimation();
        parent.findViewById(R.id.txt_error).setVisibility(View.INVISIBLE);
        strCode = ((TextView) parent.findViewById(R.id.edt_info)).getText().toString();
        // This fragment is the callback, so the reply lands in OnSucceed or OnError below.
        Presenter.get_global().PostAction(this,"user","login","",new ReqLogin(phone,strCode,name,refCode),seccessResult.class);
    }

    @Override
    public void OnSucceed(seccessResult result) {
        // A reply with isSuccess() false leaves the screen unchanged: no countdown starts and the
        // listener is not changed.
        if(result.isSuccess()){
            ResendTimer();
            // A failed login left the button retrying it; from here it submits the code again.
            parent.findViewById(R.id.btn_submit_code).setOnClickListener(v -> saveCode(v));
        }
    }

    /**
     * Passing this lets the button retry through SendRequest, which re-reads the field and posts
     * the login again.
     */
    @Override
    public void OnError(String message, int errorCode) {
        ((mProgress)parent.findViewById(R.id.btn_submit_code)).onErrorButton(this);
    }



    /**
     * Validates the typed code with Setting.checkPass, which is given txt_error to report a
     * rejected code. Only a passing code puts the button v into its progress state and posts the
     * code, with phone and name, to the validate endpoint. v must be the mProgress submit button,
     * since every path casts it to that type.
     */
    public void saveCode(final View v) {
        String code = ((TextView)parent.findViewById(R.id.edt_info)).getText().toString();
        if(Setting.checkPass(code,(TextView)parent.findViewById(R.id.txt_error))){
            MainActivity.getGlobal().HideKeyBoard();
            ((mProgress)v).sendReq();
            Presenter.get_global().PostAction(new IView<CodeResult>() {
                @Override
                public void SendRequest() {
                    // Retry hook: when OnError hands this callback to the button, a retry re-reads
                    // the field and validates it again instead of resending the old code.
                    saveCode(v);
                }

                @Override
                public void OnSucceed(CodeResult result) {
                    ((mProgress)v).onErrorButton();
                    // The button becomes clickable again whatever the result, so a rejected code
                    // can be submitted again.
                    v.setClickable(true);
                    if (result.isSuccess()) {
                        OnGoneAnimation();
                        nValue.getGlobal().setLoginData(result.getData());
                        // The token is stored with SetToken, the value FragSplash reads back
                        // through getToken to choose the existing-user path on a later launch.
                        mLocalData.SetToken(getContext(), result.getToken());
                        mLocalData.setRegistered(getContext(), true);
                        // The verification code is saved as the password for this phone.
                        mLocalData.SetMobilePassword(getContext(),phone,code);
                        Presenter.get_global().setSERVER_KEY("Bearer "+result.getToken());
                        nValue.getGlobal().setLoginData(result.getData());
                        // With no pending join target the user lands on Main; otherwise
                        // Setting.WhereGo routes to that target.
                        if (nValue.getGlobal().getJoinModel() == null) {
                            MainActivity.getGlobal().FinishFragStartFrag(new Main());
                        } else {
                            Setting.WhereGo(nValue.getGlobal().getJoinModel());
                        }
                    }
                    else{
                        // A non-success reply shows the server message under the field and stays
                        // on this screen.
                        Setting.OnRequestError(result.getMessage(), (TextView) parent.findViewById(R.id.txt_error));
                    }
                }
                @Override
                public void OnError(String message, int errorCode) {
                    ((mProgress)v).onErrorButton(this);
                    // Transport errors show an empty message through OnRequestError, while the
                    // button receives this callback for retrying.
                    Setting.OnRequestError("",(TextView) parent.findViewById(R.id.txt_error));
                    v.setClickable(true);
                }
            },"user","validate","",new reqCode(phone,name,code),CodeResult.class);
        }
        else{
            ((mProgress)v).onErrorButton();
        }
        
    }


    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Reopens the fragment given to SetPhone. FragRegister passes a fresh FragRegister with
        // the same phone, name and referral code, so going back restores the form.
        MainActivity.getGlobal().FinishFragStartFrag(onBackFragment);
    }
}
