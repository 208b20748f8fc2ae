/*
 * Looks up, for a CNIC typed by the user, which networks have SIMs registered to it, and shows the
 * results in five TextViews. A button click checks the input, puts it in the shared params as
 * subCnic and sends a GET through the shared AsyncHttpClient. On success the HTML reply is parsed
 * with Jsoup and selected table cells are written to the network fields. A modal progress dialog
 * is shown before the request and closed on failure, on success and when parsing throws. Each
 * creation also loads a banner ad and, with one chance in four, an interstitial that shows itself
 * once loaded.
 */
package com.renrolix.biometricsimverification;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Random;

import org.apache.http.Header;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BioetricSIMPakistanVerificationAll extends Activity {
	
	private InterstitialAd interstitial;
	private static final String LOG_TAG ="Interstitial";
	
	EditText txtCnic;
	TextView txtMobilink, txtTelenor, txtUfone, txtZong, txtWarid;
	/**
	 * Created once and reused for every click; the subCnic entry is put again before each request,
	 * so the latest input is what gets sent.
	 */
	final RequestParams params = new RequestParams();
	private AsyncHttpClient client;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sim_verification);
		final Button btnCheck = (Button) findViewById(R.id.search);
		txtCnic = (EditText) findViewById(R.id.search_text);
		
		txtMobilink = (TextView) findViewById(R.id.mobilink);
		txtTelenor = (TextView) findViewById(R.id.telenor);
		txtUfone = (TextView) findViewById(R.id.ufone);
		txtZong = (TextView) findViewById(R.id.zong);
		txtWarid = (TextView) findViewById(R.id.warid);
		
		client = new AsyncHttpClient();
		
		btnCheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the trimmed length is checked, so any 13 characters pass: "3710112345671"
				// is sent, while "37101-1234567-1" has 15 characters and only gets the toast
				// showing the expected format.
				if (txtCnic.getText().toString().trim().length() != 13){
					Toast.makeText(BioetricSIMPakistanVerificationAll.this, "Format of CNIC 3710112345671 without dashes (-)", Toast.LENGTH_LONG).show();
				}else{
					// Indeterminate and final, so both response callbacks below can reach and
					// dismiss it.
					final ProgressDialog progressDialog = ProgressDialog.show(BioetricSIMPakistanVerificationAll.this, "Loading",
							"Getting verified SIMs information ...", true);
					
					params.put("subCnic", txtCnic.getText().toString().trim());
					client.setEnableRedirects(true);
					
					// The endpoint comes from the sims.url system property when that is set, else
					// the built-in default; redirects were enabled just above so a redirecting
					// reply is followed and the final page reaches onSuccess.
					client.get(System.getProperty("sims.url", "https://cnic.sims.pk/redirect.php"), params,
							new TextHttpResponseHandler() {
						
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseBody,
								Throwable error) {
							// Runs on network or HTTP errors: the user gets a toast, the body and
							// error go to the log, and the dialog is closed.
							Toast.makeText(
									BioetricSIMPakistanVerificationAll.this,
									"1. Error Occured Make Sure Internet is Connected"
									, Toast.LENGTH_LONG).show();
									Log.e("Error", "Error Occured Make Sure Internet is Connected"+responseBody+"........"+error.toString());
							// Any exception from dismiss is caught and only printed, so closing
							// the dialog cannot end the callback with an exception.
							try {
								if (progressDialog != null
										&& progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						try {
							
							System.out.println(response);
							System.out.println("ErrorErrorErrorErrorErrorError");
							
							Document doc = Jsoup.parse(response, "UTF-8");
							// Cells are chosen only by their bgcolor attribute; if the page has no
							// such cells the loop does nothing and every field keeps its earlier
							// text.
							Elements cells = doc.select("td[bgcolor=EAF1DD]");
							// Every second cell holds the value for the next network
							int i = 0;
							// i counts cells from 1, so cells 2, 4, 6, 8 and 10 fill txtMobilink,
							// txtTelenor, txtUfone, txtZong and txtWarid in that order; odd cells
							// and any beyond the tenth are skipped. With six matching cells, only
							// the first three fields change.
							for (Element td : cells) {
								String txt = td.text();
								i ++;
								if(i == 2){
									txtMobilink.setText(txt);
								}
								if(i == 4){
									txtTelenor.setText(txt);
								}
								if(i == 6){
									txtUfone.setText(txt);	
								}
								if(i == 8){
									txtZong.setText(txt);
								}
								if(i == 10){
									txtWarid.setText(txt);
								}
								
								
							}
							try {
								if (progressDialog != null
										&& progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}catch(Exception e) {
							
							// Reached when parsing or a view update throws; the user sees the
							// connection toast even though the request itself succeeded.
							try {
								Toast.makeText(BioetricSIMPakistanVerificationAll.this, "Error Occured, Make Sure Internet is Connected", Toast.LENGTH_LONG).show();
								if (progressDialog != null
										&& progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							
						}
						// Runs after both the normal path and the exception path, hiding the
						// keyboard opened for the CNIC field.
						InputMethodManager imm = (InputMethodManager)BioetricSIMPakistanVerificationAll.this.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(txtCnic.getWindowToken(), 0);
					}
				});
				}
			}
		});
		// The banner loads on every creation, apart from any search.
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
		adView.loadAd(adRequest);
		
		Random rand = new Random();
		// nextInt(4) returns 0 to 3, so only a 3 sets up the interstitial: one chance in four per
		// creation.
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
           // Shows the interstitial over this screen as soon as loading finishes.
           if (interstitial.isLoaded()) {
                 interstitial.show();
               }
             }
          
           // Load failures are only logged with the SDK error code; the user sees nothing.
           public void onAdFailedToLoad (int errorCode){
                Log.d(LOG_TAG, "Error Code : "+errorCode);
              }
           });
     }
	}
}
