/*
 * Holds static fields, namely flags, counters and four arrays of length ARRAY, that any code can
 * read and write without creating an instance.
 */
package com.weldazo.sight_words;

import android.app.Activity;

public class GlobalVars extends Activity {
    public static int current;
    public static boolean anim, primary, keys, first, second, third, review, random, loop, nouns, model, pre, sounds, endSoundOnce, rotateflag;
    public static int index;
    public static int favSize;
    /**
     * Read only once, when the class loads and sizes the arrays below, so changing it later leaves
     * their lengths unchanged.
     */
    public static int ARRAY = 316;
    public static String[] List = new String[ARRAY];
    public static int[] favIndexList = new int[ARRAY];
    public static boolean[] fav = new boolean[ARRAY];
    public static String[] favList = new String[ARRAY];
}
