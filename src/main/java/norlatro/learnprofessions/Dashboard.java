/*
 * Binds each dashboard button to start the screen named by an intent action string. open() sets
 * one click listener per button, so setContentView must run first or findViewById returns null.
 */
package norlatro.learnprofessions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The hub that Splash opens: Learn, Quiz and Settings, each reached by its action.
 */
public class Dashboard extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		open(R.id.dashboard_learn, MyConstants.CLASS_MAINACTIVITY);
		open(R.id.dashboard_quiz, MyConstants.CLASS_QUIZACTIVITY);
		open(R.id.dashboard_settings, MyConstants.CLASS_SETTINGSACTIVITY);
	}

	private void open(int buttonId, final String action) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the action is set, so the manifest's intent filters choose the activity.
				Intent intent = new Intent(action);
				startActivity(intent);
			}
		});
	}
}
