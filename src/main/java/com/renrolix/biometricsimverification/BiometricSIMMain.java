/*
 * Serves as the entry screen and maps four image buttons to actions. Two buttons start the
 * all-networks lookup activity and the individual verification activity. The third opens a share
 * chooser with the app's store link as text. The fourth opens the store listing so the user can
 * rate the app. A banner ad is loaded when the screen is created.
 */
package com.renrolix.biometricsimverification;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BiometricSIMMain extends Activity {
Intent mShareIntent;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sim_verification_main);
		 
		 ImageButton verifiedSimsAllNetworks = (ImageButton) findViewById(R.id.btnAllSims);
		 ImageButton verifiedSimsIndividual = (ImageButton) findViewById(R.id.btnIndividualSims);
		 ImageButton ShareApp = (ImageButton) findViewById(R.id.btnShare);
		 ImageButton RateThisApp = (ImageButton) findViewById(R.id.btnRate);
		 
		 mShareIntent = new Intent();
		 mShareIntent.setAction(Intent.ACTION_SEND);
		 mShareIntent.setType("text/plain");
		 mShareIntent.putExtra(Intent.EXTRA_SUBJECT, "SIM Verification");
		 mShareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.renrolix.biometricsimverification");
		 
		 AdView adView = (AdView)this.findViewById(R.id.adView);
		 AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
		 adView.loadAd(adRequest);
		 
		 verifiedSimsAllNetworks.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick (View v) {
				// An explicit class intent started from this activity, so the lookup screen opens
				// on top and Back returns here.
				startActivity(new Intent(getApplicationContext(), BioetricSIMPakistanVerificationAll.class));
			}
		});
		 
		verifiedSimsIndividual.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick (View v) {
				startActivity(new Intent(getApplicationContext(), BioetricSIMPakistanVerificationIndividual.class));
			}
		});
		
		ShareApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new ACTION_SEND intent is built on each click. Wrapping it in createChooser
				// makes the user pick the target app, with "Share Application" as the title.
				Intent Share = new Intent(Intent.ACTION_SEND);
				Share.setType("text/plain");
				Share.putExtra(Intent.EXTRA_SUBJECT, "SIM Verification");
				Share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.renrolix.biometricsimverification");
				startActivity(Intent.createChooser(Share, "Share Application"));
			}
		});
		
		RateThisApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The market scheme needs a store app to handle it; without one a toast says so.
				try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renrolix.biometricsimverification"
						)));
				} catch (ActivityNotFoundException e) {
					// Only the missing-handler case is caught; the user is told no store app can
					// open the listing.
					Toast.makeText(BiometricSIMMain.this, "No app store installed to rate this app", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
