/*
 * Click handler that sends a button tap to the editing screen's back handling, so the button
 * behaves like the system back key.
 */
package app.listener;

import android.view.View;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;

public class BackClickListener implements View.OnClickListener {

    public final EditingActivity activity;

    public BackClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
