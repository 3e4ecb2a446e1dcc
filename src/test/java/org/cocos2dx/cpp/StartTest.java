/*
 * Covers the launcher activity subscript_eighth and Game's first start. The splash counts starts,
 * reads no_ads into comment_destroy, opens Game after a short wait and later finishes itself; when
 * brought back to the front it finishes at once. Game registers in CJni and settles a purchase
 * left unconsumed.
 */
package org.cocos2dx.cpp;

import static android.content.Context.MODE_PRIVATE;
import static org.cocos2dx.cpp.AppStart.context;
import static org.cocos2dx.cpp.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashCountsTheStartReadsNoAdsOpensGameAndFinishes() throws Exception {
		SharedPreferences config = context().getSharedPreferences("config", MODE_PRIVATE);
		config.edit().putInt("no_ads", 10000).putInt("start_times", 4).commit();
		comment_destroy.co_EighthSubscriptAds = false;

		Activity splash = AppStart.launch().get();
		assertTrue(splash instanceof subscript_eighth);
		assertTrue(comment_destroy.co_EighthSubscriptAds);
		// co_Interview gets the count stored before this start, 4, and the stored count becomes 5.
		assertEquals(4, comment_destroy.co_Interview);
		assertEquals(5, config.getInt("start_times", 0));
		assertTrue(config.getLong("start_time", 0) > 0);

		ShadowActivity shadow = shadowOf(splash);
		// Game is not started at 150 ms but is by 250 ms, which matches the 200 ms wait that
		// AppStart allows.
		idle(150);
		assertNull(shadow.getNextStartedActivity());
		idle(100);
		Intent next = shadow.getNextStartedActivity();
		assertEquals(Game.class.getName(), next.getComponent().getClassName());
		// At 3250 ms after launch the splash is still open; by 3650 ms it is finishing.
		idle(3000);
		assertFalse(splash.isFinishing());
		idle(400);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashIgnoresBackAndFinishesAtOnceWhenBroughtToFront() throws Exception {
		// With FLAG_ACTIVITY_BROUGHT_TO_FRONT the splash finishes during setup and never opens
		// Game.
		Intent again = new Intent(context(), subscript_eighth.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		Activity front = AppStart.start(again).get();
		assertTrue(front.isFinishing());
		idle(300);
		assertNull(shadowOf(front).getNextStartedActivity());

		Activity splash = AppStart.launch().get();
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
	}

	@Test
	public void gameRegistersAndRestoresAPaidPurchaseNotYetConsumed() throws Exception {
		// a purchase paid earlier, whose consumption never happened
		BillingStore.ownPaidPurchase("cn7");

		// Game's startup finds the owned purchase, notifies item 7, saves no_ads and consumes it.
		Game game = AppStart.startGame();
		assertSame(game, CJni.game);
		assertTrue(AppStart.logged("fff", "notifyItemBought 7"));
		assertTrue(AppStart.logged("TalkingDataSDK", "onPay user order7 1 USD google play coin7 1"));
		assertEquals(10000, context().getSharedPreferences("config", MODE_PRIVATE).getInt("no_ads", 0));
		assertTrue(BillingStore.ownedProducts().isEmpty());
	}
}
