/*
 * Settings screen built from the logged-in user's data held in nValue. It shows the avatar, name
 * and formatted balance, and wires buttons for the external links, resetting help guides, FAQ,
 * messenger, rules, and login or logout. onCreateView stores the inflated layout in parent before
 * calling OnStart, so every lookup there depends on that order. SendRequest then asks the server
 * for settings, and OnSucceed shows or hides the social section based on the reply. isLogin is set
 * in OnStart and read later by the login/logout button's listener.
 */
package com.allefen.MicroMoney.Main.Others;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.Faq.FragFaq;
import com.allefen.MicroMoney.Main.Others.Messanger.FragMessanger;
import com.allefen.MicroMoney.Main.Others.Rule.FragRule;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.Start.FragLogin;
import com.allefen.MicroMoney.Start.FragSplash;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.getSocial;

import java.util.ArrayList;
import java.util.List;

public class FragSetting extends mFragment implements IView<getSocial> {

    View parent;
    /**
     * Set in OnStart from whether the stored mobile number is empty. It decides what the
     * login/logout button does.
     */
    boolean isLogin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_setting, container, false);
        // Assigned before OnStart, which reads the field rather than the local variable.
        this.parent = parent;
        OnStart();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Setting.setNavigationColor(R.color.colorViolet);
        new Setting().setTypeFace(parent.findViewById(R.id.txtTittleHeader));
        View imgBack = parent.findViewById(R.id.imgBack);
        // The back icon goes through mBackPressed, so it always ends on Main.
        imgBack.setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        }
        );
        SendRequest();
        return parent;
    }

    @SuppressLint("SetTextI18n")
    public void OnStart() {
        // The avatar URL is the base from Setting.GetUrl plus the user's avatar path, loaded at 70
        // by 70.
        Setting.LoadImage(getContext(), parent.findViewById(R.id.txtCountLife), Setting.GetUrl() + nValue.getGlobal().getLoginData().getAvatar(), 70, 70);
        ((TextView) parent.findViewById(R.id.txtUserName)).setText(nValue.getGlobal().getLoginData().getName());
        // Each link button opens its address with an ACTION_VIEW intent, leaving the choice of app
        // to the system.
        parent.findViewById(R.id.imgInstagram).setOnClickListener((View v) -> {
            mAnimation.PressClick(v);
            Uri uri = Uri.parse("http://www.instagram.com/sample_account");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        });

        parent.findViewById(R.id.imgTelegram).setOnClickListener((View v) -> {
            mAnimation.PressClick(v);
            Uri uri = Uri.parse("http://telegram.me/sample_account");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        });

        parent.findViewById(R.id.HarimKhososi).setOnClickListener((View v) -> {
            mAnimation.PressClick(v);
            Uri uri = Uri.parse("https://api.app.example/privacy_policy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        });
        ((TextView) parent.findViewById(R.id.txtIncome)).setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getMoney()) + " تومان");
        // Clears all ten help flags so their guides can show again, then restarts on Main.
        parent.findViewById(R.id.ShowCaseOn).setOnClickListener((View v) -> {
            mAnimation.PressClick(v);
            mLocalData.SetHelpMain(parent.getContext(), false);
            mLocalData.SetHelpSelect(parent.getContext(), false);
            mLocalData.SetHelpWallet(parent.getContext(), false);
            mLocalData.SetHelpLife(parent.getContext(), false);
            mLocalData.SetHelpLeaderBoardLeague(parent.getContext(), false);
            mLocalData.SetHelpStoreLife(parent.getContext(), false);
            mLocalData.SetHelpStoreTicket(parent.getContext(), false);
            mLocalData.SetHelpReyagan(parent.getContext(), false);
            mLocalData.SetHelpFriends(parent.getContext(), false);
            mLocalData.SetHelpStoreGTiket(parent.getContext(), false);
            MainActivity.getGlobal().FinishFragStartFrag(new Main());


        });
        parent.findViewById(R.id.btn_faq).setOnClickListener((View v) -> {


            // The FAQ title view is passed as the single shared element for the transition.
            // SetBackFrag(this) makes back return here.
            List<View> list = new ArrayList<>();
            list.add(parent.findViewById(R.id.txtFaq));
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragFaq().SetBackFrag(this), list);
        });

        parent.findViewById(R.id.btn_messanger).setOnClickListener((View v) -> {

            List<View> list = new ArrayList<>();
            list.add(parent.findViewById(R.id.txtMessager));
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragMessanger().SetBackFrag(this), list);
        });

        // Unlike FAQ and messenger, the rules screen opens with a plain transition, but it still
        // returns here on back.
        parent.findViewById(R.id.btn_rule).setOnClickListener((View v) -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragRule().SetBackFrag(this));
        });
        // An empty mobile number counts as logged out, so the button shows the sign-in text and
        // icon. Otherwise it shows the sign-out text and icon.
        if (nValue.getGlobal().getLoginData().getMobile().equals("")) {

            ((TextView) parent.findViewById(R.id.txtLogInOut)).setText("ورود به حساب");
            parent.findViewById(R.id.imgLogInOut).setBackgroundResource(R.drawable.enter);
            isLogin = false;
        } else {
            ((TextView) parent.findViewById(R.id.txtLogInOut)).setText("خروج از حساب");
            parent.findViewById(R.id.imgLogInOut).setBackgroundResource(R.drawable.exitt);
            isLogin = true;
        }
        parent.findViewById(R.id.txtBtnExit).setOnClickListener((View v) -> {

            mAnimation.PressClick(v);

            if (isLogin) {
                // Logging out needs confirmation. On confirm, the token, registered name and
                // registered flag are cleared before the dialog is hidden and the app restarts
                // from the splash screen.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("آیا برای خروج مطمئن هستید ؟", "خروج کاربری", R.drawable.exit_icon, v1 -> {
                    mLocalData.SetToken(getContext(), "");
                    mLocalData.setRegisteredNAME(getContext(), "");
                    mLocalData.setRegistered(getContext(), false);
                    MainActivity.getGlobal().HideMessageBox();
                    MainActivity.getGlobal().FinishFragStartFrag(new FragSplash());
                }));

            } else {
                // When logged out, the same button opens the login screen directly.
                MainActivity.getGlobal().FinishFragStartFrag(new FragLogin());
            }
        });

    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Back from settings always opens Main, after the base class handling.
        MainActivity.getGlobal().FinishFragStartFrag(new Main());
    }

    @Override
    public void SendRequest() {
        // Results of this request come back through the IView callbacks OnSucceed and OnError
        // below.
        Presenter.get_global().GetAction(this, "setting", "get", "", getSocial.class);

    }

    @Override
    public void OnSucceed(getSocial res) {

        // The social heading and its row are toggled together, so both stay in step with the
        // server flag.
        if (res.isSocials()) {
            parent.findViewById(R.id.txtSocial).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relSocial).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.txtSocial).setVisibility(View.GONE);
            parent.findViewById(R.id.relSocial).setVisibility(View.GONE);
        }
    }

    @Override
    public void OnError(String error, int errorCode) {
        // Failures show the error text in a dialog built by RelMessageBox.ButtonExit. The rest of
        // the screen stays as built.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error + "", R.drawable.dialog_ic_error));
    }
}
