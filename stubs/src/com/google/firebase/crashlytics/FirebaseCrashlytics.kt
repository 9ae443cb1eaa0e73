/*
 * Stand-in for Firebase Crashlytics, a crash-reporting service that can't be had here (it needs a
 * Firebase project and Google's servers). It keeps the calls the app makes and writes each report
 * to the Android log instead of sending it.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
