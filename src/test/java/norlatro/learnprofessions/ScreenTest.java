/*
 * Shared base for the screen tests. Before each test it registers every raw clip with the media
 * player shadow. Its helpers seed and read preferences, open activities by intent, name a player's
 * clip and run the paused main looper.
 */
package norlatro.learnprofessions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Screens are opened as the app opens them: by intent, resolved through the manifest. The app's
 * own raw clips are known to the host and last CLIP_MS; a missing clip is not.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	static final int CLIP_MS = 2000;

	@Before
	public void knowClips() throws Exception {
		// Reads each R.raw id by reflection and registers its resource URI as 2000 ms long, with
		// no preparation delay.
		for (Field clip : R.raw.class.getFields()) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri(clip.getInt(null))),
					new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
		}
	}

	/**
	 * Registration and lookup both build their URIs here, so the two always agree.
	 */
	static String uri(int resId) {
		return "android.resource://" + MyConstants.APP_NAME + "/" + resId;
	}

	/** The raw clip a player was created for, or null. */
	static String clip(MediaPlayer player) throws Exception {
		if (player == null) return null;
		// Compares each raw clip's URI with the player's data source and names the first match.
		for (Field clip : R.raw.class.getFields()) {
			if (DataSource.toDataSource(uri(clip.getInt(null))).equals(shadowOf(player).getDataSource())) {
				return clip.getName();
			}
		}
		return null;
	}

	static void prefs(String... keyValues) {
		android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(MyConstants.SP_KEY, Context.MODE_PRIVATE).edit();
		// Arguments come in key, value pairs, all stored as strings. An odd count throws on the
		// missing value.
		for (int i = 0; i < keyValues.length; i += 2) {
			editor.putString(keyValues[i], keyValues[i + 1]);
		}
		editor.commit();
	}

	static String pref(String key) {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(MyConstants.SP_KEY, Context.MODE_PRIVATE).getString(key, null);
	}

	/** Starts the activity that the intent resolves to, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
		// If no activity matches, resolveActivity gives null and this line throws.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		// setup() takes the activity through create, start and resume until it is visible.
		return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup();
	}

	/** The activity that the given one started last, opened. */
	static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
		// Reading the next started intent removes it; if nothing was started, the open call fails.
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** The screen that a Dashboard control opens. */
	static <T extends Activity> ActivityController<T> fromDashboard(int control) throws Exception {
		Activity dashboard = open(new Intent(MyConstants.CLASS_DASHBOARDACTIVITY)).get();
		dashboard.findViewById(control).performClick();
		return next(dashboard);
	}

	static void idle(long ms) {
		// Moves the main looper's clock forward, running every task due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}
}
