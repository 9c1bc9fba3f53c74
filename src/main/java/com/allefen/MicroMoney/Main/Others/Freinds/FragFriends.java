/*
 * Shows the referral screen: it loads the user's own referral code, description and share text
 * from the server, and lets the user redeem a friend's code. onCreateView stores the root view in
 * parent, starts the load through SendRequest, and installs the six-character code watcher through
 * refCode; results come back through OnSucceed or OnError. Redeeming a code needs a mobile number
 * in the login data; otherwise a message offers registration, which opens an inline registration
 * panel. The isDialogShowR flag tracks that panel so mBackPressed closes it before leaving for
 * backFragment.
 */
package com.allefen.MicroMoney.Main.Others.Freinds;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Others.Freinds.post.reqAddRefCode;
import com.allefen.MicroMoney.Main.RegistryDialogParent;
import com.allefen.MicroMoney.Main.RelRegisteryDialog;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCase;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCaseItem;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.GlobalResultwithSecessAndDialog;
import com.allefen.MicroMoney.core.Response.ItemFriends;

import java.util.ArrayList;
import java.util.List;

public class FragFriends extends mFragment implements IView<ItemFriends>, RegistryDialogParent {

    /**
     * Screen to return to on back; it is only set through SetBackFrag, so without that call
     * FinishFragStartFrag receives null.
     */
    mFragment backFragment;
    /**
     * Root of the inflated layout, kept so later callbacks can look up child views after
     * onCreateView returns.
     */
    View parent;
    mProgress mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_friends, container, false);
        // Pan mode keeps the layout size fixed and shifts the window when the keyboard opens over
        // the code field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Setting.setNavigationColor(R.color.color_action_blue_relHeaderHistory);
        // Assigned before refCode, whose watcher and the message buttons drive this spinner.
        mProgress_ref=v.findViewById(R.id.mProgress_ref);
        new Setting().setTypeFace(v.findViewById(R.id.txttitle));
        new Setting().setTypeFace(v.findViewById(R.id.txt_info));
        // parent and mProgress must be set before SendRequest, which uses both straight away.
        parent = v;
        mProgress= v.findViewById(R.id.mProgress);
        SendRequest();
        mAnimation.nabz(v.findViewById(R.id.img_heart),1.1f,1.1f,1f,1f,0,1000);
        v.findViewById(R.id.img_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                mBackPressed();
            }
        });
        refCode();
        return v;
    }

    public FragFriends SetBackFrag(mFragment f){
        backFragment=f;
        return this;
    }

    @Override
    public void SendRequest() {
        // The progress view covers relMain while the referral data loads and is cleared in
        // OnSucceed or OnError.
        mProgress.sendReq(parent.findViewById(R.id.relMain));
        Presenter.get_global().GetAction(this, "user", "ref", "", ItemFriends.class);
    }

    @Override
    public void OnSucceed(final ItemFriends object) {
        // A server dialog is shown only once the help walkthrough has already been seen and
        // SetDialogIds accepts its id. This check runs before CheckHelp, so on the first visit the
        // walkthrough appears instead of the dialog.
        if(object.getDialog()!=null)
            if(mLocalData.getHelpFriends(parent.getContext()))
              if(mLocalData.SetDialogIds(getContext(),object.getDialog().getId()))
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(object.getDialog()));
        CheckHelp();
        mProgress.onSucceed();
        ((TextView) parent.findViewById(R.id.txt_code_moaref_label)).setText(object.getRefCode());
        ((TextView) parent.findViewById(R.id.txt_info)).setText(object.getDescRef());
        // The listener captures this response, so sharing always uses the text from the latest
        // successful load.
        parent.findViewById(R.id.img_bottom_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                Setting.shareText(getContext(),"",object.getTextRef());
            }
        });

    }

    @Override
    public void OnError(String message, int error_code) {
        // Passes this view to the progress widget, then shows the error message with an exit
        // button.
        mProgress.onError(this);
        MainActivity.getGlobal()
                .ShowMessageBox(new RelMessageBox(getContext()).
                        ButtonExit(message,R.drawable.dialog_ic_error));
    }

    /**
     * Spinner for the redeem request, separate from mProgress, which covers the whole screen load.
     */
    mProgress mProgress_ref;
    public void refCode() {
        ((EditText) parent.findViewById(R.id.txtNumberLife)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the referral code is sent once six characters have been typed
                if (s.length() == 6) {
                    MainActivity.getGlobal().HideKeyBoard();
                    // An empty mobile number counts as not logged in. If the user is also not
                    // registered locally, the registration prompt is shown; if registered locally
                    // without a mobile, nothing happens.
                    if(nValue.getGlobal().getLoginData().getMobile().equals("")) {
                        if(!mLocalData.getRegistered(getContext()))
                            MShowMessage(" برای ثبت کد معرف و گرفتن جایزه اول باید ثبت نام کنی \n \n " +
                                    "همچنین با ثبت نام رایگان در میکرومانی میتونی هزار تومان پول +  جون و بلیط برنده بشی و موجودی هات برای همیشه ذخیره میشه");


                    }else {


                        // Locks the field while the request runs, so edits cannot change the code
                        // in flight. Both callbacks unlock it again with
                        // setFocusableInTouchMode(true).
                        parent.findViewById(R.id.txtNumberLife).setFocusable(false);
                        mProgress_ref.setVisibility(View.VISIBLE);
                        mProgress_ref.sendReq();
                        // The anonymous view handles only this POST; its SendRequest is empty. The
                        // body is a reqAddRefCode holding the six typed characters, sent to the
                        // same "user"/"ref" route as the load.
                        Presenter.get_global().PostAction(new IView<GlobalResultwithSecessAndDialog>() {
                            @Override
                            public void OnSucceed(final GlobalResultwithSecessAndDialog object) {
                                mProgress_ref.onErrorButton(this);
                                mProgress_ref.setVisibility(View.GONE);
                                parent.findViewById(R.id.txtNumberLife).setFocusableInTouchMode(true);
                                MainActivity.getGlobal()
                                        .ShowMessageBox(new RelMessageBox(getContext())
                                                .CustomDialog(object.getDialog()));
                                // The server dialog is shown whatever the outcome, but the field
                                // is cleared and the login data replaced only when isSuccess is
                                // true, so a rejected code stays in the field.
                                if(object.isSuccess())
                                {
                                    ((EditText) parent.findViewById(R.id.txtNumberLife)).setText("");

                                    // Replaces the global login data with the copy returned by the
                                    // server after a successful redeem.
                                    nValue.getGlobal().setLoginData(object.getLoginData());
                                }
                            }
                            @Override
                            public void OnError(String message, int error_code) {
                                // Unlike a rejected code, a failed request always clears the field
                                // so the user starts again.
                                mProgress_ref.onErrorButton(this);
                                mProgress_ref.setVisibility(View.GONE);
                                ((EditText) parent.findViewById(R.id.txtNumberLife)).setText("");
                                parent.findViewById(R.id.txtNumberLife).setFocusableInTouchMode(true);
                                MainActivity.getGlobal()
                                        .ShowMessageBox(new RelMessageBox(getContext()).
                                                ButtonExit(message, R.drawable.dialog_ic_error));
                            }

                            @Override
                            public void SendRequest() {

                            }
                        }, "user", "ref", "", new reqAddRefCode(((EditText) parent.findViewById(R.id.txtNumberLife)).getText().toString()), GlobalResultwithSecessAndDialog.class);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void mBackPressed() {
        // When the registration panel is open, back closes it and resets the redeem spinner and
        // field instead of leaving the screen.
        if (isDialogShowR) {
            isDialogShowR = false;
            parent.findViewById(R.id.mProgress_ref).clearAnimation();
            ((mProgress)parent.findViewById(R.id.mProgress_ref)).onErrorButton();
            parent.findViewById(R.id.mProgress_ref).setVisibility(View.GONE);
            parent.findViewById(R.id.txtNumberLife).setFocusableInTouchMode(true);
            onHideDialogRegister();
        } else {
            // Leaves this screen and opens the fragment given to SetBackFrag.
            super.mBackPressed();
            MainActivity.getGlobal().FinishFragStartFrag(backFragment);
        }
    }
    private void CheckHelp()
    {
        // Runs once: the help flag is saved as true before the walkthrough is shown, so later
        // loads return here at once.
        if(mLocalData.getHelpFriends(getContext()))return;
        mLocalData.SetHelpFriends(getContext(),true);
        // The Handler posts to the calling thread's looper, so the walkthrough starts 100 ms after
        // the current work finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<ShowCaseItem> w=new ArrayList<>();
                w.add(new ShowCaseItem(                  parent.findViewById(R.id.img_bottom_panel),
                        "معرفی به دوستان",
                        " ازینجا میتونی اپ رو برای دوستات بفرستی و دعتوشون کنی به بازی و همچنین جایزه بگیری"));

                // A single target, the share panel, is highlighted with its title and hint.
                ShowCase.setTargets(w,null);
            }
        },100);
    }




    @Override
    public void onSetRegistryCoins() {

    }

    /**
     * True from showRegisteryDialog until onHideDialogRegister or back clears it; mBackPressed
     * reads it to choose between closing the panel and leaving.
     */
    boolean isDialogShowR = false;

    /**
     * Each call adds a new RelRegisteryDialog to the container; onHideDialogRegister removes all
     * of them after the fade-out.
     */
    public void showRegisteryDialog(int mode) {
        isDialogShowR = true;
        parent.findViewById(R.id.RelDialogStoreRegister).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogStoreRegister), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.RelDialogStoreRegister)).addView(new RelRegisteryDialog(getContext(), this, mode));
    }

    @Override
    public void onHideDialogRegister() {
        isDialogShowR = false;
        // Views are removed and the container hidden only in onAnimationEnd, so the 300 ms
        // fade-out plays on the panel's content first.
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogStoreRegister), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.RelDialogStoreRegister)).removeAllViews();
                parent.findViewById(R.id.RelDialogStoreRegister).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }



    /**
     * Shows the registration prompt with two buttons: register, or close and reset the redeem
     * spinner and field.
     */
    public void MShowMessage(String message){
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                .ButtonWith2Listener(message, "ثبت نام", R.drawable.dialog_ic_info, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainActivity.getGlobal().HideMessageBox();
                                // Mode 0 is used when no registered name is saved locally, and
                                // mode 1 when one is.
                                if(mLocalData.getRegisteredNAME(getContext()).equals(""))
                                    showRegisteryDialog(0);
                                else if(!mLocalData.getRegisteredNAME(getContext()).equals(""))
                                    showRegisteryDialog(1);
                            }
                        }
                        , "بستن", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAnimation.PressClick(v);
                                // Resets the redeem spinner and unlocks the field, which the
                                // prompt path never locked, before hiding the message box.
                                mProgress_ref.onErrorButton(this);
                                mProgress_ref.setVisibility(View.GONE);
                                parent.findViewById(R.id.txtNumberLife).setFocusableInTouchMode(true);
                                MainActivity.getGlobal().HideMessageBox();
                            }
                        }));
    }
}
