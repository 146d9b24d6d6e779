/*
 * Offers two buttons that each open MainActivity with an int extra "btn" (1 for Garbo, 2 for
 * Bavani), and runs two interstitial ads around them. Both ads are created and start loading in
 * onCreate, with this activity as their shared listener. The resume ad is shown whenever onResume
 * finds it loaded, and is reloaded after it is dismissed. The exit ad takes over the back press
 * when it is loaded and finishes the activity once dismissed. onDestroy releases both ads.
 */
package com.drasavel.anandnogarbo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class LaunchActivity extends Activity implements View.OnClickListener,InterstitialAdListener {
    /**
     * mInterstitialAd is shown on resume and reloaded when dismissed. mExitInterstitialAd is shown
     * on back press and finishes the activity when dismissed.
     */
    public InterstitialAd mInterstitialAd,mExitInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        // Both ads must exist before onResume and onBackPressed, which call them without a null
        // check.
        loadInterstitialAd();
        loadExitInterstitialAd();

        findViewById(R.id.btnBavani).setOnClickListener(this);
        findViewById(R.id.btnGarbo).setOnClickListener(this);
    }

    private void loadInterstitialAd() {

            mInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
            mInterstitialAd.setAdListener(this);
            mInterstitialAd.loadAd();

    }
    private void loadExitInterstitialAd() {

            mExitInterstitialAd = new InterstitialAd(this, "YOUR_EXIT_INTERSTITIAL_PLACEMENT_ID");
            mExitInterstitialAd.setAdListener(this);
            mExitInterstitialAd.loadAd();

    }
    @Override
    public void onError(Ad ad, AdError error) {

        // Only the error code is logged, so a failed ad stays unloaded and the show paths skip it.
        Log.d("te",error.getErrorCode() + "");
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // One listener serves both ads, so the dismissed ad is told apart by reference.
        if(mInterstitialAd == ad) {
            mInterstitialAd.loadAd();
        } else if(mExitInterstitialAd == ad) {
            finish();
        }
    }

    public boolean isJustShown = false;

    @Override
    protected void onResume() {
        super.onResume();
        // An ad that has not finished loading is skipped on this resume and may be shown on a
        // later one.
        if (mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
            isJustShown = true;
        }
    }

    @Override
    protected void onDestroy() {
        mInterstitialAd.destroy();
        mExitInterstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mExitInterstitialAd.isAdLoaded()) {
            // The activity is not closed here but in onInterstitialDismissed, after the ad goes
            // away.
            mExitInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGarbo:
                Intent intent1 = new Intent(this, MainActivity.class);
                // MainActivity reads this extra with a default of 1 and shows Bavani text for any
                // value other than 1.
                intent1.putExtra("btn", 1);
                startActivity(intent1);
                break;
            case R.id.btnBavani:
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.putExtra("btn", 2);
                startActivity(intent2);
                break;
        }
    }
}
