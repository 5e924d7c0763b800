/*
 * Lays every adapter view side by side in one LinearLayout inside a horizontal scroll view,
 * building them all at once with no recycling. Each view gets a click listener that reports its
 * position and the adapter's id. Later adapter changes show only after setAdapter is called again.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of every view the adapter makes, scrolled sideways. A tap reports the view's position.
 */
public class HorizontalListView extends HorizontalScrollView {

    public final LinearLayout row;
    public AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        // This is the scroll view's one child; its wrap-content width can exceed the screen, which
        // is what scrolls.
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(final ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i, null, row);
            view.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after
                    // setAdapter. The AdapterView argument is always null.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(view);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
