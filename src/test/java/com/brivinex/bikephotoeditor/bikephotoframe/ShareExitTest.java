/*
 * Checks the two screens that show the app list served through App.useServer: SharedActivity,
 * reached by saving an edited photo, and Exit_Activity, reached by pressing back on the main menu.
 * Both use checkAppGrid, which waits until three cells show icons whose pixel (24, 24) is one of
 * ICONS. It then taps each cell and matches the VIEW intent against the screen's own paths list.
 * Other tests cover the share buttons, the rate dialog, and an unreachable list address set
 * through the app_list_url preference.
 */
package com.brivinex.bikephotoeditor.bikephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;

import com.android.volley.toolbox.NetworkImageView;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.Exit_Activity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.MainActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.SharedActivity;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shared screen after a save, and the exit screen from the main menu's back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareExitTest {

    /**
     * Accepted icon colours; a cell only counts as loaded once its bitmap's pixel at (24, 24) is
     * one of these.
     */
    private static final List<Integer> ICONS = Arrays.asList(Color.rgb(244, 67, 54), Color.rgb(33, 150, 243),
            Color.rgb(76, 175, 80));

    @Before
    public void setUp() throws Exception {
        App.reset();
        // Every test here loads the app list, so each one starts with App.useServer.
        App.useServer();
    }

    /** Waits for the stub's three apps with their icons, then taps each and checks the path it opens. */
    private static void checkAppGrid(Activity activity, GridView grid, List<String> titles, List<String> paths) {
        // Also waits on the icons, not just on three children, so the taps below run only once
        // each cell's image is in place.
        App.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3 && icons(grid));
        // Titles are compared as a set, so their order on screen is free; later checks find
        // positions by title instead.
        assertEquals(new HashSet<>(Arrays.asList("Bike Racer", "Photo Frames", "Sticker Maker")), new HashSet<>(titles));
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(grid.getChildAt(i), i, 0);
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // Tap i must open paths[i], which ties grid order to the order of the paths list.
            assertEquals(paths.get(i), open.getDataString());
        }
        // Shows that titles and paths stay paired: the path at Bike Racer's index ends with
        // bikeracer.
        assertTrue(paths.get(titles.indexOf("Bike Racer")).endsWith("bikeracer"));
    }

    /**
     * Returns false as soon as one cell has no BitmapDrawable yet or a sampled pixel outside
     * ICONS; with no children it returns true, which is why the caller also checks for three
     * children.
     */
    private static boolean icons(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            NetworkImageView icon = grid.getChildAt(i).findViewById(R.id.imageView);
            if (!(icon.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            if (!ICONS.contains(bitmap.getPixel(24, 24))) return false;
        }
        return true;
    }

    /**
     * The save itself starts SharedActivity, which is built from the editor's next started intent.
     */
    private static SharedActivity sharedAfterSave() throws Exception {
        EditingActivity editor = App.editorWithPhoto();
        App.save(editor);
        return App.next(editor, SharedActivity.class);
    }

    @Test
    public void sharedScreenShowsThePictureAndTheStubsApps() throws Exception {
        SharedActivity shared = sharedAfterSave();
        // The header must show the same bitmap the editor kept in EditingActivity.trimmedBitmap.
        assertEquals(EditingActivity.trimmedBitmap, ((BitmapDrawable) shared.kenBurnsView.getDrawable()).getBitmap());
        checkAppGrid(shared, shared.gridView, shared.titles, shared.paths);
        shared.onBackPressed();
        // Back finishes the shared screen rather than starting another one.
        assertTrue(shared.isFinishing());
    }

    @Test
    public void shareButtonsSendTheSavedFileToEachApp() throws Exception {
        SharedActivity shared = sharedAfterSave();
        // Buttons and packages are paired by index.
        int[] buttons = {R.id.insta, R.id.whatsapp, R.id.fb};
        String[] packages = {"com.instagram.android", "com.whatsapp", "com.facebook.katana"};
        for (int i = 0; i < 3; i++) {
            shared.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(shared).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            // The stream must match the saved file's length at EditingActivity.savedImagePath.
            assertEquals(new File(EditingActivity.savedImagePath).length(), App.sharedLength(send.getParcelableExtra(Intent.EXTRA_STREAM)));
            // Each share's text must carry a store link for this package.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + shared.getPackageName()));
        }
        shared.findViewById(R.id.more).performClick();
        assertEquals("market://details?id=" + shared.getPackageName(), shadowOf(shared).getNextStartedActivity().getDataString());
    }

    private static Exit_Activity exitFromMainMenu() {
        MainActivity main = App.start();
        main.onBackPressed();
        return App.next(main, Exit_Activity.class);
    }

    @Test
    public void exitScreenRatesAndListsTheStubsApps() {
        Exit_Activity exit = exitFromMainMenu();
        // The rate dialog is the first dialog shown when the exit screen opens.
        Dialog rate = ShadowDialog.getShownDialogs().get(0);
        rate.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());
        rate.findViewById(R.id.later).performClick();
        // Later starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        checkAppGrid(exit, exit.gridView, exit.displayNames, exit.pathList);
        // The free_llNative layout must hold exactly one child view.
        assertEquals(1, ((android.widget.LinearLayout) exit.findViewById(R.id.free_llNative)).getChildCount());
    }

    @Test
    public void exitScreenWithTheServerDownSaysNoConnection() throws Exception {
        int port;
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // connecting to it is expected to fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // commit() writes the address synchronously, so it is in place before the exit screen
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("app_list_url", "http://127.0.0.1:" + port + "/app_api/app_list.php").commit();
        Exit_Activity exit = exitFromMainMenu();
        App.idleUntil(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        // With no connection the grid never gets an adapter.
        assertNull(exit.gridView.getAdapter());
    }

    @Test
    public void backShowsTheExitDialog() {
        Exit_Activity exit = exitFromMainMenu();
        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Later on the back dialog starts MainActivity, and rate then finishes the exit screen.
        dialog.findViewById(R.id.later).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.rate).performClick();
        assertTrue(exit.isFinishing());
    }
}
