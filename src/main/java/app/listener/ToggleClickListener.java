/*
 * Shows the effects strip and opacity bar when controlsVisible is true, hides them otherwise, and
 * then refreshes the editor. This listener only reads the flag and never flips it.
 */
package app.listener;

import android.view.View;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;

public class ToggleClickListener implements View.OnClickListener {

    public final EditingActivity activity;

    public ToggleClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.controlsVisible) {
            activity.effectsHor.setVisibility(View.VISIBLE);
            activity.opacitySeekBar.setVisibility(View.VISIBLE);
        } else {
            activity.effectsHor.setVisibility(View.GONE);
            activity.opacitySeekBar.setVisibility(View.GONE);
        }
        activity.refreshViews();
    }

}
