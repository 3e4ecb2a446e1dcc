/*
 * Runs Google Play in-app purchases for the game activity. onCreate builds a billing client and
 * connects to it, and once setup succeeds, in-app purchases the store still reports as owned are
 * passed through handlePurchase again. buyItem stores an item number in the static co_Sure,
 * queries product "cn"+number and launches the purchase screen for the details returned. Results
 * arrive in onPurchasesUpdated, which also feeds handlePurchase: it maps each product id back to
 * its number, passes it to Game.notifyItemBought, then consumes the purchase. A successful consume
 * reports a payment to TalkingDataSDK and saves "no_ads" in the "config" preferences.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.List;

public class handler_pseudo extends opaque_dim		
implements PurchasesUpdatedListener
{

	/**
	 * Static, so every instance shares it: buyItem and handlePurchase write it, and
	 * queryDetailsMsLaunchRecordFlow and the consume callback read it, each seeing the latest
	 * write at the moment it runs.
	 */
	public static int co_Sure = 1 ; // index of the item being bought (product id "cn" + index)
	public static final String TAG = "223fff";
	/**
	 * Product ids run from cn1 to cn59, and each constant's number is the value handlePurchase
	 * gives co_Sure for that id; for example co_Town3, "cn23", gives 23.
	 */
	static final String co_Town = "cn2";
	static final String co_Motion = "cn3";
	static final String co_Subtype = "cn4";
	static final String co_Factoring = "cn5";
	static final String co_Shoulder = "cn6";
	static final String co_Throw = "cn7";
	static final String co_Ordinary = "cn8";
	static final String co_Relax = "cn9";
	static final String co_Debugger = "cn1";
	static final String co_Debugger0 = "cn10";
	static final String co_Debugger1 = "cn11";
	static final String co_Debugger2 = "cn12";
	static final String co_Debugger3 = "cn13";
	static final String co_Debugger4 = "cn14";
	static final String co_Debugger5 = "cn15";
	static final String co_Debugger6 = "cn16";
	static final String co_Debugger7 = "cn17";
	static final String co_Debugger8 = "cn18";
	static final String co_Debugger9 = "cn19";
	static final String co_Town0 = "cn20";
	static final String co_Town1 = "cn21";
	static final String co_Town2 = "cn22";
	static final String co_Town3 = "cn23";
	static final String co_Town4 = "cn24";
	static final String co_Town5 = "cn25";
	static final String co_Town6 = "cn26";
	static final String co_Town7 = "cn27";
	static final String co_Town8 = "cn28";
	static final String co_Town9 = "cn29";
	static final String co_Motion0 = "cn30";
	static final String co_Motion1 = "cn31";
	static final String co_Motion2 = "cn32";
	static final String co_Motion3 = "cn33";
	static final String co_Motion4 = "cn34";
	static final String co_Motion5 = "cn35";
	static final String co_Motion6 = "cn36";
	static final String co_Motion7 = "cn37";
	static final String co_Motion8 = "cn38";
	static final String co_Motion9 = "cn39";
	static final String co_Subtype0 = "cn40";
	static final String co_Subtype1 = "cn41";
	static final String co_Subtype2 = "cn42";
	static final String co_Subtype3 = "cn43";
	static final String co_Subtype4 = "cn44";
	static final String co_Subtype5 = "cn45";
	static final String co_Subtype6 = "cn46";
	static final String co_Subtype7 = "cn47";
	static final String co_Subtype8 = "cn48";
	static final String co_Subtype9 = "cn49";
	static final String co_Factoring0 = "cn50";
	static final String co_Factoring1 = "cn51";
	static final String co_Factoring2 = "cn52";
	static final String co_Factoring3 = "cn53";
	static final String co_Factoring4 = "cn54";
	static final String co_Factoring5 = "cn55";
	static final String co_Factoring6 = "cn56";
	static final String co_Factoring7 = "cn57";
	static final String co_Factoring8 = "cn58";
	static final String co_Factoring9 = "cn59";

	/**
	 * Built in onCreate. Every query, launch and consume, and the disconnect in onDestroy, go
	 * through it, so it must exist before buyItem is called.
	 */
	private BillingClient	co_Connect;
	/**
	 * Set to this object. queryDetailsMsLaunchRecordFlow casts it to Activity because
	 * launchBillingFlow needs the activity that shows the purchase screen.
	 */
	private Context		context 	= this;
	private BillingFlowParams[] co_FatCompete = new BillingFlowParams[59];


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Connecting here means the owned-purchase query runs each time the activity is created.
		co_ConnectiCreate();
	}



	/**
	 * Only item numbers 1 to 59 are accepted; 0, negatives or 60 return with no request. The
	 * number is kept in co_Sure because the product query reads it from there, not from a
	 * parameter.
	 */
	public void buyItem(int item)
	{
		if (item > 59 || item <= 0)
		{
			return;
		}

		co_Sure  = item; //store purchase item

		// Asynchronous: this returns before the store answers, and the purchase screen opens from
		// the query callback.
		queryDetailsMsLaunchRecordFlow(); 
		return ;
	}
	private void co_ConnectiCreate( )
	{
		// Registers this object as the PurchasesUpdatedListener, so purchase results reach
		// onPurchasesUpdated. Pending purchases are enabled, which is why handlePurchase checks
		// the purchase state.
		co_Connect = BillingClient.newBuilder(this)
			.setListener(this)
			.enablePendingPurchases()
			.build();

		if (co_Connect != null)
		{
			co_Connect.startConnection(new BillingClientStateListener()
					{
						@Override
						public void onBillingServiceDisconnected()
						{
							Log.i(TAG, "onBillingServiceDisconnected");
						}

						@Override
						public void onBillingSetupFinished(BillingResult result)
						{
							int responseCode = result.getResponseCode();    //返回值

							// Owned purchases are queried only after a successful setup; any other
							// response code leaves them until the next onCreate.
							if (responseCode == BillingClient.BillingResponseCode.OK)
							{
								NewspaperNowPurchases();
							}
						}
					});
		}

	}

	/**
	 * Picks up in-app purchases the store still lists as owned, such as ones bought but not
	 * consumed before the app closed, so they are granted and consumed now. Does nothing if the
	 * client was never built.
	 */
	public void NewspaperNowPurchases()
	{
		if (null != co_Connect)
		{
			{
				co_Connect.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
						new PurchasesResponseListener() {
							@Override
							public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) 	{
								int responseCode = billingResult.getResponseCode();    //返回值

								// A null or empty list, or a code other than OK, means nothing is
								// passed on.
								if ((responseCode == BillingClient.BillingResponseCode.OK) && (purchases != null)&& (purchases.size() > 0)) {
									for (Purchase purchase : purchases) {
										handlePurchase(purchase);
									}
								}


							}

						}
						);

			}
		}
	}

	/**
	 * Looks up the single product "cn"+co_Sure and opens the purchase screen for it; for example,
	 * co_Sure 7 asks for "cn7".
	 */
	public void queryDetailsMsLaunchRecordFlow() { // 进行query 
		String prodid = "cn" + co_Sure;

		ImmutableList productList = ImmutableList.of(
				QueryProductDetailsParams.Product.newBuilder()
				.setProductId(prodid)
				.setProductType(BillingClient.ProductType.INAPP)
				.build());

		QueryProductDetailsParams queryProductDetailsParams =
			QueryProductDetailsParams.newBuilder()
			.setProductList(productList)
			.build();

		co_Connect.queryProductDetailsAsync(
				queryProductDetailsParams,
				new ProductDetailsResponseListener() {
					@Override
					public void onProductDetailsResponse(
							BillingResult billingResult,
							List<ProductDetails> productDetailsList) {
						// process returned productDetailsList
						if ((productDetailsList != null) && (productDetailsList.size() > 0)) {

							// A null or empty list launches nothing. Otherwise one flow is
							// launched per returned product, which is at most one here because
							// only one id was requested.
							for (ProductDetails product : productDetailsList) {

								// Each flow carries a list holding just this one product.
								List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<BillingFlowParams.ProductDetailsParams>();
								productDetailsParamsList.add(
										BillingFlowParams.ProductDetailsParams.newBuilder()
										// retrieve a value for "productDetails" by calling queryProductDetailsAsync()
										.setProductDetails(product)
										.build()
										);

								BillingFlowParams billingFlowParams 
									= BillingFlowParams.newBuilder()
										.setProductDetailsParamsList(productDetailsParamsList)
										.build();

								// Opens the Play purchase screen; its outcome comes back through
								// onPurchasesUpdated, not here.
								co_Connect.launchBillingFlow((Activity) context , billingFlowParams );
							}      // end of for(
						}		//end of if ((p
					}
		});

	}




	@Override
	protected void onResume() 
	{
		super.onResume();

	}

	public void onDestroy()
	{
		super.onDestroy();

		// endConnection is called only when the client reports it is connected.
		if(co_Connect.isReady())
		{
			co_Connect.endConnection();
		}

	}

	/**
	 * Writes one int into the "config" file that subscript_eighth reads at startup; commit writes
	 * synchronously on the calling thread.
	 */
	public void putNearestTPreferences(String key, int number) {
		SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
		editor.putInt(key, number);
		editor.commit();
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) 
	{

		if (null == billingResult)
		{
			return;
		}

		int responseCode = billingResult.getResponseCode();    //返回值

		// Cancelled or failed results, and an OK result with a null list, are ignored. Each
		// purchase in an OK list takes the same handlePurchase path as purchases found at startup.
		if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) 
		{
			for (Purchase purchase : purchases) 
			{
				handlePurchase(purchase		);
			}
		}  // 成功进入

	}

	private void handlePurchase(Purchase purchase) {

		// Only completed purchases are granted and consumed; a pending one returns here untouched.
		if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
		{
			return;
		}

		// The token identifies which purchase to consume. It is built before the id loop but used
		// only after every id has been handled.
		final ConsumeParams consumeParams =
			ConsumeParams.newBuilder()
			.setPurchaseToken(purchase.getPurchaseToken())
			.build();

		List<String> prodList = purchase.getProducts();
		// A purchase can list several product ids; each is mapped and reported on its own, but all
		// of them share the single consume below.
		if(null !=prodList )
		{
			for(int i = 0; i < prodList.size(); i++)
			{
				Log.e(TAG, "######## " + prodList.get(i));
				// The chain of equality tests turns the id into its item number; for example,
				// "cn42" matches co_Subtype2 and sets co_Sure to 42. An id that matches no
				// constant leaves co_Sure at its previous value.
				String prodId = prodList.get(i);

				//prodId 没转为 int
				if (co_Debugger.equals(prodId))
				{
					co_Sure  = 1;
				}

				if (co_Town.equals(prodId))
				{
					co_Sure  = 2;
				}
				if (co_Motion.equals(prodId))
				{
					co_Sure  = 3;
				}
				if (co_Subtype.equals(prodId))
				{
					co_Sure  = 4;
				}
				if (co_Factoring.equals(prodId))
				{
					co_Sure  = 5;
				}

				if (co_Shoulder.equals(prodId))
				{
					co_Sure  = 6;
				}
				if (co_Throw.equals(prodId))
				{
					co_Sure  = 7;
				}
				if (co_Ordinary.equals(prodId))
				{
					co_Sure  = 8;
				}
				if (co_Relax.equals(prodId))
				{
					co_Sure  = 9;
				}
				if (co_Debugger0.equals(prodId))
				{
					co_Sure  = 10;
				}
				if (co_Debugger1.equals(prodId))
				{
					co_Sure  = 11;
				}
				if (co_Debugger2.equals(prodId))
				{
					co_Sure  = 12;
				}
				if (co_Debugger3.equals(prodId))
				{
					co_Sure  = 13;
				}
				if (co_Debugger4.equals(prodId))
				{
					co_Sure  = 14;
				}
				if (co_Debugger5.equals(prodId))
				{
					co_Sure  = 15;
				}

				if (co_Debugger6.equals(prodId))
				{
					co_Sure  = 16;
				}
				if (co_Debugger7.equals(prodId))
				{
					co_Sure  = 17;
				}
				if (co_Debugger8.equals(prodId))
				{
					co_Sure  = 18;
				}
				if (co_Debugger9.equals(prodId))
				{
					co_Sure  = 19;
				}
				if (co_Town0.equals(prodId))
				{
					co_Sure  = 20;
				}
				if (co_Town1.equals(prodId))
				{
					co_Sure  = 21;
				}
				if (co_Town2.equals(prodId))
				{
					co_Sure  = 22;
				}
				if (co_Town3.equals(prodId))
				{
					co_Sure  = 23;
				}
				if (co_Town4.equals(prodId))
				{
					co_Sure  = 24;
				}
				if (co_Town5.equals(prodId))
				{
					co_Sure  = 25;
				}
				if (co_Town6.equals(prodId))
				{
					co_Sure  = 26;
				}
				if (co_Town7.equals(prodId))
				{
					co_Sure  = 27;
				}
				if (co_Town8.equals(prodId))
				{
					co_Sure  = 28;
				}
				if (co_Town9.equals(prodId))
				{
					co_Sure  = 29;
				}
				if (co_Motion0.equals(prodId))
				{
					co_Sure  = 30;
				}
				if (co_Motion1.equals(prodId))
				{
					co_Sure  = 31;
				}
				if (co_Motion2.equals(prodId))
				{
					co_Sure  = 32;
				}
				if (co_Motion3.equals(prodId))
				{
					co_Sure  = 33;
				}
				if (co_Motion4.equals(prodId))
				{
					co_Sure  = 34;
				}

				if (co_Motion5.equals(prodId))
				{
					co_Sure  = 35;
				}
				if (co_Motion6.equals(prodId))
				{
					co_Sure  = 36;
				}
				if (co_Motion7.equals(prodId))
				{
					co_Sure  = 37;
				}
				if (co_Motion8.equals(prodId))
				{
					co_Sure  = 38;
				}
				if (co_Motion9.equals(prodId))
				{
					co_Sure  = 39;
				}

				if (co_Subtype0.equals(prodId))
				{
					co_Sure  = 40;
				}

				if (co_Subtype1.equals(prodId))
				{
					co_Sure  = 41;
				}
				if (co_Subtype2.equals(prodId))
				{
					co_Sure  = 42;
				}
				if (co_Subtype3.equals(prodId))
				{
					co_Sure  = 43;
				}
				if (co_Subtype4.equals(prodId))
				{
					co_Sure  = 44;
				}

				if (co_Subtype5.equals(prodId))
				{
					co_Sure  = 45;
				}

				if (co_Subtype6.equals(prodId))
				{
					co_Sure  = 46;
				}

				if (co_Subtype7.equals(prodId))
				{
					co_Sure  = 47;
				}

				if (co_Subtype8.equals(prodId))
				{
					co_Sure  = 48;
				}

				if (co_Subtype9.equals(prodId))
				{
					co_Sure  = 49;
				}
				if (co_Factoring0.equals(prodId))
				{
					co_Sure  = 50;
				}
				if (co_Factoring1.equals(prodId))
				{
					co_Sure  = 51;
				}
				if (co_Factoring2.equals(prodId))
				{
					co_Sure  = 52;
				}
				if (co_Factoring3.equals(prodId))
				{
					co_Sure  = 53;
				}

				if (co_Factoring4.equals(prodId))
				{
					co_Sure  = 54;
				}

				if (co_Factoring5.equals(prodId))
				{
					co_Sure  = 55;
				}

				if (co_Factoring6.equals(prodId))
				{
					co_Sure  = 56;
				}

				if (co_Factoring7.equals(prodId))
				{
					co_Sure  = 57;
				}

				if (co_Factoring8.equals(prodId))
				{
					co_Sure  = 58;
				}

				if (co_Factoring9.equals(prodId))
				{
					co_Sure  = 59;
				}

				// Called once per product id, with the number just mapped. Because this happens
				// before the consume, items are reported whatever the consume outcome turns out to
				// be.
				Game.notifyItemBought(co_Sure);


			}    // end of for(int i = 0; i < prodList.size(); i++)
		}// end of if(null !=prodList )
		// Runs once the store answers the consume request, and only an OK result reaches the
		// report and the ad-free flag.
		ConsumeResponseListener listener = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult, String s) 		{
				// 处理消耗掉的 Purchase
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
				{
					// co_Sure is read when this callback runs, so it holds the last value set
					// before then; for example, 12 yields "order12" and "coin12" in the report
					// below.
					Log.e(TAG, "onConsumeResponse co_Sure " + co_Sure);

					TalkingDataSDK.onPay("user",
							"order" + co_Sure,  //商户订单号,由开发人员自行指定，同一次订单，购买的物品、数量必须完全一样，这里才会被认为是同一个订单，否则会被任务是不同订单。
							1, //充值/购买金额, 该参数单位为人民币元, 整型, 如充值2美元, 请换算成人民币再传入
							"USD",//货币类型，"CNY" -人民币, "USD"-美元
							"google play",//支付方式，具体的支付平台名称，中文写法，如支付宝，银行卡等
							"coin" + co_Sure, //游戏币名称
							1);

					// VIP
					putNearestTPreferences("no_ads",  10000);
					// The 10000 stored just above is the value subscript_eighth checks at startup
					// to set this same flag again. It is stored for any consumed item number.
					comment_destroy.co_EighthSubscriptAds = true;
				}
			}
		};

		// Consuming lets the same product be bought again; the listener above runs when the store
		// answers.
		co_Connect.consumeAsync(consumeParams, listener);
	}






}   // end of class
