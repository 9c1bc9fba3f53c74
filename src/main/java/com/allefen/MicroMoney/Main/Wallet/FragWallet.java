/*
 * Runs the wallet screen. onCreateView styles the views, wires the buttons and calls SendRequest,
 * which fetches wallet data through the shared Presenter. OnSucceed then fills the revenue text
 * and the card field and binds the three conversion buttons to server-supplied toTL_items. The
 * send button posts the entered card number through reqVariz, and each conversion button posts
 * through changeToModel; both re-bind the conversion buttons from their results, so a later click
 * uses the newest message and button text. A successful withdrawal whose login data has an empty
 * mobile can open the registration overlay, and isDialogShow lets mBackPressed close that overlay
 * before leaving the screen.
 */
package com.allefen.MicroMoney.Main.Wallet;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.RegistryDialogParent;
import com.allefen.MicroMoney.Main.RelRegisteryDialog;
import com.allefen.MicroMoney.Main.Wallet.History.FragWalletHistory;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCase;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCaseItem;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.ReqSetCardNum;
import com.allefen.MicroMoney.core.Request.Wallet.reqChange;
import com.allefen.MicroMoney.core.Response.Wallet.GetConvertResult;
import com.allefen.MicroMoney.core.Response.Wallet.GetMoneyResult;
import com.allefen.MicroMoney.core.Response.Wallet.getWalletItems;

import java.util.ArrayList;
import java.util.List;

public class FragWallet extends mFragment implements IView<getWalletItems>, RegistryDialogParent {

    /**
     * Root view from onCreateView; every later lookup goes through it, so the other methods assume
     * onCreateView has already run.
     */
    View parent;
    /**
     * Progress wrapper for the main content, started in SendRequest and ended in OnSucceed or
     * OnError; the send button's own progress is cast from Lyu_Btn_Send each time instead.
     */
    mProgress mProgress;
    /**
     * True while the registration overlay is shown: showRegisteryDialog sets it,
     * onHideDialogRegister clears it and mBackPressed reads it.
     */
    boolean isDialogShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        parent= inflater.inflate(R.layout.frag_wallet, container, false);

        mProgress=parent.findViewById(R.id.mProgress);

        mAnimation.nabz(parent.findViewById(R.id.img_heart),1.1F, 1.1F, 1F, 1F,0,1000);

        Setting.setIconTinitColor(getContext(),((mProgress) parent.findViewById(R.id.Lyu_Btn_Send)).getImgprogress(),R.color.yellow_btn);
        Setting.setNavigationColor(R.color.colorViolet);

        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtCalender));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitle));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_Revenue));

        Setting.setIconTinitColor(getContext(),(ImageView)parent.findViewById(R.id.btn),R.color.blue_btn);

        // Replaces this screen with the history screen.
        parent.findViewById(R.id.rel_History).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().FinishFragStartFrag(new FragWalletHistory());
        });

        parent.findViewById(R.id.img_Back).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            mBackPressed();
        });

        parent.findViewById(R.id.Lyu_Btn_Send).setOnClickListener(view -> {
            mAnimation.PressClick(view);

            // Only the character count is checked: fewer than 16 shows an error dialog, while 16
            // or more (for example 19 with spaces) goes to reqVariz, which sends the text as
            // typed.
            if(((TextView)parent.findViewById(R.id.edit_Code)).getText().toString().length()<16)
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("لطفا شماره کارت خود را به صورت صحیح وارد کنید!",R.drawable.dialog_ic_error));
            else
                reqVariz();
        });

        // Passes null where changeToModel and onSetRegistryCoins pass txt_Revenue; here the
        // revenue text is set later by OnSucceed.
        new Setting().setTickest(null,parent.findViewById(R.id.txtCountTicket),parent.findViewById(R.id.txtCountTicket_gold),parent.findViewById(R.id.txtCountLife),parent.findViewById(R.id.tLife),parent.findViewById(R.id.pLife),parent.findViewById(R.id.gLife));

        // Called last so every view and listener exists before a response can arrive.
        SendRequest();

        return parent;
    }

    @Override
    public void SendRequest() {

        // Runs on every SendRequest call, including any repeat made through the IView handed to
        // mProgress.onError.
        MainActivity.getGlobal().setMatniAd(parent.findViewById(R.id.RelBanners),parent.findViewById(R.id.imgAd),parent.findViewById(R.id.txtAd),"wall");

        // Pan mode keeps the layout size when the keyboard opens for the card field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Progress must start before the GET, because the result handlers end it.
        mProgress.sendReq(parent.findViewById(R.id.RelMainW));
        // GET on "wallet"/"get"; the response is parsed into getWalletItems and delivered to
        // OnSucceed or OnError on this fragment.
        Presenter.get_global().GetAction(this, "wallet","get","", getWalletItems.class);
    }

    @Override
    public void OnSucceed(getWalletItems _Items) {


        // The server dialog is shown only once the help flag is already set, so not on a first
        // visit when CheckHelp's tutorial runs, and only if SetDialogIds returns true for its id.
        if(_Items.getDialog()!=null && mLocalData.getHelpWallet(parent.getContext())) {
            if(mLocalData.SetDialogIds(getContext(),_Items.getDialog().getId())) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(_Items.getDialog()));
            }
        }

        // Runs before the isSuccess check, so the tutorial can appear even when the wallet request
        // failed.
        CheckHelp();

        if (_Items.isSuccess()) {

            mProgress.onSucceed();
            ((TextView) parent.findViewById(R.id.txt_Revenue)).setText( SplitText.GetOKPrice(_Items.getValue() + "" )+ " تومان");
            ((EditText) parent.findViewById(R.id.edit_Code)).setText(_Items.getCard() + "");

            // The conversion buttons get listeners only here on success; until then their clicks
            // do nothing.
            changeToTicket(_Items.getToTicket());
            changeToExtraLife(_Items.getToLife());
            changeToGolden(_Items.getToGolden());


        }
        else {
            // Hands this fragment to the progress view, whose IView SendRequest repeats the whole
            // load.
            mProgress.onError(this);
        }

    }

    @Override
    public void OnError(String _Error,int mode) {
        mProgress.onError(this);
    }

    /**
     * Starts the send button's progress and posts the card field text to "wallet"/"reqPay"; the
     * button's progress is ended through onErrorButton on both success and failure.
     */
    public void reqVariz(){

        ((mProgress) parent.findViewById(R.id.Lyu_Btn_Send)).sendReq();

        Presenter.get_global().PostAction(new IView<GetMoneyResult>() {
            @Override
            public void SendRequest() {
                // A repeat re-reads the card field, so edits made after a failure are sent.
                reqVariz();
            }

            @Override
            public void OnSucceed(GetMoneyResult _Result) {

                ((mProgress)parent.findViewById(R.id.Lyu_Btn_Send)).onErrorButton(this);

                // The result dialog is shown whether or not the request succeeded.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(_Result.getDialog()));

                if(_Result.isSuccess()){

                    // Login data is stored only on success, unlike changeToModel, which stores it
                    // before checking.
                    nValue.getGlobal().setLoginData(_Result.getLoginData());

                    ((TextView) parent.findViewById(R.id.txt_Revenue)).setText( SplitText.GetOKPrice(_Result.getValue() + "" )+ " تومان");

                    changeToTicket(_Result.getToTicket());
                    changeToExtraLife(_Result.getToLife());
                    changeToGolden(_Result.getToGolden());

                    // With an empty mobile, the result dialog stays up for 1500 ms and is then
                    // hidden before the registration check.
                    if(_Result.getLoginData().getMobile().equals("")){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.getGlobal().HideMessageBox();

                                // Not registered and no saved name gives mode 0; not registered
                                // with a saved name gives mode 1; when registered no overlay
                                // opens, though the message box has already been hidden.
                                if(!mLocalData.getRegistered(getContext())&&mLocalData.getRegisteredNAME(getContext()).equals(""))
                                    showRegisteryDialog(0);
                                else if(!mLocalData.getRegistered(getContext())&&!mLocalData.getRegisteredNAME(getContext()).equals(""))
                                    showRegisteryDialog(1);

                            }
                        },1500);
                    }
                }
                
                
            }

            @Override
            public void OnError(String error,int mode) {

                ((mProgress)parent.findViewById(R.id.Lyu_Btn_Send)).onErrorButton(this);

                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error,R.drawable.dialog_ic_error));
            }
        },"wallet","reqPay","",new ReqSetCardNum(((EditText)parent.findViewById(R.id.edit_Code)).getText().toString()),GetMoneyResult.class);
    }

    /**
     * Each call replaces the click listener, so the latest toTL_items wins. An empty btnText shows
     * only the message as an error; otherwise an info dialog's button converts to "ticket".
     */
    public void changeToTicket(toTL_items toTicket) {

        parent.findViewById(R.id.changeTicket).setOnClickListener(view -> {
            mAnimation.PressClick(view);

            if (toTicket.getBtnText().equals(""))
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(toTicket.getMessage(),R.drawable.dialog_ic_error));
            else
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(toTicket.getMessage(), toTicket.getBtnText(),R.drawable.dialog_ic_info, view1 -> {
                    changeToModel("ticket", view1);
                }));

        });
    }

    /**
     * Same pattern as changeToTicket, converting to "golden".
     */
    public void changeToGolden(toTL_items toGolden) {

        parent.findViewById(R.id.changeTicketGolden).setOnClickListener(view -> {
            mAnimation.PressClick(view);

            if (toGolden.getBtnText().equals(""))
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(toGolden.getMessage(),R.drawable.dialog_ic_error));
            else
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(toGolden.getMessage(), toGolden.getBtnText(),R.drawable.dialog_ic_info, view1 -> {
                    changeToModel("golden", view1);
                }));


        });
    }

    /**
     * Same pattern as changeToTicket, converting to "life", with a different info icon.
     */
    public void changeToExtraLife(toTL_items toLife) {

        parent.findViewById(R.id.changeExtraLife).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            if (toLife.getBtnText().equals(""))
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(toLife.getMessage(),R.drawable.dialog_ic_error));
            else
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(toLife.getMessage(), toLife.getBtnText(),R.drawable.ic_info_, view1 -> {
                    changeToModel("life", view1);
                }));

        });
    }

    /**
     * Hides the open prompt, then posts reqChange(model) to "wallet"/"reqConvert"; a repeat
     * through SendRequest sends the same model again.
     */
    public void changeToModel(String model,View view){


        MainActivity.getGlobal().HideMessageBox();
        Presenter.get_global().PostAction(new IView<GetConvertResult>() {
            @Override
            public void SendRequest() {
                changeToModel(model,view);
            }

            @Override
            public void OnSucceed(GetConvertResult result) {


                // Stored before the success check, so even a failed conversion replaces the global
                // login data.
                nValue.getGlobal().setLoginData(result.getLoginData());

                if(result.isSuccess()){


                    // Passes txt_Revenue this time, so setTickest refreshes the revenue along with
                    // the counts after the new login data is stored.
                    new Setting().setTickest(parent.findViewById(R.id.txt_Revenue),parent.findViewById(R.id.txtCountTicket),parent.findViewById(R.id.txtCountTicket_gold),parent.findViewById(R.id.txtCountLife),parent.findViewById(R.id.tLife),parent.findViewById(R.id.pLife),parent.findViewById(R.id.gLife));


                    changeToTicket(result.getToTicket());
                    changeToExtraLife(result.getToLife());
                    changeToGolden(result.getToGolden());
                }


            }

            @Override
            public void OnError(String error,int mode) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error,R.drawable.dialog_ic_error));
            }
        },"wallet","reqConvert","",new reqChange(model),GetConvertResult.class);


    }

    /**
     * Fades the container in over 300 ms and adds a new RelRegisteryDialog with this fragment as
     * its parent, so its callbacks reach onSetRegistryCoins and onHideDialogRegister; each call
     * adds another child view.
     */
    public void showRegisteryDialog(int mode){
        isDialogShow=true;

        parent.findViewById(R.id.relRegisteryDialog).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.relRegisteryDialog),0,300);
        ((RelativeLayout) parent.findViewById(R.id.relRegisteryDialog)).addView(new RelRegisteryDialog(getContext(),this,mode));

    }

    @Override
    public void onSetRegistryCoins() {
        // Refreshes revenue and counts after the registration dialog reports new coins.
        new Setting().setTickest(parent.findViewById(R.id.txt_Revenue),parent.findViewById(R.id.txtCountTicket),parent.findViewById(R.id.txtCountTicket_gold),parent.findViewById(R.id.txtCountLife),parent.findViewById(R.id.tLife),parent.findViewById(R.id.pLife),parent.findViewById(R.id.gLife));

    }

    @Override
    public void onHideDialogRegister() {
        // Cleared at the start of the fade, so a back press during fade-out takes the normal back
        // path.
        isDialogShow=false;

        mAnimation.myFadeOut(parent.findViewById(R.id.relRegisteryDialog),0,300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.relRegisteryDialog)).removeAllViews();
                // The container is emptied and hidden only after the 300 ms fade, so the next
                // showRegisteryDialog starts with it empty.
                parent.findViewById(R.id.relRegisteryDialog).setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void mBackPressed() {
        // A back press first closes an open overlay and stays on this screen.
        if(isDialogShow){
            onHideDialogRegister();
        }
        else {
            super.mBackPressed();
            // Otherwise the main screen replaces this one after the base handling.
            MainActivity.getGlobal().FinishFragStartFrag(new Main());

        }

    }

    /**
     * Shows the three-step tutorial once, on the first visit, guarded by the stored help flag.
     */
    private void CheckHelp() {


        if(mLocalData.getHelpWallet(parent.getContext()))
            return;

        // Set before the tutorial starts, so it counts as seen even if the user leaves midway; the
        // catch clears it so a failed setup is retried on the next visit.
        mLocalData.SetHelpWallet(parent.getContext(),true);

        try{


            List<ShowCaseItem> item = new ArrayList<>();

            item.add(new ShowCaseItem(parent.findViewById(R.id.Lyu_Btn_Send),"درخواست واریز","برای برداشت پول هایی که تا الان بردی میتونی ازین قسمت اقدام کنی ( یادت نره شماره کارتت رو وارد کنی) "));
            item.add(new ShowCaseItem(parent.findViewById(R.id.changeExtraLife),"تبدیل به جون اضافه","اگه فک میکنی جون های اضافه ات برای شروع یه لیگ جدید کم هستند میتونی به جای فروشگاه ازین قسمت مستقیما پول هات رو با جون اضافه معادل سازی کنی"));
            item.add(new ShowCaseItem(parent.findViewById(R.id.changeTicket),"تبدیل به بلیط ورود","اگه بلیطی برای شروع یه لیگ جدید نداری یا موجودی بلیط هات کم هستند، میتونی به جای فروشگاه ازین قسمت متقیما پول هات رو با بلیط ورود معادل سازی کنی"));

            // Targets are shown in list order: send button, extra life, then ticket.
            ShowCase.setTargets(item,null);
        }
        catch (Exception e){
            e.printStackTrace();
            mLocalData.SetHelpWallet(getContext() , false);
        }


    }



}
