/*
 * Collects a display name and an optional referral code for a phone number and passes them on to
 * the code-verification screen. The phone comes in through SetPhone and prefilled values through
 * SetNameRefCode, which the view copies into its two fields when it is created. Submitting opens
 * FragPassword with a new FragRegister as its back target, and the terms link opens FragRule the
 * same way, so either screen can return here with the typed values restored. Back goes to
 * FragLogin with the same phone.
 */
package com.allefen.MicroMoney.Start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Others.Rule.FragRule;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;

public class FragRegister extends mFragment  {

    View parent;
    /**
     * Name and referral code default to empty, so the fields show nothing when SetNameRefCode was
     * never called; phone has no default.
     */
    String phone,name = "",refCode = "";

    public FragRegister() {

    }

    public FragRegister SetPhone(String phone){
        this.phone = phone;
        return  this;
    }
    public FragRegister SetNameRefCode( String name,String refCode){
        this.refCode = refCode;
        this.name = name;
        return  this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_register, container, false);
        parent = view;
        Setting.setNavigationColor(R.color.colorViolet);
        ((TextView)parent.findViewById(R.id.edt_username)).setText(name);
        ((TextView)parent.findViewById(R.id.edt_moaref)).setText(refCode);
        setAnimation();
        OnStart();

        return view;
    }

    private void setAnimation() {
        mAnimation.myTransInTop(parent.findViewById(R.id.img_mobile), 0, 990, -4);

        mAnimation.myTransInTop(parent.findViewById(R.id.txt_username), 0, 930, 8);
        mAnimation.myTransInTop(parent.findViewById(R.id.edt_username), 0, 930, 8);

        mAnimation.myTransInTop(parent.findViewById(R.id.txt_moaref), 0, 990, 8);
        mAnimation.myTransInTop(parent.findViewById(R.id.edt_moaref), 0, 990, 8);

        mAnimation.myTransInTop(parent.findViewById(R.id.btn_submit_user), 0, 1050, 8);
        mAnimation.myTransInTop(parent.findViewById(R.id.txt_free), 0, 1050, 8);
        mAnimation.myTransInTop(parent.findViewById(R.id.txt_free_), 0, 1050, 8);

//        set start animation
    }

    private void OnStart() {
        // Both fields share one ScrollView, so Setting can scroll the form when the keyboard opens
        // over either of them.
        Setting.OnScrollOnKeyBoard((EditText) parent.findViewById(R.id.edt_username),(ScrollView)parent.findViewById(R.id.ScrollRegister));
        Setting.OnScrollOnKeyBoard((EditText) parent.findViewById(R.id.edt_moaref),(ScrollView)parent.findViewById(R.id.ScrollRegister));
        parent.findViewById(R.id.btn_submit_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
               SendRequest();
            }
        });
        parent.findViewById(R.id.txt_free_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read before leaving, because this fragment is discarded and only
                // the new FragRegister built below carries the values back from the rules screen.
                name = ((TextView)parent.findViewById(R.id.edt_username)).getText().toString();
                refCode= ((TextView)parent.findViewById(R.id.edt_moaref)).getText().toString();
                MainActivity.getGlobal().FinishFragStartFrag(new FragRule().SetBackFrag(new FragRegister().SetPhone(phone).SetNameRefCode(name,refCode)));
            }
        });
    }


    private void OnGoneAnimation(){
        mAnimation.myTransOutTop(parent.findViewById(R.id.img_mobile), 0, 990, -4);

        mAnimation.myTransOutLeft(parent.findViewById(R.id.txt_username), 0, 500, 4);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.edt_username), 0, 500, 4);

        mAnimation.myTransOutLeft(parent.findViewById(R.id.txt_moaref), 50, 500, 4);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.edt_moaref), 50, 500, 4);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.btn_submit_user), 100, 500, 4);
    }

    /**
     * No validation is done here: whatever is in the two fields, empty included, goes to
     * FragPassword, which sends it with the login and validate requests.
     */
    public void SendRequest(){
        // The exit animation starts, and the fragment swap is requested in the same call.
        OnGoneAnimation();
        name = ((TextView)parent.findViewById(R.id.edt_username)).getText().toString();
        refCode = ((TextView)parent.findViewById(R.id.edt_moaref)).getText().toString();
        MainActivity.getGlobal().FinishFragStartFrag(new FragPassword().SetPhone(phone,new FragRegister().SetPhone(phone).SetNameRefCode(name,refCode) ).SetNameRefCode(name,refCode));
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Back returns to FragLogin with the phone only, so the typed name and referral code are
        // dropped.
        MainActivity.getGlobal().FinishFragStartFrag(new FragLogin().SetPhone(phone));
    }
}
