/*
 * Drives the Learn screen as the dashboard opens it, and reads the activity's fields for the
 * pager, player, card list and tap animation. The main looper only advances when a test idles it,
 * so a clip ends only after a test idles CLIP_MS.
 */
package norlatro.learnprofessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LearnTest extends ScreenTest {

	/** Learn as the Dashboard opens it. */
	static ActivityController<MainActivity> learn(String... keyValues) throws Exception {
		prefs("speaker", "true", "random_prefs", "false", "autoplay", "false", "interval", "8");
		// Later pairs overwrite the defaults above, because prefs() writes each key in turn.
		prefs(keyValues);
		return fromDashboard(R.id.dashboard_learn);
	}

	/** The card the pager shows at a position: its title, and that its picture is set. */
	static View card(MainActivity learn, int position, String title) {
		// Finds the page by the tag FragmentPagerAdapter gives it. A page not yet created gives
		// null, and then the getView call fails.
		Fragment page = learn.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":" + position);
		View view = page.getView();
		assertEquals(title, ((TextView) view.findViewById(R.id.picture_tv)).getText().toString());
		assertNotNull(((ImageView) view.findViewById(R.id.picture_iv)).getDrawable());
		return view;
	}

	/** Book order, "_1" then "_2", pause and resume, and the last card starts over at page 0. */
	@Test
	public void cardsPlayAndStartOverAfterLastCard() throws Exception {
		ActivityController<MainActivity> controller = learn();
		MainActivity learn = controller.get();
		SmoothViewPager pager = learn.viewPager;
		assertEquals(MyConstants.picture_book.length, pager.getAdapter().getCount());
		card(learn, 0, "Airhostess");
		assertEquals("airhostess_1", clip(learn.mMediaPlayer));
		// Advancing the looper by one clip length, 2000 ms, ends the first clip so the card's
		// second one starts.
		idle(CLIP_MS);
		assertEquals("airhostess_2", clip(learn.mMediaPlayer));

		pager.setCurrentItem(MyConstants.MAX_CARDS - 1, false);
		card(learn, MyConstants.MAX_CARDS - 1, "Mommy");
		// Pausing leaves the player field null; resuming starts the shown card again from its
		// first clip.
		controller.pause();
		assertNull(learn.mMediaPlayer);
		controller.resume();
		assertEquals("mommy_1", clip(learn.mMediaPlayer));

		// Smooth scroll to the page after the last card. Nothing is drawn, so 100 frames of 16 ms
		// (1.6 s) are run by hand, with computeScroll moving the scroller to its end.
		pager.setCurrentItem(MyConstants.MAX_CARDS);
		for (int frame = 0; frame < 100; frame++) {
			idle(16);
			pager.computeScroll();
		}
		// The pager reports page 0, and its scroll offset equals that card's left edge, so page 0
		// is really on screen and not only selected.
		assertEquals(0, pager.getCurrentItem());
		View first = card(learn, 0, "Airhostess");
		assertEquals(pager.getScrollX(), first.getLeft());
	}

	/** A shuffled order that still ends with a repeat of its first card. */
	@Test
	public void randomOrderShufflesAndKeepsTheWrap() throws Exception {
		MainActivity learn = learn("random_prefs", "true").get();
		List<String> cards = learn.pictureDB;
		assertNotEquals(Arrays.asList(MyConstants.picture_book), cards);
		// Index MAX_CARDS repeats the first card, and the MAX_CARDS entries before it are all
		// different.
		assertEquals(cards.get(0), cards.get(MyConstants.MAX_CARDS));
		assertEquals(MyConstants.MAX_CARDS, new HashSet<String>(cards.subList(0, MyConstants.MAX_CARDS)).size());
		card(learn, 0, cards.get(0));
	}

	/** Autoplay moves one page per interval. */
	@Test
	public void autoplayAdvancesEachInterval() throws Exception {
		ActivityController<MainActivity> controller = learn("autoplay", "true", "interval", "7");
		Thread.sleep(200);
		idle(0);
		controller.windowFocusChanged(true);
		// 7600 ms covers the 7 s interval with 600 ms to spare on the real clock. idle(0) then
		// runs what the timer posted to the main looper.
		Thread.sleep(7600);
		idle(0);
		assertEquals(1, controller.get().viewPager.getCurrentItem());
		assertEquals("artist_1", clip(controller.get().mMediaPlayer));
	}

	/** With autoplay off, a tap scales the card and replays it. */
	@Test
	public void tapReplaysCardWhenAutoplayIsOff() throws Exception {
		MainActivity learn = learn().get();
		// Lets both clips of the first card finish, 2 × 2000 ms, so the replay is a fresh start.
		idle(2 * CLIP_MS);
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, make a tap.
		learn.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		learn.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		idle(400);
		assertTrue(learn.scale_anim.hasStarted());
		assertEquals("airhostess_1", clip(learn.mMediaPlayer));
	}

	/** The settings icon opens Settings; home, with no interstitial loaded, goes back. */
	@Test
	public void headerOpensSettingsAndGoesBack() throws Exception {
		MainActivity learn = learn().get();
		learn.findViewById(R.id.header_rightiv).performClick();
		assertEquals(Settings.class, next(learn).get().getClass());
		// InterstitialAd here never reports a loaded ad, so home finishes the screen at once.
		learn.findViewById(R.id.header_leftiv).performClick();
		assertTrue(learn.isFinishing());
	}

	/** Sound off plays nothing; sound on at volume 0 plays and asks for the volume. */
	@Test
	public void soundSettingAndVolumeHint() throws Exception {
		MainActivity learn = learn("speaker", "false").get();
		learn.viewPager.setCurrentItem(1, false);
		assertNull(clip(learn.mMediaPlayer));
		assertNull(ShadowToast.getLatestToast());

		learn = learn().get();
		assertEquals("airhostess_1", clip(learn.mMediaPlayer));
		assertEquals("Please turn the Volume Up", ShadowToast.getTextOfLatestToast());
	}
}
