/*
 * Helpers for turning an API error response into an ApiErrorModel and for showing bottom sheet
 * dialogs that cannot be cancelled. Both dialogs inflate the same layout, fill in the title and
 * message, and close through an OK button. That button uses setSingleOneClick, so repeated fast
 * taps run its action once.
 */
package com.rallabex.evenoddpredict

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.rallabex.evenoddpredict.databinding.DialogUpdateReminderBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject

/**
 * Debounce window in milliseconds used by setSingleOneClick.
 */
const val ONE_CLICK_TIME = 500

fun parseApiError(jsonObject: JsonObject): ApiErrorModel? {
    // Returns null when the JSON has no "errors" key; otherwise the whole object is deserialized
    // with the Gson instance held by MainActivity.
    return if (jsonObject.has("errors"))
        MainActivity.mGson.fromJson(
            jsonObject.toString(),
            ApiErrorModel::class.java
        ) else null
}

fun printDebug(tag: String, message: String) {
}

fun showAppDialog(
    context: Context, title: String, message: String,
    onClick: Runnable?,
) {
    val bottomSheetDialog = BottomSheetDialog(context)
    val binding = DialogUpdateReminderBinding.inflate(LayoutInflater.from(context))
    bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Back presses and outside taps cannot close the sheet; the OK handler dismisses it.
    bottomSheetDialog.setCancelable(false)
    bottomSheetDialog.setContentView(binding.root)
    binding.tvTitle.text = title
    binding.tvMessage.text = message
    binding.btnOk.setSingleOneClick {
        bottomSheetDialog.dismiss()
        // The sheet is dismissed before the callback runs; a null onClick just closes it.
        onClick?.run()
    }
    bottomSheetDialog.show()
}

fun showAppDialogFinish(context: Activity, title: String, message: String) {
    val bottomSheetDialog = BottomSheetDialog(context)
    val binding = DialogUpdateReminderBinding.inflate(LayoutInflater.from(context))
    bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    bottomSheetDialog.setCancelable(false)
    bottomSheetDialog.setContentView(binding.root)
    binding.tvTitle.text = title
    binding.tvMessage.text = message
    binding.btnOk.setSingleOneClick {
        bottomSheetDialog.dismiss()
        // Finishes the hosting activity once the user acknowledges the message.
        context.finish()
    }
    bottomSheetDialog.show()
}

// Ignores clicks that follow the previous one within ONE_CLICK_TIME milliseconds
fun View.setSingleOneClick(execution: (it: View?) -> Unit?) {
    this.setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own time, so every view debounces on its own.
        var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            // Example: a click accepted at 10000 ms followed by a tap at 10300 gives 300 < 500, so
            // it is ignored; a tap at 10600 passes and becomes the new reference.
            if (SystemClock.elapsedRealtime() - lastClickTime < ONE_CLICK_TIME) {
                return
            } else {
                lastClickTime = SystemClock.elapsedRealtime()
            }
            execution(v)
        }
    })
}
