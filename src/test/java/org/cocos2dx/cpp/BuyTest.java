/*
 * Buys through the native buy codes while markPaid decides which products the billing flow sells,
 * and checks what a paid buy leaves behind. Product ids are "cn" plus the item number.
 */
package org.cocos2dx.cpp;

import static android.content.Context.MODE_PRIVATE;
import static org.cocos2dx.cpp.AppStart.context;
import static org.cocos2dx.cpp.AppStart.idle;
import static org.cocos2dx.cpp.AppStart.logged;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Buying through the native buy codes 51-109 (item = code - 50); each test uses products of its own. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
	Game game;

	@Before
	public void startGame() throws Exception {
		// Set false before the app starts, so a true value can only come from this test's buy or
		// relaunch.
		comment_destroy.co_EighthSubscriptAds = false;
		game = AppStart.startGame();
	}

	static boolean noAdsSaved() {
		// The "config" preference no_ads holds 10000 once ads are removed.
		return context().getSharedPreferences("config", MODE_PRIVATE).getInt("no_ads", 0) == 10000;
	}

	@Test
	public void paidItemsAreNotifiedConsumedAndTheirNoAdsSurvivesARestart() throws Exception {
		BillingClient.markPaid("cn3");
		BillingClient.markPaid("cn59");

		CJni.cocosSendMessage(CJni.ANDROID_MSG_BUY_ITEM3);
		// Runs the billing callbacks that the buy posted; without this idle nothing below would be
		// logged yet.
		idle(0);
		assertTrue(logged("fff", "notifyItemBought 3"));
		assertTrue(logged("TalkingDataSDK", "onPay user order3 1 USD google play coin3 1"));
		assertTrue(noAdsSaved());
		assertTrue(comment_destroy.co_EighthSubscriptAds);

		CJni.cocosSendMessage(CJni.ANDROID_MSG_BUY_ITEM59);
		idle(0);
		assertTrue(logged("fff", "notifyItemBought 59"));
		assertTrue(logged("TalkingDataSDK", "onPay user order59 1 USD google play coin59 1"));
		// Both purchases were consumed, so the store owns neither.
		assertTrue(BillingStore.ownedProducts().isEmpty());

		comment_destroy.co_EighthSubscriptAds = false;
		// A new launch reads no_ads back and sets the flag again.
		AppStart.launch();
		assertTrue(comment_destroy.co_EighthSubscriptAds);
	}

	@Test
	public void unpaidAndOutOfRangeBuysChangeNothing() {
		BillingClient.markPaid("cn0");
		BillingClient.markPaid("cn60");
		ShadowLog.clear();

		CJni.cocosSendMessage(CJni.ANDROID_MSG_BUY_ITEM5);
		// Items 0 and 60 lie outside 1 to 59 and are refused even though cn0 and cn60 are paid;
		// item 5 is unpaid, so its flow is cancelled.
		game.buyItem(0);
		game.buyItem(60);
		idle(0);
		assertTrue(ShadowLog.getLogsForTag("fff").stream().noneMatch(item -> item.msg.startsWith("notifyItemBought")));
		assertTrue(ShadowLog.getLogsForTag("TalkingDataSDK").isEmpty());
		assertFalse(noAdsSaved());
		assertFalse(comment_destroy.co_EighthSubscriptAds);
		assertTrue(BillingStore.ownedProducts().isEmpty());
	}
}
