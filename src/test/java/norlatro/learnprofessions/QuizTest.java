/*
 * Drives the quiz screen as the dashboard opens it. It checks four pictures tagged with titles, a
 * spoken prompt, and the clips that follow a right or wrong pick, stepping the main looper one
 * clip length at a time.
 */
package norlatro.learnprofessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class QuizTest extends ScreenTest {

	static Quiz quiz() throws Exception {
		return (Quiz) fromDashboard(R.id.dashboard_quiz).get();
	}

	static List<ImageView> pictures(Quiz quiz) {
		return Arrays.asList(quiz.alp1, quiz.alp2, quiz.alp3, quiz.alp4);
	}

	/**
	 * Returns the first picture whose tag matches the answer when answer is true, or differs from
	 * it when false. If no picture fits, the test fails.
	 */
	static ImageView picture(Quiz quiz, boolean answer) {
		for (ImageView picture : pictures(quiz)) {
			if (picture.getTag().equals(quiz.correctAns) == answer) return picture;
		}
		throw new AssertionError();
	}

	/** Four different pictures, a prompt, and the right picture leads to a new question. */
	@Test
	public void rightPictureLeadsToNewQuestion() throws Exception {
		Quiz quiz = quiz();
		HashSet<Object> titles = new HashSet<Object>();
		for (ImageView picture : pictures(quiz)) {
			titles.add(picture.getTag());
			// Each drawable must come from the drawable resource named by its tag in lower case.
			assertEquals(quiz.getResources().getIdentifier(((String) picture.getTag()).toLowerCase(),
					"drawable", MyConstants.APP_NAME), shadowOf(picture.getDrawable()).getCreatedFromResId());
		}
		assertEquals(4, titles.size());
		String prompt = quiz.correctAns.toLowerCase() + "_1";
		assertEquals(prompt, clip(quiz.mMediaPlayer));
		// Pictures stay unclickable while the prompt plays and become clickable once it ends.
		assertFalse(quiz.alp1.isClickable());
		idle(CLIP_MS);
		assertTrue(quiz.alp1.isClickable());

		quiz.ques.performClick();
		assertEquals(prompt, clip(quiz.mMediaPlayer));
		idle(CLIP_MS);

		String answer = quiz.correctAns;
		ImageView right = picture(quiz, true);
		right.performClick();
		assertSame(quiz.anim_correctAns, right.getAnimation());
		// A right pick plays "correct", then the answer's second clip, then the next question's
		// prompt, each one clip length after the last.
		assertEquals("correct", clip(quiz.mMediaPlayer));
		idle(CLIP_MS);
		assertEquals(answer.toLowerCase() + "_2", clip(quiz.mMediaPlayer));
		idle(CLIP_MS);
		assertEquals(quiz.correctAns.toLowerCase() + "_1", clip(quiz.mMediaPlayer));
		assertFalse(quiz.alp1.isClickable());

		quiz.findViewById(R.id.header_leftiv).performClick();
		assertTrue(quiz.isFinishing());
	}

	/** A wrong picture shakes, plays a "try again" clip, and the same question waits. */
	@Test
	public void wrongPictureKeepsTheQuestion() throws Exception {
		Quiz quiz = quiz();
		idle(CLIP_MS);
		String answer = quiz.correctAns;
		ImageView wrong = picture(quiz, false);
		wrong.performClick();
		assertSame(quiz.anim_wrongAns, wrong.getAnimation());
		String sorry = clip(quiz.mMediaPlayer);
		assertTrue(Arrays.asList("sorry", "thatsnotright", "tryagain", "uhoh").contains(sorry));
		idle(CLIP_MS);
		assertEquals(answer, quiz.correctAns);
		// No new prompt follows a wrong pick: the player still holds the same clip, and the
		// pictures stay clickable.
		assertEquals(sorry, clip(quiz.mMediaPlayer));
		assertTrue(quiz.alp1.isClickable());
	}
}
