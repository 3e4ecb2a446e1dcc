/*
 * Activity layer over dataset_longest that adds public ad entry points. onCreate and onDestroy
 * only defer to the superclass, and UnderseaTTRewardAd forwards to loadRewardVideoAd.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

public class land_tuple extends dataset_longest {

	public  String TAG = "fff";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	public void UnderseaTTRewardAd() {

		loadRewardVideoAd();
	}

	void LoadTTInAd() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}


	public void FunctionalityTTExpressAd() {
	}

	public void ScientistTTExpressAd() {
	}


	public void showFullScreenVideoAd() {

	}


	private void loadRewardVideoAd() {
	}

	public void TrainTTRewardAd() {
	}


	public void loadShapeSeveralVideoAd() {
	}


}
