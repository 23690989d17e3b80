package com.pelnotix.flow.media.ui.splash

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.common.viewmodel.ViewModelFactory
import app.di.ActivityComponent
import app.movie.AppUpdateViewModel
import app.ui.base.BaseActivity
import app.util.AppUtils
import com.core.base.model.ApiResponse
import com.pelnotix.flow.media.R
import com.pelnotix.flow.media.core.dialog.DialogManager
import com.pelnotix.flow.media.ui.main.MainActivity
import com.pelnotix.flow.media.weldetra.utils.IntentUtils
import core.prefs.PreferenceManager
import lib.domain.input.AppUpdateInput

/**
 * The launcher: sets up the cache and checks the app's version with the server, then opens the
 * main screen. When the server serves the app under another package, it offers that store page.
 */
class SplashActivity : BaseActivity() {
    lateinit var activityComponent: ActivityComponent
    lateinit var dialogManager: DialogManager
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var configManager: PreferenceManager

    override val layoutId: Int
        get() = R.layout.activity_splash

    override fun initViews() {
        mAppComponent.newActivityComponentBuilder().activity(this).build().inject(this)
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[AppUpdateViewModel::class.java]
        viewModel.appUpdateLiveData.observe(this, Observer { model ->
            if (model.isNeedUpdateApp(packageName)) {
                dialogManager.showMessageDialog(title = R.string.title_update_app, positive = R.string.title_update,
                    negative = R.string.title_cancel, message = getString(R.string.info_update_app),
                    positiveCallback = { IntentUtils.openUrl(this, model.linkApp) })
            } else {
                openMain()
            }
        })
        viewModel.updateResultLiveData.observe(this, Observer { if (it is ApiResponse.Error) openMain() })
        // Both requests post to updateResultLiveData, where a later state replaces one not yet
        // delivered: the check runs after the cache is set up, so its failure is the last state.
        viewModel.cacheLiveData.observe(this, Observer {
            viewModel.checkAppUpdate(AppUpdateInput(AppUtils.instance.getVersionName(this)))
        })
        viewModel.initCache()
    }

    private fun openMain() {
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
