// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves; see appopen/AppOpenAd.java.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
