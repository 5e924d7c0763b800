/*
 * Stand-in for the ad service's SDK (the real one serves ads from its network, which is not
 * rebuilt here). Only the members the app calls; a load reports loaded with plain placeholder text.
 */
package com.facebook.ads;

/** Callbacks shared by every ad format. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
