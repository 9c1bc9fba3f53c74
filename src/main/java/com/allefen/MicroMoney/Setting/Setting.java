/*
 * Collects static helpers used across the app's screens: input checks that put an error into a
 * given TextView and shake it, Picasso image loading, GradientDrawable backgrounds, system bar
 * tinting, tag-based screen navigation and countdown text formatting. Many helpers reach the
 * running activity through MainActivity.getGlobal(), so they act on whatever that call returns.
 * The instance methods run a one-second countdown that keeps its remaining seconds in TIME and
 * reports through TimerEvent, with text from GetTimerString or GetTimerStringWithZero. setTickest
 * loads the user's properties through the Presenter and formats the counts with
 * SplitText.GetOKPrice.
 */
package com.allefen.MicroMoney.Setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.allefen.MicroMoney.Main.LeaderBoard.FragLeaderBoard;
import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.Faq.FragFaq;
import com.allefen.MicroMoney.Main.Others.Free.FragFree;
import com.allefen.MicroMoney.Main.Others.Freinds.FragFriends;
import com.allefen.MicroMoney.Main.Others.Messanger.FragMessanger;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Store.FragStore;
import com.allefen.MicroMoney.Main.Video.FragDialogVideo;
import com.allefen.MicroMoney.Main.Wallet.FragWallet;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.usersProperties;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Setting {

    /**
     * Remaining seconds for the countdown loops in ShowTimer and ShowTimerWithZero; both loops
     * read and decrement this one field, so starting a second timer on the same instance resets
     * the count that any running loop uses.
     */
    int TIME = 0;

    /**
     * Builds a new Typeface from the bundled font asset on every call; IranSensType below loads
     * the same asset.
     */
    public static Typeface IranSensTypeBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/dana.ttf");

    }

    public static Typeface IranSensType(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/dana.ttf");

    }

    /**
     * Uses the platform's default bold face rather than an asset font.
     */
    public static void DefaultFont(TextView p) {
        p.setTypeface(Typeface.DEFAULT_BOLD);

    }

    /**
     * Returns false at the first failed rule and shows its message in txt, making it visible and
     * calling mAnimation.Viberation on it. Length under 11 is checked before the 09 prefix, so
     * "0912" gets the length message and "1234567890123" the prefix message. Only a minimum length
     * is checked, so longer strings starting with 09 pass; a null Mobile throws
     * NullPointerException.
     */
    public static boolean checkMobile(String Mobile, TextView txt) {
        if (Mobile.length() < 11) {

            txt.setVisibility(View.VISIBLE);
            txt.setText("شماره تلفن خود را به صورت صحیح وارد کنید!");
            mAnimation.Viberation(txt, 50);
            return false;
        }
        if (!Mobile.startsWith("09")) {

            txt.setVisibility(View.VISIBLE);
            txt.setText("شماره تلفن همراه باید با 09 شروع شود");
            mAnimation.Viberation(txt, 50);
            return false;
        }
        return true;
    }

    /**
     * Same rules as the overload above, but the whole layout is shown and shaken while the message
     * still goes into txt.
     */
    public static boolean checkMobile(String Mobile, TextView txt, LinearLayout layout) {
        if (Mobile.length() < 11) {

            layout.setVisibility(View.VISIBLE);
            txt.setText("شماره تلفن خود را به صورت صحیح وارد کنید!");
            mAnimation.Viberation(layout, 50);
            return false;
        }
        if (!Mobile.startsWith("09")) {

            layout.setVisibility(View.VISIBLE);
            txt.setText("شماره تلفن همراه باید با 09 شروع شود");
            mAnimation.Viberation(layout, 50);
            return false;
        }
        return true;
    }

    /**
     * Accepts any name of two or more characters; on failure txt is shown with a message and
     * shaken.
     */
    public static boolean checkName(String name, TextView txt) {
        if (name.length() < 2) {

            txt.setVisibility(View.VISIBLE);
            txt.setText("نام خود را به صورت صحیح وارد کنید!");
            mAnimation.Viberation(txt, 50);
            return false;
        }
        return true;
    }

    /**
     * The code must be at least four characters long; its content is not checked, so "abcd"
     * passes.
     */
    public static boolean checkPass(String pass, TextView txt) {
        if (pass.length() < 4) {

            txt.setVisibility(View.VISIBLE);
            txt.setText("کد وارد شده صحیح نیست");
            mAnimation.Viberation(txt, 50);
            return false;
        }
        return true;
    }

    public static String ServerError() {
        return "خطا در برقراری اتصال";
    }

    /**
     * Reads the server base address from the micromoney.server system property, falling back to a
     * built-in default when that property is unset.
     */
    public static String GetUrl() {
        return System.getProperty("micromoney.server", "https://api.service.example");
    }

    /**
     * Shows a caller-supplied message in txtA and shakes it, the same display the check methods
     * use on failure.
     */
    public static void OnRequestError(String txt, TextView txtA) {
        txtA.setVisibility(View.VISIBLE);
        txtA.setText(txt);
        mAnimation.Viberation(txtA, 50);
    }

    /**
     * Looks up the installed package's versionName through the global activity; returns an empty
     * string if the package lookup throws NameNotFoundException.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = MainActivity.getGlobal().getPackageManager().getPackageInfo(MainActivity.getGlobal().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Wraps an ACTION_SEND plain-text intent in a chooser so the user picks the receiving app;
     * context must be able to start activities.
     */
    public static void shareText(Context context, String subject, String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * color is a color resource id resolved with ContextCompat.getColor, not an ARGB value. The
     * code sets the status bar colour; clearing FLAG_TRANSLUCENT_STATUS and adding
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are needed for setStatusBarColor to take effect. Below API
     * 21 nothing happens.
     */
    public static void setNavigationColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = MainActivity.getGlobal().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(MainActivity.getGlobal(), color));
        }
    }

    /**
     * Tints the image, not the view background: color is an ARGB int applied in ADD mode, which
     * lightens the source pixels by the tint.
     */
    public static void setBackground(ImageView view, int color) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintMode(view, PorterDuff.Mode.ADD);
    }

    /**
     * Loads url at its natural size with the banner placeholder shown until the image arrives;
     * exceptions thrown while starting the request are printed and swallowed.
     */
    public static void LoadImageWhitoutSizeBannerHolder(Context context, ImageView im, String url) {
        try {
            Picasso.with(context).load(url).placeholder(R.drawable.banner_placeholder)
                    .into(im);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * ColorTint must be a string Color.parseColor accepts, such as "#FF0000"; anything else throws
     * IllegalArgumentException out of this method, since nothing here catches it.
     */
    public static void setColorTint(ImageView imageView, String ColorTint) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(Color.parseColor(ColorTint)));
    }

    /**
     * Same request as the banner loader, but with no placeholder and no resize.
     */
    public static void LoadImageNoPlaceHolderNoSize(Context context, ImageView imageView, String url) {
        try {
            Picasso.with(context).load(url)
                    .into(imageView);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Scales the image to fit inside width by hight pixels while keeping its aspect ratio, showing
     * ic_place_holder until it loads.
     */
    public static void LoadImage(Context context, ImageView im, String url, int width, int hight) {
        try {
            Picasso.with(context)
                    .load(url)
                    .resize(width, hight).centerInside()
                    .placeholder(R.drawable.ic_place_holder)
                    .into(im);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Outcome of the latest LoadImageSeries request that reported back: true on success, false on
     * error or when starting the request threw.
     */
    public static boolean state;
    /**
     * Same request as LoadImage, but records the outcome in state. The callbacks may run after
     * this method returns, so the value logged at the end can belong to an earlier load unless the
     * catch block has just set it.
     */
    public static void LoadImageSeries(Context context, ImageView im, String url, int width, int hight) {

        try {
            Picasso.with(context)
                    .load(url)
                    .resize(width, hight).centerInside()
                    .placeholder(R.drawable.ic_place_holder)
                    .into(im, new Callback() {
                        @Override
                        public void onSuccess() {
                            state = true;
                        }

                        @Override
                        public void onError() {
                            state = false;
                        }
                    });
        } catch (Exception exc) {
            state = false;
            exc.printStackTrace();
        }
        Log.i("stateLoad", "stateLoad= " + state);
    }

    /**
     * Two-colour linear gradient whose corner radius comes from the _30sdp dimension, with a grey
     * outline one sdp wide.
     */
    public static Drawable setBackGradiant(Context context, int color1, int color2, float Radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{color1, color2});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(45);
        gd.setCornerRadius(context.getResources().getDimension(R.dimen._30sdp));
        gd.setStroke(
                context.getResources().getDimensionPixelSize(R.dimen._1sdp),
                Color.parseColor("#383838"));


        return gd;

    }

    /**
     * Builds the same drawable as the overload above.
     */
    public static Drawable setBackGradiant(Context context, int color1, int color2) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{color1, color2});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(45);
        gd.setCornerRadius(context.getResources().getDimension(R.dimen._30sdp));
        gd.setStroke(
                context.getResources().getDimensionPixelSize(R.dimen._1sdp),
                Color.parseColor("#383838"));


        return gd;

    }

    /**
     * Three-colour gradient where each corner gets its own radius. setCornerRadii takes x and y
     * pairs in the order top-left, top-right, bottom-right, bottom-left, so each Radius is written
     * twice to make circular corners.
     */
    public static Drawable setBackGradiantWithRadiuse(int color1, int color2,int color3, float Radius1, float Radius2, float Radius3, float Radius4) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{color1, color2,color3});

        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(45);
        gd.setCornerRadii(new float[]{Radius1, Radius1, Radius2, Radius2, Radius3, Radius3, Radius4, Radius4});
        return gd;
    }

    /**
     * RIGHT_LEFT orientation puts color1 on the right edge, fading to color2 on the left; Radius
     * is used directly, in pixels, for every corner.
     */
    public static Drawable setBackGradiantFullRad(Context context, int color1, int color2, float Radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{color1, color2});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(90);
        gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        gd.setCornerRadius(Radius);
        return gd;
    }
    /**
     * Same as above but keeps the default TOP_BOTTOM orientation, so color1 is at the top.
     */
    public static Drawable setBackGradiantFullRad2(Context context, int color1, int color2, float Radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{color1, color2});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(90);
        gd.setCornerRadius(Radius);
        return gd;
    }

    /**
     * Passing the same colour twice gives a solid fill; the outline is one sdp wide in
     * colorStroke.
     */
    public static Drawable setBackWithStroke(Context context, int color, int colorStroke, float Radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{color, color});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(45);
        gd.setCornerRadius(Radius);
        gd.setStroke(context.getResources().getDimensionPixelSize(R.dimen._1sdp), colorStroke);
        return gd;
    }

    /**
     * Maps a tag string to a screen. Most tags replace the current fragment through
     * FinishFragStartFrag; "#shopl" and "#shopg" open the store on page 1 or 2; "#link" opens the
     * link from nValue's login data in the web view only when it is non-null; the two social tags
     * open an external ACTION_VIEW intent; "#cancel" does nothing. Any other tag, such as "",
     * falls back to a new Main fragment, and a null page throws NullPointerException at the
     * switch.
     */
    public static void WhereGo(String page) {
        switch (page) {
            case "#free":
                MainActivity.getGlobal().FinishFragStartFrag(new FragFree());
                break;
            case "#appfaq":
                MainActivity.getGlobal().FinishFragStartFrag(new FragFaq());
                break;
            case "#video":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogVideo());
                break;
            case "#roll":
                MainActivity.getGlobal().FinishFragStartFrag(new FragRoll());
                break;
            case "#wall":
                MainActivity.getGlobal().FinishFragStartFrag(new FragWallet());
                break;
            case "#reff":
                MainActivity.getGlobal().FinishFragStartFrag(new FragFriends().SetBackFrag(new Main()));
                break;

            case "#cont":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMessanger());

                break;
            case "#shopt":
                MainActivity.getGlobal().FinishFragStartFrag(new FragStore());

                break;


            case "#shopl":
                MainActivity.getGlobal().FinishFragStartFrag(new FragStore().SetStartPageShop(1));
                break;

                case "#shopg":
                    MainActivity.getGlobal().FinishFragStartFrag(new FragStore().SetStartPageShop(2));
                break;
            case "#board":
                MainActivity.getGlobal().FinishFragStartFrag(new FragLeaderBoard());

                break;

            case "#game":
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect().SetBackFrag(new Main()));
                break;
            case "#link":
                if (nValue.getGlobal().getLoginData().getLink() != null)
                    MainActivity.getGlobal().setWebView(nValue.getGlobal().getLoginData().getLink());

                break;
            case "#telegram":
                Intent TEL = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/sample_channel"));
                MainActivity.getGlobal().startActivity(TEL);
                break;
            case "#insta":
                Intent insta = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.instagram.com/sample_channel"));
                MainActivity.getGlobal().startActivity(insta);
                break;
            case "#cancel":
                break;

            default:
                MainActivity.getGlobal().FinishFragStartFrag(new Main());
                break;
        }

    }
    /**
     * color is a resource id; MULTIPLY keeps the icon's shape and darkens its pixels by the
     * colour, so a white icon takes the colour exactly.
     */
    public static void setIconTinitColor(Context context, ImageView imageView, int color){
        imageView.setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    /**
     * When the field gains focus or is clicked, waits 200 ms for the soft keyboard and then
     * scrolls scrollView to its bottom so the field stays visible above it. scrollView must have
     * at least one child, because its last child is read.
     */
    public static void OnScrollOnKeyBoard(EditText editText, ScrollView scrollView) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Delay the scrolling, so the keyboard has time to appear on the screen
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Scroll as far as possible down
                            int scrollAmount = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight());
                            // scrollAmount is the distance left to the bottom: last child's bottom
                            // plus bottom padding minus the visible bottom edge. For bottom 1500,
                            // padding 20, scrollY 300 and height 800 it is 1520 - 1100 = 420, and
                            // it is 0 when the view is already at the bottom.
                            scrollView.smoothScrollBy(0, scrollAmount);
                        }
                    }, 200);
                }
            }
        });
        // Repeats the focus handler's scroll for clicks, so tapping a field that already has focus
        // also scrolls.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delay the scrolling, so the keyboard has time to appear on the screen
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scroll as far as possible down
                        int scrollAmount = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight());
                        scrollView.smoothScrollBy(0, scrollAmount);
                    }
                }, 200);
            }
        });
    }
    /**
     * Counts down from secound, calling onTick with GetTimerString text right away and then once
     * per second, and onFinish one second after the last tick; for 3 the ticks are "3", "2", "1".
     * With secound at 0 or less only onFinish runs. new Handler() binds to the calling thread's
     * Looper, so call this from a thread that has one, such as the main thread.
     */
    public void ShowTimer(int secound,TimerEvent e) {
        TIME = secound;
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TIME > 0) {
                    e.onTick(Setting.GetTimerString(TIME));
                    TIME--;
                    handler.postDelayed(this, 1000);
                } else
                    e.onFinish();
            }


        });
    }
    /**
     * Same loop as ShowTimer, but each tick is formatted by GetTimerStringWithZero.
     */
    public void ShowTimerWithZero(int secound,TimerEvent e) {
        TIME = secound;
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TIME > 0) {
                    e.onTick(Setting.GetTimerStringWithZero(TIME));
                    TIME--;
                    handler.postDelayed(this, 1000);
                } else
                    e.onFinish();
            }


        });
    }
    /**
     * Builds an h:m:s string from seconds, dropping the hours and minutes parts when they are zero
     * and never padding. For 3725: hours 1, minutes 62 - 60 = 2, seconds 3725 - 3720 = 5, giving
     * "1:2:5"; 65 gives "1:5" and 5 gives "5". Hours are taken modulo 24 by subtracting whole
     * days.
     */
    public static String GetTimerString(int Secound) {
        return (TimeUnit.MILLISECONDS.toHours(Secound * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(Secound * 1000))
                > 0 ? TimeUnit.MILLISECONDS.toHours(Secound * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(Secound * 1000)) + ":" : "") +
                (TimeUnit.MILLISECONDS.toMinutes(Secound * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Secound * 1000))
                        > 0 ? TimeUnit.MILLISECONDS.toMinutes(Secound * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Secound * 1000)) + ":" : "") +
                (TimeUnit.MILLISECONDS.toSeconds(Secound * 1000) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Secound * 1000)

                )) + "";
    }

    /**
     * Same split as GetTimerString, but a zero hours or minutes part is written as "00" while
     * non-zero parts stay unpadded, because the > 0 branch is tested before the < 10 one. So 65
     * gives "00:1:5" and 3725 gives "1:2:5"; seconds are never padded.
     */
    public static String GetTimerStringWithZero(int Secound) {
        return (TimeUnit.MILLISECONDS.toHours(Secound * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(Secound * 1000))
                > 0 ? TimeUnit.MILLISECONDS.toHours(Secound * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(Secound * 1000)) + ":" :
                TimeUnit.MILLISECONDS.toHours(Secound * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(Secound * 1000))<10?"0"+
                        (TimeUnit.MILLISECONDS.toHours(Secound * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(Secound * 1000))) + ":":"00:")+
                (TimeUnit.MILLISECONDS.toMinutes(Secound * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Secound * 1000))
                        > 0 ? TimeUnit.MILLISECONDS.toMinutes(Secound * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Secound * 1000)) + ":" :
                        (TimeUnit.MILLISECONDS.toMinutes(Secound * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Secound * 1000)))<10?
                                "0"+
                                        (TimeUnit.MILLISECONDS.toMinutes(Secound * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Secound * 1000))) + ":":"00:"

                        ) +
                (TimeUnit.MILLISECONDS.toSeconds(Secound * 1000) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Secound * 1000)

                )) + "";
    }

    /**
     * Fetches the user's properties through the Presenter. On success it hides the three progress
     * bars and writes the ticket, golden and life counts, comma-grouped by SplitText.GetOKPrice,
     * into their views, plus the money amount with a fixed suffix when textViewGold is non-null.
     * SendRequest and OnError do nothing, so on error the progress bars stay visible and the texts
     * stay unchanged.
     */
    public void setTickest(TextView textViewGold,
                           TextView textViewTicket,TextView TextViewGolden,TextView textViewLife,ProgressBar proticket,ProgressBar proGolden,ProgressBar prolife) {

        Presenter.get_global().GetAction(new IView<usersProperties>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(usersProperties Data) {
                proticket.setVisibility(View.GONE);

                proGolden.setVisibility(View.GONE);
                prolife.setVisibility(View.GONE);

                textViewTicket.setText(SplitText.GetOKPrice(Data.getTicket() + ""));
                TextViewGolden.setText(SplitText.GetOKPrice(Data.getGolden() + ""));
                textViewLife.setText(SplitText.GetOKPrice(Data.getLife() + ""));

                if (textViewGold != null)
                    textViewGold.setText(SplitText.GetOKPrice(Data.getMoney() + "") + " " + "تومان ");
            }

            @Override
            public void OnError(String ex, int errorCode) {

            }
        }, "user", "properties", "", usersProperties.class);
    }

    /**
     * Creates a new Typeface from an asset font on each call, using the global activity's assets.
     */
    public void setTypeFace(TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(MainActivity.getGlobal().getAssets(), "fonts/yekanmobileblack.ttf"));
    }

    /**
     * Instance method giving a stroked right-to-left two-colour gradient; the stroke width comes
     * from the global activity's _1sdp dimension and Radius is in pixels.
     */
    public Drawable setBackStroke(int colorStroke, int color1, int color2, float Radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._1sdp), colorStroke);
        gd.setColors(new int[]{color1, color2});
        gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        gd.setCornerRadius(Radius);
        return gd;
    }
    /**
     * Returns only the hour of the current local time as two digits, not a time-zone name. The
     * format puts the literal at before HH:mm:ss z, so splitting on "at" and then on ":" leaves
     * the hour, such as "14".
     */
    public static String currentTimeZone() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z");
        String currentDateandTime = sdf.format(new Date());

        String time = currentDateandTime.split("at")[1].trim().split(":")[0].trim();

        return time;

    }

}
