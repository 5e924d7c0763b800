/*
 * Click handler that asks the editing screen to refresh its views.
 */
package app.listener;

import android.view.View;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;

public class RefreshClickListener implements View.OnClickListener {

    public final EditingActivity activity;

    public RefreshClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.refreshViews();
    }
}
