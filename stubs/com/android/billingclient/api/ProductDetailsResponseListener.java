// Stand-in for Google Play Billing, which no registry serves; see BillingClient.java.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
	void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList);
}
