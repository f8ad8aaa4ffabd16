/*
 * Groups four LinearLayout sections under one holder. The constructor's second to fifth arguments
 * are stored, in order, as the top, middle, bottom and footer sections.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public final class SectionLayoutHolder {
    public final LinearLayout bottomSection;
    public final LinearLayout footerSection;
    public final LinearLayout middleSection;
    public final LinearLayout topSection;

    public SectionLayoutHolder(NestedScrollView nestedScrollView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        this.topSection = linearLayout;
        this.middleSection = linearLayout2;
        this.bottomSection = linearLayout3;
        this.footerSection = linearLayout4;
    }
}
