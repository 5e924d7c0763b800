/*
 * Stand-in for the ad service's SDK (the real one serves ads from its network, which is not
 * rebuilt here). Only the members the app calls; a load reports loaded with plain placeholder text.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
