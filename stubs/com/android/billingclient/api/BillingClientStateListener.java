// Stand-in for Google Play Billing, which no registry serves; see BillingClient.java.
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(BillingResult result);
	void onBillingServiceDisconnected();
}
