/*
 * Drives the saved-pictures gallery and the full-screen viewer through the real screens. setUp
 * saves three edited photos and writes a 100-byte tiny.jpg into the same folder. gallery() opens
 * the gallery from the main menu, and viewerOnSecond() taps its middle cell to open the viewer.
 * The tests check that only the three saves are listed and that listing waits for read permission.
 * They also check that the viewer's arrows, share, wallpaper and delete act on the page shown,
 * indexing SavedImages.paths by page position.
 */
package com.brivinex.bikephotoeditor.bikephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.FullScreenImageActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.MainActivity;
import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.MyCreationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.bike.photo.frame.util.SavedImages;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My Creations and the full-screen viewer, over three pictures saved through the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * Files returned by the three saves, in save order; the first one's parent folder is where
     * tiny.jpg is written.
     */
    private final List<File> saved = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before any save, so the three files below and the counts of three that every test
        // expects are built on the reset state.
        App.reset();
        // Three saves give a first, middle and last picture, so the viewer can open on index 1
        // with both arrows visible.
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                Thread.sleep(1000); // the save names files by the second
            }
            saved.add(App.save(App.editorWithPhoto()));
        }
        // Zero-filled 100-byte file beside the saves; the gallery test still expects a count of 3,
        // so this file must not be listed.
        try (FileOutputStream out = new FileOutputStream(new File(saved.get(0).getParentFile(), "tiny.jpg"))) {
            out.write(new byte[100]);
        }
    }

    /**
     * Reaches the gallery as a user would, by tapping the main menu's creation button, then builds
     * the activity that tap started.
     */
    private static MyCreationActivity gallery() {
        MainActivity main = App.start();
        main.findViewById(R.id.btn_creation).performClick();
        return App.next(main, MyCreationActivity.class);
    }

    /**
     * Clicks cell 1 with position 1 and id 1, so every viewer test starts on the middle of three
     * pages.
     */
    private static FullScreenImageActivity viewerOnSecond() {
        MyCreationActivity gallery = gallery();
        gallery.gridView.performItemClick(gallery.gridView.getChildAt(1), 1, 1);
        return App.next(gallery, FullScreenImageActivity.class);
    }

    @Test
    public void galleryListsTheSavedPicturesOnly() {
        MyCreationActivity gallery = gallery();
        assertEquals(3, gallery.gridView.getAdapter().getCount());
        for (File file : saved) {
            assertTrue(SavedImages.paths.contains(file.getPath()));
        }
        // Thumbnails arrive after the adapter is set; waiting for the last cell's drawable makes
        // the test cover loading before back is pressed.
        App.idleUntil(() -> ((ImageView) gallery.gridView.getChildAt(2).findViewById(R.id.imgSaved)).getDrawable() != null);
        gallery.onBackPressed();
        // Back must start MainActivity, not just finish the gallery.
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryWithoutReadPermissionAsksOnceAndListsOnceGranted() {
        // Read access is denied before the gallery opens, so it has to ask rather than list.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = App.start();
        main.findViewById(R.id.btn_creation).performClick();
        ActivityController<MyCreationActivity> gallery = Robolectric.buildActivity(MyCreationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(gallery.get()).getLastRequestedPermission();
        // The request is expected under code 5.
        assertEquals(5, request.requestCode);
        gallery.pause().resume();
        // A pause and resume while still denied must not ask again: the last request stays the
        // very same object.
        assertSame(request, shadowOf(gallery.get()).getLastRequestedPermission());
        assertEquals(0, gallery.get().gridView.getAdapter().getCount());
        App.grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.pause().resume();
        // Granting and then resuming fills the grid with 3 without rebuilding the activity, so
        // listing is redone on resume.
        assertEquals(3, gallery.get().gridView.getAdapter().getCount());
    }

    @Test
    public void viewerPagesWithArrowsAndSharesAndSetsWallpaper() throws Exception {
        FullScreenImageActivity viewer = viewerOnSecond();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, viewer.backButton.getVisibility());
        // On the middle of three pages both arrows show.
        assertEquals(View.VISIBLE, viewer.nextButton.getVisibility());
        // Paging only starts once all three pages exist and the current page's image has loaded.
        App.idleUntil(() -> viewer.viewPager.getChildCount() == 3
                && ((ImageView) viewer.viewPager.getChildAt(1).findViewById(R.id.img_page)).getDrawable() != null);

        viewer.nextButton.performClick();
        assertEquals(2, viewer.viewPager.getCurrentItem());
        // On the last page (index 2) the next arrow is GONE while back stays visible.
        assertEquals(View.GONE, viewer.nextButton.getVisibility());
        assertEquals(View.VISIBLE, viewer.backButton.getVisibility());

        viewer.findViewById(R.id.ivShare).performClick();
        // The share goes through a chooser; the real send intent is inside its EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The streamed content must be as long as the file at index 2, the page now shown.
        assertEquals(new File(SavedImages.paths.get(2)).length(), App.sharedLength(share.getParcelableExtra(Intent.EXTRA_STREAM)));

        viewer.findViewById(R.id.ivSetAs).performClick();
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        // A system wallpaper bitmap must exist after the tap, not only the toast.
        assertNotNull(shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void deleteRemovesTheFileAndReturnsToAGalleryOfTwo() {
        FullScreenImageActivity viewer = viewerOnSecond();
        // Read before the tap, so the check targets the file of page 1 that the viewer shows.
        File second = new File(SavedImages.paths.get(1));
        viewer.findViewById(R.id.ivDelete).performClick();
        assertFalse(second.exists());
        MyCreationActivity gallery = App.next(viewer, MyCreationActivity.class);
        // Delete opens a new gallery, which lists the two files that remain.
        assertEquals(2, gallery.gridView.getAdapter().getCount());
    }
}
