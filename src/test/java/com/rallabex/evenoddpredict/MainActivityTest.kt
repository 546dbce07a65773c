/*
 * Drives MainActivity under Robolectric with the helpers from Launch.kt. Each test launches a
 * fresh activity, replays taps one second apart, and checks the board, the percentage texts,
 * dialogs, toasts and Prefs. Searches reach either the stub PredictionServer or a one-answer
 * HttpServer. Both bind the port of Constants.BASE_URL, so only one can run at a time, and
 * stopServers closes whichever one ran. Billing and ads come from the stubs, so purchases enter
 * only through BillingClient.addTestPurchase.
 */
package com.rallabex.evenoddpredict

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdView
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import predictserver.PredictionServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private var server: PredictionServer? = null
    private var fakeServer: HttpServer? = null

    @After
    fun stopServers() {
        server?.stop()
        fakeServer?.stop(0)
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * any start-up dialog is already showing.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.taps(keys: String) = keys.forEach { tap(this, it) }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.hands() = findViewById<IconDrawView>(R.id.iconDraw).hands

    private fun MainActivity.scrollX() = findViewById<HorizontalScrollView>(R.id.layoutBoard).scrollX

    /**
     * Fails with a NullPointerException when no dialog is showing, because openDialog returns the
     * latest dialog only while it shows.
     */
    private fun assertDialog(title: Int, message: Int, activity: MainActivity) {
        val dialog = openDialog()!!
        assertEquals(activity.getString(title), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(activity.getString(message), dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
    }

    // A server on the prediction server's port that gives every request this answer
    private fun answerAlways(body: String) {
        // Binds loopback on the port that the app's ApiService calls. The "/" context matches
        // every path and query, so a predict request gets this body too.
        fakeServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), URL(Constants.BASE_URL).port), 0)
        fakeServer!!.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        fakeServer!!.start()
    }

    @Test
    fun startShowsTheScreenBehindTheInstallerDialogWhoseOkFinishes() {
        val activity = launch()
        assertTrue(activity.application is App)
        // Launching alone stores the search counter as 0; the -1 default would show that it was
        // never written.
        assertEquals(0, Prefs.getInt("count", -1))
        for (id in listOf(R.id.board, R.id.btnPlayer, R.id.btnBanker, R.id.btnDelete, R.id.btnClear, R.id.btnSearch,
                R.id.tvPlayer, R.id.tvBanker, R.id.adView, R.id.btnRemoveAds))
            assertTrue(activity.findViewById<View>(id).isShown)
        assertDialog(R.string.string_error, R.string.string_google_play, activity)
        tap(activity, 'O')
        assertTrue(activity.isFinishing)
        assertEquals(null, openDialog())
    }

    @Test
    fun playerAndBankerRecordUpTo132HandsAndScrollPastTheFifthColumn() {
        val activity = launch()
        activity.taps("PB")
        assertEquals(listOf(BaccaratModel(0, 0), BaccaratModel(1, 1)), activity.hands())
        // Thirty hands fill positions 0 to 29, which are columns 0 to 4, so the board has not
        // scrolled yet.
        activity.taps("B".repeat(28))
        assertEquals(0, activity.scrollX())
        // Hand 31 lands at pos 30, which is column 30 / 6 = 5. getScrollX(30) = (5 - 4) *
        // cellSize, so the view scrolls one cell to the right.
        tap(activity, 'P')
        val board = activity.findViewById<DrawView>(R.id.board)
        assertTrue(board.getScrollX(30) > 0)
        assertEquals(board.getScrollX(30), activity.scrollX())
        // 101 more hands bring the count to 132, which is ROWS * COLUMNS = 6 * 22. The board is
        // now full, so the next hand is refused with a toast.
        activity.taps("P".repeat(101))
        assertEquals(132, activity.hands().size)
        tap(activity, 'B')
        assertEquals(132, activity.hands().size)
        assertEquals("need clear", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteDropsTheLastHandAndNothingOnAnEmptyBoard() {
        val activity = launch()
        // PB then D leaves only the player hand. Of the next two deletes, the second hits an empty
        // board and does nothing, so B goes back to pos 0.
        activity.taps("PBD")
        assertEquals(listOf(BaccaratModel(0, 0)), activity.hands())
        activity.taps("DDB")
        assertEquals(listOf(BaccaratModel(0, 1)), activity.hands())
    }

    @Test
    fun clearEmptiesTheBoardAndItsSequenceAndScrollsBack() {
        val activity = launch()
        activity.taps("P".repeat(31) + "C")
        assertEquals(listOf<BaccaratModel>(), activity.hands())
        assertEquals(0, activity.scrollX())
        // Search sees a single hand and asks for more. This shows that clear also emptied the
        // sequence that search uses, not just the drawn board.
        activity.taps("BS")
        assertEquals(listOf(BaccaratModel(0, 1)), activity.hands())
        assertDialog(R.string.string_add_data, R.string.string_add_more, activity)
    }

    @Test
    fun searchShowsPercentagesFromTheServersAnswerForTheLastTenHands() {
        server = startServer()
        val activity = launch()
        // Twelve hands are tapped, but only the last ten, PBBPPBPBBP, go to the server, as
        // 1221121221 with P as 1 and B as 2.
        activity.taps("BBPBBPPBPBBPS")
        val answer = MainActivity.mGson.fromJson(URL(Constants.BASE_URL + "predict?input=1221121221").readText(), JsonObject::class.java)
        val results = answer.getAsJsonArray("data").map { it.asJsonObject["result"].asString }
        // The expected texts repeat the display rule on the same answer. Percentages use integer
        // division, pre = player count % 10, the larger side gains pre + 11 and the other loses
        // pre + 10, and a tie goes to the player. For example, 18 player and 20 banker results out
        // of 40 give 45 and 50 with pre 8, shown as 27% and 69%.
        val player = results.count { it == "1" } * 100 / results.size
        val banker = results.count { it == "2" } * 100 / results.size
        val pre = results.count { it == "1" } % 10
        val expected = if (banker > player) listOf(player - pre - 10, banker + pre + 11)
            else listOf(player + pre + 11, banker - pre - 10)
        assertEquals(expected.map { "$it%" }, listOf(activity.text(R.id.tvPlayer), activity.text(R.id.tvBanker)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pgbarr).visibility)
    }

    @Test
    fun searchWithFewerThanTenHandsAsksForMoreAndCountsADoubleTapOnce() {
        val activity = launch()
        activity.taps("PBPBPBPBP")
        val search = activity.findViewById<View>(R.id.btnSearch)
        // Two clicks with no idling between them leave the counter at 1, so the second click of
        // the pair does not count as a search.
        search.performClick()
        search.performClick()
        assertEquals(1, Prefs.getInt("count", 0))
        assertDialog(R.string.string_add_data, R.string.string_add_more, activity)
        var ran = false
        // The OK of an app dialog runs the callback that was passed to showAppDialog.
        showAppDialog(activity, "", "") { ran = true }
        tap(activity, 'O')
        assertTrue(ran)
    }

    @Test
    fun noMatchAndErrorsAnswersShowNoResult() {
        // An empty match list and an errors answer both end in the no-result dialog. Each round
        // stops its server so the next round can bind the same port.
        for (body in listOf("""{"data":[]}""", """{"errors":["input must be 10 results of 1 and 2"]}""")) {
            answerAlways(body)
            val activity = launch()
            activity.taps("PBPBPBPBPBS")
            assertDialog(R.string.string_no_result, R.string.string_try_next, activity)
            assertEquals("", activity.text(R.id.tvPlayer))
            fakeServer!!.stop(0)
        }
    }

    @Test
    fun searchWithoutServerShowsTryAgainAndHidesTheLoading() {
        val activity = launch()
        activity.taps("PBPBPBPBPBS")
        assertDialog(R.string.string_error, R.string.string_try_again, activity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pgbarr).visibility)
    }

    @Test
    fun theNinthSearchShowsTheRewardedVideoAndABuyerSearchesInstead() {
        server = startServer()
        val activity = launch()
        // Eleven hands and eight searches make the search button offer the rewarded video. The
        // stub ad plays through to its reward, and the button turns back.
        activity.taps("PBBPPBPBBPP" + "S".repeat(8))
        assertEquals(activity.getString(R.string.watch_video), activity.text(R.id.btnSearch))
        tap(activity, 'S')
        assertEquals(activity.getString(R.string.search), activity.text(R.id.btnSearch))

        val buyer = launch()
        buyer.taps("PBBPPBPBBPP" + "S".repeat(8))
        // The purchase reaches this activity's billing listener at once. tvPlayer is emptied
        // first, so matching texts after the tap prove that a search ran and gave the same answer
        // for the same last ten hands.
        BillingClient.addTestPurchase(buyer, "ads_1")
        buyer.findViewById<TextView>(R.id.tvPlayer).text = ""
        tap(buyer, 'S')
        assertEquals(activity.getString(R.string.search), buyer.text(R.id.btnSearch))
        assertEquals(activity.text(R.id.tvPlayer), buyer.text(R.id.tvPlayer))
    }

    @Test
    fun bannerLoadsUnlessTheUserBoughtAds1() {
        val activity = launch()
        assertTrue(activity.findViewById<AdView>(R.id.adView).isLoaded)
        // Stored purchases belong to the application, so the next launch in this test finds ads_1
        // and skips the banner.
        BillingClient.addTestPurchase(activity, "ads_1")
        val buyer = launch()
        assertFalse(buyer.findViewById<AdView>(R.id.adView).isLoaded)
        assertEquals(View.GONE, buyer.findViewById<View>(R.id.adView).visibility)
        assertEquals(View.GONE, buyer.findViewById<View>(R.id.btnRemoveAds).visibility)
    }

    @Test
    fun removeAdsLaunchesTheBillingFlowAndAPurchaseHidesTheButton() {
        val activity = launch()
        val removeAds = activity.findViewById<View>(R.id.btnRemoveAds)
        assertTrue(removeAds.hasOnClickListeners())
        // The stub's billing flow reports USER_CANCELED, so nothing is bought and the button stays
        // visible.
        tap(activity, 'R')
        assertFalse(Prefs.getBoolean("user", false))
        assertEquals(View.VISIBLE, removeAds.visibility)
        // A purchase made outside the flow still reaches the listener. The listener sets the user
        // flag and makes the button INVISIBLE, whereas a launch that finds the purchase makes it
        // GONE.
        BillingClient.addTestPurchase(activity, "ads_1")
        assertTrue(Prefs.getBoolean("user", false))
        assertEquals(View.INVISIBLE, removeAds.visibility)
    }
}
