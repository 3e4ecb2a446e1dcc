package org.cocos2dx.cpp;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. It starts the app in Robolectric from its manifest
 * (MyApplication, then the launcher subscript_eighth) until Game is in front and registered in
 * CJni.game; -Drobolectric.logging=stdout prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
	@Test
	public void run() throws Exception {
		Game game = AppStart.startGame();
		// Adding the 200 ms in startGame makes 3700 ms, which is past the 3250 to 3650 ms in which
		// StartTest sees the splash finish.
		AppStart.idle(3500);
		assertSame(game, CJni.game);
		System.out.println("Game is in front and registered in CJni.game: " + game);
	}
}
