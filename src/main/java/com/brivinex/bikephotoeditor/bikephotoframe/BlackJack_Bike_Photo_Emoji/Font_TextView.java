/*
 * A TextView that swaps its typeface for the Streetwear.otf font loaded from the app's assets.
 * Each of its three constructors applies the font right after the superclass has set the view up.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint({"AppCompatCustomView"})
public class Font_TextView extends TextView {
    public void applyCustomFont() {
        // In the layout editor preview, the asset is not loaded, so the view renders with the
        // default typeface.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Streetwear.otf"));
        }
    }

    public Font_TextView(Context context) {
        super(context);
        applyCustomFont();
    }

    public Font_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public Font_TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }
}
