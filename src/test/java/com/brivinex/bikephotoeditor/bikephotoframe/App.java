/*
 * Walks the app as a user would and plays the outside apps it talks to. reset must run before each
 * test. start, openEditor and editorWithPhoto build on each other, each popping the activity the
 * previous step started. pick and answerPermission answer results the editor asked for, idleUntil
 * waits on background work, and Picker plays the gallery's content provider.
 */
package com.brivinex.bikephotoeditor.bikephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.MainActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.SplashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.bike.photo.frame.util.SavedImages;
import app.listener.ImageCacheManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stub.AppListServer;

/** Drives the app from its launcher the way a user does; the host's parts (picker, camera) are given here. */
final class App {
    /**
     * Static and created once by useServer, so one server serves every test in the run.
     */
    static AppListServer server;

    /** Singletons outlive one test's application: start each test with them new. */
    static void reset() throws ReflectiveOperationException {
        // Destroyed only if inited, so the next test's app initialises ImageLoader again for its
        // own context.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageCacheManager.instance = null;
        SavedImages.paths.clear();
        // FileProvider keeps a private static map, reached here only by reflection. Clearing it
        // drops entries built for an earlier test's application. A missing field throws and fails
        // setUp.
        Field providerRoots = FileProvider.class.getDeclaredField("sCache");
        providerRoots.setAccessible(true);
        ((Map<?, ?>) providerRoots.get(null)).clear();
    }

    /** Lets the main looper's clock run (Volley delivers image batches after a delay) while other threads work. */
    static void idleUntil(BooleanSupplier condition) {
        // Checks before each round, so a condition that is already true costs nothing. There are
        // at most 500 rounds of 20 ms on the looper clock plus 20 ms of real sleep, about 10
        // seconds each, for other threads to finish.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition met on the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The activity that from started last, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the intent, so each started activity can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from that intent so its extras reach the new activity. setup takes it through
        // create, start and resume, and the idle then runs whatever it posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds of looper time must cover the splash's wait before it starts MainActivity,
        // which next then checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(splash, MainActivity.class);
    }

    static EditingActivity openEditor() {
        MainActivity main = start();
        main.findViewById(R.id.btn_start).performClick();
        return next(main, EditingActivity.class);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Answers the permission dialog the activity opened next, through the result it was opened for. */
    static void answerPermission(Activity activity, String permission, int result) {
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Results are per name: 0 is PackageManager.PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED. The dialog itself always returns RESULT_OK.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
    }

    static File photo(String name, int width, int height, int color) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The editor, opened from the main menu, with a photo picked from the gallery. */
    static EditingActivity editorWithPhoto() throws IOException {
        // Granted before the editor opens, so it goes straight to the picker, which pick expects
        // as its first request for a result.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditingActivity editor = openEditor();
        pick(editor, photo("DCIM/bike.jpg", 400, 200, Color.rgb(30, 90, 200)));
        return editor;
    }

    /** Answers the picker the editor opened last with photo, and waits for it to show. */
    static void pick(EditingActivity editor, File photo) {
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Robolectric.setupContentProvider(Picker.class, "picker");
        // The URI's path is the file's absolute path, which Picker hands back as the DATA column.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picker" + photo.getAbsolutePath())));
        // Loading is asynchronous, so this waits until the image view gets a drawable.
        idleUntil(() -> editor.ivImg.getDrawable() != null);
    }

    /** Saves through the editor's save button; returns the JPEG written. */
    static File save(EditingActivity editor) {
        editor.findViewById(R.id.iv_Save).performClick();
        // Read right after the click, so the save must have finished during it; the path is
        // EditingActivity's static field.
        return new File(EditingActivity.savedImagePath);
    }

    /** Another app's read of a shared URI: it must be a content URI; returns the bytes it gives. */
    static int sharedLength(Uri uri) throws IOException {
        assertEquals("content", uri.getScheme());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes().length;
        }
    }

    /** Points both app-list settings at the stub server, started once. */
    static void useServer() throws IOException {
        if (server == null) {
            // The directory is relative to the working directory of the test run.
            server = new AppListServer(new File("stubs/server"));
        }
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the values are stored before
        // anything reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("app_list_url", server.url("/app_api/app_list.php"))
                .putString("save_api_url", server.url("/api/save_api.php")).commit();
    }

    /** The gallery app's provider: answers the DATA column with the path in the URI. */
    public static class Picker extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // One value per row, so the projection must name exactly one column. Selection,
            // arguments and order are ignored.
            cursor.addRow(new Object[] {uri.getPath()});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
