/*
 * Keeps the effect overlay's alpha in step with the opacity seek bar; the touch start and stop
 * callbacks do nothing.
 */
package app.listener;

import android.widget.SeekBar;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditingActivity activity;

    public SeekBarListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is read from the activity's bar rather than from progress; for the bar this
        // listener is attached to, the two are the same.
        activity.alphaValue = activity.opacitySeekBar.getProgress();
        activity.overlayImage.setAlpha(activity.alphaValue);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
