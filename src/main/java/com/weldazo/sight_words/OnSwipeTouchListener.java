/*
 * Turns one down-to-up touch into at most one callback: ACTION_DOWN keeps the start point in downX
 * and downY, and ACTION_UP measures from it, so every UP must follow a DOWN of the same gesture.
 */
package com.weldazo.sight_words;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tells a horizontal swipe from a single tap on a view. A touch that ends farther sideways than up
 * or down, by more than SWIPE_DP, is a swipe; one that ends within the touch slop of where it began
 * is a tap. Subclasses override the callbacks they need.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	/**
	 * Least sideways travel of a swipe, in dp.
	 */
	static final int SWIPE_DP = 50;
	float downX, downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			float swipe = SWIPE_DP * v.getResources().getDisplayMetrics().density;
			int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
			// At density 2.0 a swipe needs over 100 px sideways, so dx of 150 with dy of 20 calls
			// onSwipeRight; a release past the slop but short of that, or one that is mostly
			// vertical, calls nothing.
			if (Math.abs(dx) > swipe && Math.abs(dx) > Math.abs(dy)) {
				if (dx > 0)
					onSwipeRight();
				else
					onSwipeLeft();
			} else if (Math.abs(dx) <= slop && Math.abs(dy) <= slop)
				onSingleTap();
			break;
		}
		// Taking the whole gesture, from its first touch, is what lets ACTION_UP arrive here.
		return true;
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}

	public void onSingleTap() {
	}
}
