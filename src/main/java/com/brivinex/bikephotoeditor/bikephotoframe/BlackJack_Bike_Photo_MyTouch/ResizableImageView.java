/*
 * An ImageView that, once it holds a drawable, measures itself as a square whose side is the width
 * offered by its parent. It ignores the height spec and the drawable's own size.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_MyTouch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // Only the size is read and the mode is ignored, so an EXACTLY 1080 spec gives a
            // 1080×1080 view.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The view is always measured as a square of the available width
            setMeasuredDimension(width, width);
            return;
        }
        // With no drawable, the width spec is passed as the height spec too, so the height is
        // measured against the width constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
