/*
 * Builds a three-step sign-up panel that collects a user name, then a mobile number, then an SMS
 * code, reusing one text field for all three. The OK button dispatches on the steps field. Each
 * step validates the field locally, posts a "user" request through the global Presenter, and on
 * success advances steps, recolours the step indicators and clears the field. The name and phone
 * are kept in fields as their steps succeed, because the final validate request sends them
 * together with the code. A successful validate stores the returned token, sets it as a Bearer
 * server key, marks the device registered, hides the panel through the parent and opens the Main
 * fragment.
 */
package com.allefen.MicroMoney.Main;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.reqCheckUser;
import com.allefen.MicroMoney.core.Request.reqCode;
import com.allefen.MicroMoney.core.Request.reqLogin;
import com.allefen.MicroMoney.core.Request.reqName;
import com.allefen.MicroMoney.core.Response.CodeResult;
import com.allefen.MicroMoney.core.Response.GlobalResultwithSecessAndDialog;
import com.allefen.MicroMoney.core.Response.Login.CheckMobileResult;
import com.allefen.MicroMoney.core.Response.seccessResult;

public class RelRegisteryDialog extends RelativeLayout {
    /**
     * The single input reused for name, phone and code; each step reads it and clears it only
     * after its value has been saved.
     */
    EditText editText;
    /**
     * Set from the field after setName succeeds, or from local storage when the panel opens at
     * step 1; sent in the validate request.
     */
    String name  ;
    /**
     * Captured when the login request succeeds, before the field is cleared; passed to the resend
     * timer and sent in validate.
     */
    String phone ;
    /**
     * Read from the field at the start of saveCode, before the local check, and sent in validate.
     */
    String code ;
    /**
     * Current step: 0 for name, 1 for mobile, 2 for code. The OK handler reads it on each click,
     * and the success callbacks raise it.
     */
    int steps ;
    /**
     * Reward unit suffix chosen in the constructor and appended both to the reward sentence and to
     * the third step label.
     */
    String val;

    /**
     * The steps argument picks the starting step. Only 0 and 1 get step-specific setup here, but
     * any value is stored and later decides what OK does.
     */
    public RelRegisteryDialog(Context context, final RegistryDialogParent parent, int steps) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below resolve against them.
        inflater.inflate(R.layout.rel_register_dialog, this,true);
        this.steps = steps;
        new Setting().setTypeFace((TextView) findViewById(R.id.txtFinalReward));
        // ADJUST_PAN makes the whole main activity window pan instead of resize when the keyboard
        // opens, not only this panel.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Setting.setIconTinitColor(getContext(),(ImageView)findViewById(R.id.imgCa),R.color.red_btn);
        Setting.setIconTinitColor(getContext(),((mProgress)findViewById(R.id.okBg)).getImgprogress(),R.color.green_btn);
        // Checks are case-sensitive and run in order. "TOM" must match exactly for the first
        // suffix, and a leading lowercase g or t picks one of the ticket suffixes. For example,
        // "gold" gets the second suffix, while "TOMAN" fails the exact match and every prefix, so
        // it gets the last one.
        if(nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("TOM"))
            val = " تومان " ;
        else if(nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().startsWith("g"))
            val = " بلیط طلایی " ;
        else if(nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().startsWith("t"))
            val = " بلیط آبی " ;
        else
            val = " جون اضافه " ;
        ((TextView)findViewById(R.id.txtFinalReward)).setText(" باتکمیل ثبت نام "+
                nValue.getGlobal().getLoginData().getTexts().getEnter_code_val()+val+"جایزه میگیری !");
        // A leading lowercase t gives the ticket icon, g gives the golden ticket, and anything
        // else gives the heart.
        if(nValue.getGlobal().getLoginData().getTexts().getEnter_name_type().startsWith("t"))
            findViewById(R.id.txtFirstStep).setBackgroundResource(R.drawable.ic_ticket);
        else if(nValue.getGlobal().getLoginData().getTexts().getEnter_name_type().startsWith("g"))
            findViewById(R.id.txtFirstStep).setBackgroundResource(R.drawable.golden_tickett);
        else
            findViewById(R.id.txtFirstStep).setBackgroundResource(R.drawable.heart);

        if(nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_type().startsWith("t"))
            findViewById(R.id.txtSecondStep).setBackgroundResource(R.drawable.ic_ticket);
        else if(nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_type().startsWith("g"))
            findViewById(R.id.txtSecondStep).setBackgroundResource(R.drawable.golden_tickett);
        else
            findViewById(R.id.txtSecondStep).setBackgroundResource(R.drawable.heart);

        // This chain adds a "TO" case. "TOM" fails startsWith("t") because the check is
        // case-sensitive, then fails "g", then matches "TO" and gets money_r.
        if(nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().startsWith("t"))
            findViewById(R.id.txtThirdStep).setBackgroundResource(R.drawable.ic_ticket);
        else if(nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().startsWith("g"))
            findViewById(R.id.txtThirdStep).setBackgroundResource(R.drawable.golden_tickett);
        else if(nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().startsWith("TO"))
            findViewById(R.id.txtThirdStep).setBackgroundResource(R.drawable.money_r);
        else
            findViewById(R.id.txtThirdStep).setBackgroundResource(R.drawable.heart);

        mAnimation.ViberationR(findViewById(R.id.txtFinalReward),0);
        ((TextView)findViewById(R.id.txtFirstStep)).setText(nValue.getGlobal().getLoginData().getTexts().getEnter_name_val());
        ((TextView)findViewById(R.id.txtSecondStep)).setText(nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_val());
        ((TextView)findViewById(R.id.txtThirdStep)).setText(nValue.getGlobal().getLoginData().getTexts().getEnter_code_val()+val);


        editText = findViewById(R.id.editPhoneNumber);
         // Uses the constructor argument, which still equals the field here. Any value other than
         // 0 or 1 leaves the indicators and field as inflated.
         if(steps == 0){
            findViewById(R.id.txtSecond).setVisibility(GONE);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            // Step 0 marks only the first circle active, leaves both connector lines grey, and
            // uses a plain text keyboard for the name.
            stepStyles(R.drawable.circle_border,R.drawable.circle_border_gray,R.drawable.circle_border_gray,"#efefef","#efefef","نام کاربری");
        }
        else if(steps == 1 ){
            // Step 1 shows the first step as done. Its label is replaced by a green-tinted circle
            // image, the first line turns green, and the second circle becomes the active one.
            findViewById(R.id.txt1).setVisibility(GONE);
            findViewById(R.id.circle1).setVisibility(VISIBLE);
            Setting.setIconTinitColor(getContext(),(ImageView)findViewById(R.id.circle1),R.color.green_btn);
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            stepStyles(R.drawable.circle_border_green,R.drawable.circle_border,R.drawable.circle_border_gray,"#24e41f","#efefef","شماره موبایل");
            findViewById(R.id.txtSecond).setVisibility(VISIBLE);
            // Step 1 is opened when a name was already registered, so that stored name is kept for
            // the final validate request, and the field is cleared for the phone number.
            name = mLocalData.getRegisteredNAME(getContext());
            editText.setText("");
            // The instruction fades out and gets its new wording only in onAnimationEnd, so the
            // text changes while it is hidden and the fade-in starts afterwards.
            mAnimation.myFadeOut(findViewById(R.id.txt), 0,500).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((TextView)findViewById(R.id.txt)).setText("شماره همراه خود را وارد نمایید.");
                    mAnimation.myFadeIn(findViewById(R.id.txt), 0,500);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mAnimation.myFadeIn(findViewById(R.id.txtSecond), 0,500);
            ((TextView)findViewById(R.id.txtSecond)).setText("استفاده و عضویت در پیکوپول کاملا رایگان است");
        }
         // Cancel only asks the parent to hide the panel; the saved name, phone and code fields
         // are left as they are.
         findViewById(R.id.btnCancel).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            parent.onHideDialogRegister();
        });
        findViewById(R.id.okBg).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // Reads this.steps, not the constructor parameter of the same name, so each click
            // follows the step reached by the later success callbacks.
            if(this.steps == 0)
                sabtName(view,parent);
            else if(this.steps == 1)
                sabtMobile(view);
            else if(this.steps == 2)
                saveCode(view,parent);

        });

    }
    /**
     * Validates the name locally and sends setName only if the check passes. A failure leaves the
     * OK button's own listener, so a retry runs the current step again and reads the field again.
     */
    public void sabtName(View v, RegistryDialogParent parent){
        if(Setting.checkName(editText.getText().toString(),(TextView) findViewById(R.id.txtError))) {
            ((mProgress)v).sendReq();
            // Posts module "user", action "setName". The request body is built from the field's
            // text when PostAction is called, not when a callback runs.
            Presenter.get_global().PostAction(new IView<GlobalResultwithSecessAndDialog>() {
                @Override
                public void SendRequest() {
                    // SendRequest re-enters sabtName, which repeats the local check and request
                    // with whatever the field holds at that moment.
                    sabtName(v,parent);
                }

                @Override
                public void OnSucceed(GlobalResultwithSecessAndDialog result) {
                    ((mProgress)v).onErrorButton();
                    v.setClickable(true);
                    if(result.isSuccess()){
                        // Stored while the field still holds the name; the field is cleared
                        // further down.
                        mLocalData.setRegisteredNAME(getContext(),editText.getText().toString());
                        // The global login data is replaced by the response's before the parent is
                        // told through onSetRegistryCoins.
                        nValue.getGlobal().setLoginData(result.getLoginData());
                        parent.onSetRegistryCoins();
                        // Raising steps here is what makes the next OK click call sabtMobile
                        // instead of sabtName.
                        steps = 1;
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        ((EditText)findViewById(R.id.editPhoneNumber)).setHint("شماره موبایل");
                        findViewById(R.id.txt1).setVisibility(GONE);
                        findViewById(R.id.circle1).setVisibility(VISIBLE);
                        Setting.setIconTinitColor(getContext(),(ImageView)findViewById(R.id.circle1),R.color.green_btn);
                        findViewById(R.id.firstCircle).setBackgroundResource(R.drawable.circle_border_green);
                        findViewById(R.id.firstLine).setBackgroundColor(getResources().getColor(R.color.green_btn));
                        findViewById(R.id.txtSecond).setVisibility(VISIBLE);

                        // Captured before the field is cleared, because validate later needs the
                        // name and the field will hold the phone number.
                        name = editText.getText().toString();
                        editText.setText("");
                        mAnimation.myFadeOut(findViewById(R.id.txt), 0,500).setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ((TextView)findViewById(R.id.txt)).setText("شماره همراه خود را وارد نمایید.");
                                mAnimation.myFadeIn(findViewById(R.id.txt), 0,500);
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        findViewById(R.id.txtSecond).setVisibility(VISIBLE);

                        mAnimation.myFadeIn(findViewById(R.id.txtSecond), 0,500);
                        ((TextView)findViewById(R.id.txtSecond)).setText("استفاده و عضویت در پیکوپول کاملا رایگان است");
                    }
                }
                @Override
                public void OnError(String message, int code) {
                    ((mProgress)v).onErrorButton();
                    v.setClickable(true);
                    }
            },"user","setName","",new reqName(editText.getText().toString()),GlobalResultwithSecessAndDialog.class);
        }
        else
            ((mProgress)v).onErrorButton();

    }

    public void sabtMobile(View view){

        // checkMobile gets the error TextView along with the typed number; on failure no request
        // is sent and only the button is restored.
        if(Setting.checkMobile(editText.getText().toString(),(TextView)findViewById(R.id.txtError))) {
        ((mProgress)view).sendReq();
        Presenter.get_global().PostAction(new IView<CheckMobileResult>() {
            @Override
            public void SendRequest() {
                sabtMobile(view);
            }
            @Override
            public void OnSucceed(CheckMobileResult result) {
                ((mProgress)view).onErrorButton();
                view.setClickable(true);
                // Status 0 posts the login at once. Status 1 first shows the server's message in a
                // box whose button hides it, hides the OK button, then posts the login. Any other
                // status stops after the button is restored.
                if(result.getStatus() == 0){
                    userLogin(view);
                }
                else if (result.getStatus()== 1)
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(result.getMessage(),"ادامه ثبت نام",R.drawable.dialog_ic_info, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainActivity.getGlobal().HideMessageBox();
                            findViewById(R.id.okBg).setVisibility(GONE);
                            userLogin(view);
                        }
                    }));
            }

            @Override
            public void OnError(String message, int code) {
                ((mProgress)view).onErrorButton();
                view.setClickable(true);
            }
        },"user",  "checkMobile","",new reqCheckUser(editText.getText().toString()),CheckMobileResult.class);
        }
        else
            ((mProgress)view).onErrorButton();
    }

    /**
     * Posts the "login" request with the field's current text as the phone number. It has no local
     * check of its own.
     */
    public void userLogin(View v){
        ((mProgress)v).sendReq();
        Presenter.get_global().PostAction(new IView<seccessResult>() {
            @Override
            public void SendRequest() {
                userLogin(v);
            }

            @Override
            public void OnSucceed(seccessResult result) {
                ((mProgress)v).onErrorButton();
                if(result.isSuccess()){
                    // Raising steps to 2 makes the next OK click call saveCode.
                    steps = 2;
                    findViewById(R.id.circle2).setVisibility(VISIBLE);
                    Setting.setIconTinitColor(getContext(),(ImageView)findViewById(R.id.circle2),R.color.green_btn);
                    findViewById(R.id.secondCircle).setBackgroundResource(R.drawable.circle_border_green);
                    findViewById(R.id.txt2).setVisibility(GONE);
                    findViewById(R.id.secondLine).setBackgroundColor(getResources().getColor(R.color.green_btn));
                    // Must run before the field is cleared below. The timer's resend request and
                    // validate both use this copy.
                    phone = editText.getText().toString();
                    ResendTimer(phone,v);
                    editText.setText("");
                    findViewById(R.id.txt_Resend).setVisibility(VISIBLE);

                    ((EditText)findViewById(R.id.editPhoneNumber)).setHint("کد فعالسازی");
                    ((TextView) findViewById(R.id.txt)).setText("کد فعالسازی پیامک شده رو وارد نمایید.");

                }
            }

            @Override
            public void OnError(String message, int code) {
                ((mProgress)v).onErrorButton();

            }
        },"user","login","",new reqLogin(editText.getText().toString()),seccessResult.class);
    }

    /**
     * Counts down before a resend is allowed. The label stays unclickable while it runs, and on
     * finish it becomes a button that resends the login SMS. Each call creates and starts a new
     * CountDownTimer.
     */
    private void ResendTimer(String userLoginTxt, View view ){
        findViewById(R.id.txt_Resend).setClickable(false);
        ((TextView) findViewById(R.id.txt_Resend)).setTextColor(getResources().getColor(R.color.yellow_btn));
        // Runs for 59100 ms with 1000 ms ticks. onTick uses integer division, so 58400 ms
        // remaining shows 58, and the first tick shows about 59.
        new CountDownTimer(59100, 1000) {
            public void onTick(long millisUntilFinished) {
                ((TextView) findViewById(R.id.txt_Resend)).setText(("" + millisUntilFinished / 1000+" ثانیه تا درخواست مجدد پیامک"));
            }
            public void onFinish() {
                // Any exception while turning the label back into a button is printed and
                // swallowed, so onFinish never throws.
                try {
                    findViewById(R.id.txt_Resend).setClickable(true);
                    mAnimation.Viberation(findViewById(R.id.txt_Resend),2000);
                    ((TextView) findViewById(R.id.txt_Resend)).setText(("دریافت مجدد پیامک کد تایید"));
                    ((TextView) findViewById(R.id.txt_Resend)).setTextColor(getResources().getColor(R.color.colorYellow));
                    // The click listener is attached only when the countdown ends.
                    findViewById(R.id.txt_Resend).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAnimation.PressClick(v);
                            // Restarting the timer first makes the label unclickable again before
                            // the request goes out, so taps during the new countdown are ignored.
                            ResendTimer(userLoginTxt,view);
                            // The resend sends the captured userLoginTxt, not the field, which by
                            // now holds the code being typed.
                            Presenter.get_global().PostAction(new IView<seccessResult>() {
                                @Override
                                public void SendRequest() {
                                    userLogin(view);
                                }
                                @Override
                                public void OnSucceed(seccessResult result) {
                                    ((mProgress)view).onErrorButton();
                                    if(result.isSuccess()){
                                        // Only a successful resend shows a message box; a response
                                        // without success just restores the button.
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("پیامک کد تایید مجددا برای شما ارسال شد.",R.drawable.dialog_ic_info));
                                    }

                                }

                                @Override
                                public void OnError(String message, int code) {

                                    ((mProgress)view).onErrorButton();

                                }
                            },"user","login","",new reqLogin(userLoginTxt),seccessResult.class);
                        }
                    });


                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }.start();

    }

    public void saveCode(View v, RegistryDialogParent parent){
        // Stored before the local check, so this field holds the last typed text even when
        // checkPass rejects it.
        code = editText.getText().toString();
        if(Setting.checkPass(editText.getText().toString(),(TextView)findViewById(R.id.txtError))) {
        ((mProgress)v).sendReq();
        Presenter.get_global().PostAction(new IView<CodeResult>(){
            @Override
            public void SendRequest() {
                saveCode(v,parent);
            }

            @Override
            public void OnSucceed(CodeResult codeResult) {
                ((mProgress)v).onErrorButton();
                v.setClickable(true);
                if(codeResult.isSuccess()){
                    // Order matters: login data first, then the stored token and a "Bearer
                    // "-prefixed server key for later Presenter requests, then the registered
                    // flag, and only then the panel is hidden and Main replaces the current
                    // fragment.
                    nValue.getGlobal().setLoginData(codeResult.getData() );
                    mLocalData.SetToken(getContext(),codeResult.getToken());
                    Presenter.get_global().setSERVER_KEY("Bearer "+codeResult.getToken());
                    mLocalData.SetToken(getContext(),codeResult.getToken());
                    mLocalData.setRegistered(getContext(),true);
                    parent.onHideDialogRegister();
                    MainActivity.getGlobal().FinishFragStartFrag(new Main());


                }
                else
                    Setting.OnRequestError(codeResult.getMessage(),(TextView) findViewById(R.id.txtError));

            }

            @Override
            public void OnError(String message, int code) {
                ((mProgress)v).onErrorButton(this);
                v.setClickable(true);
            }
        },"user","validate","",new reqCode(phone,name,code),CodeResult.class);
        }
        else
            ((mProgress)v).onErrorButton();
    }

    /**
     * Applies circle backgrounds, connector colours and the field hint for a starting step; the
     * constructor calls it for steps 0 and 1. Line colours go through Color.parseColor, which
     * throws IllegalArgumentException for a string it cannot parse; the callers pass "#RRGGBB"
     * values such as "#efefef".
     */
    public void stepStyles(int first ,int second,int third,String firstLine , String secondLine ,String hint){
        findViewById(R.id.firstCircle).setBackgroundResource(first);
        findViewById(R.id.secondCircle).setBackgroundResource(second);
        findViewById(R.id.thirdCircle).setBackgroundResource(third);
        findViewById(R.id.firstLine).setBackgroundColor(Color.parseColor(firstLine));
        findViewById(R.id.secondLine).setBackgroundColor(Color.parseColor(secondLine));
        ((EditText)findViewById(R.id.editPhoneNumber)).setHint(hint);


    }

}
