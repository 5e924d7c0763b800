/*
 * Runs the callback before each event's move, so the callback sees the view's translation as it
 * stood before that event. It then returns the parent's unconsumed result.
 */
package app.bike.photo.editor.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view with a drag, as ImageTouchListener does, and hands each event to the callback.
 */
public class MoveTouchListener extends ImageTouchListener {

    public final OnTouchCallback callback;

    public MoveTouchListener(OnTouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        callback.onTouch(view, event);
        return super.onTouch(view, event);
    }
}
