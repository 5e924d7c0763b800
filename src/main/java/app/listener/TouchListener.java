/*
 * Refreshes the editor on every touch of the view. It returns false so the event also reaches the
 * view's own handling.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;

public class TouchListener implements View.OnTouchListener {

    public final EditingActivity activity;

    public TouchListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.refreshViews();
        return false;
    }
}
