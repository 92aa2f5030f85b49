/*
 * Shows a swipeable pager of picture flashcards with one fragment per card title, plays two spoken
 * clips for the selected card, and can advance the cards on a timer. Settings are strings read
 * from a shared-preferences file and compared against "true": random order, autoplay with its
 * interval, and speaker. onCreate builds the title list, starts the banner ad and wires the header
 * buttons, then showFlashcards builds the pages and listeners. Page changes, taps and resume all
 * go through playMedia, which replaces the single player held in mMediaPlayer. currentPage and
 * myIndex are shared by the page listener, the timer task and tap handling, and settling on the
 * final card rebuilds the pages.
 */
package norlatro.learnprofessions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity {

	MyPageAdapter pageAdapter;
	SmoothViewPager viewPager;
	MediaPlayer mMediaPlayer;
	ImageView header_homeiv;
	TextView header_name;
	ArrayList<String> pictureDB;
	Typeface face;
	/**
	 * Holds the application context, set in onCreate; checkMusicVolume reads it, so that method
	 * needs onCreate to have run first.
	 */
	private static Context context;
	/**
	 * speaker is filled by playMedia, not by onCreate directly, so it stays null until the first
	 * playMedia call.
	 */
	String random_prefs, autoplay_prefs, interval_prefs,speaker;
	Animation scale_anim;
	AdView adView;
	
	  /**
	   * Under autoplay this holds the index the next timer tick will select, which is one past the
	   * page on screen.
	   */
	  int currentPage; /* currentPage will keep count for each slide*/
	  int currentVolume;
	  Timer timer = null;
      /**
       * Last page reported by onPageSelected; onResume replays this card's audio.
       */
      int myIndex;
      /**
       * Rebuilt and reloaded by every getFragments call, so each page rebuild requests a fresh
       * interstitial.
       */
      private InterstitialAd mInterstitialAd;
      
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Get Applications Context
		context = getApplicationContext();

		// Keep Screen On
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		face = Typeface.createFromAsset(context.getAssets(),
				"fonts/CFRiseofNations.ttf");
		
		// Copies the constant array into a mutable list so that shuffling does not reorder
		// MyConstants.picture_book itself.
		pictureDB = new ArrayList<String>(Arrays.asList(MyConstants.picture_book));

		// Check Is Library Randomized?
		 random_prefs = LoadPreferences("random_prefs");
		// LoadPreferences returns "" for a missing key, so an unset option counts as off.
		if ((random_prefs != null) && (random_prefs.equals("true"))) {
			long seed = System.nanoTime();
			// The last entry stays a repeat of the first, so the wrap to page 0 shows the same card.
			Collections.shuffle(pictureDB.subList(0, MyConstants.MAX_CARDS), new Random(seed));
			pictureDB.set(MyConstants.MAX_CARDS, pictureDB.get(0));
		}

		mMediaPlayer = new MediaPlayer();
		 
		scale_anim = AnimationUtils.loadAnimation(context, R.anim.scale);
		

		//banner ads function
        showAds();
        
     // /Header
		TextView header_home = (TextView) findViewById(R.id.header_name);
		header_home.setText("Learn");
		header_home.setTypeface(face);
		header_homeiv = (ImageView) findViewById(R.id.header_leftiv);
		header_homeiv.setVisibility(View.VISIBLE);
		header_homeiv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// If an interstitial has loaded it is shown, and its onAdClosed opens the
				// dashboard; otherwise the header button acts as a normal back press.
				if (mInterstitialAd.isLoaded()) {
			        mInterstitialAd.show();
			      } else {
			        
			        MainActivity.super.onBackPressed();
			      }
				
			}
		});

		// Settings ImageView

		ImageView settingsIcon = (ImageView) findViewById(R.id.header_rightiv);
		settingsIcon.setImageResource(R.drawable.settings);
		

		settingsIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Open Settings - Setting
				Intent intent = new Intent(MyConstants.CLASS_SETTINGSACTIVITY);
				startActivity(intent);
			}
			});
		
		showFlashcards();

		// speaker is only set here because showFlashcards has just called playMedia(0), which
		// reads the preference.
		if ((speaker != null) && (speaker.equals("true"))) {

			// Check Music Volume
			currentVolume = checkMusicVolume();
			if (currentVolume == 0) {
				Toast.makeText(getApplicationContext(),
						"Please turn the Volume Up", Toast.LENGTH_LONG).show();
			}
		
		}
	}   
	private void createInterstitialAd() {
	    mInterstitialAd = new InterstitialAd(this);
	    
	   mInterstitialAd.setAdUnitId(getResources().
		        getString(R.string.inter_admob_id));
	    
	    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	    // Set an AdListener for the InterstitialAd.
	    mInterstitialAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdLoaded() {
	      }

	      @Override
	      public void onAdClosed() {
	    	  // The intent is built from an action string in MyConstants rather than a class
	    	  // reference, so that action must match a declared intent filter.
	    	  Intent intent = new Intent(MyConstants.CLASS_DASHBOARDACTIVITY);
	  		startActivity(intent);
	      }

	    });

	    mInterstitialAd.loadAd(adRequestBuilder.build());
	  }

	
    private void loadFragmentPictures(){
    	
    	// Resets the autoplay position so the timer counts on from the first card of the rebuilt
    	// list.
    	currentPage=0;
    	List<Fragment> fragments = getFragments();
		// A new adapter with new fragments is needed because the pager must start again at the
		// first card.
		pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
		viewPager = (SmoothViewPager) findViewById(R.id.main_viewpager);
		viewPager.setAdapter(pageAdapter);
    }
    private void showAds()
	{
    	 adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
     
     private int checkMusicVolume()
     {
    	 AudioManager mAudioManager_Music =(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);		
		 // Returns the music stream's volume index, where 0 means silent; the audio clips are set
		 // to play on this stream.
		 return mAudioManager_Music.getStreamVolume(AudioManager.STREAM_MUSIC);
     }
     
	public void showFlashcards() {

		currentPage = 0; /* currentPage will keep count for each slide*/
		myIndex=0;
		
		
		autoplay_prefs = LoadPreferences("autoplay");
		// The interval is read as whole seconds and is parsed only when autoplay is "true".
		interval_prefs = LoadPreferences("interval");
		
		
		
		List<Fragment> fragments = getFragments();
		
		pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
		viewPager = (SmoothViewPager) findViewById(R.id.main_viewpager);
		
		// Keeps two pages on each side of the current one alive, so nearby cards do not reinflate
		// their views and decode their bitmaps again.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pageAdapter);

		PageListener pageListener = new PageListener();
		viewPager.setOnPageChangeListener(pageListener);

		GestureDetector tapGestureDetector = new GestureDetector(this,
				new TapGestureListener());
		
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				tapGestureDetector.onTouchEvent(event);
				// Returning false lets the pager still handle the same events for swiping; the
				// detector only watches for taps.
				return false;
			}
		});
		
		if ((autoplay_prefs != null) && (autoplay_prefs.equals("true"))) {

			pageSwitcher(Integer.parseInt(interval_prefs)); // passing second as parameter to pageSwitcher function
			
		}
		//Play Media
		playMedia(0);
	}

	private List<Fragment> getFragments() {

		// Each time the page list is built, a new interstitial is also created and loaded.
		createInterstitialAd();
		List<Fragment> fList = new ArrayList<Fragment>();

		for (int i = 0; i < pictureDB.size(); i++) {

			fList.add(MainActivity_Fragment.newInstance(pictureDB.get(i)));
		}

		return fList;
	}

	
	private void playMedia1(int position) {
		
		speaker = LoadPreferences("speaker");

		if ((speaker != null) && (speaker.equals("true"))) {
		if (checkMusicVolume() == 0) {
			Toast.makeText(getApplicationContext(),
					"Please turn the Volume Up", Toast.LENGTH_LONG).show();
		}
		  			
		try {
			String play_track = pictureDB.get(position);
			play_track = play_track.toLowerCase() + "_1";
			Log.v("playtrack", play_track);
			// stop the previous playing instance
			stopPlaying();
			int resID = getResources().getIdentifier(play_track, "raw",
					getPackageName());
			mMediaPlayer = MediaPlayer.create(MainActivity.this, resID);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setLooping(false);
			mMediaPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	  // Play when swiping through slides
		private void playMedia(final int position) {
			speaker = LoadPreferences("speaker");
			// With the speaker option off, nothing plays and no volume warning is shown.
			if ((speaker == null) || (!speaker.equals("true"))) return;
			if (checkMusicVolume() == 0) {
				Toast.makeText(getApplicationContext(),
						"Please turn the Volume Up", Toast.LENGTH_LONG).show();
			}
			try {
				String play_track = pictureDB.get(position);
				play_track = play_track.toLowerCase() + "_1";
				// stop the previous playing instance
				stopPlaying();
				// If the named resource is missing, getIdentifier gives 0, create returns null,
				// and the call that follows throws; the catch below then logs it.
				int resID = getResources().getIdentifier(play_track, "raw", getPackageName());
						mMediaPlayer = MediaPlayer.create(MainActivity.this, resID);
						mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						mMediaPlayer.setLooping(false);
						mMediaPlayer.start();
						// Chains the second clip by building a new player when the first one
						// finishes, instead of reusing the finished player.
						mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer player) {
								// Releases the finished first player before the second one is
								// assigned to the shared field.
								stopPlaying();
								String play_track = pictureDB.get(position);
								play_track = play_track.toLowerCase() + "_2";
								int second_resID = getResources().getIdentifier(play_track,
										"raw", getPackageName());
								mMediaPlayer = MediaPlayer.create(getApplicationContext(),
										second_resID);
								mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
								mMediaPlayer.setLooping(false);
								mMediaPlayer.start();
								mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									public void onCompletion(MediaPlayer mp) {

									}
								});
							}
						});
					
		
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

    private void stopPlaying(){
    	if(mMediaPlayer != null){
    		 mMediaPlayer.stop();
			 mMediaPlayer.release();
			 // Clearing the field makes repeated calls, such as onPause followed by onDestroy,
			 // skip the already released player.
			 mMediaPlayer = null; 	
    	}
    }

	private class PageListener extends ViewPager.SimpleOnPageChangeListener {
		public void onPageSelected(int position) {
			myIndex = position;
			// Setting currentPage from a manual swipe makes the next autoplay tick continue from
			// the page the user chose.
			currentPage = position;
			
			playMedia(position);
		}

		public void onPageScrollStateChanged(int state) {
				 // MAX_CARDS is the last index (32 for 33 titles). Reaching it rebuilds the pages
				 // and returns to page 0, once the scroll has settled there.
				 if(state==ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem()==MyConstants.MAX_CARDS){
					loadFragmentPictures() ;
				}
		}
	}
	
	/**
	 * Replays the last selected card's audio each time the activity comes back to the foreground,
	 * since onPause stopped it.
	 */
	@Override
	public void onResume() {
    	playMedia(myIndex);
		if (adView != null) {
		      adView.resume();
		    }
    	Log.v("Checking here", "Coming here");
    	super.onResume();
	}

		@Override
		public void onPause() {
			stopPlaying();
			if (adView != null) {
			      adView.pause();
			    }
			// A cancelled Timer cannot be scheduled again, which is why pageSwitcher always builds
			// a new one.
			if(timer != null){
				timer.cancel();
			}
			super.onPause();
		}
		@Override
		public void onDestroy() {
			stopPlaying();
			if (adView != null) {
			      adView.destroy();
			    }
			if(timer != null){
				timer.cancel();
			}
			super.onDestroy();
		}
     
		public void pageSwitcher(int seconds) {
	    	
			if (timer != null) {
	            timer.cancel();
	        }
			// Any earlier timer is cancelled first, so only one timer advances the pages.
			timer = new Timer(); // At this line a new Thread will be created
		    // The first tick runs at once and then repeats every seconds*1000 ms; for example, 5
		    // gives a 5000 ms period.
		    timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000); // delay
		}
	  
	class RemindTask extends  TimerTask {
	  	   
	  		  public void run() {
	  			 
	  	 
	  			// Timer ticks run on the timer's own thread, so the pager is only changed from
	  			// inside runOnUiThread.
	  			runOnUiThread(new Runnable() {			  	 
	  		 		  			
	  			public void run() {
	  			  
	  			   // While currentPage is within the list size, a tick selects that page and then
	  			   // moves the counter forward one; once it is past the size, it is reset to 0.
	  			   if(currentPage>pictureDB.size()){
	  				   
	  				   viewPager.setCurrentItem(currentPage = 0);
	  				 
	  			   }else {
	  				 
	  					viewPager.setCurrentItem(currentPage);					  					
	  				 currentPage++;
	  			   }	  			   
	  			}
	  	 });
	  	  }	  }
	     
	     
			private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

		    	@Override
		    	public boolean onSingleTapConfirmed(MotionEvent event) {
		    		// Taps only animate the card and replay its audio when autoplay is off, so
		    		// they do not fight the timer.
		    		if ((autoplay_prefs != null)
		    				&& (!autoplay_prefs.equals("true"))) {
		    			viewPager.startAnimation(scale_anim);
						playMedia(currentPage);
		    		}
		    		return false;

		    	}
		    }
			public void onWindowFocusChanged(boolean hasFocus) {
				super.onWindowFocusChanged(hasFocus);
				// Gaining focus restarts the timer, and since the first tick fires at once,
				// currentPage is first stepped back by one. That way the tick selects the card
				// already on screen instead of skipping ahead.
				if (hasFocus) {
					if ((autoplay_prefs != null) && (autoplay_prefs.equals("true"))) 
					{
						currentPage--;	
						pageSwitcher(Integer.parseInt(interval_prefs)); // passing second as parameter to pageSwitcher function
						
					}	}
			}
	     
	     /**
	      * Serves fragments from a list built ahead of time, so the page count is the number of
	      * titles, including the duplicate last card.
	      */
	     private class MyPageAdapter extends FragmentPagerAdapter {
			private List<Fragment> fragments;
			public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
				super(fm);
				this.fragments = fragments;
			}

			@Override
			public Fragment getItem(int position) {
				return this.fragments.get(position);
			}

			@Override
			public int getCount() {
				return this.fragments.size();
			}
		}
		/****** SHARED PREFERENCES ********/

			
			public void SavePreferences(String key, String value){
				SharedPreferences sharedPreferences = getSharedPreferences(MyConstants.SP_KEY, 
						Context.MODE_PRIVATE);
		 		    SharedPreferences.Editor editor = sharedPreferences.edit();
		 		    editor.putString(key, value);
		 		    // commit writes the preference synchronously before returning.
		 		    editor.commit();
			}

			public String LoadPreferences(String key){
				SharedPreferences sharedPreferences = getSharedPreferences(MyConstants.SP_KEY, 
						Context.MODE_PRIVATE);
		 		
		 		return sharedPreferences.getString(key, "");
			}
}
