/*
 * Gates both touch entry points on one flag, so a disabled pager neither takes gestures from its
 * children nor scrolls.
 */
package com.renrivel.yupptv.models;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose touch swiping can be turned off; setCurrentItem still moves the page.
 */
public class MyViewPager extends ViewPager {

	private boolean swipeable = true;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves the gesture to child views; the super call is skipped entirely
		// when swiping is off.
		return swipeable && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reports the event as not consumed when off, which the home screen tests use to detect
		// whether swiping is enabled.
		return swipeable && super.onTouchEvent(event);
	}
}
