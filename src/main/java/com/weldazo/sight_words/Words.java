/*
 * Runs the sight-word flash-card screen, showing one word at a time on a card and moving between
 * words by buttons, long presses and swipes. onStart copies navigation, option and favorites state
 * from GlobalVars into fields, and onPause, onStop and onBackPressed write it back. Each move
 * adjusts index within 1..maxIndex, wrapping only when loop is on, then optionally vibrates, plays
 * a SoundPool effect and animates the card before ShowWord repaints the top card. In normal mode
 * words come from masterList, whose entries start with a three-character numeric id that keys the
 * fav array and the voice clip; review mode reads favList and favIndexList instead. WordSize
 * estimates a word's drawn width to choose a text size that fits the card.
 */
package com.weldazo.sight_words;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Words extends Activity {
	
	// /////////////////////////////////////////// GOOGLE MOBILE ADS

	private AdView adView;

	// GLOBAL DECLARATIONS
	final int CARD_DELAY = 275;
	/**
	 * Length of every per-word array; navigation keeps index at 1 or above, so list positions in
	 * use run from 1 to maxIndex.
	 */
	final int ARRAY = GlobalVars.ARRAY;
	/**
	 * Count of favorites, kept in step with fav by the toggle and reset to 0 when favorites are
	 * cleared.
	 */
	int favSize = GlobalVars.favSize;
	/**
	 * Indexed by a word's numeric id, not by its list position; onStart replaces this array with
	 * the GlobalVars reference, so toggles change the shared array directly.
	 */
	boolean[] fav = new boolean[ARRAY];
	protected String resourceType;
	int index;
	boolean loop;
	int counter;
	private ToggleButton favorite;
	/**
	 * Id of the word on screen, set by ShowWord and some navigation handlers; the favorite toggle
	 * flips fav at this id.
	 */
	int favIndex;
	/**
	 * List position of the card being left during a Next move, used to draw the outgoing word on
	 * the lower card.
	 */
	int lastIndex;
	SoundPool soundPool;
	/**
	 * Last valid list position, loaded from GlobalVars.index in onStart.
	 */
	int maxIndex;
	boolean anim;
	boolean sounds;
	boolean keys;
	/**
	 * Each entry holds a three-character numeric id followed by the word, which is why readers
	 * split it with substring(0, 3) and substring(3).
	 */
	String[] masterList = new String[ARRAY];
	String[] favList = new String[ARRAY];
	/**
	 * Maps a review-mode list position to the word's numeric id.
	 */
	int[] favIndexList = new int[ARRAY];
	/**
	 * Read once when the activity is built; true switches every lookup from masterList to favList
	 * and favIndexList.
	 */
	boolean review = GlobalVars.review;
	/**
	 * When true the ad view is hidden and destroyed in onCreate, and onResume skips resuming it.
	 */
	boolean model = GlobalVars.model;
	/**
	 * SoundPool sample ids in load order: bell, flip, second flip, favorite, jump, second jump.
	 */
	int[] sndId = new int[6];
	int[] voxId = new int[ARRAY];
	/**
	 * No initial delay, then 25 ms of vibration; passed with repeat -1 so the pattern plays once
	 * per keystroke.
	 */
	long[] vpattern = new long[] { 0, 25 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // full screen
		setContentView(R.layout.words);
		// Declared final so the anonymous listeners below can capture it.
		final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Loaded once here and captured by the handlers that draw the lower card text.
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/ariel.otf");

		// /////////////////////////////////////////// GOOGLE MOBILE ADS

		// Create the adView.
		adView = this.findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad.
		if (model == false) {
			// Ads are requested only when model is false; the listed devices receive test ads.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("CF950D73EE7D05BD640A5CF2A971D4F6")
					.addTestDevice("0D2AFCC2095B7FE019A0B6C190FECD56")
					.addTestDevice("5A8B464B3F177A0C06818D25AE6CD603")
					.addTestDevice("9D7D9E6AA11E1D08AC79E7C0C25BE226")
					.addTestDevice("D1BB196ECA42C671E6F96A7A860D9251")
					.addTestDevice("2081EB70C07CD7B0CCBFD2061DF29141")
					.addTestDevice("2972D3FFAC8E99ADB27C6A4FA116A1F5")
					.addTestDevice("008040FE744B0711A6E82792D404886E")
					.build();
			adView.loadAd(adRequest);
		} else {
			// With model set, the ad view takes no space and is released at once.
			adView.setVisibility(View.GONE);
			adView.destroy();
		}
		// Must follow setContentView, because it looks up card and ad views by id.
		FixCardSize();

		// SOUND EFFECTS
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sndId[0] = soundPool.load(this, R.raw.snd_bell, 1);
		sndId[1] = soundPool.load(this, R.raw.snd_cardflip, 1);
		sndId[2] = soundPool.load(this, R.raw.snd_cardflip2, 1);
		sndId[3] = soundPool.load(this, R.raw.snd_fav, 1);
		sndId[4] = soundPool.load(this, R.raw.snd_cardjump, 1);
		sndId[5] = soundPool.load(this, R.raw.snd_cardjump2, 1);

		Button back = this.findViewById(R.id.buttonBack);
		Button next = this.findViewById(R.id.buttonNext);
		favorite = this.findViewById(R.id.favorite);
		// System click sounds are turned off so only the SoundPool effects are heard.
		back.setSoundEffectsEnabled(false); // disable default system sfx
		next.setSoundEffectsEnabled(false); // disable default system sfx
		favorite.setSoundEffectsEnabled(false); // disable default system sfx

		// ************************************************ FAVORITE BUTTON CLICK
		// ************************************************/
		favorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (keys)
					vibe.vibrate(vpattern, -1); // keystroke
				if (sounds)
					soundPool.play(sndId[3], 1, 1, 0, 0, 1f);
				Animation move = AnimationUtils.loadAnimation(Words.this,
						R.anim.touch_fav);
				favorite.startAnimation(move);
				// Flips the button, the fav entry and favSize together so the three stay
				// consistent.
				if (fav[favIndex] == true) {
					favorite.setChecked(false);
					fav[favIndex] = false;
					favSize--;
				} else {
					favorite.setChecked(true);
					fav[favIndex] = true;
					favSize++;
				}
			}
		});

		// ************************************************ BACK BUTTON CLICK
		// ************************************************/
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (keys)
					vibe.vibrate(vpattern, -1); // keystroke
				// Example: index 1 becomes 0; with loop off it is clamped to 1 and nothing else
				// happens, with loop on and maxIndex 20 it wraps to 20.
				index--;

				if (index < 1 && loop == false) {
					index = 1;
				} else {
					if (index < 1 && loop == true) {
						index = maxIndex;
					}
					if (sounds)
						soundPool.play(sndId[2], 1, 1, 0, 0, 1f);
					if (anim == true) {
						// The destination word is drawn on the lower card first, the top card
						// plays last_card, and ShowWord updates the top card only after CARD_DELAY
						// ms so the swap happens under the animation.
						TextView out = findViewById(R.id.textWordLower);
						out.setTypeface(face);

						// TEXTVIEW
						if (review == false) {
							out.setTextSize(
									TypedValue.COMPLEX_UNIT_DIP,
									WordSize(masterList[index].substring(3)));
							out.setText(masterList[index].substring(3));
						} else {
							String word = favList[index].substring(3);
							out.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									WordSize(word));
							out.setText(word);
						}

						// ANIMATION
						Animation move = AnimationUtils.loadAnimation(Words.this,
								R.anim.last_card);
						RelativeLayout card = findViewById(R.id.cardImage);
						card.startAnimation(move);
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								ShowWord();
							}
						}, CARD_DELAY);
					} else
						ShowWord();
				}
			}
		});

		// ************************************************ NEXT BUTTON CLICK
		// ************************************************/
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (keys)
					vibe.vibrate(vpattern, -1); // keystroke
				// Example: at index 20 of 20 with loop off, index goes to 21 and is clamped back
				// to 20 with no effect; with loop on it becomes 1 and lastIndex 20.
				index++;
				if (index > maxIndex && loop == false) {
					index = maxIndex;
				} else {
					// Set before the wrap check; the wrap branch then overrides it to maxIndex.
					lastIndex = index - 1;

					if (index > maxIndex && loop == true) {
						index = 1;
						lastIndex = maxIndex;
					}
					if (sounds) {
						soundPool.play(sndId[1], 1, 1, 0, 0, 1f); // movement
																	// sound
					}

					// end sound play
					if (index == maxIndex && sounds && GlobalVars.endSoundOnce == false) {
						soundPool.play(sndId[0], 1, 1, 0, 0, 1f); // end sound
						GlobalVars.endSoundOnce = true;
					}

					// ANIMATION
					if (anim == true) {
						Animation move = AnimationUtils.loadAnimation(
								Words.this, R.anim.next_card);
						RelativeLayout card = findViewById(R.id.cardImage);
						card.startAnimation(move);
						TextView out = findViewById(R.id.textWordLower);
						out.setTypeface(face);

						// TEXTVIEW
						if (review == false) {
							out.setTextSize(
									TypedValue.COMPLEX_UNIT_DIP,
									WordSize(masterList[lastIndex].substring(3)));
							out.setText(masterList[lastIndex].substring(3));
						} else {
							// ShowWord sets favIndex again from the same entry, so this only
							// matters before ShowWord runs.
							favIndex = favIndexList[index];
							String word = favList[lastIndex].substring(3);
							out.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									WordSize(word));
							out.setText(word);
						}
					}
					ShowWord();
				}
			}
		});

		// ************************************************ LONG FORWARD CLICK
		// ************************************************/
		next.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				if (keys)
					vibe.vibrate(vpattern, -1); // keystroke

				// Jumps straight to the last card; current keeps the old position so the outgoing
				// word can be drawn on the lower card.
				if (index != maxIndex) {
					int current = index;
					index = maxIndex;
					if (sounds) {
						soundPool.play(sndId[4], 1, 1, 0, 0, 1f);
						
						// Marks the end as reached without playing the bell, so a later Next onto
						// the last card stays silent.
						if (GlobalVars.endSoundOnce == false) {
							GlobalVars.endSoundOnce = true;
						}
					}

					// ANIMATION
					if (anim == true) {
						Animation move = AnimationUtils.loadAnimation(
								Words.this, R.anim.next_card);
						RelativeLayout card = findViewById(R.id.cardImage);
						card.startAnimation(move);
						TextView out = findViewById(R.id.textWordLower);
						out.setTypeface(face);

						// TEXTVIEW
						if (review == false) {
							out.setTextSize(
									TypedValue.COMPLEX_UNIT_DIP,
									WordSize(masterList[current].substring(3)));
							out.setText(masterList[current].substring(3));
						} else {
							favIndex = favIndexList[index];
							String word = favList[current].substring(3);
							out.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									WordSize(word));
							out.setText(word);
						}
					}
					ShowWord();
				}
				// Returning true consumes the long press, so the ordinary click handler does not
				// also run.
				return true;
			}
		});

		// ************************************************ LONG BACK CLICK
		// ************************************************/
		back.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				if (keys)
					vibe.vibrate(vpattern, -1);

				// Jumps to the first card; like Back, the top card is redrawn after CARD_DELAY
				// when animating.
				if (index != 1) {
					index = 1; // reset index

					if (sounds)
						soundPool.play(sndId[5], 1, 1, 0, 0, 1f);

					// ANIMATION
					if (anim == true) {
						TextView out = findViewById(R.id.textWordLower);
						out.setTypeface(face);

						// TEXTVIEW
						if (review == false) {
							out.setTextSize(
									TypedValue.COMPLEX_UNIT_DIP,
									WordSize(masterList[index].substring(3)));
							out.setText(masterList[index].substring(3));
						} else {
							favIndex = favIndexList[index];
							String word = favList[index].substring(3);
							out.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									WordSize(word));
							out.setText(word);
						}
						Animation move = AnimationUtils.loadAnimation(
								Words.this, R.anim.last_card);
						RelativeLayout card = findViewById(R.id.cardImage);
						card.startAnimation(move);
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								ShowWord();
							}
						}, CARD_DELAY);
					} else {
						ShowWord();
					}
				}
				return true;
			}
		});

		// ************************************************ GESTURE CHECKER
		// ************************************************/
		View touchView = findViewById(R.id.cardTouch);
		// Swipes reuse the button handlers through performClick, so they get the same clamping,
		// wrapping, sounds and animation.
		touchView.setOnTouchListener(new OnSwipeTouchListener() {

			@Override
			public void onSwipeRight() {back.performClick();}
			@Override
			public void onSwipeLeft() {next.performClick();}
			@Override
			public void onSingleTap() {

				// The card bounce runs only when both animation and sounds are on; the top word
				// flashes a color and reverts to black after CARD_DELAY ms before the word is
				// spoken.
				if (keys) vibe.vibrate(vpattern, -1);
				
				if (anim == true) {
					if (sounds == true) {
						Animation move = AnimationUtils.loadAnimation(Words.this, R.anim.touch_card);
						RelativeLayout card = findViewById(R.id.cardImage);
						card.startAnimation(move);
					}
				}
				if (sounds == true) {
					final TextView out = findViewById(R.id.textWord);
					out.setTextColor(Color.parseColor("#cc33ff"));
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							out.setTextColor(Color.BLACK);
						}
					}, CARD_DELAY);
				}
				SayWord();
			}
		});
	}

	// ************************************************** FIXCARDSIZE METHOD
	// ********************************************************/

	void FixCardSize() {
		// Chooses card dimensions from the layout tag of layoutSize plus the display size in
		// pixels, and resizes the card views only when a combination matches.
		boolean fix = false;
		LinearLayout view = findViewById(R.id.layoutSize);
		String tag = view.getTag().toString();
		if (tag.equals("default-land") || tag.equals("sw360-land"))
			fix = true;
		fix = false;

		// MEASURE SCREEN SIZE
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int h = metrics.heightPixels;
		int w = metrics.widthPixels;

		// card size in dp
		int wt = 320;
		// Default card size of 320 by 220 dp, used only when fix is true.
		int ht = 220;

		if (tag.equals("default-land") && w == 960) {
			wt = 378;
			ht = 260;
			fix = true;
		}
		// Example: tag "sw360-land" with a display height of 800 pixels gives a 422 by 290 dp
		// card.
		if (tag.equals("sw360-land") && h == 768) {
			wt = 408;
			ht = 280;
			fix = true;
		}
		if (tag.equals("sw360-land") && h == 800) {
			wt = 422;
			ht = 290;
			fix = true;
		}
		if (tag.equals("sw360") && w == 480) {
			Log.wtf("Fix()", "Cheap 7 FIXED!!!");
			wt = 408;
			ht = 280;
			fix = true;

			// adjust the ad height for this screen
			AdView adView = findViewById(R.id.adView);
			ViewGroup.LayoutParams adParams = adView.getLayoutParams();
			// Ad height of 90 dp converted to pixels for the current density.
			adParams.height = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 90, this.getResources()
							.getDisplayMetrics());
			adView.setLayoutParams(adParams);
		}
		if (tag.equals("sw360-land") && w == 800) {
			Log.wtf("Fix()", "Cheap 7 LAND FIXED!!!");
			wt = 422;
			ht = 290;
			fix = true;

			// adjust the ad height for this screen
			AdView adView = findViewById(R.id.adView);
			ViewGroup.LayoutParams adParams = adView.getLayoutParams();
			adParams.height = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources()
							.getDisplayMetrics());
			adView.setLayoutParams(adParams);
		}
		if (fix) {
			// Image Resize
			ImageView card0 = findViewById(R.id.cardLower);
			ImageView card1 = findViewById(R.id.cardTouch);
			TextView text0 = findViewById(R.id.textWordLower);
			TextView text1 = findViewById(R.id.textWord);
			Resources r = this.getResources();
			// Example: at density 1.5, 408 dp becomes 612 px; the float result is truncated by the
			// cast.
			int pxX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, wt, r.getDisplayMetrics());
			int pxY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ht, r.getDisplayMetrics());

			// Set Parameters
			ViewGroup.LayoutParams layoutParams = card0.getLayoutParams();
			layoutParams.width = pxX;
			layoutParams.height = pxY;
			card0.setLayoutParams(layoutParams);
			card1.setLayoutParams(layoutParams);
			text0.setLayoutParams(layoutParams);
			text1.setLayoutParams(layoutParams);
		}
	}

	// ************************************************** SAYWORD METHOD
	// **********************************************************/
	void SayWord() {

		// Does nothing unless sounds is on; otherwise resolves the word id and plays its voice
		// clip.
		int id;
		if (sounds == true) {

			if (review) {
				id = favIndexList[index];
			} else {
				// Outside review mode the id is the numeric prefix of the current masterList
				// entry.
				id = Integer.parseInt(masterList[index].substring(0, 3));
			}

			// raw resource name: vox_ plus the id padded to 3 digits
			String voxId;
			// Example: id 7 gives "vox_007", 42 gives "vox_042" and 123 gives "vox_123".
			if (id < 10) {
				voxId = "vox_00" + id;
			} else if (id < 100) {
				voxId = "vox_0" + id;
			} else {
				voxId = "vox_" + id;
			}
			// The clip is looked up by resource name at runtime through getIdentifier.
			MediaPlayer mp = MediaPlayer.create(Words.this,
					getResources().getIdentifier(voxId, "raw", getPackageName()));
			mp.start();

			// A new MediaPlayer is created for each tap and released here when playback ends.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		}
	}

	// ************************************************** SHOWWORD METHOD
	// ********************************************************//

	void ShowWord() {
		// Repaints the top card from index: it resolves favIndex, syncs the favorite toggle,
		// writes the counter and sets the word and its text size.
		int listIndex;
		String s = getString(R.string.ofTxt);
		if (review == false) {
			try {
				listIndex = Integer.parseInt(masterList[index].substring(0, 3));
				// In normal mode the word's numeric id becomes favIndex, so fav is keyed by id
				// rather than by list position.
				favIndex = listIndex;
			} catch (NullPointerException e) {
				finish();
			}
		} else
			favIndex = favIndexList[index];

		if (fav[favIndex]) {
			favorite.setChecked(true);
		} else
			favorite.setChecked(false);
		String word = "";
		if (review == true)
			word = favList[index].substring(3);
		else {
			try {
				word = masterList[index].substring(3);
			} catch (NullPointerException e) {
				finish();
			}
		}
		TextView out2 = findViewById(R.id.counter);
		// Example: index 3 with maxIndex 20 shows "3", the ofTxt string and "20" separated by
		// spaces.
		out2.setText(index + " " + s + " " + maxIndex);
		int textSize = WordSize(word);

		TextView out = findViewById(R.id.textWord);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/ariel.otf");
		out.setTypeface(face);
		out.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		out.setText(word);
	}

	// **************************** Word Size stuff
	// ******************************************* //
	int WordSize(String word) {
		// Estimates the drawn width by summing a per-character width, with 11 for any unlisted
		// character, then maps that width to a text size and scales it for the layout tag.
		float scale = 1;
		int size = 0;
		for (int c = 0; c < word.length(); c++) {
			switch (word.charAt(c)) {
			case 'A':
				size += 48;
				break;
			case 'B':
				size += 42;
				break;
			case 'C':
				size += 45;
				break;
			case 'E':
				size += 37;
				break;
			case 'F':
				size += 35;
				break;
			case 'G':
				size += 49;
				break;
			case 'I':
				size += 10;
				break;
			case 'J':
				size += 34;
				break;
			case 'S':
				size += 41;
				break;
			case 'W':
				size += 64;
				break;
			case 'a':
				size += 37;
				break;
			case 'b':
				size += 37;
				break;
			case 'c':
				size += 37;
				break;
			case 'd':
				size += 37;
				break;
			case 'e':
				size += 37;
				break;
			case 'f':
				size += 28;
				break;
			case 'g':
				size += 37;
				break;
			case 'h':
				size += 34;
				break;
			case 'i':
				size += 10;
				break;
			case 'j':
				size += 10;
				break;
			case 'k':
				size += 32;
				break;
			case 'l':
				size += 10;
				break;
			case 'm':
				size += 54;
				break;
			case 'n':
				size += 34;
				break;
			case 'o':
				size += 37;
				break;
			case 'p':
				size += 37;
				break;
			case 'q':
				size += 37;
				break;
			case 'r':
				size += 28;
				break;
			case 's':
				size += 34;
				break;
			case 't':
				size += 26;
				break;
			case 'u':
				size += 34;
				break;
			case 'v':
				size += 34;
				break;
			case 'w':
				size += 55;
				break;
			case 'x':
				size += 34;
				break;
			case 'y':
				size += 34;
				break;
			case 'z':
				size += 34;
				break;
			default:
				size += 11;
				break;
			}
		}
		// Adds 9 per gap between characters; an empty word ends at -9 and maps to size 100.
		size += (word.length() - 1) * 9; // adjust for tracking
		// Fallback of 43 when the width estimate reaches 470 or more.
		int textSize = 43;

		// TEXT SIZE TABLE
		if (size < 470)
			textSize = 46;
		// Each later test overrides the earlier one, so the smallest threshold the width is still
		// below decides the size. Example: "the" scores 26 + 34 + 37 + 2 * 9 = 115, which is below
		// 145 but not below 90, giving 95.
		if (size < 430)
			textSize = 50;
		if (size < 380)
			textSize = 52;
		if (size < 370)
			textSize = 55;
		if (size < 350)
			textSize = 60;
		if (size < 320)
			textSize = 65;
		if (size < 280)
			textSize = 70;
		if (size < 258)
			textSize = 75;
		if (size < 230)
			textSize = 80;
		if (size < 207)
			textSize = 85;
		if (size < 170)
			textSize = 90;
		if (size < 145)
			textSize = 95;
		if (size < 90)
			textSize = 100;

		// CHARACTERS
		if (word.length() == 1)
			textSize = 110;

		// RESOLUTION FIXES
		LinearLayout view = findViewById(R.id.layoutSize);
		// Tags other than those listed keep scale 1.
		String tag = view.getTag().toString();
		if (tag.equals("sw600"))
			scale = 1.6f;
		if (tag.equals("sw600-land"))
			scale = 1.70f;
		if (tag.equals("large"))
			scale = 1.15f;
		if (tag.equals("large-land"))
			scale = 1.30f;
		if (tag.equals("sw360"))
			scale = 1.0f;
		if (tag.equals("sw360-land"))
			scale = 1.15f;
		if (tag.equals("sw720"))
			scale = 2.20f;
		if (tag.equals("sw720-land"))
			scale = 2.20f;
		if (tag.equals("xlarge"))
			scale = 1.6f;
		if (tag.equals("xlarge-land"))
			scale = 1.8f;

		// The 0.1 makes this double arithmetic; example: 95 at scale 1.0 gives 85.5, truncated to
		// 85.
		return (int) ((textSize * (scale - 0.1)));
	}

	@Override
	protected void onPause() {
		if (adView != null)
			adView.pause();

		// Saves position and favorite lists to GlobalVars; GlobalVars.index receives maxIndex,
		// which onStart reads back as maxIndex.
		super.onPause();
		// STORE SHARED PREF TO GLOBALVARS
		GlobalVars.index = maxIndex;
		GlobalVars.current = index;
		GlobalVars.favList = favList;
		GlobalVars.favSize = favSize;
		GlobalVars.favIndexList = favIndexList;
	}

	@Override
	public void onBackPressed() {
		// fav is written to GlobalVars here and in onStop, not in onPause.
		super.onBackPressed();
		// STORE SHARED PREF TO GLOBALVARS
		GlobalVars.fav = fav;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// GET SHARED PREFERENCES HERE
		maxIndex = GlobalVars.index;
		index = GlobalVars.current;
		sounds = GlobalVars.sounds;
		loop = GlobalVars.loop;
		anim = GlobalVars.anim;
		keys = GlobalVars.keys;
		fav = GlobalVars.fav;
		favList = GlobalVars.favList;
		favIndexList = GlobalVars.favIndexList;
		masterList = GlobalVars.List;

		// Repaints so the card matches the state just loaded.
		ShowWord();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// STORE SHARED PREF TO GLOBALVARS
		GlobalVars.fav = fav;
		// Stores the favorites state so it is available through GlobalVars after the screen stops.
		GlobalVars.favSize = favSize;
		GlobalVars.favIndexList = favIndexList;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The ad view was destroyed in onCreate when model is true, so it is resumed only
		// otherwise.
		if (model == false) {
			if (adView != null)
				adView.resume();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_word, menu);
		return true;
	}

	// ************************************************** MENU ITEM SELECTED
	// ********************************************************//
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Settings dialog: each checkbox updates its field at once, and the values reach
		// GlobalVars only when OK is pressed.
		case R.id.settings: {
			// SETTINGS OPTION
			final CharSequence[] options = {
					getString(R.string.menu_loop), 
					getString(R.string.menu_sounds),
					getString(R.string.menu_anim),
					getString(R.string.menu_keys)
					};
			// Initial check states, in the same order as the options array.
			boolean[] selections = {
					loop, sounds, anim, keys
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.menu_settings);
			builder.setIcon(0);
			// With cancelling disabled, the dialog closes only through its OK button.
			builder.setCancelable(false);
			builder.setMultiChoiceItems(options, selections,
					new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton, boolean isChecked) {
							if (isChecked) {
								// whichButton matches the options order: 0 loop, 1 sounds, 2 anim,
								// 3 keys.
								if (whichButton == 0)
									loop = true;
								if (whichButton == 1)
									sounds = true;
								if (whichButton == 2)
									anim = true;
								if (whichButton == 3)
									keys = true;
							} else {
								if (whichButton == 0)
									loop = false;
								if (whichButton == 1)
									sounds = false;
								if (whichButton == 2)
									anim = false;
								if (whichButton == 3)
									keys = false;
							}
						}
					});

			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Copies the choices to GlobalVars, where onStart reads them on the
							// next start.
							GlobalVars.sounds = sounds;
							GlobalVars.loop = loop;
							GlobalVars.anim = anim;
							GlobalVars.keys = keys;
							dialog.dismiss();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			return true;
		}
		// Asks for confirmation before clearing all favorites.
		case R.id.favorites: {
			// ASK YOU SURE YOU WANT TO DELETE ALL FAVORITES
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setMessage(R.string.menu_clearPrompt)
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							})
					.setPositiveButton(R.string.menu_yes,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Clears fav from position 1 upward, leaving entry 0 as it was, then
							// unchecks the toggle and zeroes favSize.
							for (int x = 1; x < ARRAY; x++)
								fav[x] = false; // clear fav array
							favorite.setChecked(false);
							favSize = 0;
						} 
					});
			AlertDialog alertDialog = dialogBuilder.create();
			alertDialog.show();
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onDestroy() {
		// Releases the ad view and the SoundPool samples when the activity is destroyed.
		if (adView != null)
			adView.destroy();
		soundPool.release();
		super.onDestroy();
	}

}
