/*
 * Exercises the editor's tools on a photo loaded by App.editorWithPhoto. The effect row lays a
 * chosen drawable over the photo with an adjustable alpha, the sticker and celebrity dialogs add
 * StickerView items, and TextActivity returns typed text that comes back as a sticker. openDialog
 * waits for all three sticker groups to load before opening a dialog. text() drives TextActivity
 * and hands its result to the editor by hand, because the two activities are built separately.
 * Checks read editor fields such as stickerViews, currentSticker and its inEdit flag.
 */
package com.brivinex.bikephotoeditor.bikephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.TextActivity;

import app.bike.photo.editor.sticker.StickerItem;
import app.bike.photo.editor.view.StickerView;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's tools: effects, stickers, celebrity images and text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    @Test
    public void effectsLayEachDrawableOverThePhotoAtHalfAlpha() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        editor.findViewById(R.id.iv_effect).performClick();
        assertEquals(View.VISIBLE, editor.effectsHor.getVisibility());
        assertEquals(View.VISIBLE, editor.opacitySeekBar.getVisibility());
        // The effect row holds 11 items, one for each of e0 to e10 in effect().
        assertEquals(11, editor.gridEffect.row.getChildCount());
        // The e0 thumbnail's bitmap must still be usable once the row is built.
        assertFalse(((BitmapDrawable) editor.getDrawable(R.drawable.e0_thumb)).getBitmap().isRecycled());
        // Two positions show that the overlay follows the tapped cell and is not fixed to one
        // drawable.
        for (int i : new int[] {3, 7}) {
            editor.gridEffect.row.getChildAt(i).performClick();
            // Position i must show drawable e{i}; the overlay's pixel (1, 1) is compared with that
            // drawable decoded fresh.
            int expected = BitmapFactory.decodeResource(editor.getResources(), effect(i)).getPixel(1, 1);
            assertEquals(expected, ((BitmapDrawable) editor.overlayImage.getDrawable()).getBitmap().getPixel(1, 1));
            // The default alpha is half of 255 rounded down: 255 / 2 = 127.
            assertEquals(127, editor.overlayImage.getImageAlpha());
        }
        editor.findViewById(R.id.iv_sticker).performClick();
        // Choosing another tool hides the effect row again.
        assertEquals(View.GONE, editor.effectsHor.getVisibility());
    }

    /**
     * Maps position i to drawable e{i}; an index outside 0 to 10 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int effect(int i) {
        return new int[] {R.drawable.e0, R.drawable.e1, R.drawable.e2, R.drawable.e3, R.drawable.e4, R.drawable.e5,
                R.drawable.e6, R.drawable.e7, R.drawable.e8, R.drawable.e9, R.drawable.e10}[i];
    }

    @Test
    public void opacityBarSetsTheOverlayAlpha() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        editor.findViewById(R.id.iv_effect).performClick();
        editor.gridEffect.row.getChildAt(1).performClick();
        editor.opacitySeekBar.setProgress(40);
        // The bar's progress is used directly as the 0 to 255 image alpha, so progress 40 gives
        // alpha 40, also kept in alphaValue.
        assertEquals(40, editor.overlayImage.getImageAlpha());
        assertEquals(40, editor.alphaValue);
    }

    private static GridView openDialog(EditingActivity editor, int tool) {
        // Every group must hold its two items before any dialog opens, since the grids show these
        // lists.
        App.idleUntil(() -> editor.celebrityStickers.size() == 2 && editor.firstStickers.size() == 2 && editor.secondStickers.size() == 2);
        editor.findViewById(tool).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.gvStickerlist);
    }

    /**
     * Grid items are StickerItem objects; the path tells which asset folder the grid shows.
     */
    private static String path(GridView grid, int position) {
        return ((StickerItem) grid.getAdapter().getItem(position)).path;
    }

    @Test
    public void stickerDialogAddsTheTappedStickerInEditMode() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        GridView grid = openDialog(editor, R.id.iv_sticker);
        assertTrue(path(grid, 0).startsWith("assets://sticker_1/"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ryemoj3).performClick();
        // ryemoj3 refills the same grid, switching it from sticker_1 to sticker_2 items.
        assertTrue(path(grid, 0).startsWith("assets://sticker_2/"));
        grid.performItemClick(null, 0, 0);
        // Tapping an item closes the dialog at once; the sticker view is added later, hence the
        // wait below.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        App.idleUntil(() -> editor.stickerViews.size() == 1);
        StickerView first = editor.currentSticker;
        assertTrue(first.inEdit);

        openDialog(editor, R.id.iv_sticker).performItemClick(null, 1, 1);
        App.idleUntil(() -> editor.stickerViews.size() == 2);
        // A newly added sticker takes edit mode from the one before it.
        assertFalse(first.inEdit);
        assertTrue(editor.currentSticker.inEdit);

        long now = SystemClock.uptimeMillis();
        // A tap at (2, 2) on the main frame, down then up 20 ms later, must clear edit mode on the
        // current sticker.
        editor.mainFrame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        editor.mainFrame.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.currentSticker.inEdit);
    }

    @Test
    public void celebrityDialogAddsACelebrityImage() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        GridView grid = openDialog(editor, R.id.iv_celebrity);
        assertTrue(path(grid, 1).startsWith("assets://Celebrity/"));
        grid.performItemClick(null, 1, 1);
        App.idleUntil(() -> editor.stickerViews.size() == 1);
        // A celebrity image becomes a sticker 120 pixels wide.
        assertEquals(120, editor.currentSticker.bitmap.getWidth());
        assertTrue(editor.currentSticker.inEdit);
    }

    @Test
    public void addSelectedStickersTakesOnlySelectedItemsOfAllGroupsAndClearsThem() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        openDialog(editor, R.id.iv_sticker);
        editor.celebrityStickers.get(1).selected = true;
        editor.secondStickers.get(0).selected = true;
        StickerItem empty = new StickerItem();
        empty.path = "";
        // A selected item with an empty path is added to the first group to check how selection
        // handles it.
        empty.selected = true;
        editor.firstStickers.add(empty);
        ShadowDialog.getLatestDialog().findViewById(R.id.rydone).performClick();
        // Selection is gathered group by group, celebrity then first then second, and the
        // empty-path item is kept in the list.
        assertEquals(Arrays.asList(editor.celebrityStickers.get(1), empty, editor.secondStickers.get(0)), editor.selectedStickers);
        for (StickerItem item : editor.celebrityStickers) assertFalse(item.selected);
        for (StickerItem item : editor.firstStickers) assertFalse(item.selected);
        for (StickerItem item : editor.secondStickers) assertFalse(item.selected);
        // Three items are selected but only two views appear; the extra sleep and idle show that
        // no third view arrives later.
        App.idleUntil(() -> editor.stickerViews.size() == 2);
        SystemClock.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, editor.stickerViews.size());
    }

    /** Types text in TextActivity, picks a font and a colour, and hands the result back to the editor. */
    private static TextActivity text(EditingActivity editor, String text, int font, int color) {
        editor.findViewById(R.id.iv_textbox).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The text screen is expected to be started for result with code 444.
        assertEquals(444, started.requestCode);
        // Built from the intent the editor asked to start, so it gets the same extras.
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, started.intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_text)).setText(text);
        GridView fonts = activity.findViewById(R.id.gv_fonts);
        // Font and colour are picked by position, with the id equal to the position.
        fonts.performItemClick(null, font, font);
        GridView colors = activity.findViewById(R.id.gv_colors);
        colors.performItemClick(null, color, color);
        activity.findViewById(R.id.btn_done).performClick();
        // The result is delivered only when done closed the screen; on rejected input the editor
        // gets nothing.
        if (activity.isFinishing()) {
            shadowOf(editor).receiveResult(started.intent, shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        }
        return activity;
    }

    /**
     * Scans every pixel and stops at the first exact match.
     */
    private static boolean hasColor(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) return true;
            }
        }
        return false;
    }

    @Test
    public void textComesBackAsAStickerInItsColour() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        // Font 1 and colour 2 must give text in #F44336.
        text(editor, "Ride", 1, 2);
        assertEquals(1, editor.stickerViews.size());
        Bitmap red = editor.currentSticker.bitmap;
        assertTrue(hasColor(red, Color.parseColor("#F44336")));

        TextActivity second = text(editor, "Go", 2, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertEquals(2, editor.stickerViews.size());
        Bitmap blue = editor.currentSticker.bitmap;
        assertTrue(hasColor(blue, Color.parseColor("#2196F3")));
        assertFalse(hasColor(blue, Color.parseColor("#F44336")));
        // "Go" is shorter than "Ride", so its bitmap is narrower; lacking #F44336 shows it is a
        // new bitmap rather than the first one redrawn.
        assertTrue(blue.getWidth() < red.getWidth());
    }

    @Test
    public void doneOnAnEmptyFieldAddsNothing() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        // Whitespace-only text counts as empty: the screen stays open, shows the toast, and no
        // sticker is added.
        TextActivity activity = text(editor, "  ", 0, 0);
        assertFalse(activity.isFinishing());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.stickerViews.size());
    }
}
