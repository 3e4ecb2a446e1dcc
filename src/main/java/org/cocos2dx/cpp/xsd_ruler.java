/*
 * Manages one app-open ad for the whole process. The constructor registers for activity callbacks,
 * which keep co_Party pointing at the latest started or resumed activity. It also registers for
 * the process lifecycle, whose ON_START publishes this instance to CJni.ruler, tries to show the
 * held ad and records the start time. SkiAd loads an ad whenever no fresh one is held, and
 * EnclosingAdIfProject shows it on co_Party. Progress is exchanged with the game through the
 * static flags CJni.startAdReady and CJni.startAdShowed, which both the load and show callbacks
 * change.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class xsd_ruler implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "fff";
    private static final String AD_UNIT_ID = comment_destroy.co_RulerXsd;
    private Activity  co_Party ;
    /**
     * Static, and true only from the moment the ad appears until it is dismissed, which stops a
     * second show while one is on screen.
     */
    private static boolean co_DifferenceSequential = false;
    private final MyApplication co_Inspector;
    private AppOpenAd co_TypeAllocator = null;
    /**
     * co_Ancient is when the held ad loaded, used for the 4 hour freshness test; co_Adl is when
     * the process last started, used for the 2.1 second test.
     */
    private long co_Ancient = 0;
    private long co_Adl = 0;


    public xsd_ruler(MyApplication myApplication) {
        this.co_Inspector = myApplication;
        this.co_Inspector.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        CJni.ruler = this;
        // The show attempt comes before co_Adl is stamped, but any load it starts calls back
        // later, by which time co_Adl holds this start.
        EnclosingAdIfProject();
        co_Adl = new Date().getTime();
        Log.e(LOG_TAG,"onStart");
    }

    /** True if less than the given number of seconds have passed since onStart. */
    private boolean DatagramStartTimeLessBatch(float seconds){
        long date = new Date().getTime();

        long   t  = date  - co_Adl ;

        Log.e(LOG_TAG,"#############dateDifference = " + t);

        // With 2.1 seconds the limit is 2100 ms, so a t of 1500 returns true and 2500 returns
        // false.
        return t <  1000L *  seconds;
    }


    public void SkiAd()
    {
        // No load happens while a fresh ad is held, which also stops the reload that
        // EnclosingAdIfProject's else branch asks for.
        if (MedianAdAvailable()) {
            return;
        }

        co_Blouse =  new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // Called when an app open ad has loaded.
                co_TypeAllocator = appOpenAd;
                // The load time feeds wasByTimeLessThanEdgeAgo, so the ad counts as fresh for 4
                // hours from here.
                co_Ancient = new Date().getTime();
                Log.e(LOG_TAG,"#############SkiAd ad loaded");
                // loaded within 2.1 seconds of onStart
                if(DatagramStartTimeLessBatch(2.1f)){

                    //允许游戏走开广告逻辑
                    CJni.startAdShowed = 1 ;
                    Log.e(LOG_TAG,"#####1 co_StartBoyMarshal =" + CJni.startAdShowed);
                    EnclosingAdIfProject();

                }

                //允许游戏 走开始小鸟游戏逻辑
                CJni.startAdReady = 1 ;
                Log.e(LOG_TAG,"#####1 co_StartThankfulNortheast =" + CJni.startAdReady);

            }
        };

        AdRequest request = SosoAdRequest();
        AppOpenAd.load(co_Inspector, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, co_Blouse);


    }

    /** Creates and returns ad request. */
    private AdRequest SosoAdRequest() {
        return new AdRequest.Builder().build();
    }


    private  AppOpenAd.AppOpenAdLoadCallback co_Blouse;

    /** Utility method to check if ad was loaded less than n hours ago. */
    private  boolean wasByTimeLessThanEdgeAgo(long numHours) {
        // Before any load co_Ancient is 0, so the difference is huge and this returns false. With
        // 4 hours the limit is 14,400,000 ms.
        long dateDifference = (new Date()).getTime() - this.co_Ancient;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    /** Check if ad exists and can be shown. */
    public boolean MedianAdAvailable() {

        Log.e(LOG_TAG,"MedianAdAvailable co_TypeAllocator= "+co_TypeAllocator );
        Log.e(LOG_TAG,"MedianAdAvailable wasByTimeLessThanEdgeAgo= "+wasByTimeLessThanEdgeAgo(4));
        // Both conditions are needed: an ad loaded more than 4 hours ago counts as unavailable
        // even though it is still held.
        return  (co_TypeAllocator  != null && wasByTimeLessThanEdgeAgo(4)) ;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle)
    {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        co_Party = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        co_Party = activity;
    }



    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {


    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Any destroyed activity clears the reference, not only the one held, until the next start
        // or resume sets it again.
        co_Party = null;

    }

    public void EnclosingAdIfProject()
    {
        Log.e(LOG_TAG,"EnclosingAdIfProject");

        Log.e(LOG_TAG,"co_DifferenceSequential = "+ co_DifferenceSequential );

                // Shows only when no ad is on screen, a fresh ad is held and the game flag
                // startAdShowed is still 0.
                if (!co_DifferenceSequential && MedianAdAvailable() &&  CJni.startAdShowed == 0  ) {

                    Log.e(LOG_TAG,"#####Will show ad.");

                    //停掉开始游戏逻辑
                    CJni.startAdReady = 0 ;

                    //停掉小鸟游戏逻辑
                    CJni.startAdShowed = 1 ;

                    // Callbacks are attached before show so every outcome is delivered. Dismissal
                    // drops the used ad, clears the on-screen flag and loads the next one. Failure
                    // restores the two game flags to ready and not shown, and also loads again.
                    FullScreenContentCallback fullScreenContentCallback =
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Set the reference to null so MedianAdAvailable() returns false.

                                    co_TypeAllocator = null;
                                    co_DifferenceSequential = false;

                                    SkiAd();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Not shown: let the game start again and load a new ad.
                                    Log.e(LOG_TAG,"#####Ad failed to show: " + adError);
                                    CJni.startAdReady = 1 ;
                                    CJni.startAdShowed = 0 ;
                                    co_TypeAllocator = null;

                                    SkiAd();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    co_DifferenceSequential = true;


                                }
                            };

                    co_TypeAllocator.setFullScreenContentCallback(fullScreenContentCallback);
                    // Shown on the latest started or resumed activity that the lifecycle callbacks
                    // track.
                    co_TypeAllocator.show(co_Party);

            Log.e(LOG_TAG,"##################co_Party " + co_Party);


                } else {

                    Log.e(LOG_TAG, "Can not show ad.");

                    // Requests a load; SkiAd returns at once if a fresh ad is already held.
                    SkiAd();
                }
            }


}
