/*
 * Shows a short transition screen before the next destination. It inflates its layout and sets the
 * navigation bar colour. After 1.5 seconds it may show a result dialog, then navigates. With no
 * join model stored in nValue it moves to Main with a shared-element transition on img_ay;
 * otherwise Setting.WhereGo routes by the join model.
 */
package com.allefen.MicroMoney.Start;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;

import java.util.ArrayList;
import java.util.List;

public class FragBeforeStart extends mFragment {
    View parent;

    DialogResult dialog;
    /**
     * Returns this so the call can be chained when the fragment is created. Leaving dialog null
     * skips the message box.
     */
    public FragBeforeStart SetLoginResult(DialogResult dialog) {
        this.dialog = dialog;
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.frag_before_start,container, false);
        this.parent = view;

        Setting.setNavigationColor(R.color.colorViolet);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },600);



        // The no-argument Handler posts to the current thread's looper. After 1500 ms this
        // runnable does all the work of the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              List<View> views = new ArrayList<View>();
              views.add(parent.findViewById(R.id.img_ay));
                // The dialog shows only when local data has main-screen help enabled and
                // SetDialogIds returns true for this dialog's id.
                if (dialog != null && mLocalData.getHelpMain(parent.getContext())) {
                    if (mLocalData.SetDialogIds(getContext(), dialog.getId())) {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(dialog));
                    }
                }
               // A null join model sends the user to Main; any other value is handed to
               // Setting.WhereGo.
               if(nValue.getGlobal().getJoinModel() == null)
                    MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(new Main(), views, R.transition.transition_only_bound);
               else
                   Setting.WhereGo(nValue.getGlobal().getJoinModel());
            }
        },1500);

        return view;
    }

}
