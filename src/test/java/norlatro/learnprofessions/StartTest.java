/*
 * Launches the app through its launcher intent and checks the splash screen. The splash writes
 * default preferences only where none are set and, after a real-clock delay, starts the Dashboard
 * unless it was paused first.
 */
package norlatro.learnprofessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends ScreenTest {
	/**
	 * Limited to the app's package, so only its own launcher activity resolves.
	 */
	static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN)
			.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MyConstants.APP_NAME);

	/** The launcher's Splash fills in unset preferences and opens the Dashboard. */
	@Test
	public void splashSetsDefaultsAndOpensDashboard() throws Exception {
		// Seeded so the test can see that a stored value is kept.
		prefs("random_prefs", "true");
		Activity splash = open(LAUNCHER).get();
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		assertEquals("Learn Professions", ((TextView) content.getChildAt(0)).getText().toString());

		Intent started = null;
		// Polls up to 100 × 100 ms, 10 s of real time, because the splash waits on the real clock.
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(100);
			started = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("Splash opened nothing", started);
		assertEquals("true", pref("speaker"));
		assertEquals("true", pref("random_prefs"));
		assertEquals("true", pref("autoplay"));
		assertEquals("8", pref("interval"));
		Activity dashboard = open(started).get();
		assertEquals(Dashboard.class, dashboard.getClass());
		System.out.println("Started " + splash.getClass().getSimpleName() + ", reached "
				+ dashboard.getClass().getSimpleName());
	}

	/** Back or Home during the splash leaves the app; the timer opens no Dashboard after it. */
	@Test
	public void splashLeftEarlyOpensNothing() throws Exception {
		ActivityController<Activity> splash = open(LAUNCHER);
		splash.pause();
		// Waits until the splash has written its defaults, then 500 ms more so that a late start
		// would show up.
		for (int i = 0; i < 100 && pref("interval") == null; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(500);
		assertEquals("8", pref("interval"));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
