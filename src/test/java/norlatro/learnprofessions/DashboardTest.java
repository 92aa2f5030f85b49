/*
 * Checks the three dashboard buttons in turn. Each click's started intent is resolved and opened
 * through ScreenTest, its activity class is compared with the expected one, and that screen is
 * closed before the next click.
 */
package norlatro.learnprofessions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class DashboardTest extends ScreenTest {

	/** Each control opens its screen, which lives its whole life with the ads stand-in. */
	@Test
	public void opensLearnQuizAndSettings() throws Exception {
		prefs("speaker", "true", "random_prefs", "false", "autoplay", "true", "interval", "8");
		Activity dashboard = open(new Intent(MyConstants.CLASS_DASHBOARDACTIVITY)).get();
		int[] controls = { R.id.dashboard_learn, R.id.dashboard_quiz, R.id.dashboard_settings };
		Class<?>[] screens = { MainActivity.class, Quiz.class, Settings.class };
		for (int i = 0; i < controls.length; i++) {
			dashboard.findViewById(controls[i]).performClick();
			// Reading the dashboard's next started intent removes it, so each loop round gets the
			// intent its own click produced.
			ActivityController<Activity> screen = next(dashboard);
			assertEquals(screens[i], screen.get().getClass());
			screen.pause().stop().destroy();
		}
	}
}
