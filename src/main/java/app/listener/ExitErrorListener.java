/*
 * Handles a failed Volley request from the exit screen by closing the progress dialog and showing
 * a long toast. Every kind of VolleyError produces the same connectivity message.
 */
package app.listener;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.Exit_Activity;

public class ExitErrorListener implements Response.ErrorListener {

    public final Exit_Activity activity;
    public final ProgressDialog dialog;

    public ExitErrorListener(Exit_Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first, so it closes even when the failure is not a connectivity
        // problem.
        dialog.dismiss();
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
    }
}
