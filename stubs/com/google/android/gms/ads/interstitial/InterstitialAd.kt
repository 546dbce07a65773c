// Stand-in for the ad service's interstitial ads, which are not rebuilt here: MainActivity only
// names the type.
package com.google.android.gms.ads.interstitial

abstract class InterstitialAd
