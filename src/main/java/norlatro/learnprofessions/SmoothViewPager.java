/*
 * Behaves exactly as ViewPager; its one constructor is the two-argument form that layout inflation
 * calls.
 */
package norlatro.learnprofessions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The card pager that main.xml declares.
 */
public class SmoothViewPager extends ViewPager {

	public SmoothViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
