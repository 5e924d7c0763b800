/*
 * Handles a successful Volley JSON response for the exit screen. It logs the response, closes the
 * progress dialog and passes the JSON object to the activity to fill its grid.
 */
package app.listener;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.Exit_Activity;

import org.json.JSONObject;

public class ExitResponseListener implements Response.Listener<JSONObject> {

    public final Exit_Activity activity;
    public final ProgressDialog dialog;

    public ExitResponseListener(Exit_Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("Responce11111 ", "> " + response);
        // The dialog is dismissed before the grid is populated, so it is already gone if
        // populateGrid throws.
        dialog.dismiss();
        activity.populateGrid(response);
    }
}
