package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Queries and events from the native game go through CJni.game, and while it is null they answer
 * -1 and send nothing, as BridgeTest shows.
 */
public class Game extends handler_pseudo {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CJni.game = this;
	}

	/** Acts on the message codes that CJni.cocosSendMessage forwards from the native game. */
	public void cppMsgSendToJava(int code) {
		Log.e("fff", "cppMsgSendToJava " + code);
		String storeLink = "market://details?id=" + getPackageName();
		if (code >= CJni.ANDROID_MSG_BUY_ITEM1 && code <= CJni.ANDROID_MSG_BUY_ITEM59) {
			// Item numbers start at 1: ANDROID_MSG_BUY_ITEM1 buys item 1 and
			// ANDROID_MSG_BUY_ITEM59 buys item 59.
			buyItem(code - CJni.ANDROID_MSG_BUY_ITEM1 + 1);
		} else if (code == CJni.ANDROID_MSG_GOOD || code == CJni.ANDROID_MSG_SHOW_RATE || code == CJni.ANDROID_MSG_GOTO_RATE) {
			CJni.openUrl(storeLink);
		} else if (code == CJni.ANDROID_MSG_SHARE) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, storeLink);
			startActivity(Intent.createChooser(send, null));
		} else if (code == CJni.ANDROID_MSG_QUIT) {
			finish();
		}
	}

	// The Java ends of calls into the native game, which is not here: each logs what it is handed.
	public void winLevel(int level) {
		// The tests match these log lines word for word, so keep the tag and the text.
		Log.e("fff", "winLevel " + level);
	}

	public static void sendStatistics(String event) {
		Log.e("fff", "sendStatistics " + event);
	}

	public static void notifyItemBought(int item) {
		Log.e("fff", "notifyItemBought " + item);
	}
}
