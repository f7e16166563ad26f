/*
 * Robolectric tests of the card screen, Words, reached through Main with App.start so that it gets
 * the intent Start builds. Most tests open Pre-Primer in order: 40 cards, from a to you. The
 * helpers fake touches, skip the card delay by idling the main looper, and record which media
 * sources are played.
 */
package com.weldazo.sight_words;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WordsTest {

	@Before
	public void newProcess() throws Exception {
		App.newProcess();
	}

	/** Opens the card screen from Main on the Pre-Primer list in order: 40 cards, "a" first. */
	static ActivityController<Words> open(Object... saved) {
		// random is written first, so a caller's saved pairs can still override it.
		App.saved("random", false);
		App.saved(saved);
		return App.start(App.launch());
	}

	/** Lets the card delay run out, so a delayed ShowWord or colour change happens. */
	static void waitCard() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(275));
	}

	/** A touch on the card that ends dx pixels sideways from where it began. */
	static void touch(Words words, float dx) {
		View card = words.findViewById(R.id.cardTouch);
		// MotionEvent.obtain takes down time, event time, action, x, y and meta state; a dx of 0
		// is a tap, and 150 px passes the 50 dp swipe threshold at any density under 3.
		card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 100, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 160 + dx, 100, 0));
	}

	/** Tells the media player that every source holds a short recording, and lists those played. */
	static List<DataSource> recordings() {
		List<DataSource> played = new ArrayList<>();
		// The provider is asked once for each data source set, so the list records every recording
		// requested; each one is given 120 ms of length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new MediaInfo(120, 0);
		});
		return played;
	}

	static String card(Words words) {
		return App.text(words, R.id.counter) + " " + App.text(words, R.id.textWord);
	}

	// ----- Job 10: step through the deck

	@Test
	public void nextBackAndSwipesStepOneCard() {
		Words words = open().get();
		assertEquals("1 of 40 a", card(words));
		App.click(words, R.id.buttonNext);
		assertEquals("2 of 40 and", card(words));
		// Swiping left goes forward at once, while swiping right and pressing Back show the card
		// only after the delay.
		touch(words, -150);
		assertEquals("3 of 40 away", card(words));
		touch(words, 150);
		waitCard();
		assertEquals("2 of 40 and", card(words));
		App.click(words, R.id.buttonBack);
		waitCard();
		assertEquals("1 of 40 a", card(words));
		// A single letter gets 110, at the default layout's scale of 0.9.
		assertEquals(99f, ((TextView) words.findViewById(R.id.textWord)).getTextSize(), 0);
	}

	@Test
	public void withoutLoopTheEndsHold() {
		Words words = open().get();
		// Back on card 1 stays put, and without loop Next on card 40 stays too; neither the
		// refused steps nor the long-press jump plays a flip sound.
		App.click(words, R.id.buttonBack);
		assertEquals("1 of 40 a", card(words));
		words.findViewById(R.id.buttonNext).performLongClick();
		App.click(words, R.id.buttonNext);
		assertEquals("40 of 40 you", card(words));
		assertTrue(shadowOf(words.soundPool).getResourcePlaybacks(R.raw.snd_cardflip).isEmpty());
		assertTrue(shadowOf(words.soundPool).getResourcePlaybacks(R.raw.snd_cardflip2).isEmpty());
	}

	@Test
	public void theBellPlaysOnceOnReachingTheLastCard() {
		Words words = open().get();
		for (int n = 1; n < 40; n++)
			App.click(words, R.id.buttonNext);
		// Stepping back and then forward again returns to card 40 without a second bell.
		App.click(words, R.id.buttonBack);
		App.click(words, R.id.buttonNext);
		assertEquals("40 of 40 you", card(words));
		assertEquals(1, shadowOf(words.soundPool).getResourcePlaybacks(R.raw.snd_bell).size());
	}

	@Test
	public void wordSizeFollowsTheTableAtAThreshold() {
		Words words = open().get();
		// "now" measures 144 and "blue" 145: the step from 95 to 90, scaled by 0.9.
		assertEquals(85, words.WordSize("now"));
		assertEquals(81, words.WordSize("blue"));
	}

	// ----- Job 11: jump

	@Test
	public void longPressesJumpToTheEnds() {
		Words words = open().get();
		// performLongClick is true only when a listener took the long press.
		assertTrue(words.findViewById(R.id.buttonNext).performLongClick());
		assertEquals("40 of 40 you", card(words));
		assertTrue(words.findViewById(R.id.buttonBack).performLongClick());
		waitCard();
		assertEquals("1 of 40 a", card(words));
	}

	// ----- Job 12: favourite

	@Test
	public void aFavouriteShowsAgainAndReachesMain() {
		App.saved("random", false);
		ActivityController<Main> main = App.launch();
		ActivityController<Words> controller = App.start(main);
		Words words = controller.get();
		ToggleButton favorite = words.findViewById(R.id.favorite);
		// Card 2 is word 2, and, so the saved favourite index is 2; the toggle shows each card's
		// own state.
		App.click(words, R.id.buttonNext);
		favorite.performClick();
		assertTrue(favorite.isChecked());
		App.click(words, R.id.buttonNext);
		assertFalse(favorite.isChecked());
		App.click(words, R.id.buttonBack);
		waitCard();
		assertTrue(favorite.isChecked());

		// Back on Main, the new favourite lets Review be ticked, and pausing writes it out.
		App.back(controller, main);
		App.click(main.get(), R.id.checkReview);
		assertTrue(((CheckBox) main.get().findViewById(R.id.checkReview)).isChecked());
		main.pause();
		assertEquals(1, App.prefs().getInt("favSize", 0));
		assertEquals(2, App.prefs().getInt("favIndex1", 0));
	}

	// ----- Job 13: hear the word

	@Test
	public void aTapPlaysTheWordsRecordingWithAFlash() {
		List<DataSource> played = recordings();
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Words words = open().get();
		App.click(words, R.id.buttonNext);
		touch(words, 0);
		// vox_002 is the recording for word 2, the card shown when the tap lands.
		String vox = "android.resource://com.weldazo.sight_words/" + R.raw.vox_002;
		assertEquals(List.of(DataSource.toDataSource(vox)), played);
		TextView word = words.findViewById(R.id.textWord);
		// The tap flashes the word in this colour, and after the delay it turns black again.
		assertEquals(Color.parseColor("#cc33ff"), word.getCurrentTextColor());
		waitCard();
		assertEquals(Color.BLACK, word.getCurrentTextColor());
		// Every player the tap made is released once the recording has played.
		for (ShadowMediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void aTapWithSoundsOffPlaysNothing() {
		List<DataSource> played = recordings();
		// With sounds off, the tap neither plays a recording nor flashes the word.
		Words words = open("sounds", false).get();
		touch(words, 0);
		assertTrue(played.isEmpty());
		assertEquals(Color.BLACK, ((TextView) words.findViewById(R.id.textWord)).getCurrentTextColor());
	}

	// ----- Job 14: settings

	@Test
	public void settingsOkAppliesLoop() {
		Words words = open().get();
		AlertDialog dialog = App.menu(words, R.id.settings);
		// Words lists no Random item, so item 0 is Loop; with it on, Back from card 1 wraps to 40
		// and Next from 40 wraps to 1.
		assertArrayEquals(new CharSequence[] {"Loop", "Sounds", "Animations", "Vibrate"},
			shadowOf(dialog).getItems());
		shadowOf(dialog).clickOnItem(0);
		App.press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(GlobalVars.loop);
		App.click(words, R.id.buttonBack);
		waitCard();
		assertEquals("40 of 40 you", card(words));
		App.click(words, R.id.buttonNext);
		assertEquals("1 of 40 a", card(words));
	}

	// ----- Job 15: clear favourites

	@Test
	public void clearFavouritesYesClearsAndNoKeeps() {
		ActivityController<Words> controller = open();
		Words words = controller.get();
		ToggleButton favorite = words.findViewById(R.id.favorite);
		favorite.performClick();
		// No keeps word 1 a favourite; Yes clears both the toggle and fav[1], and the next pause
		// saves a size of 0.
		App.press(App.menu(words, R.id.favorites), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(favorite.isChecked());
		assertTrue(GlobalVars.fav[1]);
		App.press(App.menu(words, R.id.favorites), AlertDialog.BUTTON_POSITIVE);
		assertFalse(favorite.isChecked());
		assertFalse(GlobalVars.fav[1]);
		controller.pause();
		assertEquals(0, GlobalVars.favSize);
	}

	// ----- Job 16: the ad banner

	@Test
	public void theBannerGetsItsRequestUnlessModel() {
		// The stub AdView shows Ad only after loadAd; with model set, the banner is hidden and
		// never loaded.
		assertEquals("Ad", App.text(open().get(), R.id.adView));
		GlobalVars.model = true;
		Words model = open().get();
		assertEquals(View.GONE, model.findViewById(R.id.adView).getVisibility());
		assertEquals("", App.text(model, R.id.adView));
	}
}
