// Stand-in for Google Play Billing (com.android.billingclient), which no registry serves. It keeps
// an in-process store: it connects at once with OK, gives details for every product asked for and
// answers unpaid (USER_CANCELED) to every billing flow, unless a test's own call of markPaid has
// marked that product paid; then the flow reports OK with a PURCHASED purchase that stays owned
// until it is consumed. Every callback is posted to the main thread, never run inside the call.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
	}

	public static final class ProductType {
		public static final String INAPP = "inapp";
	}

	static final String TAG = "BillingClient";
	private static final Set<String> paidProducts = new HashSet<>();
	private static final List<Purchase> ownedPurchases = new ArrayList<>();

	/** For tests only: the buyer pays for this product from now on. */
	public static void markPaid(String productId) {
		paidProducts.add(productId);
	}

	private final PurchasesUpdatedListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean ready = false;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	/**
	 * The context is ignored here, whereas the real client uses it to bind the Play service.
	 */
	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		/**
		 * A missing listener still builds in this stub, whereas the real build throws without one.
		 */
		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	private static BillingResult result(int responseCode) {
		return new BillingResult(responseCode);
	}

	public void startConnection(BillingClientStateListener stateListener) {
		ready = true;
		Log.i(TAG, "connected");
		mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
	}

	public boolean isReady() {
		return ready;
	}

	public void endConnection() {
		ready = false;
		Log.i(TAG, "disconnected");
	}

	public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
		List<ProductDetails> details = new ArrayList<>();
		for (QueryProductDetailsParams.Product product : params.productList) {
			details.add(new ProductDetails(product.productId));
		}
		mainHandler.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
	}

	/**
	 * The activity is ignored here, whereas the real flow needs it to show the purchase screen.
	 */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
		if (!paidProducts.contains(productId)) {
			Log.i(TAG, "billing flow for " + productId + ": not paid");
			mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
		} else {
			Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
			ownedPurchases.add(purchase);
			Log.i(TAG, "billing flow for " + productId + ": paid, token " + purchase.getPurchaseToken());
			mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
		}
		return result(BillingResponseCode.OK);
	}

	public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
		List<Purchase> owned = new ArrayList<>(ownedPurchases);
		mainHandler.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
		ownedPurchases.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
		Log.i(TAG, "consumed " + params.purchaseToken);
		mainHandler.post(() -> consumeListener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken));
	}
}
