/*
 * Shows the splash layout while a background thread waits three seconds, then writes defaults for
 * any missing preferences and starts the dashboard activity. The thread and the activity share
 * only the finishing state: onPause finishes the activity, so the thread's later isFinishing check
 * skips opening the dashboard.
 */
package norlatro.learnprofessions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);


		Thread timer = new Thread() {
			public void run() {
				try {
					// 3000 ms is how long the splash stays before the dashboard starts.
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {

					// Runs in finally, so the defaults are written and Dashboard opens even if the
					// sleep is interrupted, unless the user has left the splash (onPause finished it).
					String speaker=LoadPreferences("speaker");
					// A default is written only when the stored value is "" (never saved), so
					// choices made in Settings survive later launches.
					if((speaker!=null && speaker.equals("")) || speaker==null)
						SavePreferences("speaker", "true");

					String random_prefs=LoadPreferences("random_prefs");
					if((random_prefs!=null && random_prefs.equals("")) || random_prefs==null)
						SavePreferences("random_prefs", "false");

					String autoplay=LoadPreferences("autoplay");
					if((autoplay!=null && autoplay.equals("")) || autoplay==null){
						SavePreferences("autoplay", "true");
						// The interval default "8" is written only together with the autoplay
						// default, and Settings shows it as spinner position 1.
						SavePreferences("interval", "8");
					}


					
					Class<?> ourClass = null;
					try {
						ourClass = Class
								.forName(MyConstants.CLASS_DASHBOARDACTIVITY);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					Intent myIntent = new Intent(Splash.this, ourClass);
					if (!isFinishing())
						startActivity(myIntent);


				}

			}
		};
		timer.start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Because the splash finishes on pause, it leaves the back stack once the dashboard opens,
		// and Back from the dashboard does not return to it.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				MyConstants.SP_KEY, MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String LoadPreferences(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				MyConstants.SP_KEY, Context.MODE_PRIVATE);
		// Missing keys return "", which is why the checks above test for "" and not only null.
		return sharedPreferences.getString(key, "");
	}
}
