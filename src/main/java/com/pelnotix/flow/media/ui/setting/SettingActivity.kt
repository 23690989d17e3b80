package com.pelnotix.flow.media.ui.setting

import androidx.core.content.ContextCompat
import app.extension.setUpCustomizeActionBar
import app.ui.base.BaseActivity
import com.pelnotix.flow.media.R

/** The settings screen: its title and an up arrow back to where it was opened. */
class SettingActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_setting

    override fun initViews() {
        setUpCustomizeActionBar(ContextCompat.getColor(this, R.color.tab_background_color))
        showHomeAsUp()
        setTitleRes(R.string.title_setting)
    }

    /** Back and the up arrow both return. */
    override fun handleSessionBack(): Boolean {
        finish()
        return true
    }
}
