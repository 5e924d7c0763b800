/*
 * Loads a native banner ad and, when it arrives, inflates nativebanner_adunit into the given
 * layout. It then fills the text, icon and ad-choices views and registers the ad view for clicks.
 * Load errors are ignored, so the layout stays as it was. getRequestQueue exposes the request
 * queue of the ImageCacheManager singleton for the context.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listener.ImageCacheManager;

import com.android.volley.RequestQueue;
import com.brivinex.bikephotoeditor.bikephotoframe.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.Arrays;

/**
 * Helpers of the shared and exit screens: a native banner ad in a layout, and the one request
 * queue of ImageCacheManager.
 */
public final class ScreenUtils {

    public static void showNativeBanner(Context context, final LinearLayout layout) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Inflated with attachToRoot false and then added, so each successful load adds
                // one more child to layout.
                View adView = LayoutInflater.from(layout.getContext()).inflate(R.layout.nativebanner_adunit, layout, false);
                // Index 0 in the choices container below puts the ad-choices view ahead of
                // anything already there.
                layout.addView(adView);
                ((RelativeLayout) adView.findViewById(R.id.ad_choices_container))
                        .addView(new AdChoicesView(layout.getContext(), nativeBannerAd, true), 0);
                TextView title = (TextView) adView.findViewById(R.id.native_ad_title);
                title.setText(nativeBannerAd.getAdvertiserName());
                ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(nativeBannerAd.getAdSocialContext());
                ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).setText(nativeBannerAd.getSponsoredTranslation());
                Button callToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                callToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift
                // when an ad has no call to action.
                callToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                // The ad view and its icon view are registered with the ad, and only the title and
                // the button are listed as clickable.
                nativeBannerAd.registerViewForInteraction(adView, (AdIconView) adView.findViewById(R.id.native_icon_view),
                        Arrays.<View>asList(title, callToAction));
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    public static RequestQueue getRequestQueue(Context context) {
        return ImageCacheManager.getInstance(context).requestQueue;
    }
}
