// Stand-in for the ad service (com.google.android.gms.ads), which is not rebuilt here: only the
// members MainActivity calls. Loads always succeed and nothing reaches a network.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

object MobileAds {
    /**
     * Answers at once and passes no InitializationStatus, which the Mobile Ads SDK's listener
     * receives.
     */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) = listener.onInitializationComplete()

    /**
     * Ignores the configuration, whereas the SDK applies it to later requests.
     */
    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {}
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds = listOf<String>()
        fun setTestDeviceIds(testDeviceIds: List<String>) = apply { this.testDeviceIds = testDeviceIds }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** The banner: a load always succeeds at once. */
class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
    }

    fun destroy() {
        isLoaded = false
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward()
}
