/*
 * Sets up the Prefs library when the process starts, before any activity runs, so that every later
 * Prefs read and write uses the preferences configured here.
 */
package com.rallabex.evenoddpredict

import android.app.Application
import android.content.ContextWrapper
import com.pixplicity.easyprefs.library.Prefs

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Prefs.Builder()
            .setContext(this)
            .setMode(ContextWrapper.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
    }
}
