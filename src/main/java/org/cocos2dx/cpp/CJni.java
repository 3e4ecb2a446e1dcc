/*
 * Bridges native game code and the Android side through static methods. cocosSendMessage forwards
 * most integer message codes to the Game activity's cppMsgSendToJava. cocosGetValue answers
 * numeric queries about the start-ad flags, the phone language and the screen shape. The other
 * methods send events to TalkingDataSDK, open links, or only write to the log. Most methods use
 * the static game reference, which other code must assign before calls arrive: most check it for
 * null and skip their work, but cocosSendMessage dereferences it directly for most codes.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CJni {
	static final int ANDROID_MSG_GOOD = 0;
	static final int ANDROID_MSG_SHARE = 1;
	static final int ANDROID_MSG_SHOW_DIALOG = 2;
	static final int ANDROID_MSG_SHOW_AD = 3; // 展示广告
	static final int ANDROID_MSG_SHOW_RATE = 6; //评论
	static final int ANDROID_MSG_SHOW_MORE = 7; //更多好玩的游戏
	static final int ANDROID_MSG_SHOW_VIDEO_AD = 8;
	static final int ANDROID_MSG_SHOW_TAP_AD = 9;
	static final int ANDROID_MSG_SHOW_OFFWALL = 10; //积分墙Offwall ad
	static final int ANDROID_MSG_QUIT = 11;
	static final int ANDROID_MSG_GOTO_RATE = 30; // 跳转到Rate
	static final int ANDROID_MSG_SHOW_NATIVE_AD_MID = 20;
    static final int ANDROID_MSG_SHOW_NATIVE_AD_LEFT = 22;
    static final int ANDROID_MSG_HIDE_NATIVE_AD_MID = 21;
    static final int ANDROID_MSG_HIDE_NATIVE_AD_LEFT = 23;
    static final int ANDROID_MSG_SHOW_NATIVE_AD_SMALL = 24;
    static final int ANDROID_MSG_HIDE_NATIVE_AD_SMALL = 25;

    /**
     * Its value 100 is the same as ANDROID_MSG_BUY_ITEM50, so cocosSendMessage handles code 100 as
     * this message: it sets onewayMuseum and forwards nothing.
     */
    static final int ANDROID_MSG_SHOW_OUR_APP_GAME = 100;


	// 游戏开屏广告
	static final int ANDROID_MSG_SHOW_START_AD = 35;

	// 各个商品对应的ID
	static final int ANDROID_MSG_BUY_ITEM1 = 51;
	/**
	 * Item codes run in order from 51 to 109, so item n is 50 + n. None has its own branch in
	 * cocosSendMessage, so, apart from 100, they reach the final else and are forwarded unchanged.
	 */
	static final int ANDROID_MSG_BUY_ITEM2 = 52;
	static final int ANDROID_MSG_BUY_ITEM3 = 53;
	static final int ANDROID_MSG_BUY_ITEM4 = 54;
	static final int ANDROID_MSG_BUY_ITEM5 = 55;
	static final int ANDROID_MSG_BUY_ITEM6 = 56;
	static final int ANDROID_MSG_BUY_ITEM7 = 57;
	static final int ANDROID_MSG_BUY_ITEM8 = 58;
	static final int ANDROID_MSG_BUY_ITEM9 = 59;
	static final int ANDROID_MSG_BUY_ITEM10 = 60;
	static final int ANDROID_MSG_BUY_ITEM11 = 61;
	static final int ANDROID_MSG_BUY_ITEM12 = 62;
	static final int ANDROID_MSG_BUY_ITEM13 = 63;
	static final int ANDROID_MSG_BUY_ITEM14 = 64;
	static final int ANDROID_MSG_BUY_ITEM15 = 65;
	static final int ANDROID_MSG_BUY_ITEM16 = 66;
	static final int ANDROID_MSG_BUY_ITEM17 = 67;
	static final int ANDROID_MSG_BUY_ITEM18 = 68;
	static final int ANDROID_MSG_BUY_ITEM19 = 69;
	static final int ANDROID_MSG_BUY_ITEM20 = 70;
	static final int ANDROID_MSG_BUY_ITEM21 = 71;
	static final int ANDROID_MSG_BUY_ITEM22 = 72;
	static final int ANDROID_MSG_BUY_ITEM23 = 73;
	static final int ANDROID_MSG_BUY_ITEM24 = 74;
	static final int ANDROID_MSG_BUY_ITEM25 = 75;
	static final int ANDROID_MSG_BUY_ITEM26 = 76;
	static final int ANDROID_MSG_BUY_ITEM27 = 77;
	static final int ANDROID_MSG_BUY_ITEM28 = 78;
	static final int ANDROID_MSG_BUY_ITEM29 = 79;
	static final int ANDROID_MSG_BUY_ITEM30 = 80;
	static final int ANDROID_MSG_BUY_ITEM31 = 81;
	static final int ANDROID_MSG_BUY_ITEM32 = 82;
	static final int ANDROID_MSG_BUY_ITEM33 = 83;
	static final int ANDROID_MSG_BUY_ITEM34 = 84;
	static final int ANDROID_MSG_BUY_ITEM35 = 85;
	static final int ANDROID_MSG_BUY_ITEM36 = 86;
	static final int ANDROID_MSG_BUY_ITEM37 = 87;
	static final int ANDROID_MSG_BUY_ITEM38 = 88;
	static final int ANDROID_MSG_BUY_ITEM39 = 89;
	static final int ANDROID_MSG_BUY_ITEM40 = 90;
	static final int ANDROID_MSG_BUY_ITEM41 = 91;
	static final int ANDROID_MSG_BUY_ITEM42 = 92;
	static final int ANDROID_MSG_BUY_ITEM43 = 93;
	static final int ANDROID_MSG_BUY_ITEM44 = 94;
	static final int ANDROID_MSG_BUY_ITEM45 = 95;
	static final int ANDROID_MSG_BUY_ITEM46 = 96;
	static final int ANDROID_MSG_BUY_ITEM47 = 97;
	static final int ANDROID_MSG_BUY_ITEM48 = 98;
	static final int ANDROID_MSG_BUY_ITEM49 = 99;
	static final int ANDROID_MSG_BUY_ITEM50 = 100;
	static final int ANDROID_MSG_BUY_ITEM51 = 101;
	static final int ANDROID_MSG_BUY_ITEM52 = 102;
	static final int ANDROID_MSG_BUY_ITEM53 = 103;
	static final int ANDROID_MSG_BUY_ITEM54 = 104;
	static final int ANDROID_MSG_BUY_ITEM55 = 105;
	static final int ANDROID_MSG_BUY_ITEM56 = 106;
	static final int ANDROID_MSG_BUY_ITEM57 = 107;
	static final int ANDROID_MSG_BUY_ITEM58 = 108;
	static final int ANDROID_MSG_BUY_ITEM59 = 109;



	/**
	 * Codes 201 and 202 also have no branch of their own and are forwarded by the final else of
	 * cocosSendMessage.
	 */
	static final int ANDROID_MSG_LOAD_ADS = 201;

	// 排行榜
	static final int ANDROID_MSG_SHOW_LEADERBOARDS = 202;

	// cocosGetValue 的查询类型
	static final int VALUE_START_AD_READY = 0;
	/**
	 * Query codes for cocosGetValue; any other code returns -1.
	 */
	static final int VALUE_SCREEN_LONG = 1;
	static final int VALUE_START_AD_SHOWED = 2;
	static final int VALUE_PHONE_LANG = 3;



	/**
	 * Activity that receives forwarded messages and is the context for TalkingDataSDK and
	 * startActivity; no method in this class assigns it.
	 */
	public static Game game;
	/**
	 * The two start-ad flags are only read here, returned as they are by cocosGetValue, so each
	 * stays 0 until other code writes it.
	 */
	public static int startAdReady = 0;
	public static int startAdShowed = 0;
	/**
	 * Set to true by message code 100 and never reset in this class.
	 */
	public static boolean onewayMuseum = false;

	/**
	 * Starts from -1 and lets each matching query overwrite it, so an unknown code, or a language
	 * or screen query made while game is null, yields -1.
	 */
	public static int cocosGetValue(int valueType){
		
		int result = -1;
		if(valueType == VALUE_START_AD_READY){
			result = startAdReady;
			Log.e("fff", "#################"+" co_StartThankfulNortheast ="+result);
		}
		if(valueType == VALUE_START_AD_SHOWED){
			result = startAdShowed;
			Log.e("fff", "#################"+" co_StartBoyMarshal ="+result);
		}

		if(valueType == VALUE_PHONE_LANG){ // 手机语言
			
			if (game == null) {
				return result;
			}
			
			// Reads the locale from the app's resource configuration, not from Locale.getDefault.
			// At most one of the separate checks below can match, so "zh" gives 9 and an unlisted
			// code such as "sw" keeps -1.
			Locale apploc = game.getResources().getConfiguration().locale;
			// interned, so that the == tests below compare the code's text
			String lang = apploc.getLanguage().intern();
			{
				// 未匹配的语言保持 -1
				if(lang=="en"){
					result = 0;
				}
				if(lang=="pt"){
					result = 1;
				}
				if(lang=="es"){
					result = 2;
				}
				if(lang=="fr"){
					result = 3;
				}
				if(lang=="ar"){
					result = 4;
				}
				if(lang=="ja"){
					result = 5;
				}
				if(lang=="de"){
					result = 6;
				}
				if(lang=="ko"){
					result = 7;
				}
				if(lang=="hi"){
					result = 8;
				}
				if(lang=="zh"){
					result = 9;
				}
				if(lang=="ru"){
					result = 10;
				}
				if(lang=="fa"){
					result = 11;
				}
				if(lang=="tl"){
					result = 12;
				}
				if(lang=="nl"){
					result = 13;
				}
				if(lang=="ms"){
					result = 14;
				}
				if(lang=="bn"){
					result = 15;
				}
				if(lang=="th"){
					result = 16;
				}
				if(lang=="tr"){
					result = 17;
				}
				if(lang=="ur"){
					result = 18;
				}
				if(lang=="uk"){
					result = 19;
				}
				if(lang=="hu"){
					result = 20;
				}
				if(lang=="it"){
					result = 21;
				}
				if(lang=="id"){
					result = 22;
				}
				if(lang=="vi"){
					result = 23;
				}
				if(lang=="pl"){
					result = 24;
				}
				if(lang=="ro"){
					result = 25;
				}
				if(lang=="sv"){
					result = 26;
				}
				if(lang=="el"){
					result = 27;
				}
				if(lang=="hy"){
					result = 28;
				}
				if(lang=="my"){
					result = 29;
				}

				// The language report goes out on every language query, matched or not, together
				// with the device default locale and the app locale's country.
				String sdefloc = Locale.getDefault().toString();

				String scountry = apploc.getCountry();

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("lang",lang);
				map.put("local",sdefloc);
				map.put("country",scountry);
				TalkingDataSDK.onEvent(game, "lang", 0, map);


				
			}


		}

		if(valueType == VALUE_SCREEN_LONG){ // 屏幕是否长形
			
			if (game == null) {
				return result;
			}
			// Result is 0 once game exists. Height over width above 1.8888888 counts as long:
			// 1080x2160 gives 2.0 and so 1, while 1080x1920 gives about 1.78 and so 0. The pixel
			// sizes follow the current orientation, so in landscape the ratio is below 1 and the
			// result is 0.
			result = 0;
			DisplayMetrics dm = game.getResources().getDisplayMetrics();  
			float w = dm.widthPixels;  
			float h = dm.heightPixels;  
			Log.e("fff", "##### heigth = "+h);
			Log.e("fff", "##### heigth = "+w);
			if(h/w > 1.8888888f){  
				result = 1;
				Log.e("fff", "##### long");
			}else{
				Log.e("fff", "##### short");
			}  
		} 
		
		return result;
	}

	/**
	 * Dispatches a message code from native code. Every forwarding branch and the level-win codes
	 * (30000 to 39999) dereference game, so game must be set before any code other than
	 * ANDROID_MSG_SHOW_OUR_APP_GAME or the level start and fail codes arrives.
	 */
	public static void cocosSendMessage(int nAndroidMsg) {
		// Branches are tested in order. Codes without a branch, such as 24 and 25 for the small
		// native ad, fall through to the final else and are forwarded unchanged.
		Log.e("fff", "##### cocosSendMessage "+nAndroidMsg);

		if (nAndroidMsg == ANDROID_MSG_GOOD) {
			game.cppMsgSendToJava(nAndroidMsg);
			Log.e("fff", "##### ANDROID_MSG_GOOD");
		}else if(nAndroidMsg == ANDROID_MSG_SHARE) { // 分享
			game.cppMsgSendToJava(nAndroidMsg);
			Log.e("fff", "##### ANDROID_MSG_SHARE");
		}else if(nAndroidMsg == ANDROID_MSG_SHOW_AD) { // 展示广告
			game.cppMsgSendToJava(nAndroidMsg);
			Log.e("fff", "##### ANDROID_MSG_SHOW_AD");
		}
        else if(nAndroidMsg == ANDROID_MSG_SHOW_RATE) { //评论
            game.cppMsgSendToJava(nAndroidMsg);
            Log.e("fff", "##### ANDROID_MSG_SHOW_RATE");
        }else if(nAndroidMsg == ANDROID_MSG_SHOW_MORE) { //更多好玩的游戏
            game.cppMsgSendToJava(nAndroidMsg);
            Log.e("fff", "##### ANDROID_MSG_SHOW_MORE");
        }else if(nAndroidMsg == ANDROID_MSG_SHOW_DIALOG) {
            game.cppMsgSendToJava(nAndroidMsg);
            Log.e("fff", "##### ANDROID_MSG_SHOW_DIALOG");
        }else if(nAndroidMsg == ANDROID_MSG_SHOW_VIDEO_AD) { // 视频广告
            game.cppMsgSendToJava(nAndroidMsg);
            Log.e("fff", "##### ANDROID_MSG_SHOW_VIDEO_AD");
        }

		else if(nAndroidMsg == ANDROID_MSG_SHOW_TAP_AD) {
            game.cppMsgSendToJava(nAndroidMsg);

        } else if (nAndroidMsg == ANDROID_MSG_SHOW_OUR_APP_GAME){
			onewayMuseum = true;
		}
		else if(nAndroidMsg == ANDROID_MSG_SHOW_NATIVE_AD_MID) { //中间Native广告
            game.cppMsgSendToJava(nAndroidMsg);
            Log.e("fff", "##### ANDROID_MSG_SHOW_NATIVE_AD_MID");
        }else if(nAndroidMsg == ANDROID_MSG_HIDE_NATIVE_AD_MID) { //隐藏中间Native广告
            Log.e("fff", "##### ANDROID_MSG_HIDE_NATIVE_AD_MID");
            game.cppMsgSendToJava(nAndroidMsg);
        }else if(nAndroidMsg == ANDROID_MSG_SHOW_NATIVE_AD_LEFT) { //左边Native广告
            Log.e("fff", "##### ANDROID_MSG_SHOW_NATIVE_AD_LEFT");
            game.cppMsgSendToJava(nAndroidMsg);
        }else if(nAndroidMsg == ANDROID_MSG_HIDE_NATIVE_AD_LEFT) {//隐藏左边Native广告
            Log.e("fff", "##### ANDROID_MSG_HIDE_NATIVE_AD_LEFT");
            game.cppMsgSendToJava(nAndroidMsg);
        }else if(nAndroidMsg >= 20000 && nAndroidMsg <= 50000){


			if (nAndroidMsg < 30000){ // 进关卡

			}else if (nAndroidMsg<40000){ // 胜利关卡
				// For example, 30012 gives level 12, passed to winLevel and reported to
				// TalkingDataSDK as "0012" with an empty first argument.
				int level = nAndroidMsg - 30000;
				game.winLevel(level);

				String clevel = String.format("%04d", level);
				TalkingDataSDK.onLevelPass("",clevel);

			}else if (nAndroidMsg<50000){ //失败

			}

			
		}
		else {
			// Every code not matched above reaches the activity unchanged.
			game.cppMsgSendToJava(nAndroidMsg);
		}
	}

	public static void setCurrentLevel(int index){
		Log.e("fff", "setCurrentLevel "+index);
		// Stores the index as given, with no range check.
		comment_destroy.co_Value = index;
	}
	//任务奖励
	public static void onExchange(String itemId,int n){
		// onExchange, onUse and onReward only write their arguments to the log and send nothing to
		// analytics.
		Log.e("fff", "onExchange  "+itemId);
		Log.e("fff", "onExchange  "+n);
	}
	//使用了某个东西
	public static void onUse(String itemId,int n){
		Log.e("fff", "onUse  "+itemId);
		Log.e("fff", "onUse  "+n);

	}
	//获得了某个东西
	public static void onReward(String itemId,int n){
		Log.e("fff", "onReward  "+itemId);
		Log.e("fff", "onReward  "+n);
	}
	//关卡特殊事件
	public static void onEvent(String event,String param){

		Log.e("fff", "onEvent"+event+param);
		// An empty param sends nothing, and a null param throws NullPointerException from
		// length(). Otherwise the event carries a one-entry map from "type" to param.
		if(game!=null && param.length()>0){

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("type",param);

			TalkingDataSDK.onEvent(game,event, 0, map);
		}
	}
	//关卡特殊事件，参数格式 key@value#key@value
	public static void onEventNew(String event,String param){

		Log.e("fff", "onEventNew event "+event);
		Log.e("fff", "onEventNew param = "+param);
		if(game!=null && param.length()>0){
			Map<String, Object> map = new HashMap<String, Object>();
			// "a@1#b@2" gives {a=1, b=2}. A piece without "@" is skipped, "k@v@w" keeps only k to
			// v, and a repeated key keeps its last value.
			String[] pp = param.split("#");
			if(pp.length>0){

				for(int i=0;i<pp.length;i++){
					String[] kv = pp[i].split("@");
					if(kv.length>=2){

						Log.e("fff", "onEventNew key "+kv[0]);
						Log.e("fff", "onEventNew v "+kv[1]);
						map.put(kv[0],kv[1]);
					}

				}
			}

			TalkingDataSDK.onEvent(game,event, 0, map);
		}
	}
	//启动链接
	public static void openUrl(String url){
		// Any exception from parsing or starting the activity is swallowed, including when no app
		// can handle the link. With game null, nothing is started or logged.
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if(game!=null){
				game.startActivity(intent);
				Log.e("openUrl", url);
			}

		}catch (Exception e) {
		}
	}
	public static void sendStatistics(String event){

		Log.e("fff", "sendStatistics"+event);
		if(game!=null) {
			// Calls the static Game.sendStatistics, but only once a game instance has been set.
			Game.sendStatistics(event);
		}
	}
	public static void sendStatisticsNew(String event){

		Log.e("fff", "sendStatistics"+event);
		if(game!=null && event.length()>0){


			Game.sendStatistics(event);

			// Sends the same event to Game.sendStatistics and to TalkingDataSDK with an empty map.
			// Unlike sendStatistics, an empty event name sends nothing.
			HashMap map = new HashMap();
			TalkingDataSDK.onEvent(game,event, 0, map);
		}
	}

	//开始
	public static void onPageBegin(String event){
		Log.e("fff", "onPageBegin"+event);
		if(game!=null){
			// onPageBegin and onPageEnd should be called with the same event name so that
			// TalkingDataSDK can pair them into one page visit.
			TalkingDataSDK.onPageBegin(game,event);
		}
	}
	//结束
	public static void onPageEnd(String event){
		Log.e("fff", "onPageEnd"+event);
		if(game!=null){
			TalkingDataSDK.onPageEnd(game,event);
		}
	}

    public static xsd_ruler ruler;

    static boolean convexTrace;
}
