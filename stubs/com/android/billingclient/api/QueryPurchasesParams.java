// Stand-in for Google Play Billing, which no registry serves; see BillingClient.java.
package com.android.billingclient.api;

public class QueryPurchasesParams {
	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		// The stand-in sells one-time products only, so the type asked for is not kept.
		public Builder setProductType(String productType) {
			return this;
		}

		public QueryPurchasesParams build() {
			return new QueryPurchasesParams();
		}
	}
}
