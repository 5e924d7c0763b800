/*
 * Click handler that asks the editing screen to refresh its views, the same action as the refresh
 * button.
 */
package app.listener;

import android.view.View;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;

public class ResetClickListener implements View.OnClickListener {

    public final EditingActivity activity;

    public ResetClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.refreshViews();
    }
}
