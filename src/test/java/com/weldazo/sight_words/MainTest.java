/*
 * Robolectric tests of the start screen, Main. Each test clears GlobalVars, writes any earlier
 * run's choices with App.saved, launches Main, and checks the boxes, toasts, sounds and dialogs,
 * or the deck that Start leaves in GlobalVars. Deck order and favourites are checked through word
 * numbers 1 to 315, read from the first three characters of each card string. The lists run
 * Pre-Primer 1-40, Primer 41-92, 1st 93-133, 2nd 134-179, 3rd 180-220 and Nouns 221-315.
 */
package com.weldazo.sight_words;

import static android.media.AudioPlaybackConfiguration.PLAYER_STATE_RELEASED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * The six list boxes in word-number order, Pre-Primer first; the Review box is kept apart.
	 */
	static final int[] LISTS = {R.id.checkBoxPre, R.id.checkBoxPrimer, R.id.checkBox1st,
		R.id.checkBox2nd, R.id.checkBox3rd, R.id.checkBoxNouns};

	@Before
	public void newProcess() throws Exception {
		App.newProcess();
	}

	static boolean ticked(Main main, int id) {
		return ((CheckBox) main.findViewById(id)).isChecked();
	}

	/** The word numbers of the deck that Start built, card 1 first. */
	static int[] deck() {
		// Cards sit from List[1] to List[index], and each text starts with a three-digit number,
		// so "001a" gives 1.
		int[] numbers = new int[GlobalVars.index];
		for (int n = 0; n < numbers.length; n++)
			numbers[n] = Integer.parseInt(GlobalVars.List[n + 1].substring(0, 3));
		return numbers;
	}

	static int[] range(int from, int to) {
		int[] numbers = new int[to - from + 1];
		for (int n = 0; n < numbers.length; n++)
			numbers[n] = from + n;
		return numbers;
	}

	// ----- Job 1: launch

	@Test
	public void launchShowsTheStartScreenWithPrePrimerTickedOnAFirstRun() {
		Main main = App.launch().get();
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ShadowLegacyTypeface font = Shadow.extract(((TextView) main.findViewById(R.id.title)).getTypeface());
		assertEquals("fonts/ariel.otf", font.getFontDescription().getFamilyName());
		for (int id : LISTS)
			assertEquals(id == R.id.checkBoxPre, ticked(main, id));
		assertFalse(ticked(main, R.id.checkReview));
		assertEquals(View.VISIBLE, main.findViewById(R.id.buttonStart).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.storeLink).getVisibility());
	}

	// ----- Job 2: pick word lists

	@Test
	public void tickingAListSelectsItAndUnticksReview() {
		// A saved favourite lets Review stay ticked at launch; pre set to false leaves every list
		// box clear.
		App.saved("favSize", 1, "favIndex1", 5, "review", true, "pre", false);
		ActivityController<Main> controller = App.launch();
		Main main = controller.get();
		assertTrue(ticked(main, R.id.checkReview));
		App.click(main, R.id.checkBoxPrimer);
		assertFalse(ticked(main, R.id.checkReview));
		assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.snd_checkbox));
		// Choices reach the preferences only on pause, and the Primer box is stored under primary.
		controller.pause();
		assertTrue(App.prefs().getBoolean("primary", false));
		assertFalse(App.prefs().getBoolean("review", true));
	}

	@Test
	public void clickSoundAndVibrationFollowTheSettings() {
		App.saved("sounds", false, "keys", true);
		Main main = App.launch().get();
		App.click(main, R.id.checkBox1st);
		assertFalse(shadowOf(main.soundPool).wasResourcePlayed(R.raw.snd_checkbox));
		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		// With keys on, a click vibrates with no delay and then for 25 ms, and with sounds off it
		// stays silent.
		assertArrayEquals(new long[] {0, 25}, shadowOf(vibrator).getPattern());
	}

	// ----- Job 3: the Review box

	@Test
	public void reviewWithoutFavouritesIsRefusedAndDimmed() {
		Main main = App.launch().get();
		CheckBox review = main.findViewById(R.id.checkReview);
		Transformation dim = new Transformation();
		// The box's animation holds it at half alpha while there are no favourites.
		review.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), dim);
		assertEquals(0.5f, dim.getAlpha(), 0);
		review.performClick();
		assertFalse(review.isChecked());
		assertEquals(main.getString(R.string.main_noReview), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.snd_error));
	}

	@Test
	public void reviewWithFavouritesUnticksEveryList() {
		// With a favourite saved, ticking Review clears all six lists, including 2nd and Nouns; a
		// second click unticks Review.
		App.saved("favSize", 1, "favIndex1", 5, "second", true, "nouns", true);
		Main main = App.launch().get();
		App.click(main, R.id.checkReview);
		assertTrue(ticked(main, R.id.checkReview));
		for (int id : LISTS)
			assertFalse(ticked(main, id));
		App.click(main, R.id.checkReview);
		assertFalse(ticked(main, R.id.checkReview));
	}

	// ----- Job 4: Start

	@Test
	public void startWithNothingSelectedOpensNothing() {
		// Pre-Primer is the only list ticked by default, so saving it as false leaves nothing
		// chosen.
		App.saved("pre", false);
		Main main = App.launch().get();
		App.click(main, R.id.buttonStart);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(main.getString(R.string.main_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startOpensCardOneOfEveryChosenWordInListOrder() {
		// Pre-Primer stays ticked by default, so all six lists together give words 1 to 315, in
		// order because random is false.
		App.saved("random", false, "primary", true, "first", true, "second", true, "third", true,
			"nouns", true);
		Words words = App.start(App.launch()).get();
		assertEquals("1 of 315", App.text(words, R.id.counter));
		assertEquals("a", App.text(words, R.id.textWord));
		assertArrayEquals(range(1, 315), deck());
	}

	@Test
	public void inOrderTheChosenListsFollowOneAnother() {
		App.saved("random", false, "pre", false, "primary", true, "nouns", true);
		App.start(App.launch());
		// Primer gives 52 words (41 to 92) and Nouns gives 95 (221 to 315), placed one after the
		// other.
		int[] expected = new int[52 + 95];
		System.arraycopy(range(41, 92), 0, expected, 0, 52);
		System.arraycopy(range(221, 315), 0, expected, 52, 95);
		assertArrayEquals(expected, deck());
	}

	@Test
	public void atRandomEveryChosenWordComesOnce() {
		App.saved("primary", true, "first", true, "second", true, "third", true, "nouns", true);
		App.start(App.launch());
		int[] numbers = deck();
		// Sorting the shuffled deck must give back 1 to 315, which shows that every word is there
		// exactly once.
		assertNotEquals(Arrays.toString(range(1, 315)), Arrays.toString(numbers));
		Arrays.sort(numbers);
		assertArrayEquals(range(1, 315), numbers);
	}

	// ----- Job 5: the review deck

	@Test
	public void startWithReviewOpensTheFavouritesOnly() {
		// Favourites are saved as word numbers: 5 is blue and 300 is squirrel, and they are shown
		// in saved order.
		App.saved("favSize", 2, "favIndex1", 5, "favIndex2", 300);
		ActivityController<Main> main = App.launch();
		App.click(main.get(), R.id.checkReview);
		Words words = App.start(main).get();
		assertEquals("1 of 2", App.text(words, R.id.counter));
		assertEquals("blue", App.text(words, R.id.textWord));
		App.click(words, R.id.buttonNext);
		assertEquals("squirrel", App.text(words, R.id.textWord));
	}

	@Test
	public void favouritesMapWordNumbersToWordsAcrossTheLists() {
		// The first and last word number of each list, paired with its word, check the
		// number-to-word mapping at every list boundary.
		int[] ends = {1, 40, 41, 92, 93, 133, 134, 179, 180, 220, 221, 315};
		String[] words = {"a", "you", "all", "yes", "after", "when", "always", "your", "about",
			"warm", "apple", "wood"};
		App.saved("favSize", ends.length);
		for (int n = 0; n < ends.length; n++)
			App.saved("favIndex" + (n + 1), ends[n]);
		// favList is filled, from index 1, by the time Main pauses.
		App.launch().pause();
		for (int n = 0; n < ends.length; n++)
			assertEquals(String.format("%03d%s", ends[n], words[n]), GlobalVars.favList[n + 1]);
	}

	// ----- Job 6: settings

	@Test
	public void settingsOkAppliesTheTickedOptions() {
		ActivityController<Main> controller = App.launch();
		Main main = controller.get();
		AlertDialog dialog = App.menu(main, R.id.settings);
		assertArrayEquals(new CharSequence[] {"Random", "Loop", "Sounds", "Animations", "Vibrate"},
			shadowOf(dialog).getItems());
		// Each item click toggles one option from its first-run value: Random off, Loop on and
		// Sounds off, so the next deck is Pre-Primer in order.
		shadowOf(dialog).clickOnItem(0);
		shadowOf(dialog).clickOnItem(1);
		shadowOf(dialog).clickOnItem(2);
		App.press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(GlobalVars.loop);
		assertFalse(GlobalVars.sounds);
		App.start(controller);
		assertArrayEquals(range(1, 40), deck());
	}

	// ----- Job 7: about

	@Test
	public void aboutShowsTheNameIconAndText() {
		Main main = App.launch().get();
		ShadowAlertDialog dialog = shadowOf(App.menu(main, R.id.about));
		assertEquals(main.getString(R.string.app_name), dialog.getTitle());
		assertEquals(main.getString(R.string.about_text), dialog.getMessage());
		assertEquals(R.drawable.icon, dialog.getIconId());
	}

	// ----- Job 8: the store link

	@Test
	public void storeLinkOpensTheStoreUnlessModel() {
		Main main = App.launch().get();
		App.click(main, R.id.storeLink);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(main.getString(R.string.storeLinkTxt), intent.getDataString());
		// model is read at launch, so only the second Main hides the link.
		GlobalVars.model = true;
		assertEquals(View.GONE, App.launch().get().findViewById(R.id.storeLink).getVisibility());
	}

	// ----- Job 9: save and restore

	@Test
	public void selectionsSettingsAndFavouritesComeBackOnTheNextStart() throws Exception {
		App.saved("random", false);
		ActivityController<Main> main = App.launch();
		// Ticking 3rd and unticking Pre leaves only words 180 to 220, in order, so card 1 is word
		// 180, about, which becomes the favourite.
		App.click(main.get(), R.id.checkBox3rd);
		App.click(main.get(), R.id.checkBoxPre);
		AlertDialog settings = App.menu(main.get(), R.id.settings);
		shadowOf(settings).clickOnItem(1);
		App.press(settings, AlertDialog.BUTTON_POSITIVE);
		ActivityController<Words> words = App.start(main);
		App.click(words.get(), R.id.favorite);
		App.back(words, main);
		main.pause().stop().destroy();
		// Both screens give their sound pools back when they are destroyed.
		assertEquals(PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(words.get().soundPool, "mState"));
		assertEquals(PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(main.get().soundPool, "mState"));

		// With GlobalVars cleared, everything asserted below comes only from the preferences file.
		App.newProcess();
		main = App.launch();
		assertFalse(ticked(main.get(), R.id.checkBoxPre));
		assertTrue(ticked(main.get(), R.id.checkBox3rd));
		assertTrue(GlobalVars.loop);
		App.click(main.get(), R.id.checkReview);
		// The review deck holds just the favourite, about.
		assertEquals("about", App.text(App.start(main).get(), R.id.textWord));
	}
}
