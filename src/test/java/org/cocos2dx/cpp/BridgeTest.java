/*
 * Exercises CJni's static entry points as the native game would call them, with the app launched
 * from its launcher on a French, long-screened device. Most checks read the log: Game logs under
 * "fff", analytics under "TalkingDataSDK", and nothingSent means that tag stayed empty. Two tests
 * end by setting CJni.game to null to show that the calls then give -1 or send nothing.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AppStart.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The native game's calls of CJni, with the app started from its launcher and Game in front. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-w360dp-h780dp-xxhdpi")
public class BridgeTest {
	static final String STORE_PAGE = "market://details?id=s.mahjong.free.game.solitaire";
	Game game;

	@Before
	public void startGame() throws Exception {
		game = AppStart.startGame();
		// Drops any activity Game started on its own during startup, so later
		// getNextStartedActivity calls see only what a test triggers.
		shadowOf(game).getNextStartedActivity();
		ShadowLog.clear();
	}

	static boolean nothingSent() {
		return ShadowLog.getLogsForTag("TalkingDataSDK").isEmpty();
	}

	@Test
	public void screenShapeAndLanguageQueries() {
		// 360 by 780 dp counts as long and gives 1; 360 by 640 dp, and then landscape, give 0.
		assertEquals(1, CJni.cocosGetValue(CJni.VALUE_SCREEN_LONG));
		RuntimeEnvironment.setQualifiers("+w360dp-h640dp");
		assertEquals(0, CJni.cocosGetValue(CJni.VALUE_SCREEN_LONG));
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(0, CJni.cocosGetValue(CJni.VALUE_SCREEN_LONG));

		// French gives 3 and Burmese 29, while Hebrew and the unknown value id 99 give -1; the
		// first query also sent a lang event naming fr.
		assertEquals(3, CJni.cocosGetValue(CJni.VALUE_PHONE_LANG));
		assertTrue(ShadowLog.getLogsForTag("TalkingDataSDK").get(0).msg.matches("onEvent lang 0\\.0 \\{.*lang=fr.*\\}"));
		RuntimeEnvironment.setQualifiers("+my");
		assertEquals(29, CJni.cocosGetValue(CJni.VALUE_PHONE_LANG));
		RuntimeEnvironment.setQualifiers("+he");
		assertEquals(-1, CJni.cocosGetValue(CJni.VALUE_PHONE_LANG));
		assertEquals(-1, CJni.cocosGetValue(99));

		CJni.game = null;
		ShadowLog.clear();
		assertEquals(-1, CJni.cocosGetValue(CJni.VALUE_SCREEN_LONG));
		assertEquals(-1, CJni.cocosGetValue(CJni.VALUE_PHONE_LANG));
		assertTrue(nothingSent());
	}

	@Test
	public void levelCodesWinOnlyInTheWinRangeAndCode100MarksOurApp() {
		// 20012 and 40012 lie outside the winning range and send nothing; 30012 wins level 12,
		// which TalkingData receives padded to four digits.
		CJni.cocosSendMessage(20012);
		CJni.cocosSendMessage(40012);
		assertTrue(nothingSent());
		CJni.cocosSendMessage(30012);
		assertTrue(logged("fff", "winLevel 12"));
		assertTrue(logged("TalkingDataSDK", "onLevelPass  0012"));

		CJni.onewayMuseum = false;
		// Handled inside CJni: the flag is set and the code is not passed on to Game.
		CJni.cocosSendMessage(CJni.ANDROID_MSG_SHOW_OUR_APP_GAME);
		assertTrue(CJni.onewayMuseum);
		assertFalse(logged("fff", "cppMsgSendToJava 100"));
	}

	@Test
	public void rateShareAndQuitCodesReachGameAndServiceCodesDoNothing() {
		// Each of these codes opens the store page through CJni.openUrl as an ACTION_VIEW.
		for (int code : new int[] {CJni.ANDROID_MSG_GOOD, CJni.ANDROID_MSG_SHOW_RATE, CJni.ANDROID_MSG_GOTO_RATE}) {
			CJni.cocosSendMessage(code);
			Intent view = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(STORE_PAGE, view.getDataString());
		}

		CJni.cocosSendMessage(CJni.ANDROID_MSG_SHARE);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

		// Game's handler has no branch for these codes, so none of them starts an activity or
		// finishes Game.
		for (int code : new int[] {CJni.ANDROID_MSG_SHOW_DIALOG, CJni.ANDROID_MSG_SHOW_AD, CJni.ANDROID_MSG_SHOW_MORE,
				CJni.ANDROID_MSG_SHOW_VIDEO_AD, CJni.ANDROID_MSG_SHOW_TAP_AD, CJni.ANDROID_MSG_SHOW_OFFWALL,
				CJni.ANDROID_MSG_SHOW_NATIVE_AD_MID, CJni.ANDROID_MSG_HIDE_NATIVE_AD_MID, CJni.ANDROID_MSG_SHOW_NATIVE_AD_LEFT,
				CJni.ANDROID_MSG_HIDE_NATIVE_AD_LEFT, CJni.ANDROID_MSG_SHOW_NATIVE_AD_SMALL, CJni.ANDROID_MSG_HIDE_NATIVE_AD_SMALL,
				CJni.ANDROID_MSG_SHOW_START_AD, CJni.ANDROID_MSG_LOAD_ADS, CJni.ANDROID_MSG_SHOW_LEADERBOARDS}) {
			CJni.cocosSendMessage(code);
		}
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(game.isFinishing());

		CJni.cocosSendMessage(CJni.ANDROID_MSG_QUIT);
		assertTrue(game.isFinishing());
	}

	@Test
	public void openUrlAndCurrentLevel() {
		CJni.openUrl("https://example.org/help");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.org/help", view.getDataString());

		CJni.setCurrentLevel(42);
		assertEquals(42, comment_destroy.co_Value);
	}

	@Test
	public void analyticsEventsReachTalkingDataOrGameAndEmptyOnesAreDropped() {
		// Empty values are dropped before anything is logged or sent.
		CJni.onEvent("hint", "");
		CJni.onEventNew("board", "");
		CJni.sendStatisticsNew("");
		assertTrue(nothingSent());

		CJni.onEvent("hint", "free");
		assertTrue(logged("TalkingDataSDK", "onEvent hint 0.0 {type=free}"));
		// onEventNew splits on # into key@value pairs and drops a part without @, here "bad".
		CJni.onEventNew("board", "a@1#b@2#bad");
		assertTrue(logged("TalkingDataSDK", "onEvent board 0.0 {a=1, b=2}"));
		CJni.sendStatistics("open");
		assertTrue(logged("fff", "sendStatistics open"));
		// sendStatisticsNew reaches both Game and TalkingData, the latter as an event with no
		// parameters.
		CJni.sendStatisticsNew("shop");
		assertTrue(logged("fff", "sendStatistics shop"));
		assertTrue(logged("TalkingDataSDK", "onEvent shop 0.0 {}"));
		CJni.onPageBegin("menu");
		CJni.onPageEnd("menu");
		assertTrue(logged("TalkingDataSDK", "onPageBegin menu"));
		assertTrue(logged("TalkingDataSDK", "onPageEnd menu"));

		// With no Game registered, these calls are all dropped, Game's static sendStatistics
		// included.
		CJni.game = null;
		ShadowLog.clear();
		CJni.onEvent("hint", "free");
		CJni.onEventNew("board", "a@1");
		CJni.sendStatistics("open");
		CJni.sendStatisticsNew("shop");
		CJni.onPageBegin("menu");
		assertTrue(nothingSent());
		assertFalse(logged("fff", "sendStatistics open"));
	}
}
