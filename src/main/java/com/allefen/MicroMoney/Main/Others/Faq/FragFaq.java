/*
 * Loads FAQ entries from the server and lists them. onCreateView inflates the layout, styles the
 * title and calls OnStart, which wires the back button and fires SendRequest. The presenter's
 * reply arrives in OnSucceed, which builds the list with FaqAdapter, or in OnError, which hands
 * the failure to the progress view. Back navigation returns to the fragment passed to SetBackFrag,
 * or to Main when none was set.
 */
package com.allefen.MicroMoney.Main.Others.Faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.Faq.FaqResult;

public class FragFaq extends mFragment implements IView<FaqResult> {



    View parent;

    /**
     * Fluent setter, so callers can write new FragFaq().SetBackFrag(this) when opening the screen.
     * The stored fragment decides where mBackPressed goes.
     */
    public FragFaq SetBackFrag(mFragment backFrag) {
        this.backFragment = backFrag;
        return this;
    }

    mProgress mProgress;
    mFragment backFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after parent is inflated, since it looks up views on it.
     */
    public void OnStart() {
        parent.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().onBackPressed();
            }
        });
       SendRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_faq, container, false);

        (new Setting()).setTypeFace(parent.findViewById(R.id.txtTitle));
        Setting.setNavigationColor(R.color.color_action_blue_relHeaderHistory);
        OnStart();
        return parent;

    }

    @Override
    public void SendRequest() {
        // mProgress is only assigned here, so OnSucceed and OnError rely on this having run first.
        mProgress = parent.findViewById(R.id.mProgress);
        mProgress.sendReq(parent.findViewById(R.id.recyclerFaq));
        Presenter.get_global().GetAction(this, "app", "faq", "", FaqResult.class);
    }

    @Override
    public void OnSucceed(FaqResult res) {

        mProgress.onSucceed();

        RecyclerView recyclerView = parent.findViewById(R.id.recyclerFaq);


        // The layout manager, adapter and animator are set anew on every successful reply,
        // replacing any earlier list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


         FaqAdapter adapter = new FaqAdapter(res.getList());

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnError(String error, int errorCode) {
        mProgress.onError(this);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // With no recorded back fragment, the screen falls back to Main.
        if (backFragment != null) {
            MainActivity.getGlobal().onSuperBackApp(backFragment);
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new Main());
        }
    }
}
