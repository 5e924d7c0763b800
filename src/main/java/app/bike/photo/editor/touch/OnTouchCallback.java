/*
 * Gets each event before the view moves for it, and cannot consume it.
 */
package app.bike.photo.editor.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of every touch event that MoveTouchListener receives.
 */
public interface OnTouchCallback {
    void onTouch(View view, MotionEvent motionEvent);
}
