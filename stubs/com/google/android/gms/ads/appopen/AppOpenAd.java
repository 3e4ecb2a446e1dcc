// Stand-in for AdMob's app-open ad (Google Mobile Ads SDK), which no registry serves and whose ad
// server is not rebuilt: load fills every request with a new ad, posted to the main thread; show
// reports the ad shown, then closed by the user, each posted to the main thread, unless a test's own
// call of failShows has made every show report a failure to show instead.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {
	public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
	static final String TAG = "AppOpenAd";

	public abstract static class AppOpenAdLoadCallback {
		public void onAdLoaded(AppOpenAd appOpenAd) {
		}
	}

	private static boolean failShows = false;

	public static void failShows() {
		failShows = true;
	}

	private FullScreenContentCallback fullScreenContentCallback;

	public static void load(Context context, String adUnitId, AdRequest request, int orientation,
			AppOpenAdLoadCallback loadCallback) {
		Log.i(TAG, "load " + adUnitId);
		new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		fullScreenContentCallback = callback;
	}

	/**
	 * A callback must be set before show: a null one throws on the main thread here, unlike the
	 * SDK.
	 */
	public void show(Activity activity) {
		Log.i(TAG, "show on " + activity);
		Handler mainHandler = new Handler(Looper.getMainLooper());
		if (failShows) {
			mainHandler.post(() -> fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError()));
			return;
		}
		mainHandler.post(() -> fullScreenContentCallback.onAdShowedFullScreenContent());
		mainHandler.post(() -> fullScreenContentCallback.onAdDismissedFullScreenContent());
	}
}
