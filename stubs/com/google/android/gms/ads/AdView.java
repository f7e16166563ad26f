/*
 * Stand-in for the ad service's banner view, which no registry here serves. It loads no ads: a
 * requested banner shows a plain placeholder word instead.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Only sets the text Ad, whereas the real AdView fetches and shows a banner.
	 */
	public void loadAd(AdRequest request) {
		setText("Ad");
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
