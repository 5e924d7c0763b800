/*
 * Stand-in for the ad service's SDK (the real one serves ads from its network, which is not
 * rebuilt here). Only the members the app calls; a load reports loaded with plain placeholder text.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** A small native ad whose parts the app binds into its own views. */
public class NativeBannerAd implements Ad {
    public final String placementId;
    public NativeAdListener listener;
    public boolean loaded;
    public View registeredView;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }

    /**
     * Gives fixed placeholder text once loaded and null before, instead of the served ad's text.
     */
    public String getAdvertiserName() {
        return loaded ? "Sample advertiser" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Placeholder ad" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    /**
     * Only remembers the view, so no clicks or impressions are reported, unlike the SDK.
     */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }
}
