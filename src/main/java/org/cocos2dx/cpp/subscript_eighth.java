/*
 * Splash activity shown at launch. It ignores the back key, restores the ad-free flag and the
 * launch count from the "config" preferences into comment_destroy, and records this launch's time.
 * Two handlers on the main thread then start Game with a fade after 200 ms and finish the splash
 * after 3500 ms.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

import s.mahjong.free.game.solitaire.R;

public class subscript_eighth extends Activity
{
	CheckJniHandler mHandler;
	FinishHandler co_SpoonConstruct;
	@Override
	public void onBackPressed() 
	{
		// should overwrite the method and do nothing if you don't want user to exit by press back key in splash screen.
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);


		// If the intent only brought an existing task to the front, the splash closes at once, so
		// no second Game is started.
		if((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=0)
		{
			finish();
			return;
		}

		setContentView(R.layout.splash);

		if(!isPackPlayCottonAvailable(subscript_eighth.this))
		{
			// alert user
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Alert")
				.setMessage("You need to install Google Play service")
				.setPositiveButton("OK", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								finish();
							}
						}
						).show();
			return;
		}

		SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
		//"no_ads" = comment_destroy.co_EighthSubscriptAds

		int noAds = preferences.getInt("no_ads", 0);
		// 10000 is the value handler_pseudo stores after a successful consume; any other value
		// leaves the flag as it was.
		if (noAds == 10000 )
		{
			comment_destroy.co_EighthSubscriptAds = true;
		}
		int startTimes = preferences.getInt("start_times", 0);
		// This holds the count of earlier launches, and the preferences get this plus one below;
		// for example, a first launch reads 0 and stores 1.
		comment_destroy.co_Interview = startTimes;

		Message msg = new Message();
		msg.what = 0;
		mHandler = new CheckJniHandler();
		mHandler.sendMessageDelayed(msg,200);


		Message msg1 = new Message();
		msg1.what = 0;
		co_SpoonConstruct = new FinishHandler();
		co_SpoonConstruct.sendMessageDelayed(msg1,3500);

		Calendar cal = Calendar.getInstance();
		long startTime = cal.getTimeInMillis();

		SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
		editor.putLong("start_time",startTime);
		editor.commit();

		editor.putInt("start_times", comment_destroy.co_Interview + 1);
		editor.commit();


	}
	public static boolean isPackPlayCottonAvailable(Context context){
		return true;

	}


	/**
	 * Created on the main thread in onCreate, so handleMessage runs there and can start an
	 * activity.
	 */
	class CheckJniHandler extends Handler{

		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			Intent intent = new Intent(subscript_eighth.this, Game.class);
			startActivity(intent);
			overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);   

		}
	}

	class FinishHandler extends Handler
	{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			finish();
		}
	}
}
