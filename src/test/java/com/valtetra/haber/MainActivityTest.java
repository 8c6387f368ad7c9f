/*
 * Robolectric tests that start MainActivity and check its window, its twelve tabs and their
 * WebViews, the ad strip, the network load, the no-network alert and the back and exit dialogs.
 * Before each test, AsyncTask work is diverted into the background list, so a test decides whether
 * and when that work runs. Each test idles the paused main looper itself to run posted work and
 * delayed dismissals. Process exits are caught by assertExitsWithZero, and webView maps a tab
 * number to its layout view.
 */
package com.valtetra.haber;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.ads.AdView;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Used by webView to look up layout ids by name through getIdentifier.
	 */
	static final String PACKAGE = "com.valtetra.haber";
	/**
	 * PAGES[n-1] and LABELS[n-1] describe tab n, so both arrays stay aligned by index and need
	 * twelve entries, because the loops run n from 1 to 12.
	 */
	static final String[] PAGES = { "sondakika", "gundem", "dunya", "ekonomi", "magazin", "futbol",
			"basket", "astroloji", "webtv", "teknoloji", "sinema", "muzik" };
	static final String[] LABELS = { "Son Dakika", "Gündem", "Dünya", "Ekonomi", "Magazin", "Futbol",
			"Basketbol", "Astroloji", "Webtv", "Teknoloji", "Sinema", "Muzik" };

	/** The news task's background work, held until a test runs it. */
	final List<Runnable> background = new ArrayList<>();

	@Before
	public void holdBackgroundWork() {
		// Runs before each test builds its activity, so a task started during setup only adds its
		// Runnable to background. If no test code runs it, no URL is ever loaded.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
	}

	@Test
	public void startShowsTwelveTabsEachWithItsWebView() {
		// setup() drives the activity through create, start and resume before the assertions run.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		int flags = activity.getWindow().getAttributes().flags;
		// Masking checks only the fullscreen bit, because the window can carry other flags too.
		assertEquals(LayoutParams.FLAG_FULLSCREEN, flags & LayoutParams.FLAG_FULLSCREEN);
		ShadowTabHost host = shadowOf(activity.host);
		for (int n = 1; n <= 12; n++) {
			TabHost.TabSpec spec = host.getSpecByTag("tag" + n);
			assertEquals(LABELS[n - 1], shadowOf(spec).getIndicatorLabel());
			WebView view = webView(activity, n);
			// Each WebView must be a direct child of the content view its tab spec names;
			// otherwise the tab would show something else.
			assertSame(activity.findViewById(shadowOf(spec).getContentViewId()), view.getParent());
			assertTrue(view.getSettings().getJavaScriptEnabled());
			assertTrue(view.getSettings().getUseWideViewPort());
		}
		assertEquals(0, activity.host.getCurrentTab());
	}

	@Test
	public void newsLoadsEachCategoryWhileTheLoadingDialogShows() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Taken right after setup, before any background work has run, so it is the loading
		// dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertFalse(shadowOf(loading).isCancelable());

		// A separate thread that is joined takes the place of the AsyncTask pool. get(0) fails if
		// the activity started no task.
		Thread worker = new Thread(background.get(0));
		worker.start();
		worker.join();
		// The worker leaves the WebViews to the UI thread.
		assertNull(shadowOf(webView(activity, 1)).getLastLoadedUrl());
		// Idling runs what the worker posted to the main looper, including onPostExecute, which
		// loads the twelve URLs.
		shadowOf(getMainLooper()).idle();
		for (int n = 1; n <= 12; n++) {
			assertEquals("http://haber-kaynak.example/yayin/" + PAGES[n - 1] + ".html",
					shadowOf(webView(activity, n)).getLastLoadedUrl());
		}
		// onPostExecute has returned: the UI thread is free while the dialog waits 6 s more.
		assertTrue(loading.isShowing());
		// Moves the paused looper's clock forward by 6000 ms, the dialog's remaining delay, so the
		// dialog closes without real waiting.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2 * 3000));
		assertFalse(loading.isShowing());
	}

	@Test
	public void noNetworkOnlyAlertsAndItsButtonEndsTheProcess() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// The network must be cleared before setup, so the activity already finds no active
		// network when it starts. controller.get() gives the activity before onCreate.
		ConnectivityManager network = controller.get().getSystemService(ConnectivityManager.class);
		shadowOf(network).setActiveNetworkInfo(null);
		MainActivity activity = controller.setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Baglantı Hatası", shadowOf(alert).getTitle());
		// Being the same object shows that the alert was the last dialog shown, so no loading
		// dialog followed it.
		assertSame(alert, ShadowDialog.getLatestDialog());
		// An empty list means no AsyncTask was executed.
		assertTrue(background.isEmpty());
		for (int n = 1; n <= 12; n++) {
			assertNull(shadowOf(webView(activity, n)).getLastLoadedUrl());
		}
		Button end = alert.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Uygulamayı sonlandır", end.getText());
		end.performClick();
		// The click's exit happens only when the looper runs the posted work, so the trap has to
		// wrap idle rather than the click.
		assertExitsWithZero(() -> shadowOf(getMainLooper()).idle());
	}

	@Test
	public void adBannerIsAddedToTheReklamStrip() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout reklam = activity.findViewById(R.id.reklam);
		assertTrue(reklam.getChildAt(0) instanceof AdView);
	}

	@Test
	public void backTakesAPageWithHistoryBackWithoutTheExitDialog() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView view = webView(activity, 7);
		// Two history entries give this view a page to go back to.
		shadowOf(view).pushEntryToHistory("http://haber-kaynak.example/yayin/basket.html");
		shadowOf(view).pushEntryToHistory("http://haber-kaynak.example/yayin/basket-mac.html");

		activity.onBackPressed();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backWithNoHistoryAsksToExitAndCikisEndsTheProcessAfterTwoSeconds() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cıkmak Istediginden Emin misin?", shadowOf(exit).getTitle());
		Button cancel = exit.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("iptal", cancel.getText());
		cancel.performClick();
		// Idling lets the cancel click's dismissal take effect before the check.
		shadowOf(getMainLooper()).idle();
		assertFalse(exit.isShowing());

		// A second back press must build a new dialog, since the first one was dismissed.
		activity.onBackPressed();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		Button leave = again.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Cıkış", leave.getText());
		leave.performClick();
		shadowOf(getMainLooper()).idle();
		Dialog closing = ShadowDialog.getLatestDialog();
		assertTrue(closing.isShowing());
		assertFalse(shadowOf(closing).isCancelable());
		// 2100 ms covers the two-second delay before exit, with 100 ms to spare.
		assertExitsWithZero(() -> shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100)));
	}

	/** View n of the app is webView(n+3) of activity_main. */
	static WebView webView(Activity activity, int n) {
		// Tab 1 maps to webView4 and tab 12 to webView15.
		String name = "webView" + (n + 3);
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", PACKAGE));
	}

	/** Runs action with System.exit trapped, and asserts that it asked to exit with status 0. */
	@SuppressWarnings("removal")
	static void assertExitsWithZero(Runnable action) {
		// Saved so the finally block can restore it, whether or not the action exits.
		SecurityManager before = System.getSecurityManager();
		// -1 stays if checkExit never runs, so the final assert fails when no exit was requested.
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				// Throwing stops System.exit before the JVM ends. The exception leaves action.run
				// and is swallowed below.
				throw new SecurityException("exit " + code);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			action.run();
		} catch (SecurityException trapped) {
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals(0, status[0]);
	}
}
