/*
 * Base screen class that builds each activity in a fixed order: window bars, layout, app
 * component, saved state, analytics, connectivity callbacks, RTL layout, and finally the
 * subclass's initViews. A pause flag lets refreshOnResume run only on returns to the screen. Any
 * attached presenter is destroyed with the activity.
 */
package app.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.core.base.CoreActivity
import app.extension.showToast
import app.di.AppComponent
import app.presenter.Presenter
import app.util.AppUtils
import com.pelnotix.flow.media.MovieApplication
import com.pelnotix.flow.media.R
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseActivity : CoreActivity() {

    /**
     * Application DI component
     */
    lateinit var mAppComponent: AppComponent

    private var wasPaused = false

    var savedState: Bundle? = null
        private set

    @get:LayoutRes
    abstract val layoutId: Int

    var presenter: Presenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        setTransparentBars(true)
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        mAppComponent = (applicationContext as MovieApplication).getAppComponent()
        savedState = savedInstanceState

        FirebaseAnalytics.getInstance(this)
        // onOnline may be called here, before initViews, so overrides must not depend on views set
        // up there.
        observeConnectivity()
        applyRtlLayout()
        // Runs last, so subclasses can use the layout, mAppComponent and savedState.
        initViews()

    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null)
            (presenter as Presenter).destroy()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The first resume after onCreate sees false and skips the refresh; pause then resume runs
        // it once.
        if (wasPaused) {
            wasPaused = false
            refreshOnResume()
        }
    }

    /**
     * Called on resume only when the activity was paused before
     */
    open fun refreshOnResume() {

    }

    /**
     * Called at the end of onCreate to set up the views
     */
    open fun initViews() {}


    open fun observeConnectivity() {
        if (AppUtils.isNetworkAvailable(this))
            onOnline()

        this.registerNetworkListener(
            object : CoreActivity.NetworkListener {
                override fun onNetworkChanged(isOnline: Boolean) {
                    if (isOnline) onOnline() else onOffline()
                }
            }
        )
    }

    open fun onOnline() {}

    open fun onOffline() {}

    /**
     * A null value shows the server error toast, while a null callback with a non-null value does
     * nothing; exceptions from the callback are printed and swallowed.
     */
    fun <T> runIfNotNull(value: T?, runNotNull: ((T) -> Unit)?) {
        try {
            if (value != null) {
                if (runNotNull == null)
                    return
                runNotNull(value)
            } else
                showToast(R.string.info_server_error)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
