/*
 * Opens Settings from the dashboard with seeded preferences and checks that the boxes and spinner
 * show them. It then clicks each control and reads the stored strings back.
 */
package norlatro.learnprofessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;

public class SettingsTest extends ScreenTest {

	/** The boxes show and save the stored strings; the interval shows with autoplay only. */
	@Test
	public void boxesShowAndSaveSettings() throws Exception {
		prefs("speaker", "true", "autoplay", "true", "interval", "10");
		Activity settings = fromDashboard(R.id.dashboard_settings).get();
		CheckBox sound = (CheckBox) settings.findViewById(R.id.soundcheckbox);
		CheckBox random = (CheckBox) settings.findViewById(R.id.randomcheckbox);
		CheckBox autoplay = (CheckBox) settings.findViewById(R.id.autoplaycheckbox);
		Spinner interval = (Spinner) settings.findViewById(R.id.interval_spinner);
		View intervalLabel = settings.findViewById(R.id.apintervaltv);
		assertTrue(sound.isChecked());
		assertFalse(random.isChecked());
		assertTrue(autoplay.isChecked());
		assertEquals(View.VISIBLE, intervalLabel.getVisibility());
		assertEquals("10", interval.getSelectedItem());

		sound.performClick();
		random.performClick();
		// Entry 0 is "7". The selection listener is posted, so idle(0) runs it before the stored
		// value is read.
		interval.setSelection(0);
		idle(0);
		assertEquals("false", pref("speaker"));
		assertEquals("true", pref("random_prefs"));
		assertEquals("7", pref("interval"));

		autoplay.performClick();
		assertEquals("false", pref("autoplay"));
		assertEquals(View.GONE, interval.getVisibility());
		assertEquals(View.GONE, intervalLabel.getVisibility());

		// Home starts a Dashboard intent, which next() opens.
		settings.findViewById(R.id.header_leftiv).performClick();
		assertEquals(Dashboard.class, next(settings).get().getClass());
	}
}
