/*
 * Builds an in-app popup from a getLogoGift response. The constructor inflates the layout, tints
 * the buttons, sets the panel typeface and then runs onStart. onStart fills in the message and
 * wires an optional action button. It picks a gradient and image slot from the item's type and
 * prize type through setBackColor, and makes the close button ask the Main parent to hide the
 * dialog. The item must be assigned before onStart runs, since every step reads it.
 */
package com.allefen.MicroMoney.Main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mSoundManager;
import com.allefen.MicroMoney.core.Response.getLogoGift;

public class RelLogoDialog extends RelativeLayout {

    /**
     * Response data shown by the dialog; onStart and setBackColor both read it, so it must be
     * non-null before they run.
     */
    getLogoGift item;


    /**
     * Host that owns this view; only its OnHideDialog is called, from the close button.
     */
    Main parent;
    public RelLogoDialog(Context context, getLogoGift item, Main parent) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this one, which
        // every later findViewById relies on.
        inflater.inflate(R.layout.rel_logo_dialog, this, true);
        this.item=item;
        this.parent=parent;

        Setting.setIconTinitColor(getContext(),((ImageView )findViewById(R.id.btn)),R.color.red_btn);
        Setting.setIconTinitColor(getContext(),((ImageView )findViewById(R.id.btnَAction)),R.color.yellow_btn);

        new Setting().setTypeFace(((TextView)findViewById(R.id.txtPanel)));
        // Runs last so that item and parent are already assigned when it reads them.
        onStart();
    }

    public void onStart() {

        mAnimation.Cycling(findViewById(R.id.light), 0, 3500);

        ((TextView)findViewById(R.id.txtMiddel)).setText(item.getMessage());
        // A null or empty action hides the action button; otherwise the button shows the label
        // from getStrAction.
        if (item.getAction() != null && !item.getAction().equals("")) {
            findViewById(R.id.btnَActions).setVisibility(VISIBLE);
            ((TextView)findViewById(R.id.txtAction)).setText(item.getStrAction());
            findViewById(R.id.btnَActions).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Actions beginning with "#" are handed to Setting.WhereGo; any other value is
                    // parsed as a URI and opened with an ACTION_VIEW intent started from the
                    // global MainActivity.
                    if (item.getAction().startsWith("#"))
                        Setting.WhereGo(item.getAction());
                    else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAction()));
                        MainActivity.getGlobal().startActivity(browserIntent);
                    }
                }
            });
        } else
            findViewById(R.id.btnَActions).setVisibility(GONE);

        // A type starting with "g" plays the win sound and chooses by prize type: "l" passes
        // isLogo false, while "t" and any other prize type pass true. Type "info" passes true, and
        // every other type passes false.
        if (item.getType().startsWith("g")) {
            mSoundManager.getGlobal().PlayWinOne();

            if (item.getPrizeType().startsWith("l"))
                setBackColor(Color.parseColor("#880c40"), Color.parseColor("#ff3066"), false);
            else if (item.getPrizeType().startsWith("t"))
                setBackColor(Color.parseColor("#0749cc"), Color.parseColor("#36e0fa"), true);
            else
                setBackColor(Color.parseColor("#f99e12"), Color.parseColor("#fadc08"), true);
        } else if (item.getType().equals("info")) {
            setBackColor(Color.parseColor("#fadc08"), Color.parseColor("#09a7cd"), true);
        } else
            setBackColor(Color.parseColor("#ffb146"), Color.parseColor("#ff3066"), false);

        // The close button only asks the parent to hide the dialog; this view does not remove
        // itself.
        findViewById(R.id.btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                parent.OnHideDialog();
            }
        });
    }

    /**
     * Paints the message with a startColor-to-endColor gradient, rounded by the _15sdp dimension,
     * and then decides which image view is shown.
     */
    public void setBackColor(int startColor, int endColor, boolean isLogo) {

        findViewById(R.id.txtMiddel).setBackground(Setting.setBackGradiantFullRad2(getContext(), startColor, endColor, getContext().getResources().getDimension(R.dimen._15sdp)));
        // When an image path exists, isLogo true shows imgRect and false shows imgRect2. Either
        // way the image loads from Setting.GetUrl() plus the path at 200 by 200, and the other
        // view is hidden.
        if (item.getImgUrl() != null) {
            if (isLogo) {

                findViewById(R.id.imgRect).setVisibility(VISIBLE);
                findViewById(R.id.imgRect2).setVisibility(GONE);

                Setting.LoadImage(getContext(), ((ImageView) findViewById(R.id.imgRect)), Setting.GetUrl() + item.getImgUrl(), 200, 200);
            } else {
                findViewById(R.id.imgRect).setVisibility(GONE);
                findViewById(R.id.imgRect2).setVisibility(VISIBLE);

                Setting.LoadImage(getContext(), ((ImageView) findViewById(R.id.imgRect2)), Setting.GetUrl() + item.getImgUrl(), 200, 200);
            }
        } else {
            // With no image path, isLogo is ignored, and imgRect2 shows the bundled micro_logo
            // drawable.
            findViewById(R.id.imgRect).setVisibility(GONE);
            findViewById(R.id.imgRect2).setVisibility(VISIBLE);

            ((ImageView) findViewById(R.id.imgRect2)).setImageResource(R.drawable.micro_logo);
        }
    }

}
