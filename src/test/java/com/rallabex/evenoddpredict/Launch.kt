package com.rallabex.evenoddpredict

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import predictserver.PredictionServer
import java.net.URL
import java.time.Duration

/**
 * The start (see README): launches MainActivity through App with the prediction server up (unless
 * -Dserver=down), replays the taps of -Dtaps and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {

    @Test
    fun start() {
        val server = if (System.getProperty("server") == "down") null else startServer()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            var shown = printDialog(null)
            for (key in System.getProperty("taps", "")) {
                tap(activity, key)
                shown = printDialog(shown)
            }
            val hands = activity.findViewById<IconDrawView>(R.id.iconDraw).hands
            println("hands: " + hands.joinToString(" ") { if (it.isBanker == 1) "B" else "P" })
            println("player: " + activity.findViewById<TextView>(R.id.tvPlayer).text)
            println("banker: " + activity.findViewById<TextView>(R.id.tvBanker).text)
            println("search button: " + activity.findViewById<TextView>(R.id.btnSearch).text)
            println("banner shows: " + activity.findViewById<View>(R.id.adView).isShown)
            println("remove-ads button shows: " + activity.findViewById<View>(R.id.btnRemoveAds).isShown)
            println("activity finished: " + activity.isFinishing)
        } finally {
            server?.stop()
        }
    }

    private fun printDialog(shown: Dialog?): Dialog? {
        val dialog = openDialog() ?: return shown
        if (dialog !== shown)
            println("dialog: " + dialog.findViewById<TextView>(R.id.tvTitle).text + " - " +
                dialog.findViewById<TextView>(R.id.tvMessage).text)
        return dialog
    }
}

fun startServer() = PredictionServer(URL(Constants.BASE_URL).port)

fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/**
 * One tap as a person makes it, a second after the last: P player, B banker, D delete, C clear,
 * S search, R remove ads, O the open dialog's OK. Waits for a search's answer.
 */
fun tap(activity: MainActivity, key: Char) {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idleFor(Duration.ofSeconds(1))
    val id = mapOf('P' to R.id.btnPlayer, 'B' to R.id.btnBanker, 'D' to R.id.btnDelete, 'C' to R.id.btnClear,
        'S' to R.id.btnSearch, 'R' to R.id.btnRemoveAds, 'O' to R.id.btnOk).getValue(key)
    (if (key == 'O') openDialog()?.findViewById(id) else activity.findViewById<View>(id))?.performClick()
    val progress = activity.findViewById<View>(R.id.pgbarr)
    val end = System.currentTimeMillis() + 10_000
    do {
        Thread.sleep(20)
        looper.idle()
    } while (progress.visibility == View.VISIBLE && System.currentTimeMillis() < end)
    // The screen draws a frame once its animations are over, which settles a smooth scroll
    looper.idleFor(Duration.ofMillis(500))
    val screen = activity.window.decorView
    screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
}
