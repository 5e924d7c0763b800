/*
 * Builds the share text from the app name and the app's store listing, and opens that listing for
 * more apps.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivinex.bikephotoeditor.bikephotoframe.R;

/**
 * The text shared with a picture, and the store link behind "more".
 */
public class ShareUtils {

    public static String getShareMessage(Context context) {
        return context.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id="
                + context.getPackageName();
    }

    public static void openMoreApps(Context context) {
        try {
            // The market scheme goes to an installed store app. If nothing handles it, the same
            // listing opens as a web page.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
