/*
 * Builds MaterialDialog instances for the injected activity. The accent color is read once, at
 * construction. createDialog sets the title and any buttons, and showMessageDialog adds an icon
 * and an HTML message to that dialog and shows it.
 */
package com.pelnotix.flow.media.core.dialog

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.common.text.html.toHtmlSpan
import com.pelnotix.flow.media.R
import javax.inject.Inject

data class DialogManager @Inject constructor(
    var activity: AppCompatActivity
) {
    private val dialogAccentColor: Int = ContextCompat.getColor(activity, R.color.dialog_color_accent)

    fun createDialog(
        @StringRes title: Int,
        @StringRes positive: Int? = null,
        @StringRes negative: Int? = null,
        positiveCallback: (() -> Unit)? = null,
        negativeCallback: (() -> Unit)? = null
    ): MaterialDialog {
        return MaterialDialog(activity).apply {
            title(res = title)
            // A null or 0 resource id adds no button.
            positive?.takeIf { it != 0 }?.let {
                // The ARGB int becomes hex, for example "ff3366cc" for 0xFF3366CC, and
                // substring(2) drops the alpha to leave "3366cc" for the font tag.
                positiveButton(text = "<font color=\"#${Integer.toHexString(dialogAccentColor).substring(2)}\">${activity.getString(it)}</font>".toHtmlSpan()) {
                    positiveCallback?.invoke()
                }
            }
            negative?.takeIf { it != 0 }?.let {
                negativeButton(it) {
                    negativeCallback?.invoke()
                }
            }
        }
    }

    fun showMessageDialog(
        @DrawableRes icon: Int? = null,
        @StringRes title: Int,
        @StringRes positive: Int,
        @StringRes negative: Int,
        message: String,
        positiveCallback: (() -> Unit)? = null,
        negativeCallback: (() -> Unit)? = null
    ): MaterialDialog {
        // The dialog is returned already shown.
        return createDialog(title, positive, negative, positiveCallback, negativeCallback).apply {
            icon?.takeIf { it != 0 }?.let { icon(it) }
            message(text = message.toHtmlSpan())
            show()
        }
    }
}
