package app.listener;

import android.os.AsyncTask;

import app.bike.photo.editor.sticker.StickerItem;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;

import java.io.IOException;

public class LoadAssetsTask extends AsyncTask<Void, Void, Void> {

    public final EditingActivity activity;

    public LoadAssetsTask(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activity.setLoading(true);

    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // All three folders are listed before any list is cleared, so an IOException from a
            // listing leaves all three lists as they were.
            String[] celebrityFiles = activity.getAssets().list("Celebrity");
            String[] firstStickerFiles = activity.getAssets().list("sticker_1");
            String[] secondStickerFiles = activity.getAssets().list("sticker_2");

            // These lists are changed on the background thread, so main-thread readers see them
            // complete only once onPostExecute has run.
            activity.celebrityStickers.clear();
            for (String celebrityFile : celebrityFiles) {
                StickerItem celebrity = new StickerItem();
                celebrity.path = "assets://Celebrity/" + celebrityFile;
                activity.celebrityStickers.add(celebrity);
            }
            activity.firstStickers.clear();
            for (String firstStickerFile : firstStickerFiles) {
                StickerItem firstSticker = new StickerItem();
                firstSticker.path = "assets://sticker_1/" + firstStickerFile;
                activity.firstStickers.add(firstSticker);
            }

            activity.secondStickers.clear();
            for (String secondStickerFile : secondStickerFiles) {
                StickerItem secondSticker = new StickerItem();
                secondSticker.path = "assets://sticker_2/" + secondStickerFile;
                activity.secondStickers.add(secondSticker);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.setLoading(false);

    }
}
