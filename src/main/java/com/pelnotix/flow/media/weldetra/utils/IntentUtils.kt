/*
 * Starts other apps through intents and swallows the failure when none can handle them, so callers
 * get no signal of whether anything opened.
 */
package com.pelnotix.flow.media.weldetra.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents to other apps: a web page, a share, an email. */
object IntentUtils {
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null title leaves the chooser with the system's default title.
        start(context, Intent.createChooser(intent, null))
    }

    @JvmStatic
    fun sendEmail(context: Context, address: String, subject: String, body: String) {
        // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mailto, and the
        // recipient goes in EXTRA_EMAIL as an array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        start(context, intent)
    }

    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
