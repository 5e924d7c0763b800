/*
 * Runs the app the way the launcher does: the splash must hand over to the main menu after five
 * seconds, and the main menu's buttons and back key must start the editor, gallery and exit
 * screens. screenshot() draws an activity's decor view into a PNG under target/screens. The splash
 * test also draws any screen named by the activity system property.
 */
package com.brivinex.bikephotoeditor.bikephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.MainActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start, as the launcher runs it; also writes a PNG of each screen reached under target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    @Test
    public void splashShowsFiveSecondsThenMainMenu() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 4900 ms nothing has been started yet; the next 100 ms reach 5000 ms, where the splash
        // must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        screenshot(splash, "splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // The main menu is built from the intent the splash started, then captured.
        screenshot(App.next(splash, MainActivity.class), "main");

        // -Dactivity=NAME starts that screen too, the way a device starts any screen
        String name = System.getProperty("activity");
        // The extra screen is skipped when the property is absent or empty.
        if (name != null && !name.isEmpty()) {
            // NAME is resolved in SplashActivity's package, so it is a plain class name there such
            // as MainActivity; a missing class or a non-Activity makes the test fail.
            Class<? extends Activity> type = Class.forName(SplashActivity.class.getPackage().getName() + "." + name)
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            App.idleUntil(() -> true);
            screenshot(activity, name);
        }
    }

    @Test
    public void mainMenuOpensEditorGalleryAndExit() {
        MainActivity main = App.start();
        main.findViewById(R.id.btn_start).performClick();
        // Short class names are relative to the package, so they start with a dot.
        assertEquals(".BlackJack_Bike_Photo_Avtivity.EditingActivity", started(main));
        main.findViewById(R.id.btn_creation).performClick();
        assertEquals(".BlackJack_Bike_Photo_Avtivity.MyCreationActivity", started(main));
        main.onBackPressed();
        assertEquals(".BlackJack_Bike_Photo_Avtivity.Exit_Activity", started(main));
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    static void screenshot(Activity activity, String name) throws IOException {
        // Pending main-thread work runs first so the view is laid out; Bitmap.createBitmap rejects
        // a width or height of 0.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, so an existing folder is fine and a failure only shows
        // up when the file is opened.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
