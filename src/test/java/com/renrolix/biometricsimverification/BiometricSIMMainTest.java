/*
 * Holds the shared helpers and the main-screen tests. click launches the app's launcher activity,
 * presses one button and returns the intent that press fired. open resolves an intent through the
 * manifest and builds that activity. The lookup tests reuse both helpers to reach their screen,
 * while the tests here check where each main-screen button leads.
 */
package com.renrolix.biometricsimverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BiometricSIMMainTest {

	/** Opens the activity that the manifest registers for the intent, as the system would. */
	static Activity open(Intent intent) throws Exception {
		// If the manifest has no match, resolveActivity returns null and the test fails with a
		// NullPointerException.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// setup drives the activity through create, start and resume until it is visible, so its
		// views are ready to find.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	/** Starts the app from its launcher entry, clicks a button and returns what it started. */
	static Intent click(int button) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent targets the activity that the manifest marks MAIN/LAUNCHER.
		Activity main = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Guards that the launcher entry is the main screen before any button is looked up.
		assertEquals(BiometricSIMMain.class, main.getClass());
		main.findViewById(button).performClick();
		// Returns the intent recorded by startActivity and removes it from the queue, or null if
		// the click started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void allNetworksButtonOpensTheLookupScreen() throws Exception {
		Activity all = open(click(R.id.btnAllSims));
		assertEquals(BioetricSIMPakistanVerificationAll.class, all.getClass());
		// Finding a view from this screen's layout shows that the layout was inflated.
		assertNotNull(all.findViewById(R.id.warid));
	}

	@Test
	public void individualButtonOpensTheIndividualScreen() throws Exception {
		Activity individual = open(click(R.id.btnIndividualSims));
		assertEquals(BioetricSIMPakistanVerificationIndividual.class, individual.getClass());
		assertNotNull(individual.findViewById(R.id.adView));
	}

	@Test
	public void shareButtonOffersTheStoreLinkInAChooser() throws Exception {
		Intent chooser = click(R.id.btnShare);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("http://play.google.com/store/apps/details?id=com.renrolix.biometricsimverification",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateButtonOpensTheMarketPage() throws Exception {
		Intent rate = click(R.id.btnRate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The market: scheme is handled by the store app, not a browser.
		assertEquals("market://details?id=com.renrolix.biometricsimverification", rate.getDataString());
	}
}
