/*
 * Plays the store's side in tests through a BillingClient of its own, so purchases can be set up
 * or checked apart from the app's client. Each helper idles the main looper once before returning,
 * because BillingClient delivers its callbacks there and not inside the call.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AppStart.context;
import static org.cocos2dx.cpp.AppStart.idle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

/** What a test sees of the store: a paid purchase the app has not yet received, and the purchases owned. */
class BillingStore {
	private static BillingClient client() {
		// Purchase updates are ignored, so a purchase made here is never consumed and stays owned.
		return BillingClient.newBuilder(context()).setListener((result, purchases) -> { }).build();
	}

	static void ownPaidPurchase(String productId) {
		BillingClient.markPaid(productId);
		BillingClient client = client();
		QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
				.setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build();
		client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(List.of(product)).build(),
				(result, details) -> client.launchBillingFlow(null, BillingFlowParams.newBuilder()
						.setProductDetailsParamsList(List.of(BillingFlowParams.ProductDetailsParams.newBuilder()
								.setProductDetails(details.get(0)).build())).build()));
		// One idle runs the details callback, then the purchase update that the billing flow posts
		// from it.
		idle(0);
	}

	static List<String> ownedProducts() {
		List<String> owned = new ArrayList<>();
		client().queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
				(result, purchases) -> purchases.forEach(purchase -> owned.addAll(purchase.getProducts())));
		idle(0);
		return owned;
	}
}
