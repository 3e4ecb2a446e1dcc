// Stand-in for the TalkingData analytics SDK, which no registry serves: it sends nothing and logs
// each call with all its arguments under the tag "TalkingDataSDK", so a run shows every event.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataSDK {
	static final String TAG = "TalkingDataSDK";

	public static void onEvent(Context context, String eventId, double eventValue, Map map) {
		Log.i(TAG, "onEvent " + eventId + " " + eventValue + " " + map);
	}

	public static void onLevelPass(String profileId, String levelId) {
		Log.i(TAG, "onLevelPass " + profileId + " " + levelId);
	}

	public static void onPay(String profileId, String orderId, int amount, String currencyType,
			String paymentType, String itemId, int itemCount) {
		Log.i(TAG, "onPay " + profileId + " " + orderId + " " + amount + " " + currencyType + " "
				+ paymentType + " " + itemId + " " + itemCount);
	}

	public static void onPageBegin(Context context, String pageName) {
		Log.i(TAG, "onPageBegin " + pageName);
	}

	public static void onPageEnd(Context context, String pageName) {
		Log.i(TAG, "onPageEnd " + pageName);
	}
}
