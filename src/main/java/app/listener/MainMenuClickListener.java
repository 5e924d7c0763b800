/*
 * Leaves the full-screen image viewer for the main screen. It starts MainActivity and finishes the
 * viewer, so pressing back on the main screen does not return to it.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.FullScreenImageActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.MainActivity;

public class MainMenuClickListener implements View.OnClickListener {

    public final FullScreenImageActivity activity;

    public MainMenuClickListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
