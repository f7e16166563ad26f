/*
 * Runs the start screen of a sight-word app. The user ticks which word groups to study, or only
 * the review (favorites) list, and sets options in a menu dialog. The choices live in this
 * activity's boolean fields. Restore loads them from shared preferences and onPause saves them,
 * and both mirror them into the static GlobalVars so other screens can read them. BuildList runs
 * from onPause and turns the chosen groups into the numbered array GlobalVars.List, with its count
 * in GlobalVars.index, taking words group by group in order or drawing them at random; it also
 * rebuilds the favorites list from GlobalVars.fav. The Start button checks that something is
 * chosen, sets GlobalVars.current to 1 and opens Words, and leaving the screen then triggers
 * onPause.
 */
package com.weldazo.sight_words;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Main extends Activity {
	
	//Debug / Marketing assets
	boolean model = GlobalVars.model;
	
	//Vars
	final int ARRAY = GlobalVars.ARRAY;
	/**
	 * Option flags. review excludes every grade group, and random picks BuildList's draw mode.
	 * sounds and keys decide whether each tap plays a sound and vibrates. loop and anim are only
	 * loaded, edited in the settings dialog and saved here.
	 */
	boolean review, sounds, anim, vibe, loop, keys, random;
	/**
	 * Filled by BuildList from index 1 up to the word count; index 0 is never written. The same
	 * array object is handed to GlobalVars.List.
	 */
	String[] masterList = new String[ARRAY];
	SoundPool soundPool;
	/**
	 * Ids returned by load: slot 0 is played on checkbox taps, slot 1 on Start and slot 2 on
	 * errors.
	 */
	int[] sndId = new int[3];
	/**
	 * Pattern for Vibrator.vibrate: no delay, then 25 ms on. It is passed with repeat -1, so it
	 * plays once per tap.
	 */
	long[] vpattern = {0, 25};
	//which word lists are selected
	boolean pre, primary, first, second, third, nouns; 
	/**
	 * Name of the preferences file that Restore reads and onPause clears and rewrites in full.
	 */
	public static final String PREFS_FILE = "savefile";


	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The no-title request must come before setContentView, because window features are fixed
	    // once content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.main);
	    
	    // Inside onCreate this local Vibrator hides the boolean field of the same name, so every
	    // listener below vibrates through it, gated by keys.
	    final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ariel.otf");
	    // The font from assets is applied only to the title view.
	    TextView out = findViewById(R.id.title);
	    out.setTypeface(tf);    
	    
	    //--------------------------------
	    // Setup Sound
	    //--------------------------------
	    soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	    // The pool plays one stream at a time; the ids from load are what play takes later, kept
	    // in the slot order of sndId.
	    sndId[0] = soundPool.load(this, R.raw.snd_checkbox, 1);
	    sndId[1] = soundPool.load(this, R.raw.snd_button, 1);
	    sndId[2] = soundPool.load(this, R.raw.snd_error, 1);
	    
	    //--------------------------------
	    // Get Objects on page
	    //--------------------------------
    	CheckBox checkPre = findViewById(R.id.checkBoxPre);
    	CheckBox checkPrimary = findViewById(R.id.checkBoxPrimer);
    	CheckBox check1st = findViewById(R.id.checkBox1st);
    	CheckBox check2nd = findViewById(R.id.checkBox2nd);
    	CheckBox check3rd = findViewById(R.id.checkBox3rd);
    	CheckBox checkNouns = findViewById(R.id.checkBoxNouns);
    	CheckBox checkReview = findViewById(R.id.checkReview);
    	Button start = findViewById(R.id.buttonStart);
	    
	    //--------------------------------
	    // Cancel default button sound
	    //--------------------------------
	    checkPre.setSoundEffectsEnabled(false);
	    // Platform click sounds are turned off on all eight controls, so only the pool's sounds
	    // play on taps.
	    checkPrimary.setSoundEffectsEnabled(false);
	    check1st.setSoundEffectsEnabled(false);
	    check2nd.setSoundEffectsEnabled(false);
	    check3rd.setSoundEffectsEnabled(false);
	    checkNouns.setSoundEffectsEnabled(false);
	    checkReview.setSoundEffectsEnabled(false);
	    start.setSoundEffectsEnabled(false);
	    
	    //--------------------------------
	    // Grab saved data
	    //--------------------------------
	    Restore();
	    
	    // Restore has to run first because it fills the flags these boxes are set from. A box is
	    // only ever checked here; an unset flag leaves the box in its layout state.
	    if (pre) {checkPre.setChecked(true);}
	    if (primary){checkPrimary.setChecked(true);}
	    if (first){check1st.setChecked(true);}
	    if (second){check2nd.setChecked(true);}
	    if (third){check3rd.setChecked(true);}
	    if (nouns){checkNouns.setChecked(true);}
	    
	    //--------------------------------
	    // Hide store link in model exp
	    //--------------------------------
	    TextView link = findViewById(R.id.storeLink);
	    // In the model build the link is removed from the layout, so its listener cannot fire.
	    if (model){link.setVisibility(View.GONE);} 
	    
	    //--------------------------------
	    //Listeners for links and buttons
	    //--------------------------------
	    //Store listener
	    link.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View view) {
				// The store address comes from a string resource, and ACTION_VIEW lets the system
				// choose the app that opens it.
				String url = getString(R.string.storeLinkTxt);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);				
			}
		});
	    //Pre Listener
		checkPre.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Each grade box gives feedback first (vibration if keys, checkbox sound if
            	// sounds) and then copies its checked state into its flag. Checking any grade
            	// unticks review, because review and grade groups exclude each other; unticking a
            	// grade leaves review alone.
            	if (keys){vibe.vibrate(vpattern, -1)	;}
				if (sounds){soundPool.play(sndId[0], 1, 1, 0, 0, 1);}
            	if (checkPre.isChecked()){
            		pre = true; 
            		checkReview.setChecked(false); review = false;
            		} else {pre = false;}
            }
        }); //end pre listener
		
		//Primary Listener
		checkPrimary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (keys){vibe.vibrate(vpattern, -1)	;}
				if (sounds){soundPool.play(sndId[0], 1, 1, 0, 0, 1);}
            	if (checkPrimary.isChecked()){
            		primary = true; 
            		checkReview.setChecked(false); review = false;
            		} else {primary = false;}
            }
        }); //end primary listener
		
		//1st listener
		check1st.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (keys){vibe.vibrate(vpattern, -1)	;}
				if (sounds){soundPool.play(sndId[0], 1, 1, 0, 0, 1);}
            	if (check1st.isChecked()){
            		first = true; 
            		checkReview.setChecked(false); review = false;
            		} else {first = false;}
            }
        }); //end 1st listener
		
		//2nd listener
		check2nd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (keys){vibe.vibrate(vpattern, -1);}
				if (sounds){soundPool.play(sndId[0], 1, 1, 0, 0, 1);}
            	if (check2nd.isChecked()){
            		second = true; 
            		checkReview.setChecked(false); review = false;
            		} else {second = false;}
            }
        }); //end 2nd listener
		
		//3rd listener
		check3rd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (keys){vibe.vibrate(vpattern, -1);}
				if (sounds){soundPool.play(sndId[0], 1, 1, 0, 0, 1);}
            	if (check3rd.isChecked()){
            		third = true; 
            		checkReview.setChecked(false); review = false;
            		} else {third = false;}
            }
        }); //end 3rd listener
		
		//nouns listener
		checkNouns.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (keys){vibe.vibrate(vpattern, -1);}
				if (sounds){soundPool.play(sndId[0], 1, 1, 0, 0, 1);}
            	if (checkNouns.isChecked()){
            		nouns = true; 
            		checkReview.setChecked(false); review = false;
            		} else {nouns = false;}
            }
        }); //end nouns listener
		
		//review listener
		checkReview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// With no favorites the box is forced back off, with a toast and the error sound.
            	// The isChecked test below then sees it unchecked and sets review false, so review
            	// cannot be turned on while the favorites list is empty.
            	if (GlobalVars.favSize == 0){
		        	Toast.makeText(Main.this, R.string.main_noReview, Toast.LENGTH_SHORT).show();
		        	checkReview.setChecked(false);
					if (sounds){soundPool.play(sndId[2], 1, 1, 0, 0, 1);}
		        }
            	// Turning review on clears all six grade boxes and their flags, the mirror of what
            	// the grade listeners do.
            	if (checkReview.isChecked()){
            		if (keys){vibe.vibrate(vpattern, -1);}
            		if (sounds){soundPool.play(sndId[0], 1, 1, 0, 0, 1);}
            		review = true;
            		//Uncheck all other boxes
            		checkPre.setChecked(false); pre = false;
            		checkPrimary.setChecked(false); primary = false;
            		check1st.setChecked(false); first = false;
            		check2nd.setChecked(false); second = false;
            		check3rd.setChecked(false); third = false;
            		checkNouns.setChecked(false); nouns = false;
            		} else {review = false;}
            }
        }); //end review listener
	    
		//Listener for start button
		start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// Tap feedback plays before validation, so it sounds even when the start is
            	// refused.
            	if (keys){vibe.vibrate(vpattern, -1);}
				if (sounds){soundPool.play(sndId[1], 1, 1, 0, 0, 1);}
            	
            	// GlobalVars.endSoundOnce and GlobalVars.review are written on every press,
            	// whatever the checks below decide.
            	GlobalVars.endSoundOnce = false;
            	GlobalVars.review = review;
            	// With nothing chosen, play the error sound and show a toast, and do not navigate.
            	if (!pre && !primary && !first && !second && !third && !nouns && !review) {
            		if (sounds){soundPool.play(sndId[2], 1, 1, 0, 0, 1);}
            		Toast.makeText(Main.this, R.string.main_error, Toast.LENGTH_SHORT).show();
            	} else if (review && GlobalVars.favSize == 0){
		        	Toast.makeText(Main.this, R.string.main_noReview, Toast.LENGTH_SHORT).show();
            	} else {
            		// Start from the first word
            		GlobalVars.current = 1;
            		
            		// Index 1 matches where BuildList starts filling the list. The list is not
            		// built here: BuildList runs in onPause, which the system calls as this screen
            		// gives way to Words.
            		Intent intent = new Intent();
            		intent.setClass(Main.this, Words.class);
            		startActivity(intent);
            	}
            }
		});	//end of listener
	}//end create
	
	
	/**
	 * Rebuilds the favorites list and, unless only review is chosen, the study list from the
	 * selected groups. Every word string starts with a three-digit number giving its position
	 * across all groups, 001 to 315. That number is the index used by GlobalVars.fav and
	 * favIndexList. Word, favorite and master arrays all use the same 1-based layout, with index 0
	 * left unused.
	 */
	void BuildList() {
    	//--------------------------------
    	// Static String Array of words
    	//--------------------------------
    	String[] listPre = new String[41];
    	// Each group array is one longer than its word count: index 0 stays null and the words
    	// fill 1 to length - 1. The counts are 40, 52, 41, 46, 41 and 95, numbered in one run from
    	// 1 to 315.
    	listPre[ 1] = "001a" ; listPre[ 2] = "002and" ; listPre[ 3] = "003away" ; listPre[ 4] = "004big" ; listPre[ 5] = "005blue" ;
    	listPre[ 6] = "006can" ; listPre[ 7] = "007come" ; listPre[ 8] = "008down" ; listPre[ 9] = "009find" ; listPre[10] = "010for" ;
    	listPre[11] = "011funny" ; listPre[12] = "012go" ; listPre[13] = "013help" ; listPre[14] = "014here" ; listPre[15] = "015I" ;
    	listPre[16] = "016in" ; listPre[17] = "017is" ; listPre[18] = "018it" ; listPre[19] = "019jump" ; listPre[20] = "020little" ;
    	listPre[21] = "021look" ; listPre[22] = "022make" ; listPre[23] = "023me" ; listPre[24] = "024my" ; listPre[25] = "025not" ;
    	listPre[26] = "026one" ; listPre[27] = "027play" ; listPre[28] = "028red" ; listPre[29] = "029run" ; listPre[30] = "030said" ;
    	listPre[31] = "031see" ; listPre[32] = "032the" ; listPre[33] = "033three" ; listPre[34] = "034to" ; listPre[35] = "035two" ;
    	listPre[36] = "036up" ; listPre[37] = "037we" ; listPre[38] = "038where" ; listPre[39] = "039yellow" ; listPre[40] = "040you" ;
    	
    	String[] listPrimary = new String[53];
    	listPrimary[ 1] = "041all" ; listPrimary[ 2] = "042am" ; listPrimary[ 3] = "043are" ; listPrimary[ 4] = "044at" ; listPrimary[ 5] = "045ate" ;
    	listPrimary[ 6] = "046be" ; listPrimary[ 7] = "047black" ; listPrimary[ 8] = "048brown" ; listPrimary[ 9] = "049but" ; listPrimary[10] = "050came" ;
    	listPrimary[11] = "051did" ; listPrimary[12] = "052do" ; listPrimary[13] = "053eat" ; listPrimary[14] = "054four" ; listPrimary[15] = "055get" ;
    	listPrimary[16] = "056good" ; listPrimary[17] = "057have" ; listPrimary[18] = "058he" ; listPrimary[19] = "059into" ; listPrimary[20] = "060like" ;
    	listPrimary[21] = "061must" ; listPrimary[22] = "062new" ; listPrimary[23] = "063no" ; listPrimary[24] = "064now" ; listPrimary[25] = "065on" ;
    	listPrimary[26] = "066our" ; listPrimary[27] = "067out" ; listPrimary[28] = "068please" ; listPrimary[29] = "069pretty" ; listPrimary[30] = "070ran" ;
    	listPrimary[31] = "071ride" ; listPrimary[32] = "072saw" ; listPrimary[33] = "073say" ; listPrimary[34] = "074she" ; listPrimary[35] = "075so" ;
    	listPrimary[36] = "076soon" ; listPrimary[37] = "077that" ; listPrimary[38] = "078there" ; listPrimary[39] = "079they" ; listPrimary[40] = "080this" ;
    	listPrimary[41] = "081too" ; listPrimary[42] = "082under" ; listPrimary[43] = "083want" ; listPrimary[44] = "084was" ; listPrimary[45] = "085well" ;
    	listPrimary[46] = "086went" ; listPrimary[47] = "087what" ; listPrimary[48] = "088white" ; listPrimary[49] = "089who" ; listPrimary[50] = "090will" ;
    	listPrimary[51] = "091with" ; listPrimary[52] = "092yes" ;
 
    	String[] listFirst = new String[42];
    	listFirst[ 1] = "093after" ; listFirst[ 2] = "094again" ; listFirst[ 3] = "095an" ; listFirst[ 4] = "096any" ; listFirst[ 5] = "097ask" ;
    	listFirst[ 6] = "098as" ; listFirst[ 7] = "099by" ; listFirst[ 8] = "100could" ; listFirst[ 9] = "101every" ; listFirst[10] = "102fly" ;
    	listFirst[11] = "103from" ; listFirst[12] = "104give" ; listFirst[13] = "105going" ; listFirst[14] = "106had" ; listFirst[15] = "107has" ;
    	listFirst[16] = "108her" ; listFirst[17] = "109him" ; listFirst[18] = "110his" ; listFirst[19] = "111how" ; listFirst[20] = "112just" ;
    	listFirst[21] = "113know" ; listFirst[22] = "114let" ; listFirst[23] = "115live" ; listFirst[24] = "116may" ; listFirst[25] = "117of" ;
    	listFirst[26] = "118old" ; listFirst[27] = "119once" ; listFirst[28] = "120open" ; listFirst[29] = "121over" ; listFirst[30] = "122put" ;
    	listFirst[31] = "123round" ; listFirst[32] = "124some" ; listFirst[33] = "125stop" ; listFirst[34] = "126take" ; listFirst[35] = "127thank" ;
    	listFirst[36] = "128them" ; listFirst[37] = "129then" ; listFirst[38] = "130think" ; listFirst[39] = "131walk" ; listFirst[40] = "132were" ;
    	listFirst[41] = "133when";
    	
    	String[] listSecond = new String[47];
    	listSecond[ 1] = "134always" ; listSecond[ 2] = "135around" ; listSecond[ 3] = "136because" ; listSecond[ 4] = "137been" ; listSecond[ 5] = "138before" ;
    	listSecond[ 6] = "139best" ; listSecond[ 7] = "140both" ; listSecond[ 8] = "141buy" ; listSecond[ 9] = "142call" ; listSecond[10] = "143cold" ;
    	listSecond[11] = "144does" ; listSecond[12] = "145don't" ; listSecond[13] = "146fast" ; listSecond[14] = "147first" ; listSecond[15] = "148five" ;
    	listSecond[16] = "149found" ; listSecond[17] = "150gave" ; listSecond[18] = "151goes" ; listSecond[19] = "152green" ; listSecond[20] = "153its" ;
    	listSecond[21] = "154made" ; listSecond[22] = "155many" ; listSecond[23] = "156off" ; listSecond[24] = "157or" ; listSecond[25] = "158pull" ;
    	listSecond[26] = "159read" ; listSecond[27] = "160right" ; listSecond[28] = "161sing" ; listSecond[29] = "162sit" ; listSecond[30] = "163sleep" ;
    	listSecond[31] = "164tell" ; listSecond[32] = "165their" ; listSecond[33] = "166these" ; listSecond[34] = "167those" ; listSecond[35] = "168upon" ;
    	listSecond[36] = "169us" ; listSecond[37] = "170use" ; listSecond[38] = "171very" ; listSecond[39] = "172wash" ; listSecond[40] = "173which" ;
    	listSecond[41] = "174why" ; listSecond[42] = "175wish" ; listSecond[43] = "176work" ; listSecond[44] = "177would" ; listSecond[45] = "178write" ;
    	listSecond[46] = "179your" ;
    	
    	String[] listThird = new String[42];
    	listThird[ 1] = "180about" ; listThird[ 2] = "181better" ; listThird[ 3] = "182bring" ; listThird[ 4] = "183carry" ; listThird[ 5] = "184clean" ;
    	listThird[ 6] = "185cut" ; listThird[ 7] = "186done" ; listThird[ 8] = "187draw" ; listThird[ 9] = "188drink" ; listThird[10] = "189eight" ;
    	listThird[11] = "190fall" ; listThird[12] = "191far" ; listThird[13] = "192full" ; listThird[14] = "193got" ; listThird[15] = "194grow" ;
    	listThird[16] = "195hold" ; listThird[17] = "196hot" ; listThird[18] = "197hurt" ; listThird[19] = "198if" ; listThird[20] = "199keep" ;
    	listThird[21] = "200kind" ; listThird[22] = "201laugh" ; listThird[23] = "202light" ; listThird[24] = "203long" ; listThird[25] = "204much" ;
    	listThird[26] = "205myself" ; listThird[27] = "206never" ; listThird[28] = "207only" ; listThird[29] = "208own" ; listThird[30] = "209pick" ;
    	listThird[31] = "210seven" ; listThird[32] = "211shall" ; listThird[33] = "212show" ; listThird[34] = "213six" ; listThird[35] = "214small" ;
    	listThird[36] = "215start" ; listThird[37] = "216ten" ; listThird[38] = "217today" ; listThird[39] = "218together" ; listThird[40] = "219try" ;
    	listThird[41] = "220warm" ;
    	
    	String[] listNouns = new String[96];
    	// The nouns are the last group, words 221 to 315, so 315 is the highest word number.
    	listNouns[ 1] = "221apple" ; listNouns[ 2] = "222baby" ; listNouns[ 3] = "223back" ; listNouns[ 4] = "224ball" ; listNouns[ 5] = "225bear" ;
    	listNouns[ 6] = "226bed" ; listNouns[ 7] = "227bell" ; listNouns[ 8] = "228bird" ; listNouns[ 9] = "229birthday" ; listNouns[10] = "230boat" ;
    	listNouns[11] = "231box" ; listNouns[12] = "232boy" ; listNouns[13] = "233bread" ; listNouns[14] = "234brother" ; listNouns[15] = "235cake" ;
    	listNouns[16] = "236car" ; listNouns[17] = "237cat" ; listNouns[18] = "238chair" ; listNouns[19] = "239chicken" ; listNouns[20] = "240children" ;
    	listNouns[21] = "241Christmas" ; listNouns[22] = "242coat" ; listNouns[23] = "243corn" ; listNouns[24] = "244cow" ; listNouns[25] = "245day" ;
    	listNouns[26] = "246dog" ; listNouns[27] = "247doll" ; listNouns[28] = "248door" ; listNouns[29] = "249duck" ; listNouns[30] = "250egg" ;
    	listNouns[31] = "251eye" ; listNouns[32] = "252farm" ; listNouns[33] = "253farmer" ; listNouns[34] = "254father" ; listNouns[35] = "255feet" ;
    	listNouns[36] = "256fire" ; listNouns[37] = "257fish" ; listNouns[38] = "258floor" ; listNouns[39] = "259flower" ; listNouns[40] = "260game" ;
    	listNouns[41] = "261garden" ; listNouns[42] = "262girl" ; listNouns[43] = "263good-bye" ; listNouns[44] = "264grass" ; listNouns[45] = "265ground" ;
    	listNouns[46] = "266hand" ; listNouns[47] = "267head" ; listNouns[48] = "268hill" ; listNouns[49] = "269home" ; listNouns[50] = "270horse" ;
    	listNouns[51] = "271house" ; listNouns[52] = "272kitty" ; listNouns[53] = "273leg" ; listNouns[54] = "274letter" ; listNouns[55] = "275man" ;
    	listNouns[56] = "276men" ; listNouns[57] = "277milk" ; listNouns[58] = "278money" ; listNouns[59] = "279morning" ; listNouns[60] = "280mother" ;
    	listNouns[61] = "281name" ; listNouns[62] = "282nest" ; listNouns[63] = "283night" ; listNouns[64] = "284paper" ; listNouns[65] = "285party" ;
    	listNouns[66] = "286picture" ; listNouns[67] = "287pig" ; listNouns[68] = "288rabbit" ; listNouns[69] = "289rain" ; listNouns[70] = "290ring" ;
    	listNouns[71] = "291robin" ; listNouns[72] = "292Santa Claus" ; listNouns[73] = "293school" ; listNouns[74] = "294seed" ; listNouns[75] = "295sheep" ;
    	listNouns[76] = "296shoe" ; listNouns[77] = "297sister" ; listNouns[78] = "298snow" ; listNouns[79] = "299song" ; listNouns[80] = "300squirrel" ;
    	listNouns[81] = "301stick" ; listNouns[82] = "302street" ; listNouns[83] = "303sun" ; listNouns[84] = "304table" ; listNouns[85] = "305thing" ;
    	listNouns[86] = "306time" ; listNouns[87] = "307top" ; listNouns[88] = "308toy" ; listNouns[89] = "309tree" ; listNouns[90] = "310watch" ;
    	listNouns[91] = "311water" ; listNouns[92] = "312way" ; listNouns[93] = "313wind" ; listNouns[94] = "314window" ; listNouns[95] = "315wood" ;
    	
    	//--------------------------------
    	// Build Master List from input
    	//--------------------------------
    	//Initial lists are empty
    	String[] group1 = new String[1];
    	// An empty group is a one-element array. Later code treats length > 1 as filled and length
    	// - 1 as the word count, so an empty group counts as 0 words.
    	group1[0] = "";
    	String[] group2 = new String[1];
    	group2[0] = "";
    	String[] group3 = new String[1];
    	group3[0] = "";
    	String[] group4 = new String[1];
    	group4[0] = "";
    	String[] group5 = new String[1];
    	group5[0] = "";
    	String[] group6 = new String[1];
    	group6[0] = "";
    	    	
    	//Master array starts at 1
    	int mIndex = 1;
    	
    	//If fav list has items
    	if (GlobalVars.favSize > 0) {
        	// favSize counts the matches found, and c is the next free 1-based slot in favList and
        	// favIndexList.
        	int favSize = 0, c=1;
        	
    		//Join arrays
    		ArrayList<String> temp = new ArrayList<String>();
    		// The join keeps every group's null index 0, giving 321 entries. Each word therefore
    		// sits one slot past its number for every null slot before it.
    		temp.addAll(Arrays.asList(listPre));
    		temp.addAll(Arrays.asList(listPrimary));
    		temp.addAll(Arrays.asList(listFirst));
    		temp.addAll(Arrays.asList(listSecond));
    		temp.addAll(Arrays.asList(listThird));
    		temp.addAll(Arrays.asList(listNouns));
    		
    		//Set the array with the size len - 1
    		//minus 1 for the empty "" 0 index of each group 
    		//from overwriting the first element of the next array 
    		int len = (listPre.length - 1) +
    		(listPrimary.length - 1) +
    		(listFirst.length - 1) +
    		(listSecond.length - 1) +
    		(listThird.length - 1) +
    		(listNouns.length - 1);
    		
    		// len is 315, smaller than the list, so toArray allocates and returns a new array
    		// holding all 321 entries. allWords keeps the null slots, which is why the offset
    		// below is needed.
    		String[] allWords = temp.toArray(new String[len]);
    	    
    		//Define offset
    		int offset = 0;
    		
    		// n runs over word numbers from 1 up to ARRAY - 1, and offset counts the null slots
    		// passed. At 41 offset becomes 1, so word 041 is read from allWords[42]. At 134 it is
    		// 3, so word 134 comes from allWords[137], the first word of the second-grade array.
    		for (int n=1; n < ARRAY; n++){
		        //Get the words while compensating
		        //for overwritten blank 0 index
	    	    switch (n) {
	    	    	case 41: offset++; break;
	    	    	case 93: offset++; break;
	    	    	case 134: offset++; break;
	    	    	case 180: offset++; break;
	    	    	case 221: offset++; break;
	    	    	case 316: offset++; break; //end
	    	    	default: break;
	    	    }
	    	    // check if the index has been added to fav
	    	    if (GlobalVars.fav[n]){
	    	    	GlobalVars.favIndexList[c] = n;
	    	    	GlobalVars.favList[c] = allWords[n + offset];
	    	    	c++;
	    	    }
	    	    favSize = c - 1;
	        }
			// The count found replaces the stored GlobalVars.favSize. If only review is chosen the
			// method then returns, leaving masterList and GlobalVars.List untouched for onPause to
			// replace.
			GlobalVars.favSize = favSize;
			
			//if review only then get out
			if (review) { return;}
    	}
    	
    	
    	//First check what's been selected
    	if (pre) {group1 = listPre;}
        // Each chosen group goes into the first empty slot among group1 to group6, in the order
        // pre, primary, first, second, third, nouns, so the filled groups always run without gaps
        // from group1. Example: with primary and nouns chosen, group1 = listPrimary, group2 =
        // listNouns and the rest stay empty.
        if (primary){
        	if (group1.length > 1) {group2 = listPrimary;}
        	else {group1 = listPrimary;}
        }
        if (first){
        	if (group1.length > 1) {
        		if (group2.length > 1) {group3 = listFirst;}
        		else {group2 = listFirst;}
        	} else {group1 = listFirst;}
        }
        if (second){
        	if (group1.length > 1) {
        		if (group2.length > 1) {
            		if (group3.length > 1) {group4 = listSecond;}
            		else {group3 = listSecond;}
            	} else {group2 = listSecond;}
            } else {group1 = listSecond;}
        }
        if (third){
        	if (group1.length > 1) {
        		if (group2.length > 1) {
            		if (group3.length > 1) {
            			if (group4.length > 1) {group5 = listThird;}
            			else {group4 = listThird;}
            		} else {group3 = listThird;}
            	} else {group2 = listThird;}
            } else {group1 = listThird;}
        }
        if (nouns){
        	if (group1.length > 1) {
        		if (group2.length > 1) {
            		if (group3.length > 1) {
            			if (group4.length > 1) {
            				if (group5.length > 1) {group6 = listNouns;}
            				else {group5 = listNouns;}
            			} else {group4 = listNouns;}
            		} else {group3 = listNouns;}
            	} else {group2 = listNouns;}
            } else {group1 = listNouns;}
        }
        
        //Get max index
        //len - 1 compensates for first element being an
        //empty string which is from our first aid string
        int L1size = group1.length-1;
        int L2size = group2.length-1;
        int L3size = group3.length-1;
        int L4size = group4.length-1;
        int L5size = group5.length-1;
        int L6size = group6.length-1;
        
        // indexLk is the live count of words left in group k. The words stay packed at 1..indexLk
        // as each draw removes one.
        int indexL1 = (group1.length-1);
        int indexL2 = (group2.length-1);
        int indexL3 = (group3.length-1);
        int indexL4 = (group4.length-1);
        int indexL5 = (group5.length-1);
        int indexL6 = (group6.length-1);
        
        //Master index is size of all arrays added together
        //***AND will not count a 0 length array***
        int maxIndex = L1size + L2size + L3size + L4size + L5size + L6size;
    	
        //Random numbers
    	Random generator = new Random();
    	
    	//number of loops
    	int loop = 0, rList = 1;
    	
        //***This removes word from the list they were placed on***
        //		All FAVS are pulled at the beginning of this method
        while (loop < maxIndex) {
        	// The local loop counts the words placed and stops at maxIndex, the sum of all group
        	// counts; it hides the loop option field. rList is the current group and starts at 1.
        	if (random){
        		int n,c;
        		// Random mode picks one of six groups with equal odds on each pass. If that group
        		// is empty or unused, the case just breaks with no word placed and loop unchanged,
        		// so the pass is retried. The rList++ there has no effect, because the next pass
        		// draws a new group. Each non-empty group is therefore equally likely on each
        		// pass, whatever its size.
        		rList = generator.nextInt(6) + 1;
        		
        		switch (rList) {
				case 1:
					if (indexL1 == 0){rList++; break;}
					//Get the ramdom
					n = generator.nextInt(indexL1) + 1;
					//Get the word
					String word = group1[n];
					//Start at the match and move all elements after up
					for (c=n;c<indexL1;c++){
						// Removal shifts the later words down one place, and after the loop c
						// equals the old count, which is the slot blanked below. Example: with
						// count 4 and n = 2, words 3 and 4 move to 2 and 3, slot 4 is blanked and
						// the count becomes 3. When n equals the count, the loop is skipped and
						// that slot is blanked directly.
						group1[c]=group1[c+1];
					}
					//Blank the last element
					indexL1--;
					group1[c]="";
					// mIndex starts at 1, so masterList gets its words at 1..maxIndex in draw
					// order.
					masterList[mIndex] = word;
					mIndex++;
					loop++;
					break;
					
				case 2:
					if (indexL2 == 0){rList++; break;}
					// Cases 2 to 6 repeat case 1 with their own group and count.
					n = generator.nextInt(indexL2) + 1;
					String word2 = group2[n];
					for (c=n;c<indexL2;c++){
						group2[c]=group2[c+1];
					}
					indexL2--;
					group2[c]="";
					masterList[mIndex] = word2;
					mIndex++;
					loop++;
					break;
					
				case 3:
					if (indexL3 == 0){rList++; break;}
					n = generator.nextInt(indexL3) + 1;
					String word3 = group3[n];
					for (c=n;c<indexL3;c++){
						group3[c]=group3[c+1];
					}
					indexL3--;
					group3[c]="";
					masterList[mIndex] = word3;
					mIndex++;
					loop++;
					break;
					
				case 4:
					if (indexL4 == 0){rList++; break;}
					n = generator.nextInt(indexL4) + 1;
					String word4 = group4[n];
					for (c=n;c<indexL4;c++){
						group4[c]=group4[c+1];
					}
					indexL4--;
					group4[c]="";
					masterList[mIndex] = word4;
					mIndex++;
					loop++;
					break;
					
				case 5:
					if (indexL5 == 0){rList++; break;}
					n = generator.nextInt(indexL5) + 1;
					String word5 = group5[n];
					for (c=n;c<indexL5;c++){
						group5[c]=group5[c+1];
					}
					indexL5--;
					group5[c]="";
					masterList[mIndex] = word5;
					mIndex++;
					loop++;
					break;
					
				case 6:
					if (indexL6 == 0){rList++; break;}
					n = generator.nextInt(indexL6) + 1;
					String word6 = group6[n];
					for (c=n;c<indexL6;c++){
						group6[c]=group6[c+1];
					}
					indexL6--;
					group6[c]="";
					masterList[mIndex] = word6;
					mIndex++;
					loop++;
					break;
				}//end switch
        	} else {
        		//not random and 
        		//check group 1
            	switch (rList) {
				case 1:
					// In order mode each group is emptied from the front before rList moves on;
					// when group k runs out, one pass just advances rList. Because the filled
					// groups run without gaps, loop reaches maxIndex while rList is still on the
					// last filled group.
					if (indexL1 == 0){rList++; break;}
					//in order, find first spot with text
					String word = group1[1];
					//Reorder the list
					int c;
					// Front removal shifts every word down one place, so group1[1] is always the
					// next word.
					for (c=1;c<indexL1;c++){
						group1[c]=group1[c+1];
					}
					//Blank the last element
					indexL1--;
					group1[c]="";
					masterList[mIndex] = word;
					mIndex++;
					loop++;
					break;
					
				case 2:
					if (indexL2 == 0){rList++; break;}
					//in order, find first spot with text
					String word2 = group2[1];
					//Reorder the list
					for (c=1;c<indexL2;c++){
						group2[c]=group2[c+1];
					}
					//Blank the last element
					indexL2--;
					group2[c]="";
					masterList[mIndex] = word2;
					mIndex++;
					loop++;
					break;
					
				case 3:
					if (indexL3 == 0){rList++; break;}
					//in order, find first spot with text
					String word3 = group3[1];
					//Reorder the list
					for (c=1;c<indexL3;c++){
						group3[c]=group3[c+1];
					}
					//Blank the last element
					indexL3--;
					group3[c]="";
					masterList[mIndex] = word3;
					mIndex++;
					loop++;
					break;
					
				case 4:
					if (indexL4 == 0){rList++; break;}
					//in order, find first spot with text
					String word4 = group4[1];
					//Reorder the list
					for (c=1;c<indexL4;c++){
						group4[c]=group4[c+1];
					}
					//Blank the last element
					indexL4--;
					group4[c]="";
					masterList[mIndex] = word4;
					mIndex++;
					loop++;
					break;
					
				case 5:
					if (indexL5 == 0){rList++; break;}
					//in order, find first spot with text
					String word5 = group5[1];
					//Reorder the list
					for (c=1;c<indexL5;c++){
						group5[c]=group5[c+1];
					}
					//Blank the last element
					indexL5--;
					group5[c]="";
					masterList[mIndex] = word5;
					mIndex++;
					loop++;
					break;
					
				case 6:
					if (indexL6 == 0){rList++; break;}
					//in order, find first spot with text
					String word6 = group6[1];
					//Reorder the list
					for (c=1;c<indexL6;c++){
						group6[c]=group6[c+1];
					}
					//Blank the last element
					indexL6--;
					group6[c]="";
					masterList[mIndex] = word6;
					mIndex++;
					loop++;
					break;
				}//end switch
        	}
        }//end while
        
        //Set global
        GlobalVars.List = masterList;
        GlobalVars.index = maxIndex;
    }//end Build List 
	
	
	//-----------------------------------
	// Menu building and it's ramifications
	//-----------------------------------
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the items from the menu resource; returning true makes the menu show.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * settings opens a multi-choice dialog for five options, and about shows a message dialog. Any
	 * other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
			case R.id.settings:
				/*	============================================================
				 * 	Multiple Choice Dialog Box programmed for Settings options
				 *	============================================================ */			
				//Variable String definition
				String opt0 = getString(R.string.menu_random);
				String opt1 = getString(R.string.menu_loop);
				String opt2 = getString(R.string.menu_sounds);
				String opt3 = getString(R.string.menu_anim);
				String opt4 = getString(R.string.menu_keys);
				
				// Four options are refreshed from GlobalVars before the dialog is built; random
				// comes from this activity's field.
				sounds = GlobalVars.sounds;
				anim = GlobalVars.anim;
				loop = GlobalVars.loop;
				keys = GlobalVars.keys;

				//Checked items string array
				final CharSequence[] list =
					{opt0, opt1, opt2, opt3, opt4};
				// The ticks are in the same order as list, so whichButton 0 to 4 below maps to
				// random, loop, sounds, anim, keys.
				boolean[] checkbxs =
					{random, loop, sounds, anim, keys};
				
				AlertDialog.Builder settingsBuilder =
				new AlertDialog.Builder(this);
				settingsBuilder.setTitle(R.string.menu_settings);
				settingsBuilder.setIcon(0);
				// Not cancelable: the back key does not close it, only OK does.
				settingsBuilder.setCancelable(false);
		    	settingsBuilder.setMultiChoiceItems(list,
						checkbxs,
		    			new DialogInterface.OnMultiChoiceClickListener(){
		    			public void onClick(
		    				DialogInterface dialog,
		    				int whichButton,
		    				boolean isChecked){
		    				
		    				// Each tick updates its field at once, before OK is pressed.
		    				if(isChecked){
		    					//If a checkbox changes to true, get it's ID 
		    					
		    					//Make the dialog box values true
		    					if (whichButton == 0){random = true;}
		    					if (whichButton == 1){loop = true;}
		    					if (whichButton == 2){sounds = true;}
		    					if (whichButton == 3){anim = true;}
		    					if (whichButton == 4){keys = true;}
		    					
		    				} else {		    					
		    					//Make the dialog box values false
		    					if (whichButton == 0){random = false;}
		    					if (whichButton == 1){loop = false;}
		    					if (whichButton == 2){sounds = false;}
		    					if (whichButton == 3){anim = false;}
		    					if (whichButton == 4){keys = false;}
		    				}//end isCheck
		    			}//end onClick
		    		});
		    	// OK copies sounds, anim, keys and loop into GlobalVars; random stays in this
		    	// activity's field, which onPause saves.
		    	settingsBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    		      public void onClick(DialogInterface dialog, int id) {
		    		        	  //On click, set the global vars used
		    					 GlobalVars.sounds = sounds;
		    					 GlobalVars.anim = anim;
		    					 GlobalVars.keys = keys;
		    					 GlobalVars.loop = loop;
		    		              dialog.dismiss();
		    		      }});
		    	AlertDialog alert = settingsBuilder.create();
		        alert.show();
		        //End Multi-Choice Dialog
			    
		        handled = true;
				
		        break;
			case R.id.about:
				//Create the Dialog Box
				AlertDialog.Builder dialogBuilder =
				new AlertDialog.Builder(this);
				dialogBuilder.setTitle(R.string.app_name);
				dialogBuilder.setIcon(R.drawable.icon);
				dialogBuilder.setMessage(R.string.about_text);
				dialogBuilder.setNeutralButton("OK", null);
				dialogBuilder.create().show();
				handled = true;
				break;		
		}//end switch
		// Items not handled here fall through to the default handling.
		return handled || super.onOptionsItemSelected(item);
	}//end menu in class
	
	@Override
	protected void onPause(){
		// Runs whenever this screen is left, including when Start opens Words.
		super.onPause();
		GlobalVars.review = review;
		// BuildList runs before the preferences are written, so the favorites count it recomputes
		// is the one saved.
		BuildList();
		// In review mode the list becomes favList and its count favSize, replacing whatever
		// masterList held.
		if(review){
			//Override list with fav list only
			GlobalVars.List = GlobalVars.favList;
			GlobalVars.index = GlobalVars.favSize; 
		}
		
		//Pull settings from the global vars
		sounds = GlobalVars.sounds;
		// These four fields are refreshed from GlobalVars before saving, so the values last set
		// through the dialog's OK are the ones stored.
		anim = GlobalVars.anim;
		loop = GlobalVars.loop;
		keys = GlobalVars.keys;
		
		// We need an Editor object to make preference changes.
        SharedPreferences settings = getSharedPreferences(PREFS_FILE, MODE_PRIVATE);
        // The file is cleared first and every key rewritten, so favorite slots left by an earlier,
        // larger favSize do not remain.
        SharedPreferences.Editor editor = settings.edit();
        
        // Clear the prefs and start over
        editor.clear();
        
        // Set the prefs
        editor.putBoolean("pre", pre);
        editor.putBoolean("primary", primary);
        editor.putBoolean("first", first);
        editor.putBoolean("second", second);
        editor.putBoolean("third", third);
        editor.putBoolean("nouns", nouns);
        editor.putBoolean("review", review);
        editor.putBoolean("random", random);
        editor.putBoolean("loop", loop);
        editor.putBoolean("sounds", sounds);
        editor.putBoolean("anim", anim);
        editor.putBoolean("keys", keys);
        
        // Save favs
        editor.putInt("favSize", GlobalVars.favSize);
        // Favorites are saved as favSize plus one key per slot, favIndex1 to favIndexN, each
        // holding a word number; Restore reads them back the same way.
        for (int n=1;n<=GlobalVars.favSize;n++){
        	editor.putInt("favIndex" + n, GlobalVars.favIndexList[n]);
        }
        
        // Commit the edits!
        editor.commit();
        
	}
	
	@Override
	protected void onResume() {
        // Refreshes the review box every time the screen shows, based on the current
        // GlobalVars.favSize.
        super.onResume();

        //These settings are only updated onResume
     	CheckBox checkReview = findViewById(R.id.checkReview);
        if (GlobalVars.favSize == 0){
	        // A zero-length AlphaAnimation with fillAfter keeps the box drawn at half opacity to
	        // look disabled. The box stays clickable, and its listener turns it back off.
	        AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
	        alpha.setDuration(0); // Make animation instant
	        alpha.setFillAfter(true); // Tell it to persist after the animation ends
	        checkReview.startAnimation(alpha);
	        checkReview.setChecked(false);
	        review = false;
        } else {
	        AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
	        alpha.setDuration(0); // Make animation instant
	        alpha.setFillAfter(true); // Tell it to persist after the animation ends
	        checkReview.startAnimation(alpha);
	        // With favorites present, full opacity is restored. Review is ticked again only if
	        // GlobalVars.review is set; otherwise the box is left as it is.
	        if(GlobalVars.review) {
	        	checkReview.setChecked(true);
	        	review = true;
	        }
        }
     }
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		// The pool is released when the activity ends. rotateflag tells the next Restore to keep
		// the favorites already held in GlobalVars instead of reloading them.
		soundPool.release();
		GlobalVars.rotateflag = true;
	}
	
	/**
	 * Loads the option and group flags from the preferences file and copies them into GlobalVars;
	 * onCreate calls it before setting the checkboxes.
	 */
	void Restore() {
		// Restore preferences
	    SharedPreferences settings = getSharedPreferences(PREFS_FILE, MODE_PRIVATE);
	    // First-run defaults: only pre is chosen, random, sounds and anim are on, and loop is off.
	    pre = settings.getBoolean("pre", true);
	    primary = settings.getBoolean("primary", false);
	    first = settings.getBoolean("first", false);
	    second = settings.getBoolean("second", false);
	    third = settings.getBoolean("third", false);
	    nouns = settings.getBoolean("nouns", false);
	    review = settings.getBoolean("review", false);
	    random = settings.getBoolean("random", true);
	    loop = settings.getBoolean("loop", false);
	    sounds = settings.getBoolean("sounds", true);
	    // keys then defaults to the system haptic-feedback setting. The vibe field is true only
	    // when that system value is 1, and a missing value counts as 0.
	    anim = settings.getBoolean("anim", true);	    
	    //Check vibrate
	    vibe = Settings.System.getInt(
	        getContentResolver(), 
	        Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
	    //Use the last setting, default to the system haptic feedback setting
	    keys = settings.getBoolean("keys", vibe);
	    
	    //Set the global vars
	    GlobalVars.random = random;
	    GlobalVars.loop = loop;
	    GlobalVars.sounds = sounds;
	    GlobalVars.anim = anim;
	    GlobalVars.keys = keys;
	    GlobalVars.pre = pre;
	    GlobalVars.primary = primary;
	    GlobalVars.first = first;
	    GlobalVars.second = second;
	    GlobalVars.third = third;
	    GlobalVars.nouns = nouns;
	    GlobalVars.review = review;
	    
	    //If this is a rotate, don't reset the save values
	    if (!GlobalVars.rotateflag){
	    	//Put saved fav values in the global vars
		    GlobalVars.favSize = settings.getInt("favSize", 0);
		    // Unless this follows a rotation, favorites are reloaded: each favIndexN gives a word
		    // number, and fav at that number is set true. This code only sets fav entries true and
		    // never clears them. After a rotation the flag is simply reset to false.
		    for (int n=1;n<=GlobalVars.favSize;n++){
		    	GlobalVars.favIndexList[n] = settings.getInt("favIndex" +n, 0) ;
		    }
		    //reset fav to yes/no
		    for (int n=1;n<=GlobalVars.favSize;n++){
		    	GlobalVars.fav[GlobalVars.favIndexList[n]] = true;
		    }
	    } else{ GlobalVars.rotateflag = false; }
	    
	}
	
}//end main
