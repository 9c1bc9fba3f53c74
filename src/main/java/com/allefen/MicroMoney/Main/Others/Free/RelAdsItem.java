/*
 * One ad row. The constructor inflates its layout once, and onStart fills the name, description,
 * button text and reward, loads the icon and sets a click that opens the ad's link. Rows are
 * recycled, so each bind replaces every text and the click listener.
 */
package com.allefen.MicroMoney.Main.Others.Free;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.core.Response.Raygan.AdItems;
import com.allefen.MicroMoney.core.Response.Raygan.Free_Result;

import java.util.List;

public class RelAdsItem extends RelativeLayout {

    Context context;

    public RelAdsItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_ads_item, this, true);
        this.context = context;

    }

    /**
     * Appending "" to each getter turns its value into text, so a null field is shown as "null"
     * instead of failing.
     */
    public void onStart(AdItems items, List<AdItems> listAds, int position, Free_Result result) {


        // The register button's icon is tinted yellow again on every bind.
        Setting.setIconTinitColor(getContext(), findViewById(R.id.btnRgister), R.color.yellow_btn);

        ((TextView) findViewById(R.id.txtIconTitle)).setText(items.getName() + "");
        ((TextView) findViewById(R.id.txtAdsDesc)).setText(items.getText() + "");
        ((TextView) findViewById(R.id.txtBtnClick)).setText(items.getBtnText() + "");
        ((TextView) findViewById(R.id.giftAds)).setText(items.getReward() + "");

        // The icon comes from items.getIcon() through the shared image helper.
        Setting.LoadImageNoPlaceHolderNoSize(getContext(), findViewById(R.id.imgIcon2), items.getIcon());

        findViewById(R.id.btnClick).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // ACTION_VIEW lets any app that handles the link's scheme open it, not only a browser.
            // A missing link becomes "null"; like a link that no installed app handles, the tap
            // then does nothing.
            Uri uri = Uri.parse(items.getBtnLink() + "");
            Intent launchBrowser = new Intent(
                    Intent.ACTION_VIEW, uri);
            try {
                // The intent is started from the main activity, so it needs no new-task flag,
                // which a start from a non-activity context would require.
                MainActivity.getGlobal().startActivity(launchBrowser);
            } catch (ActivityNotFoundException ignored) {
            }
        });


    }


}
