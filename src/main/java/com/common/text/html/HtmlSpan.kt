package com.common.text.html

import app.util.text.format.HtmlFormatter

/** This HTML as styled text. */
fun String.toHtmlSpan(): CharSequence = HtmlFormatter.format(this)
