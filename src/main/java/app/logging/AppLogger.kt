package app.logging

import android.util.Log

/** Debug log of the app. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
