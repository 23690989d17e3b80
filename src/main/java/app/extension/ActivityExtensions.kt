package app.extension

import app.core.base.CoreActivity

/** A toast of the string resource, or else of the message. */
fun CoreActivity.showToast(resId: Int? = null, msg: String = "") = showToast(resId, msg)

/** The toolbar as action bar in this colour, without the up arrow and with the default text colour. */
fun CoreActivity.setUpCustomizeActionBar(color: Int) = setUpCustomizeActionBar(color, false, -1)
