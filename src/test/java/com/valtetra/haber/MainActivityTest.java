package com.valtetra.haber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String[] LABELS = { "Son Dakika", "Gündem", "Dünya", "Ekonomi", "Magazin", "Futbol",
			"Basketbol", "Astroloji", "Webtv", "Teknoloji", "Sinema", "Muzik" };

	/** The news task's background work, held until a test runs it. */
	final List<Runnable> background = new ArrayList<>();

	@Before
	public void holdBackgroundWork() {
		ShadowPausedAsyncTask.overrideExecutor(background::add);
	}

	@Test
	public void startShowsTwelveTabsEachWithItsWebView() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		int flags = activity.getWindow().getAttributes().flags;
		assertEquals(LayoutParams.FLAG_FULLSCREEN, flags & LayoutParams.FLAG_FULLSCREEN);
		ShadowTabHost host = shadowOf(activity.host);
		for (int n = 1; n <= 12; n++) {
			TabHost.TabSpec spec = host.getSpecByTag("tag" + n);
			assertEquals(LABELS[n - 1], shadowOf(spec).getIndicatorLabel());
			int tab = shadowOf(spec).getContentViewId();
			int webView = activity.getResources()
					.getIdentifier("webView" + (n + 3), "id", activity.getPackageName());
			WebView view = activity.findViewById(tab).findViewById(webView);
			assertTrue(view.getSettings().getJavaScriptEnabled());
			assertTrue(view.getSettings().getUseWideViewPort());
		}
		assertEquals(0, activity.host.getCurrentTab());
	}
}
