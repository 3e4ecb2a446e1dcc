/*
 * Checks a launch that nothing slows down: the app-open ad arrives in time, so CJni.ruler is set
 * and both start-ad values read 1 right after the launcher activity is set up.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFastTest {
	@Test
	public void anAdWithin2Point1SecondsOfTheStartSetsBothStartFlags() throws Exception {
		AppStart.launch();
		assertNotNull(CJni.ruler);
		assertEquals(1, CJni.cocosGetValue(CJni.VALUE_START_AD_SHOWED));
		assertEquals(1, CJni.cocosGetValue(CJni.VALUE_START_AD_READY));
	}
}
