/*
 * Draws one bitmap scaled down to fit, centred and shifted by a drag offset, with a white
 * four-pixel frame in edit mode. A drag changes only the offset, not the view's own position, so
 * the view stays put while its drawing moves. getBitmapRect serves both drawing and hit testing,
 * so the two always agree.
 */
package app.bike.photo.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the photo: its bitmap, fitted into the view and centred, framed while in edit
 * mode. A drag that starts on the bitmap moves it; touches elsewhere pass to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
    }

    public Bitmap bitmap;
    public boolean inEdit;
    public OperationListener operationListener;
    public float offsetX, offsetY, lastX, lastY;
    public final Paint framePaint = new Paint();

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public RectF getBitmapRect() {
        // Scale never exceeds 1, so small bitmaps are never enlarged. A 400x300 view with an
        // 800x200 bitmap gives min(0.5, 1.5) = 0.5, a 400x100 rect at left 0 and top 100 before
        // the offset. A 100x50 bitmap stays 100x50 at left 150, top 125. bitmap must be non-null
        // here.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight()));
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (getWidth() - width) / 2 + offsetX;
        float top = (getHeight() - height) / 2 + offsetY;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF rect = getBitmapRect();
        canvas.drawBitmap(bitmap, null, rect, null);
        if (inEdit) {
            canvas.drawRect(rect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on down gives up the whole gesture, so touches outside the drawn
                // rect go to the views below.
                if (bitmap == null || !getBitmapRect().contains(event.getX(), event.getY())) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // View-local coordinates suffice here because the view itself never moves, only
                // its drawing.
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                invalidate();
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
