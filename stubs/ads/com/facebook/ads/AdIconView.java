/*
 * Stand-in for the ad service's SDK (the real one serves ads from its network, which is not
 * rebuilt here). Only the members the app calls; a load reports loaded with plain placeholder text.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Where the ad's icon would show: a plain view, coloured by its layout. */
public class AdIconView extends View {
    /**
     * Stays blank here, whereas the SDK draws the ad's icon into it once the ad is registered.
     */
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
