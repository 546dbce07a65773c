// Stand-in for the billing service (com.android.billingclient.api), which is not rebuilt here:
// only the members MainActivity calls. It answers unpaid: it connects, lists each product asked
// for, holds no purchase, and its billing flow buys nothing. Only a test's own call to
// BillingClient.addTestPurchase adds a purchase, which then reaches the app as a store's would.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.WeakHashMap

class BillingClient private constructor(private val app: Context, private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(context.applicationContext, listener).also { clients += it }
    }

    private val purchases get() = stores.getOrPut(app) { mutableListOf() }

    /**
     * Reports setup as finished inside the call and never disconnects, whereas the Play Billing
     * Library answers later through the listener.
     */
    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))

    /**
     * Ignores the product type in params and returns every stored purchase, whereas the Play
     * Billing Library returns only purchases of the requested type.
     */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), purchases.toList())

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), params.skus.map { SkuDetails(it, params.type) })

    // The user leaves the flow without buying
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = purchases.find { it.purchaseToken == params.purchaseToken }
        purchase?.isAcknowledged = true
        listener.onAcknowledgePurchaseResponse(
            BillingResult(if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))
    }

    companion object {
        // Purchases are kept for each application, as the store keeps them for each user
        private val stores = WeakHashMap<Context, MutableList<Purchase>>()
        private val clients = mutableListOf<BillingClient>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** Tests only: the user buys productId in the store, outside the app's billing flow. */
        fun addTestPurchase(context: Context, productId: String) {
            val app = context.applicationContext
            val purchase = Purchase(listOf(productId), "$productId-${System.nanoTime()}")
            stores.getOrPut(app) { mutableListOf() } += purchase
            clients.filter { it.app == app }
                .forEach { it.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
        }
    }
}

/**
 * Holds only a response code; the library's BillingResult also carries a debug message.
 */
class BillingResult(val responseCode: Int)

class Purchase internal constructor(val products: List<String>, val purchaseToken: String) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    /**
     * Always PURCHASED here, while a real purchase can also be pending.
     */
    val purchaseState = PurchaseState.PURCHASED
    var isAcknowledged = false
        internal set
}

class SkuDetails internal constructor(val sku: String, val type: String)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsParams private constructor(val skus: List<String>, val type: String) {
    class Builder {
        private var skus = listOf<String>()
        private var type = ""
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
