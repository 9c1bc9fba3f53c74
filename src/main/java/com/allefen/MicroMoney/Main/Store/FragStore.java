/*
 * Shows the in-app store screen: once the view is created it requests shop data, then builds a
 * three-page pager (ticket, extra life, golden ticket) and keeps the header count, tab styling and
 * banner in step with the selected page. Pager indices 0, 1 and 2 map to codes 1, 2 and 3 for
 * setTopDetail, and to the Light, Life and fallback golden choices of setBanner. Buy, banner and
 * registration dialogs are views added into two overlay containers of the layout, and the
 * isDialogShow flags track them so back closes the top overlay before leaving the screen.
 * Purchases come back through onSuccedBuy, which updates the shared login data held by nValue and
 * refreshes the header.
 */
package com.allefen.MicroMoney.Main.Store;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.Free.FragFree;
import com.allefen.MicroMoney.Main.Others.Freinds.FragFriends;
import com.allefen.MicroMoney.Main.RegistryDialogParent;
import com.allefen.MicroMoney.Main.RelRegisteryDialog;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.allefen.MicroMoney.core.Response.Shop.getShopResult;
import com.allefen.MicroMoney.core.Response.Shop.object_items;
import com.allefen.MicroMoney.core.Response.Shop.shopBannerItem;

/**
 * Implements IView so the presenter call in SendRequest can deliver a getShopResult, and
 * RegistryDialogParent; the registration dialog is built with this fragment as its parent.
 */
public class FragStore extends mFragment implements IView<getShopResult>, RegistryDialogParent
{
    ViewPager viewPager;
    mProgress mProgress;
    /**
     * Start page index: -1 means none was requested through SetStartPageShop, so OnSucceed picks
     * one from the server's default field. 0 is ticket, 1 extra life, 2 golden.
     */
    int Page = -1;
    /**
     * Screen to return to on back when no overlay is open; a new Main unless SetBackFragment
     * replaces it.
     */
    mFragment backfragment = new Main();
    /**
     * True while the buy or banner overlay in RelDialog_Shop is showing.
     */
    boolean isDialogShow = false;
    /**
     * Root of the inflated layout; every view lookup in this class goes through it, so it must be
     * set in onCreateView before SendRequest runs.
     */
    View parent;
    /**
     * True while the registration overlay in RelDialogStoreRegister is showing.
     */
    boolean isDialogShowR = false;
    /**
     * Set only through the setters below.
     */
    private _RelShop relShop;
    private _RelTicket relTicket;
    private _RelGoldenTicket relGoldenTicket;
    private _RelGoldenTicket_item relGoldenTicket_item;
    private _RelTicket_item relTicket_item;
    private _Relshop_item relshop_item;
    /**
     * Label passed to the banner dialog; setBanner assigns it only when the chosen banner exists,
     * so otherwise it keeps its previous value.
     */
    String bannerLabel;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_store, container, false);
        parent = view;
        // The window is resized rather than panned when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Setting.setNavigationColor(R.color.colorViolet);
        mProgress = view.findViewById(R.id.mProgress);
        new Setting().setTypeFace((TextView) view.findViewById(R.id.txtStore));
        // Relies on parent and mProgress, both assigned just above.
        SendRequest();
        return view;
    }
    /**
     * Chainable setter used before the fragment is shown; 0, 1 or 2 overrides the server default
     * chosen in OnSucceed.
     */
    public FragStore SetStartPageShop(int page)
    {
        this.Page = page;
        return this;
    }
    /**
     * Chainable; the fragment given here is started by mBackPressed when no overlay is open.
     */
    public FragStore SetBackFragment(mFragment backfrag) {
        this.backfragment = backfrag;
        return this;
    }
    @Override
    public void SendRequest()
    {
        // The back arrow takes the same path as the system back action, so open overlays close
        // first.
        parent.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                mBackPressed();
            }
        });
        // Shows the loading state over RelVT until OnSucceed or OnError reports the outcome.
        mProgress.sendReq(parent.findViewById(R.id.RelVT));
        // Asks the presenter for the shop data, passing this fragment as the view that receives
        // the getShopResult.
        Presenter.get_global().GetAction(this, "shop", "get", "", getShopResult.class);
    }
    @Override
    public void OnSucceed(final getShopResult object)
    {
        // A page is chosen from the server only when none was requested. Example: getDefaultt() of
        // "life" gives Page 1 and the extra-life banner; any unknown value falls back to Page 0
        // and the ticket banner.
        if (Page == -1) {

            if (object.getDefaultt().equals("ticket"))
            {
                Page = 0;
            setBanner(object,false,true,false);
            }
            else if (object.getDefaultt().equals("life")){
               Page = 1;
               setBanner(object,true,false,false);
            }
            else if (object.getDefaultt().equals("golden")){
                Page = 2;
              setBanner(object,false,false,true);
            }else
            {
                Page = 0;
                setBanner(object,false,true,false);
            }
        }

        // A server dialog is shown only when both store help flags read true and SetDialogIds
        // accepts the dialog id.
        if (object.getDialog() != null)
        {
            if (mLocalData.getHelpStoreLife(parent.getContext())&&mLocalData.getHelpStoreTicket(parent.getContext()))
            {
                if (mLocalData.SetDialogIds(getContext(), object.getDialog().getId()))
                {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(object.getDialog()));
                }

            }

        }


        mProgress.onSucceed();
        // Stores the fresh login data globally before the pager and setTopDetail read counts from
        // it.
        nValue.getGlobal().setLoginData(object.getLoginData());
        // The pager is looked up only here, so viewPager stays null until the first successful
        // response.
        viewPager = parent.findViewById(R.id.viewPagerTabPage);
        // The adapter receives this fragment so its pages can reach it.
        viewPager.setAdapter(new AdapterPagerStore(getContext(), object, FragStore.this));
        viewPager.getAdapter().notifyDataSetChanged();
        // Tab headers jump to their page and refresh banner and header directly; the page listener
        // below also repaints them when the page actually changes.
        parent.findViewById(R.id.relTicket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
                setBanner(object,false,true,false);
                setTopDetail(1);
            }
        });
        parent.findViewById(R.id.relExtraLife).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
                setBanner(object,true,false,false);
                setTopDetail(2);

            }
        });
        parent.findViewById(R.id.relGoldenTicket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
                setBanner(object,false,false,true);
                setTopDetail(3);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Animates the tab bar's layout changes over 300 ms, then the tab styling below is
                // changed.
                TransitionResize(parent.findViewById(R.id.consTablayout),true);
                // Position 0 is the ticket page and 1 the extra-life page; any other position is
                // treated as golden.
                if (position == 0)
                {
                    setTopDetail(1);
                    setBanner(object,false,true,false);
                    // The pager background takes the colour of the selected tab.
                    parent.findViewById(R.id.viewPagerTabPage).setBackground(getResources().getDrawable(R.drawable.back_blue));
                    ((TextView) parent.findViewById(R.id.txtLife)).setTextColor(getResources().getColor(R.color.colorGraytxt));
                    ((TextView) parent.findViewById(R.id.txtGoldenTicket)).setTextColor(getResources().getColor(R.color.colorGraytxt));
                    ((TextView) parent.findViewById(R.id.txtTicket)).setTextColor(getResources().getColor(R.color.colorWhite));
                } else if (position == 1)
                {
                    setTopDetail(2);
                    setBanner(object,true,false,false);
                    parent.findViewById(R.id.viewPagerTabPage).setBackground(getResources().getDrawable(R.drawable.back_red));
                    ((TextView) parent.findViewById(R.id.txtGoldenTicket)).setTextColor(getResources().getColor(R.color.colorGraytxt));
                    ((TextView) parent.findViewById(R.id.txtTicket)).setTextColor(getResources().getColor(R.color.colorGraytxt));
                    ((TextView) parent.findViewById(R.id.txtLife)).setTextColor(getResources().getColor(R.color.colorWhite));
                } else
                {
                    setTopDetail(3);
                    setBanner(object,false,false,true);
                    parent.findViewById(R.id.viewPagerTabPage).setBackground(getResources().getDrawable(R.drawable.back_yellow));
                    ((TextView) parent.findViewById(R.id.txtTicket)).setTextColor(getResources().getColor(R.color.colorGraytxt));
                    ((TextView) parent.findViewById(R.id.txtLife)).setTextColor(getResources().getColor(R.color.colorGraytxt));
                    ((TextView) parent.findViewById(R.id.txtGoldenTicket)).setTextColor(getResources().getColor(R.color.colorWhite));

                }
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {
            }
        });
        // Selects the start page 300 ms later, after the adapter set above is in place. Page 0
        // calls setTopDetail itself because the pager already sits on item 0 and setting the same
        // item fires no onPageSelected; for pages 1 and 2 the page change runs the listener, which
        // sets the header.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (Page == 0)
                {
                    viewPager.setCurrentItem(0);
                    setBanner(object,false,true,false);
                    setTopDetail(1);
                } else if (Page == 1)
                {
                    viewPager.setCurrentItem(1);
                    setBanner(object,true,false,false);
                    } else if (Page == 2)
                {
                    viewPager.setCurrentItem(2);
                    setBanner(object,false,false,true);
                }
            }
        }, 300);
    }

    @Override
    public void OnError(String message, int Errcode)
    {
        // Message and code are not used here; the progress widget takes over, given this fragment
        // as the view.
        mProgress.onError(this);
    }
    @Override
    public void mBackPressed() {
        // Closes the buy or banner overlay first, then the registration overlay, and leaves the
        // screen only when neither is open, so one back action closes one layer.
        super.mBackPressed();
        if (isDialogShow)
        {
            hideDialogBuy();
        }else if (isDialogShowR)
        {
            onHideDialogRegister();
        }else
            MainActivity.getGlobal().FinishFragStartFrag(backfragment);
    }
    /**
     * On API 21 and later, wraps the view in a Scene and goes to it with a bounds and transform
     * transition, so layout changes made right after are animated; on older versions it does
     * nothing. ScenceChange sets whether reparented views are drawn in the overlay.
     */
    private void TransitionResize(View view, boolean ScenceChange)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ChangeBounds changeBounds = new ChangeBounds();
            ChangeTransform changeTransform = new ChangeTransform();
            changeTransform.setReparentWithOverlay(ScenceChange);
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(changeBounds);
            transitionSet.addTransition(changeTransform);
            transitionSet.setDuration(300);
            TransitionManager.go(new Scene((ViewGroup) view), transitionSet);

        }
    }
    /**
     * Opens the buy overlay for a shop item: marks it shown, fades the container in and adds a new
     * FragStore_Dialog view built for this item, label and type.
     */
    public void showDialogBuy(object_items item, String banner , int type)
    {
        isDialogShow = true;
        parent.findViewById(R.id.RelDialog_Shop).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialog_Shop), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.RelDialog_Shop)).addView(new FragStore_Dialog(getContext(),type).StorItemsDialog(item, this,banner));
    }
    /**
     * Same overlay path as showDialogBuy but for a banner; setBanner passes type 1 for ticket, 2
     * for extra life and 3 for golden.
     */
    public void showBannerDialog(shopBannerItem item, String banner , int type)
    {
        isDialogShow = true;
        parent.findViewById(R.id.RelDialog_Shop).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialog_Shop), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.RelDialog_Shop)).addView(new FragStore_Dialog(getContext(),type).StorBAnnerDialog(item, this,banner));
    }

    public void hideDialogBuy()
    {
        // The flag clears at once, so a back press during the fade goes to the next layer; the
        // views are removed only when the fade-out ends, leaving the container empty for the next
        // dialog.
        isDialogShow = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialog_Shop), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                ((RelativeLayout) parent.findViewById(R.id.RelDialog_Shop)).removeAllViews();
                parent.findViewById(R.id.RelDialog_Shop).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
    }
    /**
     * Updates the header for a page code: 1 ticket, 2 extra life, any other value golden. Each
     * branch stops the other icons' animations, shows only its own icon sliding in from the top,
     * highlights its tab and writes the matching count from the global login data, so that data
     * must be set before this runs.
     */
    public void setTopDetail(int vpPagePos)
    {
        if (vpPagePos == 1)
        {
            parent.findViewById(R.id.goldenImg).clearAnimation();
            parent.findViewById(R.id.heartImg).clearAnimation();
            parent.findViewById(R.id.ticketImg).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.heartImg).setVisibility(View.GONE);
            parent.findViewById(R.id.goldenImg).setVisibility(View.GONE);
            mAnimation.myTransInTop(parent.findViewById(R.id.ticketImg), 0, 300, 1);
            parent.findViewById(R.id.txtTicket).setBackground(getResources().getDrawable(R.drawable.shape_bluee));
            parent.findViewById(R.id.txtLife).setBackground(getResources().getDrawable(R.drawable.whitee));
            parent.findViewById(R.id.txtGoldenTicket).setBackground(getResources().getDrawable(R.drawable.whitee));
            String light = String.valueOf(nValue.getGlobal().getLoginData().getTicket());
            parent.findViewById(R.id.gLife).setVisibility(View.GONE);
            ((TextView) parent.findViewById(R.id.txtCountTickets)).setText(light);
            ((TextView) parent.findViewById(R.id.txtCountTickets)).setTextColor(getResources().getColor(R.color.colorWhite));
            parent.findViewById(R.id.gTicketCount).setBackground(getResources().getDrawable(R.drawable.ic_ticket));
        } else if (vpPagePos == 2)

        {
            parent.findViewById(R.id.goldenImg).clearAnimation();
            parent.findViewById(R.id.ticketImg).clearAnimation();
            parent.findViewById(R.id.ticketImg).setVisibility(View.GONE);
            parent.findViewById(R.id.heartImg).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.goldenImg).setVisibility(View.GONE);
            mAnimation.myTransInTop(parent.findViewById(R.id.heartImg), 0, 300, 1);
            parent.findViewById(R.id.txtTicket).setBackground(getResources().getDrawable(R.drawable.whitee));
            parent.findViewById(R.id.txtLife).setBackground(getResources().getDrawable(R.drawable.shape_red));
            parent.findViewById(R.id.txtGoldenTicket).setBackground(getResources().getDrawable(R.drawable.whitee));
            String heart = String.valueOf(nValue.getGlobal().getLoginData().getLife());
            parent.findViewById(R.id.gLife).setVisibility(View.GONE);
            ((TextView) parent.findViewById(R.id.txtCountTickets)).setText(heart);
            ((TextView) parent.findViewById(R.id.txtCountTickets)).setTextColor(getResources().getColor(R.color.colorWhite));
            parent.findViewById(R.id.gTicketCount).setBackground(getResources().getDrawable(R.drawable.heart));
        } else

        {
            mAnimation.myTransInTop(parent.findViewById(R.id.goldenImg), 0, 300, 1);
            parent.findViewById(R.id.heartImg).clearAnimation();
            parent.findViewById(R.id.ticketImg).clearAnimation();
            parent.findViewById(R.id.ticketImg).setVisibility(View.GONE);
            parent.findViewById(R.id.heartImg).setVisibility(View.GONE);
            parent.findViewById(R.id.goldenImg).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.txtTicket).setBackground(getResources().getDrawable(R.drawable.whitee));
            parent.findViewById(R.id.txtLife).setBackground(getResources().getDrawable(R.drawable.whitee));
            parent.findViewById(R.id.txtGoldenTicket).setBackground(getResources().getDrawable(R.drawable.shape_gold));
            String golden = String.valueOf(nValue.getGlobal().getLoginData().getGolden());
            parent.findViewById(R.id.gLife).setVisibility(View.GONE);
            parent.findViewById(R.id.gLife).setVisibility(View.GONE);
            ((TextView) parent.findViewById(R.id.txtCountTickets)).setText(golden);
            ((TextView) parent.findViewById(R.id.txtCountTickets)).setTextColor(getResources().getColor(R.color.colorSorme));
            parent.findViewById(R.id.gTicketCount).setBackground(getResources().getDrawable(R.drawable.golden_tickett));
        }
    }
    /**
     * Opens the friends page with a new FragStore as its back target, so returning starts with no
     * requested page and uses the server default.
     */
    public void gotoRefCodePage()
    {
        MainActivity.getGlobal().FinishFragStartFrag(new FragFriends().SetBackFrag(new FragStore()));
    }
    /**
     * Opens the free page the same way, again with a fresh FragStore to come back to.
     */
    public void gotoRollPage()
    {
        MainActivity.getGlobal().FinishFragStartFrag(new FragFree().SetBackFragment(new FragStore()));
    }
    public void setRelShop(_RelShop relShop)
    {
        this.relShop = relShop;
    }

    public void setRelTicket(_RelTicket relTicket)
    {
        this.relTicket = relTicket;
    }

    public void setRelGoldenTicket(_RelGoldenTicket relGoldenTicket)
    {
        this.relGoldenTicket = relGoldenTicket;
    }

    public void setRelGoldenTicket_item(_RelGoldenTicket_item item)
    {
        this.relGoldenTicket_item = item;
    }

    public void setRelTicket_item(_RelTicket_item relTicket)
    {
        this.relTicket_item = relTicket;
    }

    public void setRelShop_item(_Relshop_item relshop_item){this.relshop_item = relshop_item;}

    /**
     * Adds a new registration dialog to its own overlay; MShowMessage passes 0 when no registered
     * name is stored and 1 otherwise.
     */
    public void showRegisteryDialog(int type) {
        isDialogShowR = true;
        parent.findViewById(R.id.RelDialogStoreRegister).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogStoreRegister), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.RelDialogStoreRegister)).addView(new RelRegisteryDialog(getContext(),FragStore.this,type));
    }

    /**
     * Shows the banner for one page: Light selects the ticket banner, else Life the extra-life
     * banner, else golden, so isGolden is not read. When the banner exists its image loads into
     * imgMoneyDolar and bannerLabel is set; when it is absent the banner card is hidden and a
     * placeholder view is shown instead.
     */
    public void setBanner( getShopResult object , boolean Life , boolean Light , boolean isGolden){

        if (Light){
            if (object.getBanner().getTicket() != null)
            {
                parent.findViewById(R.id.txtBannerNull).setVisibility(View.GONE);
                parent.findViewById(R.id.imgMoneyDolar).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.cardBanner).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtBannerNullHeart).setVisibility(View.GONE);
                Setting.LoadImageWhitoutSizeBannerHolder(getContext(), (ImageView) parent.findViewById(R.id.imgMoneyDolar), object.getBanner().getTicket().getUrl());
                 bannerLabel =" بلیط اضافه";
            } else
            {
                parent.findViewById(R.id.txtBannerNull).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgMoneyDolar).setVisibility(View.GONE);
                parent.findViewById(R.id.cardBanner).setVisibility(View.GONE);
                parent.findViewById(R.id.txtBannerNullHeart).setVisibility(View.GONE);
                parent.findViewById(R.id.txtBannerNull).setBackgroundResource(R.drawable.ic_ticket);
                parent.findViewById(R.id.txtBannerNull).setBackgroundResource(R.drawable.banner_placeholder);
            }
        }
        else if (Life)
        {
            if (object.getBanner().getLife() != null)
            {
                bannerLabel =" جون اضافه";
                parent.findViewById(R.id.txtBannerNull).setVisibility(View.GONE);
                parent.findViewById(R.id.txtBannerNullHeart).setVisibility(View.GONE);
                parent.findViewById(R.id.imgMoneyDolar).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.cardBanner).setVisibility(View.VISIBLE);
                Setting.LoadImageWhitoutSizeBannerHolder(getContext(), (ImageView)  parent.findViewById(R.id.imgMoneyDolar) , object.getBanner().getLife().getUrl());
            } else
            {
               parent.findViewById(R.id.txtBannerNullHeart).setVisibility(View.VISIBLE);
               parent.findViewById(R.id.txtBannerNull).setVisibility(View.GONE);
                parent.findViewById(R.id.imgMoneyDolar).setVisibility(View.GONE);
                parent.findViewById(R.id.cardBanner).setVisibility(View.GONE);
                parent.findViewById(R.id.txtBannerNull).setBackgroundResource(R.drawable.heart);
                parent.findViewById(R.id.txtBannerNullHeart).setBackgroundResource(R.drawable.banner_placeholder);
            }
        }
        else {
            if (object.getBanner().getGolden() != null)
            {
               bannerLabel =" بلیط طلایی";
                parent.findViewById(R.id.txtBannerNull).setVisibility(View.GONE);
                parent.findViewById(R.id.imgMoneyDolar).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.cardBanner).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtBannerNullHeart).setVisibility(View.GONE);
                Setting.LoadImageWhitoutSizeBannerHolder(getContext(), (ImageView)  parent.findViewById(R.id.imgMoneyDolar) , object.getBanner().getGolden().getUrl());
            } else
            {
                parent.findViewById(R.id.txtBannerNull).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgMoneyDolar).setVisibility(View.GONE);
                parent.findViewById(R.id.cardBanner).setVisibility(View.GONE);
                parent.findViewById(R.id.txtBannerNullHeart).setVisibility(View.GONE);
                parent.findViewById(R.id.txtBannerNull).setBackgroundResource(R.drawable.banner_placeholder);
            }
        }
        // The click handler is replaced on each call, so the image opens the dialog for the most
        // recent flags, with types 1, 2 and 3 for ticket, extra life and golden.
        parent.findViewById(R.id.imgMoneyDolar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (Light)
                {
                    showBannerDialog(object.getBanner().getTicket(),bannerLabel,1);
                }else if (Life)
                {
                    showBannerDialog(object.getBanner().getLife(),bannerLabel,2);
                }else {
                    showBannerDialog(object.getBanner().getGolden(),bannerLabel,3);
                }
            }
        });
    }

    /**
     * Called after a purchase with the updated login data; type 0 leaves the header as it is,
     * while 1 to 3 refresh it using setTopDetail's codes.
     */
    public void onSuccedBuy(LoginData loginData , int type)
    {
        nValue.getGlobal().setLoginData(loginData);
        hideDialogBuy();
        if (type !=0)
        {
            setTopDetail(type);
        }
        // Users with an empty mobile number and no local registered flag get the registration
        // prompt instead of the plain success box.
        if (nValue.getGlobal().getLoginData().getMobile().equals("") && !mLocalData.getRegistered(getContext()))
        {
            MShowMessage("خرید شما  با موفقیت انجام شد .\n \n" +
                    "با ثبت نام رایگان در میکرومانی میتونی هزار تومان پول +  جون و بلیط برنده بشی و موجودی هات برای همیشه ذخیره میشه");

        }else
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(" خرید سکه با موفقیت انجام شد .", R.drawable.dialog_ic_success));
    }
    @Override
    public void onSetRegistryCoins() {
        if (nValue.getGlobal().getLoginData().getTexts().getEnter_name_type().startsWith("g")){
            setTopDetail(3);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_name_type().startsWith("t")){
            setTopDetail(1);
        }else {
            setTopDetail(2);
        }
    }

    @Override
    public void onHideDialogRegister() {
        // As in hideDialogBuy, the flag clears at once and the dialog views are removed only after
        // the fade-out ends.
        isDialogShowR = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogStoreRegister), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }
            @Override
            public void onAnimationEnd(Animation animation)
            {
                ((RelativeLayout) parent.findViewById(R.id.RelDialogStoreRegister)).removeAllViews();
                parent.findViewById(R.id.RelDialogStoreRegister).setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
    }
    /**
     * Shows a two-button message with the given text; the register button closes it and opens the
     * registration dialog, type 0 when no registered name is stored locally and 1 when one is,
     * while the close button only closes it.
     */
    public void MShowMessage(String s) {
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWith2Listener(s, "ثبت نام", R.drawable.dialog_ic_info, new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                MainActivity.getGlobal().HideMessageBox();
                if (mLocalData.getRegisteredNAME(getContext()).equals(""))
                {
                    showRegisteryDialog(0);
                } else if (!mLocalData.getRegisteredNAME(getContext()).equals(""))
                {
                    showRegisteryDialog(1);
                }
            }
        }, "بستن", new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().HideMessageBox();
            }
        }));
    }

}
