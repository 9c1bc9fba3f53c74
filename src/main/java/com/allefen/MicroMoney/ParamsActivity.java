/*
 * Receives a payment result as query parameters on the launching URI and hands it to the running
 * MainActivity through MainActivity.getGlobal(). For ticket, life and golden purchases it swaps in
 * a FragStore and shows a success box. For oneLife, speedy and rollvip purchases it casts the
 * current fragment and calls its OnUseOneLife with the quantity. It then starts MainActivity and
 * finishes itself. Guest status is read from nValue login data and mLocalData.
 */
package com.allefen.MicroMoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Quests.Quest.FragAnswer;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.MicroMoney.Main.Store.FragStore;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.nValue;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ParamsActivity  extends AppCompatActivity {
     /**
      * Set to this activity in onCreate and passed to mLocalData.getRegistered for the guest
      * check.
      */
     Context context;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before any view is inflated, so layout inflation
        // goes through ViewPump's wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    // Reads the payment result from the launching URI (status, type, quantity) and reports it in the main activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_params);
        // getData() is dereferenced without a check. With no status parameter, nothing is shown
        // and MainActivity is not started; the activity only finishes.
        if(getIntent().getData().getQueryParameter("status") != null){
            // The match is case-sensitive, so any value other than exactly "true" goes to the
            // failure box.
            if(getIntent().getData().getQueryParameter("status").equals("true")){
                // Catches any exception from the branches, such as a ClassCastException when the
                // current fragment is not the expected type. Execution then still reaches the
                // MainActivity start below.
                try {
                    if(getIntent().getData().getQueryParameter("type") != null){
                        // Ticket opens FragStore without a start page, life uses page 1 and golden
                        // uses page 2. A type that matches no branch shows no message at all.
                        if(getIntent().getData().getQueryParameter("type").equals("ticket")){
                            MainActivity.getGlobal().FinishFragStartFrag(new FragStore());
                            // A user is treated as a guest when the mobile is empty and the local
                            // registered flag is false. Guests get the two-button box offering
                            // registration. If quantity is absent, string concatenation prints
                            // "null" in the message.
                            if (nValue.getGlobal().getLoginData().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید "+getIntent().getData().getQueryParameter("quantity")+"  بلیط  با موفقیت انجام شد .\n " +
                                        "\nبا ثبت نام رایگان در میکرومانی میتونی هزار تومان پول +  جون و بلیط برنده بشی و موجودی هات برای همیشه ذخیره میشه");
                            }
                            else {
                                ShowMessage("خرید "+getIntent().getData().getQueryParameter("quantity")+"  بلیط  با موفقیت انجام شد ");
                            }
                        }
                        else if(getIntent().getData().getQueryParameter("type").equals("life")){
                            MainActivity.getGlobal().FinishFragStartFrag(new FragStore().SetStartPageShop(1));
                            if (nValue.getGlobal().getLoginData().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید "+getIntent().getData().getQueryParameter("quantity")+"   جون اضافه  با موفقیت انجام شد .\n " +
                                        "\nبا ثبت نام رایگان در میکرومانی میتونی هزار تومان پول +  جون و بلیط برنده بشی و موجودی هات برای همیشه ذخیره میشه");
                            }
                            else {
                                ShowMessage("خرید "+getIntent().getData().getQueryParameter("quantity")+"  جون اضافه  با موفقیت انجام شد . ");
                            }
                        }
                        else if(getIntent().getData().getQueryParameter("type").equals("oneLife")){
                            ((FragAnswer)MainActivity.getGlobal().getCurrentFragment()).OnUseOneLife(""+getIntent().getData().getQueryParameter("quantity"));

                        }
                        else if(getIntent().getData().getQueryParameter("type").equals("speedy")){
                            ((FragSpeedDialog)MainActivity.getGlobal().getCurrentFragment()).OnUseOneLife(""+getIntent().getData().getQueryParameter("quantity"));

                        }
                        else if(getIntent().getData().getQueryParameter("type").equals("rollvip")){
                            ((FragRoll)MainActivity.getGlobal().getCurrentFragment()).OnUseOneLife(""+getIntent().getData().getQueryParameter("quantity"));

                        }
                        else if(getIntent().getData().getQueryParameter("type").equals("golden")){
                            MainActivity.getGlobal().FinishFragStartFrag(new FragStore().SetStartPageShop(2));
                            if (nValue.getGlobal().getLoginData().getMobile().equals("") && !mLocalData.getRegistered(context))  {
                                MShowMessage("خرید "+getIntent().getData().getQueryParameter("quantity")+" بلیط طلایی  با موفقیت انجام شد .\n " +
                                        "\nبا ثبت نام رایگان در میکرومانی میتونی هزار تومان پول +  جون و بلیط برنده بشی و موجودی هات برای همیشه ذخیره میشه");
                            }
                            else {
                                ShowMessage("خرید "+getIntent().getData().getQueryParameter("quantity")+" بلیط طلایی  با موفقیت انجام شد .");
                            }
                        }
                    }
                    else {
                        // Used when the URI has a true status but no type parameter.
                        ShowMessage("پرداخت با موفقیت انجام شد .");
                    }
                }catch (Exception e){e.printStackTrace();}
            }
            else{
                // Failure uses an error icon and a single exit button, unlike the success icon
                // used in ShowMessage.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("پرداخت با موفقیت انجام نشد",R.drawable.dialog_ic_error));
            }
            // Runs for both success and failure once a status parameter exists.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // Always reached, so this activity never stays on screen after handling the URI.
        finish();
    }

    /**
     * Shows a single-button box with the success icon, built on MainActivity's global instance.
     */
    public void ShowMessage(String message){
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit(message,R.drawable.dialog_ic_success));
    }
    public void MShowMessage(String message){
        // Shows a success box with a register button and a close button. The register handler
        // assumes a FragStore is current, which holds after the ticket, life and golden branches.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonWith2Listener(message, "ثبت نام", R.drawable.dialog_ic_success, new View.OnClickListener() {
            @Override
            public void onClick(View v) {                                MainActivity.getGlobal().HideMessageBox();

                // Shows registry dialog 0 when no registered name is stored locally and dialog 1
                // when one exists.
                if (mLocalData.getRegisteredNAME(MainActivity.getGlobal()).equals("")) {
                    ((FragStore) MainActivity.getGlobal().getCurrentFragment()).showRegisteryDialog(0);

                } else if (!mLocalData.getRegisteredNAME(MainActivity.getGlobal()).equals("")) {
                    ((FragStore) MainActivity.getGlobal().getCurrentFragment()).showRegisteryDialog(1);
                }
            }
        }, "بستن", new View.OnClickListener() {
            @Override
            public void onClick(View v) {mAnimation.PressClick(v);
                MainActivity.getGlobal().HideMessageBox();

            }
        }));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
