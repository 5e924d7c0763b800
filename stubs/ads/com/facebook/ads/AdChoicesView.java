/*
 * Stand-in for the ad service's SDK (the real one serves ads from its network, which is not
 * rebuilt here). Only the members the app calls; a load reports loaded with plain placeholder text.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** The ad-choices mark, shown as a short word. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
        // Shows fixed text and ignores the ad and expandable, whereas the SDK's view shows the
        // AdChoices icon and opens its link when tapped.
        setText("AdChoices");
        setTextSize(9);
        setTextColor(Color.DKGRAY);
    }
}
