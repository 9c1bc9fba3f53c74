package com.allefen.MicroMoney.Setting;

import androidx.fragment.app.Fragment;

/**
 * Base of every screen. MainActivity calls mBackPressed on back; screens override it, call super
 * first, then navigate.
 */
public class mFragment extends Fragment {

    public void mBackPressed() {
    }
}
