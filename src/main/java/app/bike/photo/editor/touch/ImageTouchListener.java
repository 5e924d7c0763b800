/*
 * Drags a view by adding the finger's raw movement to its translation.
 */
package app.bike.photo.editor.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view with a drag. The events are left unconsumed, so the view still gets its clicks.
 */
public class ImageTouchListener implements View.OnTouchListener {

    public float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw coordinates are used because view-local ones shift as the view moves. Down at
            // (100,100) and a move to (130,150) add 30 and 50.
            view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
            view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return false;
    }
}
