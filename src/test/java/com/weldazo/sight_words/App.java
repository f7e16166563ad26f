/*
 * Test scaffolding shared by MainTest and WordsTest. newProcess clears GlobalVars, and saved and
 * prefs reach the same preferences file that Main reads at launch and writes on pause. launch,
 * start and back drive ActivityControllers in the lifecycle order a device would use, so tests
 * call saved before launch and start after it.
 */
package com.weldazo.sight_words;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helpers: a new process, an earlier run's save file, and the two screens joined as the app
 * joins them.
 */
final class App {

	/** Puts GlobalVars back as a new process loads it: false, 0 and empty arrays of ARRAY slots. */
	static void newProcess() throws Exception {
		for (Field f : GlobalVars.class.getDeclaredFields()) {
			// ARRAY is kept because it gives the length of every array reset below; every other
			// static that is neither boolean nor int must be an array type, or getComponentType
			// gives null and newInstance throws.
			if (!Modifier.isStatic(f.getModifiers()) || f.getName().equals("ARRAY"))
				continue;
			if (f.getType() == boolean.class)
				f.setBoolean(null, false);
			else if (f.getType() == int.class)
				f.setInt(null, 0);
			else
				f.set(null, Array.newInstance(f.getType().getComponentType(), GlobalVars.ARRAY));
		}
	}

	/** Writes name and value pairs (booleans or ints) to the save file, as a pause would. */
	static void saved(Object... pairs) {
		SharedPreferences.Editor editor = prefs().edit();
		// Arguments alternate name then value, so an odd count runs past the end of the array, and
		// a value that is neither Boolean nor Integer fails the Integer cast.
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] instanceof Boolean)
				editor.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
			else
				editor.putInt((String) pairs[i], (Integer) pairs[i + 1]);
		}
		// commit writes at once, so a launch straight after this sees the values.
		editor.commit();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Main.PREFS_FILE, 0);
	}

	/** Starts Main as the launcher does, and takes it to the resumed state. */
	static ActivityController<Main> launch() {
		return Robolectric.buildActivity(Main.class).setup();
	}

	/** Presses Start; as Android does, Main pauses before Words is created from Start's intent. */
	static ActivityController<Words> start(ActivityController<Main> main) {
		click(main.get(), R.id.buttonStart);
		// The started intent is taken before the pause, so Words gets exactly what Start built;
		// Main stops only after Words is resumed.
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		main.pause();
		ActivityController<Words> words = Robolectric.buildActivity(Words.class, intent).setup();
		main.stop();
		return words;
	}

	/** The back key on Words: it pauses, Main comes back to the front, then Words stops. */
	static void back(ActivityController<Words> words, ActivityController<Main> main) {
		words.get().onBackPressed();
		words.pause();
		main.restart().resume();
		words.stop().destroy();
	}

	/** Chooses a menu item that opens a dialog, and lets the dialog lay out its list. */
	static AlertDialog menu(Activity activity, int id) {
		shadowOf(activity).clickMenuItem(id);
		// Idling runs the posted work, so the latest dialog is shown and its list is filled before
		// the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a dialog button; the dialog hands the click on through the main looper. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
