/*
 * Launches whichever activity the manifest's launch intent names and takes it through setup. It
 * then walks the view tree from the title's root and prints one line for each visible check box or
 * text, in child order.
 */
package com.weldazo.sight_words;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher would, in Robolectric, and prints what the start screen shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Resolving the class from the launch intent keeps this run in step with the manifest
		// rather than naming Main.
		Class<? extends Activity> launcher =
			Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

		StringBuilder screen = new StringBuilder();
		show(main.findViewById(R.id.title).getRootView(), screen);
		System.out.print(screen);
	}

	static void show(View view, StringBuilder screen) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		// CheckBox is tested before TextView because it is a TextView; a hidden group hides all
		// its children.
		if (view instanceof CheckBox)
			screen.append(((CheckBox) view).isChecked() ? "[x] " : "[ ] ")
				.append(((CheckBox) view).getText()).append('\n');
		else if (view instanceof TextView)
			screen.append(((TextView) view).getText()).append('\n');
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				show(((ViewGroup) view).getChildAt(i), screen);
	}
}
