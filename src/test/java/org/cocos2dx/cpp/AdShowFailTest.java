/*
 * Repeats AdLateTest's late-ad start, then makes the ad fail to show when Game returns. The show
 * and a fresh load are still logged, and VALUE_START_AD_READY reads 1.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdShowFailTest {
	@Test
	public void anAdThatFailsToShowLetsTheGameStartAndIsReloaded() throws Exception {
		ActivityController<Game> game = AdLateTest.slowStartThenLeave();
		// Called after slowStartThenLeave, so the earlier load is unaffected and only the show on
		// return fails.
		AppOpenAd.failShows();
		game.restart().resume();
		idle(0);
		List<String> calls = AdLateTest.adCalls();
		assertEquals(3, calls.size());
		assertTrue(calls.get(1).startsWith("show on org.cocos2dx.cpp.Game"));
		assertTrue(calls.get(2).startsWith("load "));
		assertEquals(1, CJni.cocosGetValue(CJni.VALUE_START_AD_READY));
	}
}
