package app.listener;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.Exit_Activity;

public class ExitErrorListener implements c.a.b.n.a_2 {

    public final Exit_Activity activity;
    public final ProgressDialog dialog;

    public ExitErrorListener(Exit_Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(c.a.b.r error) {
        // Every error, whatever its cause, is reported as no connection; the dialog is dismissed
        // either way.
        dialog.dismiss();
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
    }
}
