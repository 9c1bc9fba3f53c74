/*
 * Fragment that fetches intro entries from the server and lists them in a RecyclerView.
 * onCreateView inflates the layout, stores the root in parent and the progress view in mProgress,
 * wires the back button, then calls SendRequest. The Presenter answers through OnSucceed or
 * OnError on this IView. OnSucceed fills the list with an IntroAdapter, and going back replaces
 * this screen with Main.
 */
package com.allefen.MicroMoney.Main.Others.Intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.getIntro;

public class FragIntro extends mFragment implements IView<getIntro> {


    mProgress mProgress;
    /**
     * Root view is kept so SendRequest and the callbacks, which run after onCreateView returns,
     * can still find rv.
     */
    View parent ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_intro , container,false);
        parent = view;
        mProgress = view.findViewById(R.id.mProgress);

        MainActivity.getGlobal().findViewById(R.id.imgBackMain).setVisibility(View.VISIBLE);

        Setting.setNavigationColor(R.color.color_action_blue_relHeaderHistory);

        TextView txtTitle =view.findViewById(R.id.txtTitle);
        new Setting().setTypeFace(txtTitle);
        view.findViewById(R.id.img_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackPressed();
            }
        });

        // Must stay after parent and mProgress are assigned, since SendRequest reads both.
        SendRequest();
        return view ;
    }

    @Override
    public void SendRequest() {

        // Hands rv to mProgress before the request goes out; OnSucceed and OnError later report
        // back to the same mProgress.
        mProgress.sendReq(parent.findViewById(R.id.rv));

        Presenter.get_global().GetAction(this,"app" , "intro" ,"" , getIntro.class);


    }


    @Override
    public void OnSucceed(getIntro object) {
        mProgress.onSucceed();

        RecyclerView rv = parent.findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // A new adapter is built on each success, so a repeated request replaces the list instead
        // of appending to it.
        IntroAdapter adapter = new IntroAdapter(object.getData());
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        adapter.notifyDataSetChanged();


    }

    @Override
    public void OnError(String StringError, int Error_type) {

            // Passes this fragment, which gives mProgress access to its SendRequest.
            mProgress.onError(this);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new Main());
    }
}
