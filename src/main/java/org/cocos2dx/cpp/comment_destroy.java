package org.cocos2dx.cpp;

/**
 * These are mutable statics shared by the whole process, so tests reset the ones they check.
 */
public class comment_destroy {
	public static int co_Value = 0; // current level
	public static boolean co_EighthSubscriptAds = false; // no ads bought
	public static int co_Interview = 0; // start count
	public static String co_RulerXsd = "ca-app-pub-3940256099942544/9257395921"; // AdMob's test app-open unit
}
