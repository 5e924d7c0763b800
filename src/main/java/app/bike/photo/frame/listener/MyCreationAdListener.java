/*
 * Hands the native banner ad to MyCreationActivity for display once it loads. Errors, media
 * downloads, clicks and impressions are ignored, so a failed load simply shows nothing. The
 * activity's current ad is read at callback time, so an ad replaced before its load finishes is
 * dropped.
 */
package app.bike.photo.frame.listener;

import com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity.MyCreationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public class MyCreationAdListener implements NativeAdListener {

    public final MyCreationActivity activity;

    public MyCreationAdListener(MyCreationActivity activity) {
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
        NativeBannerAd nativeAd = activity.nativeBannerAd;
        // Ignores load callbacks for any ad but the one the activity holds now, so a replaced ad
        // is never shown.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        activity.showNativeAd(nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
