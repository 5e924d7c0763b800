/*
 * Shows an indeterminate spinner centred over the activity's content frame, and hides it again.
 * The spinner is built once with the helper and attached only on the first run. dismiss only hides
 * it, so later runs reuse the same attached view.
 */
package app.bike.photo.editor.progress;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning progress bar over the centre of the activity's content while images load.
 */
public class LoadingHelper {

    public final Activity activity;
    public final ProgressView progressView;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
        this.progressView = new ProgressView(activity);
    }

    public void run() {
        // The spinner is attached only once. Adding a view that already has a parent throws
        // IllegalStateException, so repeated runs must skip this step.
        if (progressView.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(progressView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        progressView.setVisibility(View.GONE);
    }

    public static class ProgressView extends ProgressBar {
        public ProgressView(Context context) {
            super(context);
            setIndeterminate(true);
        }

        public void setBarColor(int color) {
            getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
