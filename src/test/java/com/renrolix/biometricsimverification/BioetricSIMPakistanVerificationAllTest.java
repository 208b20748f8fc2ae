/*
 * Runs the all-networks lookup screen against a live HTTP site. startSite launches a CnicSite
 * server on a free local port unless -Dsims.url already names a site. lookup sets the sims.url
 * property, opens the screen through the main screen's button and presses search. awaitAnswer
 * pumps the main looper until a count or a toast appears, and each test then checks the
 * per-network counts, the toast text and the progress dialog.
 */
package com.renrolix.biometricsimverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cnic.CnicSite;

@RunWith(RobolectricTestRunner.class)
public class BioetricSIMPakistanVerificationAllTest {

	/** The stand-in's address as given with -Dsims.url, else that of a copy started here. */
	static String site = System.getProperty("sims.url");
	static HttpServer server;

	@BeforeClass
	public static void startSite() throws Exception {
		// Null only when no -Dsims.url was given on the command line.
		if (site == null) {
			server = CnicSite.start(0);
			site = "http://127.0.0.1:" + server.getAddress().getPort() + "/redirect.php";
		}
	}

	@AfterClass
	public static void stopSite() {
		// Null when an outside site was named, so only a server started here is stopped.
		if (server != null) {
			server.stop(0);
		}
	}

	/** Opens the lookup screen from BiometricSIMMain, enters the CNIC and presses Check. */
	static Activity lookup(String cnic, String url) throws Exception {
		// Overwrites the property for the rest of the run; the site field was read at class load
		// and keeps its value.
		System.setProperty("sims.url", url);
		Activity all = BiometricSIMMainTest.open(BiometricSIMMainTest.click(R.id.btnAllSims));
		((EditText) all.findViewById(R.id.search_text)).setText(cnic);
		all.findViewById(R.id.search).performClick();
		return all;
	}

	/** Lets the background request answer through the main looper, for up to 20 seconds. */
	static void awaitAnswer(TextView view) throws Exception {
		// 200 rounds of 100 ms give the 20-second cap; the loop ends early once the watched view
		// has text or any toast has been shown.
		for (int i = 0; i < 200 && view.getText().length() == 0 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(100);
			// Runs the tasks posted to the main thread, so the request's result reaches the views.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void registeredCnicFillsTheCountPerNetwork() throws Exception {
		// The expected counts are the rows the site's data holds for this CNIC, per network.
		Activity all = lookup("3710112345671", site);
		awaitAnswer((TextView) all.findViewById(R.id.warid));
		assertEquals("2", text(all, R.id.mobilink));
		assertEquals("0", text(all, R.id.telenor));
		assertEquals("0", text(all, R.id.ufone));
		assertEquals("1", text(all, R.id.zong));
		assertEquals("1", text(all, R.id.warid));
		// The progress dialog must be dismissed once the answer arrives.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cnicWithDashesGetsTheFormatHintAndSendsNothing() throws Exception {
		// No wait is needed because the format hint comes straight from the click.
		lookup("37101-1234567-1", site);
		assertEquals("Format of CNIC 3710112345671 without dashes (-)", ShadowToast.getTextOfLatestToast());
		// No dialog was ever created, so no request was started.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void unreachableSiteShowsTheConnectionError() throws Exception {
		int port;
		// Closing the socket frees a port that nothing listens on, so the connection is refused.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Activity all = lookup("3710112345671", "http://127.0.0.1:" + port + "/redirect.php");
		awaitAnswer((TextView) all.findViewById(R.id.warid));
		// The error toast is also what ends the awaitAnswer loop here.
		assertEquals("1. Error Occured Make Sure Internet is Connected", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
