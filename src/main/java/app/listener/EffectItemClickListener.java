/*
 * Applies the tapped effect as a stretched overlay on the editing screen. It resets the opacity
 * bar to the middle of a 0 to 255 range and wires the bar so later moves update the overlay's
 * alpha. It then shows the horizontal effects strip.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;

public class EffectItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    public final EditingActivity activity;

    public EffectItemClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.effectApplied = true;
        // position indexes effectItems, so that list must be in the same order as the adapter.
        int effectResId = activity.effectItems.get(position).effectResId;
        activity.overlayImage.setImageDrawable(activity.getResources().getDrawable(effectResId));
        activity.overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // 255 is the top of ImageView.setAlpha(int)'s range, so a progress of 127 puts the overlay
        // at about half opacity.
        activity.opacitySeekBar.setMax(255);
        activity.opacitySeekBar.setKeyProgressIncrement(1);
        activity.opacitySeekBar.setProgress(127);
        activity.alphaValue = activity.opacitySeekBar.getProgress();
        activity.overlayImage.setAlpha(activity.alphaValue);
        // Each tap installs a new listener, replacing whichever one the bar had before.
        activity.opacitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(activity));
        activity.effectApplied = true;
        if (activity.effectApplied) {
            activity.effectsHor.setVisibility(View.VISIBLE);
        }
    }

}
