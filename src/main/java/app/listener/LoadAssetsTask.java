package app.listener;

import android.os.AsyncTask;

import app.bike.photo.editor.sticker.StickerItem;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;

import java.io.IOException;

/**
 * Fills the activity's three sticker lists from asset folders off the main thread, with a loading
 * state shown meanwhile.
 */
public class LoadAssetsTask extends AsyncTask<Void, Void, Void> {

    public final EditingActivity activity;

    public LoadAssetsTask(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        EditingActivity.setLoading(activity, true);

    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // All three folders are listed before any list is cleared, so an IOException leaves
            // every list as it was.
            String[] assetFiles = activity.getAssets().list("Celebrity");
            String[] assetFiles2 = activity.getAssets().list("sticker_1");
            String[] assetFiles3 = activity.getAssets().list("sticker_2");

            activity.group1.clear();
            for (String assetFile : assetFiles) {
                StickerItem newFrame = new StickerItem();
                newFrame.path = "assets://Celebrity/" + assetFile;
                activity.group1.add(newFrame);
            }
            activity.group2.clear();
            for (String assetFile2 : assetFiles2) {
                StickerItem newFrame2 = new StickerItem();
                newFrame2.path = "assets://sticker_1/" + assetFile2;
                activity.group2.add(newFrame2);
            }

            activity.group3.clear();
            for (String assetFile3 : assetFiles3) {
                StickerItem newFrame3 = new StickerItem();
                newFrame3.path = "assets://sticker_2/" + assetFile3;
                activity.group3.add(newFrame3);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread even after an IOException, so the loading state is always
        // cleared.
        EditingActivity.setLoading(activity, false);

    }
}
