/*
 * Records a run of player and banker taps as grid marks and a digit string, then on search sends
 * the last ten digits to a remote service and turns the returned results into two percentages
 * shown on screen. listBaccarat, pos and inputParam move together: each tap appends to all three,
 * and delete and clear keep them in step. Around this sits a one-off in-app product whose purchase
 * sets the "user" preference, which hides the remove-ads button, stops the banner and lifts the
 * rewarded-video gate on search. A "count" preference, reset in onCreate, counts search presses to
 * decide when that gate applies.
 */
package com.rallabex.evenoddpredict

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.rallabex.evenoddpredict.databinding.ActivityMainBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.Util

class MainActivity: AppCompatActivity() {

    companion object {
        /**
         * Runs launched work on the main thread, so getDataResult can touch views directly once
         * the background call returns.
         */
        private val uiScope by lazy { CoroutineScope(Dispatchers.Main) }
        /**
         * Created on first use and shared by every instance of the activity.
         */
        private val apiService by lazy { ApiService.create() }
        val mGson: Gson by lazy { Gson() }
        // Dispatcher.IO (Background) is the pool used to background tasks
        // such as reading files from disk, accessing the network, etc.
        private val bgDispatcher = Dispatchers.IO
    }

    private lateinit var billingClient: BillingClient
    private lateinit var binding: ActivityMainBinding
    lateinit var mAdView : AdView
    /**
     * Index of the next entry; in normal use it equals listBaccarat.size, and inputData stops
     * adding once it reaches 132.
     */
    private var pos = 0
    /**
     * This and the next three counters are zeroed before each search and filled by getDataResult.
     */
    private var resultBanker = 0
    private var resultPlayer = 0
    private var resultTier = 0
    private var total = 0
    private var TAG = this::class.java.name
    private val listBaccarat: ArrayList<BaccaratModel> = arrayListOf()
    /**
     * One digit per tap in tap order, "1" for player and "2" for banker; search uses only its last
     * ten characters.
     */
    private var inputParam = ""
    /**
     * Set to false once the "user" preference is true; nothing in this class sets it back to true.
     */
    private var showAds = true
    private var mInterstitialAd: InterstitialAd? = null
    private var mRewardedAd: RewardedAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Restarts the search counter on every onCreate, so the rewarded-video gate counts only
        // presses made since then.
        Prefs.putInt("count", 0)
        // Uses the stored preference before billing connects; connectToGoogleBilling refreshes it
        // once purchases are queried.
        removeAds()
        MobileAds.initialize(this) {}

        val testDeviceIds = Constants.TEST_DEVICE
        val configuration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        //load iap library
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    // Only reached for an OK result with a non-null list; already acknowledged
                    // purchases are skipped.
                    for (purchase in purchases) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if (!purchase.isAcknowledged)
                                verifySubPurchase(purchase)
                        }
                    }
                }
            }
            .build()
        connectToGoogleBilling()

        onClick()
        loadBanner()
        loadRewardedAd()

        // A non-Play installer leads to an error dialog while the rest of setup above has already
        // run.
        if (!verifyInstallerId(this)) {
            if (!isFinishing)
                showAppDialogFinish(
                    this,
                    getString(R.string.string_error),
                    getString(R.string.string_google_play)
                )
        }
    }

    /**
     * Returns true only when the installer package name is one of the two listed; a null installer
     * gives false.
     */
    private fun verifyInstallerId(context: Context): Boolean {
        // A list with valid installers package name
        val validInstallers: List<String> = ArrayList(
            listOf("com.android.vending", "com.google.android.feedback")
        )

        // The package name of the app that has installed your app
        val installer: String? = context.packageManager.getInstallerPackageName(context.packageName)

        // true if your app has been downloaded from Play Store
        return installer != null && validInstallers.contains(installer)
    }

    val INSTALLER_ADB = "adb"
    val INSTALLER_PACKAGE_INSTALLER_NOUGAT = "com.google.android.packageinstaller"

    val INSTALLER_PACKAGE_INSTALLER_NOUGAT2 = "com.android.packageinstaller"

    /**
     * Any non-empty installer counts as a market install unless it is one of the built-in package
     * installers (checked from Android N on) or "adb"; any exception leaves the result false.
     */
    private fun installedFromMarket(context: Context): Boolean {
        var installedFromMarket = false
        try {
            val installer =
                context.packageManager.getInstallerPackageName(context.packageName)
            if (!TextUtils.isEmpty(installer)) {
                installedFromMarket = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (TextUtils.equals(installer, INSTALLER_PACKAGE_INSTALLER_NOUGAT) ||
                        TextUtils.equals(
                            installer,
                            INSTALLER_PACKAGE_INSTALLER_NOUGAT2
                        )
                    ) {
                        // built-in package installer
                        installedFromMarket = false
                    }
                }
                if (TextUtils.equals(installer, INSTALLER_ADB)) // command line install
                    installedFromMarket = false
            }
        } catch (e: Throwable) {
        }
        return installedFromMarket
    }

    /**
     * Reads the "user" preference first, so a buyer's banner is destroyed and removed from the
     * layout rather than loaded.
     */
    private fun loadBanner() {
        if (Prefs.getBoolean("user", false))
            showAds = false
        MobileAds.initialize(this) {}
        val adRequest = AdRequest.Builder().build()
        if(showAds)
            binding.adView.loadAd(adRequest)
        else{
            binding.adView.destroy()
            binding.adView.visibility = View.GONE
        }
    }

    private fun loadRewardedAd(){
        // Loads only when no ad is cached; a failed load leaves the field null so the next call
        // tries again.
        if (mRewardedAd == null) {
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adError.message?.let { Log.d(TAG, it) }
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mRewardedAd = rewardedAd
                }
            })
        }
    }

    /**
     * Does nothing when no rewarded ad is loaded, in which case the search press that called it
     * shows nothing.
     */
    private fun showRewardedVideo(){
        if (mRewardedAd != null) {
            mRewardedAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.d(TAG, "Ad was onAdClicked.")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Log.d(TAG, "Ad was onAdImpression.")
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d(TAG, "Ad was dismissed.")
                    // A rewarded ad is shown once, so the cached one is dropped and a fresh load
                    // starts for the next gated search.
                    mRewardedAd = null
                    loadRewardedAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    Log.d(TAG, "Ad failed to show.")
                    mRewardedAd = null
                    loadRewardedAd()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }
            // Earning the reward only restores the search label; the search itself runs on the
            // user's next press.
            mRewardedAd?.show(this) {
                binding.btnSearch.text = getString(R.string.search)
                Log.d(TAG, "User earned the reward.")
            }
        }
    }

    private fun connectToGoogleBilling() {
        billingClient.startConnection(object : BillingClientStateListener {
            // Reconnects straight away each time the service drops.
            override fun onBillingServiceDisconnected() {
                connectToGoogleBilling()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Wires the remove-ads button once product details arrive, then checks owned
                    // purchases.
                    getProductDetail()
                    val params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    billingClient.queryPurchasesAsync(params) {billingResult, list ->
                        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                            Log.d("Avery list", list.size.toString())
                            // Any owned in-app purchase, whatever its state, sets "user" true; an
                            // empty list sets it false, so the remove-ads button comes back.
                            if(list.size > 0)
                                Prefs.putBoolean("user", true)
                            else
                                Prefs.putBoolean("user",false)
                            removeAds()

                        }
                    }
                }
            }

        })
    }

    /**
     * Acknowledges the purchase by its token; only an OK result stores "user" and hides the
     * button, and a failed acknowledgement is retried on the next onResume or listener call.
     */
    private fun verifySubPurchase(purchases: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchases.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Prefs.putBoolean("user",true)
                binding.btnRemoveAds.visibility = View.INVISIBLE

            }

        }
    }

    private fun removeAds(){
        val checkRemoveAds = Prefs.getBoolean("user", false)
        if(!checkRemoveAds){
            binding.btnRemoveAds.visibility = View.VISIBLE
        }else{
            binding.btnRemoveAds.visibility = View.GONE
        }
    }

    /**
     * Picks up purchases completed while the activity was in the background, acknowledging only
     * PURCHASED ones not yet acknowledged.
     */
    override fun onResume() {
        super.onResume()
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged)
                            verifySubPurchase(purchase)
                    }
                }
            }
        }
    }

    private fun getProductDetail() {
        // list of in-app products
        val skuList = ArrayList<String>()
        // Only this one product is requested, and only the first returned detail is used.
        skuList.add("ads_1")
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.INAPP)
            .build()

        billingClient.querySkuDetailsAsync(skuDetailsParams)
        { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null
                && skuDetailsList.isNotEmpty()) {
                val itemDetail = skuDetailsList[0]
                // The remove-ads click listener is set only here, so the button launches no
                // purchase until details have been returned with an OK result.
                binding.btnRemoveAds.setOnClickListener {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(itemDetail)
                        .build()
                    billingClient.launchBillingFlow(this, billingFlowParams)
                }

            }
        }
    }

    private fun onClick(){
        binding.btnPlayer.setOnClickListener {
            // Player taps pass 0 and banker taps pass 1, which inputData maps to the digits "1"
            // and "2".
            inputData(0)
        }
        binding.btnBanker.setOnClickListener {
            inputData(1)
        }
        // Clears all three pieces of shared input state together and scrolls the board back to its
        // start.
        binding.btnClear.setOnClickListener {
            listBaccarat.clear()
            binding.iconDraw.setRed(listBaccarat)
            pos = 0
            inputParam = ""
            binding.layoutBoard.post {
                binding.layoutBoard.smoothScrollTo(0, 0)
            }
        }
        binding.btnDelete.setOnClickListener {
            // Both checks guard against removing from an empty list; the last mark, last digit and
            // pos are undone together.
            if (listBaccarat.size > 0 && pos > 0) {
                listBaccarat.removeLast()
                pos--
                inputParam = inputParam.dropLast(1)
                binding.iconDraw.setRed(listBaccarat)
            }
        }
        binding.btnSearch.setSingleOneClick {
            // Read before this press is counted.
            val count = Prefs.getInt("count", 0)
            if (Prefs.getBoolean("user", false))
                showAds = false
            Log.d("Avery show ads", showAds.toString())
            // The gate fires when the stored count is a multiple of 4 above 5, that is 8, 12, 16
            // and so on, only while ads are on. With count 8 the ninth press shows the video
            // instead of searching.
            if((count !=0 && count%4 == 0) && count >5 && showAds){
                //ads
                showRewardedVideo()
            }else{
                resultPlayer = 0
                resultBanker = 0
                total = 0
                // At least ten entries are needed; with 12 entries the range 2 to 12 picks the
                // last ten digits, and since they hold no whitespace the trim leaves them whole.
                if (inputParam.length > 9) {
                    setViewVisible(true)
                    val param = Util.trimSubstring(inputParam, inputParam.length - 10, inputParam.length)
                    getDataResult(param)
                } else {
                    if (!isFinishing)
                        showAppDialog(this, getString(R.string.string_add_data), getString(R.string.string_add_more)) {}
                }
            }

            // The label is set one press ahead: after the press with count 7, tmpCount is 8, so
            // the button already reads as a video before the gated press arrives.
            val tmpCount = count+1
            if(tmpCount % 4 == 0 && tmpCount > 5 && showAds)
                binding.btnSearch.text = getString(R.string.watch_video)
            else if(!showAds)
                binding.btnSearch.text = getString(R.string.search)
            Prefs.putInt("count", tmpCount)
        }
    }

    private fun inputData(isBanker: Int){
        // Beyond 132 entries a toast asks the user to clear the board.
        if (pos < 132) {
            listBaccarat.add(BaccaratModel(pos, isBanker))
            binding.iconDraw.setRed(listBaccarat)
            when (isBanker) {
                0 -> inputParam += "1"
                1 -> inputParam += "2"
                else -> {}
            }
            // Once pos divided by DrawView.ROWS passes 4, the board scrolls horizontally to the
            // new entry's position.
            if (pos / DrawView.ROWS > 4) {
                binding.layoutBoard.post {
                    binding.layoutBoard.smoothScrollTo(binding.board.getScrollX(pos), 0)
                }
            }
            // Incremented after drawing and scrolling so both use the index of the entry just
            // added.
            pos += 1
        } else {
            Toast.makeText(this, "need clear", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Any exception in the call or the counting is caught, the loading state is cleared and an
     * error dialog is shown.
     */
    private fun getDataResult(param: String){

        // note that this lambda is run in the uiScope
        uiScope.launch {
            try {
                // withContext switches the dispatcher to
                // the one specified by the parameter
                // and runs the payload function on it.
                // In this case, we're switching to
                // bgDispatcher (Dispatcher.IO) to run off
                // the main thread
                val fetchResult = withContext(bgDispatcher) {
                    // The network request and JSON parsing run on the IO pool; the counting below
                    // runs back on the main thread.
                    getBridge(param)
                }

                // getBridge may return a parsed list, a raw response object or an error value;
                // only a non-empty list is counted, anything else shows the no-result dialog.
                if (fetchResult is MutableList<*> && fetchResult.size > 0) {
                    val response = fetchResult as MutableList<BridgeResponse>
                    for(data in response){
                        // Every entry adds to total even when its result is null or neither "1"
                        // nor "2", so the two shares can sum below 100.
                        total += 1
                        data.result?.let {
                            if(data.result == "1"){
                                resultPlayer +=1
                            }else if(data.result == "2"){
                                resultBanker += 1
                            }
                        }
                    }

                    // Last digit of the player count, used as an offset in both branches below.
                    var prePlayer = resultPlayer % 10

                    if(response.size>0){
                        // Integer division truncates, so 7 of 30 gives 23.
                        val finalPlayer = resultPlayer*100/total
                        val finalBanker = resultBanker*100/total

                        var valuePlayer = 0
                        var valueBanker = 0
                        // The larger share gains prePlayer plus 11 and the other loses prePlayer
                        // plus 10; ties go to the player branch. With 20 results, 12 player and 8
                        // banker: shares 60 and 40, prePlayer 2, so the player shows 73% and the
                        // banker 28%.
                        if(finalBanker > finalPlayer){
                            valuePlayer = finalPlayer-prePlayer -10
                            valueBanker = finalBanker+prePlayer + 11
                        }else{
                            valuePlayer = finalPlayer+prePlayer + 11
                            valueBanker = finalBanker-prePlayer-10
                        }
                        binding.tvPlayer.text = "$valuePlayer%"
                        binding.tvBanker.text = "$valueBanker%"
                        setViewVisible(false)
                    } else {
                        setViewVisible(false)
                        //no result
                        if (!isFinishing)
                            showAppDialog(this@MainActivity,
                                getString(R.string.string_no_result),
                                getString(R.string.string_try_next)){
                            }
                    }
                } else {
                    setViewVisible(false)
                    //no result
                    if (!isFinishing)
                        showAppDialog(this@MainActivity,
                            getString(R.string.string_no_result),
                            getString(R.string.string_try_next)){
                        }
                }
            }catch (e: Exception){
                setViewVisible(false)
                Log.e("Avery", e.toString())
                if (!isFinishing)
                    showAppDialog(this@MainActivity, getString(R.string.string_error), getString(R.string.string_try_again)){
                    }
            }
        }
    }

     /**
      * Suspends for the request and returns parseApiError's value unchanged when it is non-null.
      */
     suspend fun getBridge(input: String): Any {
        Log.d("Avery", input)
        val response = apiService.getData(input)
        parseApiError(response)?.let {
            return it
        }

        // A JSON array under "data" is converted into BridgeResponse objects; any other shape
        // returns the raw response, which getDataResult treats as no result.
        val newResult = if(response.has("data") && response.get("data") is JsonArray){
            val dataArray = response.getAsJsonArray("data")
            mGson.fromJson<List<BridgeResponse>>(dataArray.toString(), object : TypeToken<List<BridgeResponse>>() {}.type)
        }else{
            response
        }
        return newResult
    }

    /**
     * Loading blocks touches on the whole window, so every path that shows it has to call this
     * again with false, as each branch and the catch in getDataResult do.
     */
    private fun setViewVisible(isLoading: Boolean){
        if(isLoading){
            binding.pgbarr.visibility = View.VISIBLE
            window.setFlags(LayoutParams.FLAG_NOT_TOUCHABLE, LayoutParams.FLAG_NOT_TOUCHABLE)
        }else{
            binding.pgbarr.visibility = View.GONE
            window.clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE)
        }

    }

}
