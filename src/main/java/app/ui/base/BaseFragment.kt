package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.section.MovieSection

/**
 * Base of every screen fragment: its page config comes from the "configure_model" argument (or the
 * saved state), its view from layoutRes. A tab page loads its first page once it is shown.
 */
abstract class BaseFragment : Fragment() {
    lateinit var mRootView: View

    open val layoutRes: Int
        get() = 0

    open val isBusy: Boolean
        get() = false

    private var pageConfig: MovieSection? = null
    private var loaded = false
    private var tabSelected = false

    fun getPageConfig(): MovieSection? = pageConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyPageConfig(savedInstanceState ?: arguments ?: Bundle())
    }

    open fun applyPageConfig(savedInstance: Bundle) {
        pageConfig = savedInstance.getParcelable("configure_model")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pageConfig?.let { outState.putParcelable("configure_model", it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupRootView(inflater.inflate(layoutRes, container, false))
        return createView()
    }

    fun setupRootView(view: View) {
        mRootView = view
    }

    fun createView(): View = mRootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    open fun setupViews() {}

    /** A page outside the tabs is visible as soon as it is open; a tab once it is selected. */
    fun isPageVisible(): Boolean = tabSelected || pageConfig?.isAutoLoad != true

    fun setTabSelected(selected: Boolean) {
        tabSelected = selected
    }

    fun onTabSelected() {
        tabSelected = true
        if (view != null) loadFirstPage()
    }

    open fun loadFirstPage() {}

    fun isLoaded(): Boolean = loaded

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    /** The category a list asks the server for: the "cat_id" argument, if any. */
    fun getRequestArgs(): String? = arguments?.getLong("cat_id")?.takeIf { it > 0 }?.toString()

    /** Shows only the loaded items whose name holds the text; closing the search shows all. */
    open fun search(text: String, closing: Boolean) {}

    /** Leaves any search: the whole list shows again. */
    open fun reset() {}

    open fun clearViewCache() {}
}
