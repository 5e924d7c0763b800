/*
 * Forwards the loaded event of a native banner ad to the editing screen, which displays the ad.
 * The other ad callbacks do nothing.
 */
package app.listener;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.EditingActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public class AdListener implements NativeAdListener {
    public final EditingActivity activity;

    public AdListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeBannerAd nativeBannerAd = activity.nativeBannerAd;
        // Callbacks for any ad other than the one the activity currently holds are ignored. For
        // example, an ad that was replaced before it finished loading is never shown.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        activity.showNativeAd(nativeBannerAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
