/*
 * Blocks the main thread for 2.2 s the first time the app comes to the front, so the start ad
 * loads but misses the start, then follows where that ad goes. slowStartThenLeave sends the app to
 * the back with only the load logged; the test brings Game back and expects the ad shown on Game,
 * a fresh load and the shown flag set.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdLateTest {
	/**
	 * Messages logged under the AppOpenAd tag, in order; the tests read them as the ad's loads and
	 * shows.
	 */
	static List<String> adCalls() {
		return ShadowLog.getLogsForTag("AppOpenAd").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** A slow first start, so that the ad comes late, then the game goes to the back. */
	static ActivityController<Game> slowStartThenLeave() throws Exception {
		// a slow first start: the main thread is busy for 2.2 s after the app came to the front
		ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
			@Override
			public void onStart(LifecycleOwner owner) {
				// Removed on its first call, so only the launch is slowed and Game's later return
				// to the front is not.
				owner.getLifecycle().removeObserver(this);
				try {
					Thread.sleep(2200);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		});
		ActivityController<Activity> splash = AppStart.launch();
		assertEquals(0, CJni.cocosGetValue(CJni.VALUE_START_AD_SHOWED));
		assertEquals(1, CJni.cocosGetValue(CJni.VALUE_START_AD_READY));

		ActivityController<Game> game = AppStart.startGame(splash);
		idle(3500);
		splash.pause().stop().destroy();
		game.pause().stop();
		idle(1000);
		// Still only the load: going to the back did not show the late ad.
		assertEquals(1, adCalls().size());
		return game;
	}

	@Test
	public void aLateAdIsShownTheNextTimeTheAppComesToTheFrontThenReloaded() throws Exception {
		ActivityController<Game> game = slowStartThenLeave();
		game.restart().resume();
		idle(0);
		List<String> calls = adCalls();
		assertEquals(3, calls.size());
		assertTrue(calls.get(1).startsWith("show on org.cocos2dx.cpp.Game"));
		assertTrue(calls.get(2).startsWith("load "));
		assertEquals(1, CJni.cocosGetValue(CJni.VALUE_START_AD_SHOWED));
	}
}
