/*
 * Robolectric tests of the editor screen, run with native graphics so bitmaps are really encoded,
 * decoded and read pixel by pixel. Every test starts from App.reset and reaches the editor through
 * the splash and the main menu. Permissions are granted or answered by hand, and the test plays
 * the picker and the camera. Results are checked on the editor's public fields, its static save
 * output, toasts, dialogs and started activities.
 */
package com.brivinex.bikephotoeditor.bikephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.SharedActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's own flows: pick, camera, move, save, and its banner ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    @Test
    public void pickAsksReadPermissionThenShowsThePhoto() throws Exception {
        EditingActivity editor = App.openEditor();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        // The editor asks for read access with request code 5; the answer below must use the same
        // code.
        assertEquals(5, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        App.grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cleared so that the next started-for-result intent pick finds is the one the permission
        // answer opened.
        shadowOf(editor).clearNextStartedActivities();
        // Calls the result method directly instead of through a dialog; 0 is PERMISSION_GRANTED.
        editor.onRequestPermissionsResult(5, request.requestedPermissions, new int[] {0});
        App.pick(editor, App.photo("DCIM/pick.jpg", 300, 200, Color.GREEN));
        assertTrue(editor.imageSelected);

        // With a photo shown, the camera button is expected to open the picker again.
        editor.findViewById(R.id.iv_camera).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void deniedReadPermissionIsAskedAgainOnlyOnce() {
        EditingActivity editor = App.openEditor();
        // Denying the first request, made when the editor opened, is expected to trigger exactly
        // one new request.
        App.answerPermission(editor, Manifest.permission.READ_EXTERNAL_STORAGE, -1);
        ShadowActivity.PermissionsRequest again = shadowOf(editor).getLastRequestedPermission();
        App.answerPermission(editor, Manifest.permission.READ_EXTERNAL_STORAGE, -1);
        // The second denial must not ask again, so the last request stays the same object.
        assertSame(again, shadowOf(editor).getLastRequestedPermission());
    }

    @Test
    public void pickFromAProviderWithoutCursorLeavesNoImage() {
        App.grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditingActivity editor = App.openEditor();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // No provider serves "nowhere", so resolving the picked URI yields no cursor, and the
        // editor must not mark an image as selected.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        assertFalse(editor.imageSelected);
    }

    @Test
    public void editorShowsTheNativeBannerAd() {
        EditingActivity editor = App.openEditor();
        LinearLayout container = editor.findViewById(R.id.native_banner_ad_container);
        // Exactly one child: the inflated ad, which is also the view registered for interaction.
        assertEquals(1, container.getChildCount());
        assertEquals("Sample advertiser", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(container.getChildAt(0), editor.nativeBannerAd.registeredView);
    }

    @Test
    public void cameraPhotoIsTakenIntoTheSaveFolderAndShown() throws Exception {
        EditingActivity editor = App.openEditor();
        // Neither camera nor write permission is held yet, so the editor asks with request code 4.
        assertFalse(editor.checkPermissions());
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(4, request.requestCode);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        // A capture activity with the DEFAULT category is registered so the editor's implicit
        // camera intent resolves; implicit activity intents match only filters with that category.
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(camera, filter);
        App.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(editor.checkPermissions());
        shadowOf(editor).clearNextStartedActivities();
        editor.onRequestPermissionsResult(4, request.requestedPermissions, new int[] {0, 0});

        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        // The camera is expected to start for result with request code 1 and to be told to write
        // into a content URI.
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        Bitmap shot = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        // Writes through the URI as a camera app would, and the file must then appear in the
        // editor's Camera folder. The space before the slash is part of the folder name the editor
        // uses.
        try (java.io.OutputStream out = editor.getContentResolver().openOutputStream(output)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File[] taken = new File(Environment.getExternalStorageDirectory(), "Bike Photo Editor /Camera").listFiles();
        assertEquals(1, taken.length);
        assertTrue(taken[0].length() > 0);
        // No data intent is given, so the editor must load the photo from the output file it
        // chose.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        App.idleUntil(() -> editor.ivImg.getDrawable() != null);
        assertTrue(editor.imageSelected);
    }

    @Test
    public void refusedCameraShowsRationaleOrSettingsToast() {
        EditingActivity editor = App.openEditor();
        String[] both = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Both are refused and no rationale is due, so only the settings toast shows, with no
        // dialog.
        editor.onRequestPermissionsResult(4, both, new int[] {-1, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With a rationale due for the camera, the editor shows a dialog instead. Its positive
        // button asks again with code 4 once the looper runs.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        editor.onRequestPermissionsResult(4, both, new int[] {-1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, shadowOf(editor).getLastRequestedPermission().requestCode);
    }

    @Test
    public void unlockedPhotoMovesWithADragAndLockedItStays() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        // One click is expected to unlock, so the editor starts locked.
        editor.imgLock.performClick();
        assertFalse(editor.locked);
        // Moves of 30 and 50 are expected to become exactly that translation.
        drag(editor.ivImg, 30, 50);
        assertEquals(30f, editor.ivImg.getTranslationX(), 0.01);
        assertEquals(50f, editor.ivImg.getTranslationY(), 0.01);
        assertTrue(editor.touched);

        editor.imgLock.performClick();
        assertTrue(editor.locked);
        // Locked, the drag leaves the translation where the first drag put it.
        drag(editor.ivImg, 40, 40);
        assertEquals(30f, editor.ivImg.getTranslationX(), 0.01);
    }

    static void drag(ImageView view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // Starts at (100,100), then one move carries the whole delta before the up at the same
        // point, 10 ms apart each.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesTheJpegAndOpensTheSharedScreen() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        File saved = App.save(editor);
        // Saved straight into the "Bike Photo Editor " folder, trailing space included, at the
        // external storage root.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Bike Photo Editor "), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        assertTrue(saved.length() > 1024);
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG keeps the width of the trimmed bitmap the editor holds in a static field.
        assertEquals(EditingActivity.trimmedBitmap.getWidth(), image.getWidth());
        // The packed ARGB ints are compared as numbers within 0x0a0a0a, which leaves room for
        // JPEG's lossy colours. The centre must still show the picked photo.
        assertEquals(Color.rgb(30, 90, 200), image.getPixel(image.getWidth() / 2, image.getHeight() / 2), 0x0a0a0a);
        assertEquals(SharedActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
        // Some broadcast the app sent must carry the saved file's URI as its data.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(scan -> Uri.fromFile(saved).equals(scan.getData())));
    }

    @Test
    public void saveAsksWritePermissionAndSavesOnceGranted() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        // Write access is withdrawn after setup, so save has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.iv_Save).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // Granted before answering, so any check made while the answer is handled sees it held.
        App.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.answerPermission(editor, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
        assertEquals(SharedActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Read after the answer, so the save is expected to finish while the result is handled.
        assertTrue(new File(EditingActivity.savedImagePath).length() > 1024);
    }

    @Test
    public void saveWithoutPhotoWritesNothing() {
        EditingActivity editor = App.openEditor();
        App.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.iv_Save).performClick();
        assertEquals("Image is not selected ", ShadowToast.getTextOfLatestToast());
        // The save folder must not even be created, and no screen opens.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Bike Photo Editor ").exists());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void saveTrimsTransparentMarginsToTheContent() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        Bitmap content = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        content.eraseColor(Color.YELLOW);
        // CENTER draws the 100 by 50 bitmap unscaled in the middle of the larger view, so the rest
        // is margin that saving must cut off.
        editor.ivImg.setScaleType(ImageView.ScaleType.CENTER);
        editor.ivImg.setImageBitmap(content);
        shadowOf(Looper.getMainLooper()).idle();
        App.save(editor);
        assertEquals(100, EditingActivity.trimmedBitmap.getWidth());
        assertEquals(50, EditingActivity.trimmedBitmap.getHeight());
    }
}
