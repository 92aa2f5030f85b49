/*
 * Runs a picture quiz: each round draws four random names from MyConstants.picture_book, shows
 * them on four picture views and plays a spoken prompt for one of them. A tap compares the
 * picture's tag with correctAns. A right answer plays a success sound and a follow-up sound, then
 * starts a new round. A wrong answer shakes the picture and plays a random retry sound. playMedia
 * chains sounds through completion callbacks and decides the next step, using one shared
 * MediaPlayer field that is released on pause and destroy.
 */
package norlatro.learnprofessions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class Quiz extends Activity{

	/**
	 * Static application context set in onCreate, used for assets, the audio service and resource
	 * lookups.
	 */
	private static Context context;
	static Typeface face;
	/**
	 * quizDB is the shuffled pool for the current round, and its first entry is the question.
	 */
	ArrayList<String> quizDB;
	/**
	 * quesDB holds the four names shown, in display order.
	 */
	ArrayList<String> quesDB;
	ArrayList<String> questionsCategory;
	boolean curr_question=false;
	String question;
	/**
	 * Name of the right picture; clickMe compares tapped tags with it, and correctAns+"_2" names
	 * its follow-up sound.
	 */
	String correctAns;

	String categoryClicked;
	MediaPlayer mMediaPlayer;
	ImageView alp1,alp2,alp3,alp4;
	Animation anim_correctAns;
	Animation anim_wrongAns;
	Animation animationSlideFromLeft;
	Animation animationSlideFromRight;
	/**
	 * Base names of raw sounds for a wrong answer; clickMe shuffles this array in place and plays
	 * whichever lands first.
	 */
	String wrongAnsSound[] = {"sorry","thatsnotright", "tryagain","uhoh"};
	ImageButton ques;
	int randomNumber;
	int currentVolume;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz);
		context = getApplicationContext();
		// Keeps the display from timing out while rounds run on audio without touches.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		face = Typeface.createFromAsset(context.getAssets(), "fonts/CFRiseofNations.ttf");

		TextView header_home = (TextView) findViewById(R.id.header_name);
		header_home.setText("Quiz");
		header_home.setTypeface(face);

		ImageView header_backiv = (ImageView) findViewById(R.id.header_leftiv);        
		header_backiv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Quiz.super.onBackPressed();

			}
		});
		alp1 = (ImageView) findViewById(R.id.alp1);
		alp2 = (ImageView) findViewById(R.id.alp2);
		alp3 = (ImageView) findViewById(R.id.alp3);
		alp4 = (ImageView) findViewById(R.id.alp4);


		animationSlideFromLeft = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
		// Both slides last 1000 ms; genQuestions runs the left one on pictures 1 and 3 and the
		// right one on pictures 2 and 4.
		animationSlideFromLeft.setDuration(1000);

		animationSlideFromRight = AnimationUtils.loadAnimation(this, R.anim.slideright_left);
		animationSlideFromRight.setDuration(1000);

		anim_correctAns= AnimationUtils.loadAnimation(context,R.anim.scale);
		anim_wrongAns = AnimationUtils.loadAnimation(context , R.anim.shake);



		// Must come after the four pictures and animations are loaded above, because genQuestions
		// uses them at once.
		genQuestions();

		ques = (ImageButton)findViewById(R.id.ques_img);  
		ques.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replays the current prompt; "nothing" makes the pictures clickable again when it
				// ends.
				playMedia(question+"_1","nothing");
			}
		});

		showAds();
	}



	private void showAds() {
		// to show ads
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest  = new AdRequest.Builder().build();
		adView.loadAd(adRequest); 	
		
		
	}



	public void clickMe(View v){
		// genQuestions sets each picture's tag to its name, so a match means the right picture was
		// tapped.
		if(v.getTag().equals(correctAns)){
			v.startAnimation(anim_correctAns);
			playMedia("correct",correctAns+"_2");

		}
		else {
			curr_question= true;
			v.startAnimation(anim_wrongAns);
			// Arrays.asList is backed by the array, so this reorders wrongAnsSound itself and
			// index 0 is a random one of the four.
			Collections.shuffle(Arrays.asList(wrongAnsSound));
			// The pictures stay on the same question, and "nothing" re-enables taps after the
			// sound.
			playMedia(wrongAnsSound[0],"nothing");
		}
		
	}
	
	private void enableDisableClick(boolean mode){
		alp1.setClickable(mode);
		alp2.setClickable(mode);
		alp3.setClickable(mode);
		alp4.setClickable(mode);
	}
	private int checkMusicVolume(){

        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
	public void genQuestions(){
		
		 // Music-stream volume 0 would make prompts silent, so a toast asks for more volume, but
		 // the round still starts.
		 currentVolume=checkMusicVolume();
        if(currentVolume == 0) 
        {
        Toast.makeText(getApplicationContext(), "Please turn the Volume Up", Toast.LENGTH_LONG).show();
        }
		
		randomNumber = randInt(0,5);

		// A new list copies picture_book each round, so removing and shuffling leave the constant
		// array untouched.
		quizDB=new ArrayList <String>(Arrays.asList(MyConstants.picture_book));
		// The last entry of picture_book is dropped from the pool, so it is never asked.
		quizDB.remove(quizDB.size()-1);
		enableDisableClick(false);
		quesDB=new ArrayList<String>();

		long seed = System.nanoTime();
		// The pool needs at least four entries after the removal, or the get calls below throw.
		Collections.shuffle(quizDB, new Random(seed));
		quesDB.add(quizDB.get(0));
		quesDB.add(quizDB.get(1));
		quesDB.add(quizDB.get(2));
		quesDB.add(quizDB.get(3));
		// The first four shuffled names are the choices and index 0 is the answer, so question and
		// correctAns hold the same name.
		correctAns=quesDB.get(0);
		question= quizDB.get(0);
		Log.v("Question", question);
		// Reorders the four choices so the answer's position varies.
		Collections.shuffle(quesDB, new Random(seed));

		alp1.setImageResource(getResID(quesDB.get(0)));
		alp1.startAnimation(animationSlideFromLeft);
		alp1.setTag(quesDB.get(0));

		alp2.setImageResource(getResID(quesDB.get(1)));
		alp2.startAnimation(animationSlideFromRight);
		alp2.setTag(quesDB.get(1));

		alp3.setImageResource(getResID(quesDB.get(2)));
		alp3.startAnimation(animationSlideFromLeft);
		alp3.setTag(quesDB.get(2));

		alp4.setImageResource(getResID(quesDB.get(3)));
		alp4.startAnimation(animationSlideFromRight);
		alp4.setTag(quesDB.get(3));
		
		
		// Plays the prompt "<name>_1". The pictures stay unclickable until it finishes and the
		// "nothing" step runs.
		playMedia((question+"_1"),"nothing");

	}



	/**
	 * Looks up a drawable by lowercased name, so "ABC" finds R.drawable.abc. getIdentifier returns
	 * 0 when no such drawable exists.
	 */
	private int getResID(String name) {
		return getResources().getIdentifier(name.toLowerCase(), "drawable",context
				.getPackageName());
	}



	/**
	 * sound is the raw sound to play now. then picks what follows: "nothing" re-enables clicks,
	 * "next" loads a question, and any other value is played as a second sound before a new
	 * question. A failure here is only printed, and the pictures then stay unclickable.
	 */
	private void playMedia(String sound, final String then) {
		Log.v("Mode is :",sound);
		try {
			// Releases any earlier player first, so only the newest sound plays.
			stopPlaying();
			int resID = getResources().getIdentifier(sound.toLowerCase(), "raw", getPackageName());

			mMediaPlayer = MediaPlayer.create(this, resID);

			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setLooping(false);
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					mMediaPlayer.stop();


					if (then.equals("nothing")){

						enableDisableClick(true);

					}
					else if(then.equals("next")){

						enableDisableClick(false);
						genQuestions();
					}

					else {
						// Releases the first player and reuses the field for the second sound.
						// When that ends, taps are re-enabled and genQuestions starts a round,
						// which disables them again until its prompt ends.
						int second_resID = getResources().getIdentifier(then.toLowerCase(), "raw",
								getPackageName());
						mMediaPlayer.release();
						mMediaPlayer = MediaPlayer.create(getApplicationContext(), second_resID);

						mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						mMediaPlayer.setLooping(false);
						mMediaPlayer.start();
						mMediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								enableDisableClick(true);
								genQuestions();

							}
						});
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when no player exists. Nulling the field lets the next playMedia create a fresh
	 * one.
	 */
	private void stopPlaying() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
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
		stopPlaying();
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	 @Override
     public void onPause() {
         // Leaving the screen cuts the current sound off.
         stopPlaying();
         if (adView != null) {
			adView.pause();
		}
         super.onPause();
     }

	/**
	 * Returns a value from min to max inclusive: randInt(0,5) calls nextInt(6) and gives 0 to 5.
	 * If max is below min, the bound is not positive and nextInt throws IllegalArgumentException.
	 */
	public static int randInt(int min, int max) {

		Random rand = new Random();

		return rand.nextInt((max - min) + 1) + min;
	}
	
}
