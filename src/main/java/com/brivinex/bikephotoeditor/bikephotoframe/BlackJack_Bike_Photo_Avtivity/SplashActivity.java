/*
 * Shows a full-screen splash layout for five seconds, then requests an interstitial ad, opens
 * MainActivity and finishes itself. The ad is shown from its own onAdLoaded callback, so it
 * appears whenever loading completes, after the switch to MainActivity has already started.
 */
package com.brivinex.bikephotoeditor.bikephotoframe.BlackJack_Bike_Photo_Avtivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.brivinex.bikephotoeditor.bikephotoframe.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SplashActivity extends Activity {

    private static final String PLACEMENT_ID = "YOUR_PLACEMENT_ID";
    public InterstitialAd interstitialAd;

    /**
     * Creates a new ad for PLACEMENT_ID on each call and shows it only once the load callback
     * confirms it is loaded. The other callbacks do nothing, so a failed load passes silently.
     */
    public final void loadInterstitialAd() {

        final InterstitialAd interstitialAd = new InterstitialAd(this, PLACEMENT_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if(interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Runs on the main looper after 5000 ms. finish removes the splash from the back stack, so
        // pressing back in MainActivity does not return here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                loadInterstitialAd();
                startActivity(mainIntent);
                finish();
            }
        }, 5000);

    }

    /**
     * Releases the ad held in the field, if any, before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
