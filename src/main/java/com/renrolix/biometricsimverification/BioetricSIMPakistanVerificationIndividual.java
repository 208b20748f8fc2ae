/*
 * Shows a fixed layout for individual SIM verification and has no logic of its own beyond ads. On
 * creation it loads a banner and, with one chance in four, loads an interstitial. A listener shows
 * that interstitial as soon as it has loaded.
 */
package com.renrolix.biometricsimverification;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class BioetricSIMPakistanVerificationIndividual extends Activity{
	
	private InterstitialAd interstitial;
	private static final String LOG_TAG ="Interstitial";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.individual_sims_verification);

		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
		adView.loadAd(adRequest);
		
		Random rand = new Random();
		// Values 0 to 3 are possible, so the interstitial is created only when the draw is 3.
		int sequenceValue = rand.nextInt(4);
        if(sequenceValue==3){
            interstitial = new InterstitialAd(this);
            // Insert the Ad Unit ID
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

          interstitial.loadAd(adRequest);
       // Prepare an Interstitial Ad Listener
          interstitial.setAdListener(new AdListener() {
           public void onAdLoaded() {
           Log.d(LOG_TAG, "onAdLoaded");
           // Shows the ad right when loading completes, on top of this screen.
           if (interstitial.isLoaded()) {
                 interstitial.show();
               }
             }
          
           // Failures are only logged under LOG_TAG; the screen stays as it is.
           public void onAdFailedToLoad (int errorCode){
                Log.d(LOG_TAG, "Error Code : "+errorCode);
              }
           });
     }
	}

}
