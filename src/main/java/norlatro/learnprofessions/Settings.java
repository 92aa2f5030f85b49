/*
 * Settings screen with three checkboxes, each mirroring a "true"/"false" string preference in the
 * MyConstants.SP_KEY file. Each box is loaded in onCreate and saved again on every toggle. The
 * autoplay box also shows or hides an interval spinner and its label. setAutoInterval converts
 * between the saved interval strings and spinner positions. A home icon opens the dashboard, and
 * an ad banner is paused, resumed and destroyed along with the activity.
 */
package norlatro.learnprofessions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Settings extends Activity {
	/**
	 * Static application context set in onCreate and used to load the two font assets.
	 */
	private static Context context;
	/**
	 * These are fields because setAutoInterval and the autoplay listener show or hide the spinner
	 * and this label after onCreate.
	 */
	TextView apintervaltv;
	Spinner interval_spinner,voice_spinner;
	AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		context = getApplicationContext();

		// Typeface for fonts
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"fonts/CFRiseofNations.ttf");
		// Typeface for the setting labels
		Typeface face1 = Typeface.createFromAsset(context.getAssets(),
				"fonts/Lobster.otf");

		TextView soundtv=(TextView)findViewById(R.id.soundtv);
		soundtv.setTypeface(face1, Typeface.BOLD);
		
		TextView randomtv=(TextView)findViewById(R.id.randomtv);
		randomtv.setTypeface(face1, Typeface.BOLD);
		
		TextView autoplaytv = (TextView)findViewById(R.id.autoplaytv);
		autoplaytv.setTypeface(face1, Typeface.BOLD);
		
		apintervaltv = (TextView)findViewById(R.id.apintervaltv);
		apintervaltv.setTypeface(face1, Typeface.BOLD);
		
			
		// Home Image View
		ImageView header_backiv = (ImageView) findViewById(R.id.header_leftiv);
		header_backiv.setImageResource(R.drawable.home);
		header_backiv.setVisibility(View.VISIBLE);
		header_backiv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Here MyConstants.CLASS_DASHBOARDACTIVITY serves as an Intent action string,
				// while Splash passes the same constant to Class.forName.
				Intent intent = new Intent(MyConstants.CLASS_DASHBOARDACTIVITY);
				startActivity(intent);
			}
		});
		CheckBox soundcheckbox = (CheckBox)findViewById(R.id.soundcheckbox);
		// LoadPreferences gives "" for a key never saved, which is not "true", so the box starts
		// unchecked.
		String speaker=LoadPreferences("speaker");
		if(speaker!=null && speaker.equals("true"))
			soundcheckbox.setChecked(true);
		else soundcheckbox.setChecked(false);
		
		soundcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				
				// Saved at once as the exact strings "true" or "false", which this screen and
				// Splash compare against.
				if(isChecked) SavePreferences("speaker", "true");
				else SavePreferences("speaker", "false");

				
			}
		});
		
		
		CheckBox randomcheckbox = (CheckBox)findViewById(R.id.randomcheckbox);
		String random_prefs=LoadPreferences("random_prefs");
		if(random_prefs!=null && random_prefs.equals("true"))
			randomcheckbox.setChecked(true);
		else randomcheckbox.setChecked(false);
		
		randomcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				
				if(isChecked) SavePreferences("random_prefs", "true");
				else SavePreferences("random_prefs", "false");
			}
		});
		
		CheckBox autoplayCheckbox = (CheckBox)findViewById(R.id.autoplaycheckbox);
		interval_spinner=(Spinner)findViewById(R.id.interval_spinner);
		String autoplay=LoadPreferences("autoplay");
		// With autoplay on, the interval controls are shown and set from the saved value;
		// otherwise both stay hidden.
		if(autoplay!=null && autoplay.equals("true")){
			autoplayCheckbox.setChecked(true);
			
			setAutoInterval();
		}
		else{ 
			autoplayCheckbox.setChecked(false);
			interval_spinner.setVisibility(View.GONE);
			apintervaltv.setVisibility(View.GONE);
		}
		
		autoplayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				
				// Besides saving autoplay, this toggle shows or hides the interval spinner and its
				// label to match.
				if(isChecked){ SavePreferences("autoplay", "true");
				setAutoInterval();
				}
				else{ SavePreferences("autoplay", "false");
				interval_spinner.setVisibility(View.GONE);
				apintervaltv.setVisibility(View.GONE);
				}
			}
		});

		// Header Name
		TextView header_name = (TextView) findViewById(R.id.header_name);
		header_name.setText("Settings");
		header_name.setTypeface(face, Typeface.BOLD);
		
		
		
		
		showAds();
		


	}

	// Shows the banner ad on the Settings screen
	private void showAds() {
		// to show ads
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}


	/**
	 * Shows the interval controls and maps the saved string to a spinner position: "7"→0, "8"→1,
	 * up to "11"→4. Any other value, such as "", leaves the spinner's current selection.
	 */
	public void setAutoInterval(){
		interval_spinner.setVisibility(View.VISIBLE);
		apintervaltv.setVisibility(View.VISIBLE);
		String interval = LoadPreferences("interval");
		if(interval!=null && interval.equals("7"))
			interval_spinner.setSelection(0);
		else if(interval!=null && interval.equals("8"))
			interval_spinner.setSelection(1);
		else if(interval!=null && interval.equals("9"))
			interval_spinner.setSelection(2);
		else if(interval!=null && interval.equals("10"))
			interval_spinner.setSelection(3);
		else if(interval!=null && interval.equals("11"))
			interval_spinner.setSelection(4);
		
		// Each selection saves the reverse mapping, so position 2 saves "9", and positions beyond
		// 4 save nothing. Each call replaces the listener set by an earlier one.
		interval_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
					int position, long id) {

				if(position==0)	SavePreferences("interval", "7");
				else if(position==1) SavePreferences("interval", "8");
				else if(position==2) SavePreferences("interval", "9");
				else if(position==3) SavePreferences("interval", "10");
				else if(position==4) SavePreferences("interval", "11");

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});
	}
		
	 
	@Override
	public void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * commit writes synchronously. The file is MyConstants.SP_KEY, as in LoadPreferences, Splash and
	 * Learn.
	 */
	public void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				MyConstants.SP_KEY, MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Reads from the same file that SavePreferences writes. A missing key returns "".
	 */
	public String LoadPreferences(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				MyConstants.SP_KEY, Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, "");
	}

}
