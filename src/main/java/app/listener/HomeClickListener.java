/*
 * Leaves the editing screen for the main screen. It starts MainActivity and finishes the editor,
 * so pressing back on the main screen does not return to the editor.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.MainActivity;

public class HomeClickListener implements View.OnClickListener {

    public final EditingActivity activity;

    public HomeClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

}
