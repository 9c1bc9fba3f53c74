// Stand-in for Tapsell Plus internal l (ad request options).
package ir.tapsell.plus;

import android.view.ViewGroup;

import ir.tapsell.plus.model.AdTypeEnum;

public class l {
    public String b;
    public AdTypeEnum c;
    public ViewGroup d;
    public TapsellPlusBannerType e;
    public long g;
}
