/*
 * Runs a paged list screen: it builds a recycler adapter from a view model's results, shows
 * loading, empty and error states, and appends further pages as the user scrolls. setupViews wires
 * the refresh gesture, runs loadData, observeViewModel and setupExtras, then may start the first
 * page, which goes through setLoadState to viewModel.refresh. Status updates reach handleResponse,
 * and result updates reach processResult for the first page or processLoadMoreResult for later
 * ones, as chosen by viewModel.isNotFirstPage. Flags copied from the page config in
 * applyPageConfig decide whether load more, swipe refresh and the empty-state path are active.
 * Views are looked up in mRootView by id on each use, with null checks where the layout may lack
 * them.
 */
package app.ui.recycler

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ResourceIds
import app.adapter.base.BaseMovieAdapter
import app.extension.showToast
import app.ui.base.BaseFragment
import app.movie.BasePageViewModel
import app.util.AppUtils
import com.pelnotix.flow.media.R
import com.pelnotix.flow.media.ui.main.MainActivity
import com.pelnotix.flow.media.weldetra.view.CircularProgressBar
import com.pelnotix.flow.media.weldetra.view.YPYRecyclerView
import app.logging.AppLogger
import com.core.base.model.ApiResponse
import com.core.base.model.Resource

/**
 * Subclasses supply the adapter, the data loading and any extra setup; T is the item type shared
 * by the view model, the list and the adapter.
 */
abstract class BaseListFragment<T> : BaseFragment(), YPYRecyclerView.RecyclerViewListener {
    /**
     * Holds the list last passed to setUpInfo, and later pages are appended to it. Unless the page
     * config keeps data, it is cleared and dropped on a new first page or on destroy.
     */
    var dataList: ArrayList<T>? = null
        private set

    lateinit var mainActivity: MainActivity
        private set
    lateinit var viewModel: BasePageViewModel<T>
    open var adapter: BaseMovieAdapter<T>? = null
    /**
     * These four flags are copied from the page config in applyPageConfig; without a config they
     * keep these defaults.
     */
    private var loadMoreEnabled = false
    private var emptyStateEnabled = false
    private var autoLoad = false
    private var swipeEnabled = true
    /**
     * Set in onDestroy; setUpInfo returns early once it is true, so late results never rebuild the
     * list.
     */
    private var destroyed = false
    /**
     * When non-null, notifyItemChanged shifts data positions down by one row.
     */
    open var headerView: View? = null

    /**
     * Also reports true when the recycler view is missing, so isBusy then counts as busy.
     */
    val isScrolling: Boolean
        get() {
            val mLayoutRecycler = mRootView.findViewById<RecyclerView>(ResourceIds.mRecyclerView)
            return mLayoutRecycler == null || mLayoutRecycler.scrollState != RecyclerView.SCROLL_STATE_IDLE
        }

    @StringRes
    open fun getEmptyTitleRes(): Int {
        return R.string.title_no_data
    }

    @StringRes
    open fun getEmptySubTitleRes(): Int {
        // Zero means no subtitle, and updateEmptyState then leaves the subtitle view's text
        // unchanged.
        return 0
    }

    @DrawableRes
    open fun getEmptyImageRes(): Int {
        return R.drawable.ic_empty_state
    }


    @get:LayoutRes
    override val layoutRes: Int
        get() = R.layout.fragment_recyclerview

    /**
     * Does nothing without an adapter; like setUpInfo, it touches the empty layout only when
     * emptyStateEnabled is false.
     */
    open fun refreshAdapter() {
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
            if (!emptyStateEnabled) {
                updateEmptyState()
            }
        }
    }

    /**
     * Handles the swipe gesture. If the full loader is hidden and no load-more footer is showing,
     * it starts a refresh fetch without the full loader. Otherwise a load is already on screen, so
     * it only stops the refresh spinner. For example, with load more enabled and the footer
     * visible, the spinner is turned off and no request is sent.
     */
    fun updateLoadingState() {
        if (mRootView.findViewById<View>(ResourceIds.mFragmentProgressBar) != null) {
            val layoutLoading = mRootView.findViewById<CircularProgressBar>(ResourceIds.mFragmentProgressBar)
            if (layoutLoading!!.visibility != View.VISIBLE) {
                val mLayoutFooter = mRootView.findViewById<View>(ResourceIds.mFooterView)
                if (!loadMoreEnabled || mLayoutFooter == null || mLayoutFooter.visibility != View.VISIBLE) {
                    setLoadState(isRefresh = true, showLoading = false)
                    return
                }
            }
            val mRefreshLayout = mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout)
            mRefreshLayout!!.isRefreshing = false
        }
    }

    abstract fun setupExtras()

    open fun observeViewModel() {
        // The page config is handed over before the observers attach, and the fragment itself is
        // the lifecycle owner.
        viewModel.setPageConfig(getPageConfig())
        viewModel.statusLiveData.observe(this, Observer { apiResponse: ApiResponse -> this.handleResponse(apiResponse) })
        viewModel.resultLiveData.observe(this, Observer { resultModel: Resource<T> ->
            if (viewModel.isNotFirstPage) {
                processLoadMoreResult(resultModel)
            } else {
                processResult(resultModel)
            }
        })
    }


    /**
     * Shows the empty layout when there is no adapter or it holds zero items, and fills its title
     * and optional subtitle.
     */
    fun updateEmptyState() {
        if (mRootView.findViewById<View>(ResourceIds.mLayoutEmptyStates) != null) {
            val hasItems = adapter != null && adapter!!.itemCount > 0
            var visibility = View.GONE
            if (!hasItems) {
                visibility = View.VISIBLE
            }
            mRootView.findViewById<View>(ResourceIds.mLayoutEmptyStates).visibility = visibility
            if (!hasItems) {
                mRootView.findViewById<AppCompatTextView>(ResourceIds.mTvTitleEmpty).setText(getEmptyTitleRes())
                if (getEmptySubTitleRes() != 0) {
                    mRootView.findViewById<AppCompatTextView>(ResourceIds.mTvSubInfoEmpty).setText(getEmptySubTitleRes())
                }
            }
        }
    }

    abstract fun createAdapter(list: ArrayList<T>?): BaseMovieAdapter<T>
    /**
     * Hides the load-more footer. It is also called after each later page arrives and when a
     * status error occurs while paging.
     */
    override fun onReachedEnd() {
        if (mRootView.findViewById<View>(ResourceIds.mFooterView) != null) {
            mRootView.findViewById<View>(ResourceIds.mFooterView).visibility = View.GONE
        }
    }

    /**
     * position is a data index. For example, with a header, data index 2 becomes adapter row 3.
     */
    open fun notifyItemChanged(position: Int) {
        var newPosition = position
        if (adapter != null) {
            // A header view occupies the first row of the adapter
            if (headerView != null) {
                newPosition++
            }
            adapter!!.notifyItemChanged(newPosition)
        }
    }





    /**
     * Without a config the flags keep their defaults: load more off, auto load off, swipe on and
     * empty state off.
     */
    override fun applyPageConfig(savedInstance: Bundle) {
        super.applyPageConfig(savedInstance)
        if (getPageConfig() != null) {
            loadMoreEnabled = getPageConfig()!!.isAllowLoadMore()
            autoLoad = getPageConfig()!!.isAutoLoad()
            swipeEnabled = getPageConfig()!!.isAllowRefresh()
            emptyStateEnabled = getPageConfig()!!.isEmptyStateEnabled()
        }
    }

    /**
     * A non-zero status ends any loading by hiding the loader, stopping the spinner and, for a
     * later page, hiding the footer. A zero status on a later page with no spinner running shows
     * the footer through onLoadStarted. A zero status on the first page changes nothing here.
     */
    open fun handleResponse(apiResponse: ApiResponse) {
        val isNotFirstPage = viewModel.isNotFirstPage
        if (apiResponse.status != 0) {
            setLoadingVisible(false)
            if (mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout) != null) {
                mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout).isRefreshing = false
            }
            if (isNotFirstPage) {
                onReachedEnd()
            }
        } else if (mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout) != null
                && !mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout).isRefreshing && isNotFirstPage) {
            onLoadStarted()
        }
    }

    /**
     * On code 200, viewModel.handleResult reports whether more pages exist, and that flag and the
     * page go to setUpInfo. On any other code the list is left as it is and a message is shown.
     * The list is rebuilt from resultModel.list instead only when the config ignores errors or
     * keeps data.
     */
    open fun processResult(resultModel: Resource<T>) {
        try {
            AppLogger.log("DCM", "=========>processResult=" + resultModel.message)
            if (resultModel.code != 200) {
                if (!getPageConfig()!!.isIgnoreError() && !getPageConfig()!!.isKeepData()) {
                    val message = resultModel.message
                    if (message != null && message.isNotEmpty()) {
                        showResultMessage(null, message)
                    } else {
                        // With no message from the result, the text depends on whether the network
                        // is up.
                        @StringRes val errorRes = if (AppUtils.isNetworkAvailable(mainActivity)) R.string.info_server_error else R.string.info_lose_internet
                        showResultMessage(errorRes)
                    }
                    return
                }
                setUpInfo(resultModel.list)
            } else {
                val isLoadMore = viewModel.handleResult(resultModel)
                setUpInfo(resultModel.list, isLoadMore, resultModel.page)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * strRes wins over msg when both are given. The empty layout shows the message only when no
     * adapter exists. With an adapter, the message goes to a toast and the list stays visible.
     */
    fun showResultMessage(@StringRes strRes: Int? = null, msg: String = "") {
        if (mRootView.findViewById<View>(ResourceIds.mLayoutEmptyStates) != null) {
            if (strRes != null) {
                mRootView.findViewById<TextView>(ResourceIds.mTvTitleEmpty).text = mainActivity.getString(strRes)
            } else {
                mRootView.findViewById<TextView>(ResourceIds.mTvTitleEmpty).text = msg
            }
            mRootView.findViewById<View>(ResourceIds.mLayoutEmptyStates).visibility = if (adapter == null) View.VISIBLE else View.GONE
            if (adapter != null) {
                mainActivity.showToast(strRes, msg)
            }
        }
    }

    open fun setUpInfo(list: ArrayList<T>?, isLoadMore: Boolean = false, currentPage: Int = 0) {
        if (destroyed) {
            return
        }
        val mRecycler = mRootView.findViewById<RecyclerView>(ResourceIds.mRecyclerView)
        // The adapter is detached and dropped before the old list is cleared, so the recycler never
        // binds rows from a list being emptied, and an empty list leaves no adapter behind.
        mRecycler.adapter = null
        adapter = null
        // With keepData, the old list object is replaced but not cleared.
        if (!getPageConfig()!!.isKeepData() && dataList != null) {
            dataList!!.clear()
            dataList = null
        }
        dataList = list
        // An adapter is built when the list has items, or when emptyStateEnabled is set and the
        // list is non-null even if empty. For example, an empty list with emptyStateEnabled false
        // builds no adapter, so updateEmptyState shows the empty layout.
        if ((list?.size ?: 0) > 0 || emptyStateEnabled && dataList != null) {
            val layoutData = mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView)
            layoutData!!.visibility = View.VISIBLE
            adapter = createAdapter(dataList)
            if (adapter != null) {
                val mLayoutRecycler = mRootView.findViewById<RecyclerView>(ResourceIds.mRecyclerView)
                mLayoutRecycler.adapter = adapter
            }
            // The page is passed to the recycler only when more pages exist.
            if (loadMoreEnabled) {
                mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView).setAllowLoadMore(isLoadMore)
                if (isLoadMore) {
                    mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView).setCurrentPage(currentPage)
                }
            }
        }
        if (!emptyStateEnabled) {
            updateEmptyState()
        }
    }

    /**
     * isRefresh resets the recycler's paging state, and showLoading swaps the list for the full
     * loader. The online flag is updated before viewModel.refresh so the request sees the current
     * network state.
     */
    open fun setLoadState(isRefresh: Boolean, showLoading: Boolean) {
        if (isRefresh) {
            mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView).reset(false)
        }
        if (showLoading) {
            val mLayoutData = mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView)
            mLayoutData.visibility = View.GONE
            setLoadingVisible(true)
        }
        if (viewModel.getPageConfig() != null) {
            viewModel.getPageConfig()!!.setOnline(AppUtils.isNetworkAvailable(mainActivity))
        }
        viewModel.refresh(isRefresh, showLoading, getRequestArgs())
    }

    /**
     * Appends the new page into the same dataList the adapter was built from and then notifies it.
     * The recycler's adding-page flag is cleared once the page is handled.
     */
    private fun processLoadMoreResult(resultModel: Resource<T>) {
        try {
            AppLogger.log("DCM", "=========>processResultLoadMore=" + resultModel.message)
            onReachedEnd()
            val currentDataList = resultModel.list
            // The count is read before handleResult is called with the same resource.
            val currentItemCount = resultModel.list?.size ?: 0
            val isLoadMore = viewModel.handleResult(resultModel)
            mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView).setAllowLoadMore(isLoadMore)
            if (isLoadMore) {
                mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView).setCurrentPage(resultModel.page)
            }
            if (currentItemCount > 0) {
                dataList!!.addAll(currentDataList!!)
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
            }
            mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView).setStartAddingPage(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Showing the loader always hides the empty layout, while hiding the loader leaves that layout
     * as it is.
     */
    fun setLoadingVisible(loading: Boolean) {
        if (mRootView.findViewById<View>(ResourceIds.mFragmentProgressBar) != null) {
            mRootView.findViewById<View>(ResourceIds.mFragmentProgressBar).visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) {
                mRootView.findViewById<View>(ResourceIds.mLayoutEmptyStates).visibility = View.GONE
            }
        }
    }

    override fun onLoadStarted() {
        if (mRootView.findViewById<View>(ResourceIds.mFooterView) != null) {
            mRootView.findViewById<View>(ResourceIds.mFooterView).visibility = View.VISIBLE
        }
    }

    /**
     * Offline, it ends paging with a toast and stops the spinner. Online, it asks the view model
     * for the recycler's current page. The recycler calls this only when load more was enabled in
     * setupViews.
     */
    override fun onLoadFinished() {
        if (mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView) != null) {
            if (!AppUtils.isNetworkAvailable(mainActivity)) {
                onReachedEnd()
                mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout).isRefreshing = false
                mainActivity.showToast(R.string.info_lose_internet)
                mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView).setStartAddingPage(false)
            } else {
                if (viewModel.getPageConfig() != null) {
                    viewModel.getPageConfig()!!.setOnline(AppUtils.isNetworkAvailable(mainActivity))
                }
                viewModel.loadPage(mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView).getCurrentPage())
            }
        }
    }



    /**
     * The destroyed flag is set first so results arriving during teardown are ignored by
     * setUpInfo. With keepData, the views and the list are left intact.
     */
    override fun onDestroy() {
        destroyed = true
        try {
            if (!getPageConfig()!!.isKeepData()) {
                if (mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout) != null) {
                    mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout).isRefreshing = false
                }
                if (mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout) != null) {
                    mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout).isEnabled = false
                }
                if (mRootView.findViewById<RecyclerView>(ResourceIds.mRecyclerView) != null) {
                    mRootView.findViewById<RecyclerView>(ResourceIds.mRecyclerView).adapter = null
                }
                if (dataList != null) {
                    dataList!!.clear()
                    dataList = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Busy while the loading view is visible or the list is scrolling.
     */
    override val isBusy: Boolean
        get() { // Busy while the loading view is visible or the list is scrolling
            val mLayoutLoadingView = mRootView.findViewById<CircularProgressBar>(ResourceIds.mFragmentProgressBar)
            return mLayoutLoadingView != null && mLayoutLoadingView.visibility == View.VISIBLE || isScrolling
        }

    override fun setupViews() {
        // Assigned first because the following calls read mainActivity.
        mainActivity = requireActivity() as MainActivity
        mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout).setOnRefreshListener {
            updateLoadingState()
        }
        mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout).setColorSchemeColors(ContextCompat.getColor(mainActivity, R.color.colorAccent))
        mRootView.findViewById<SwipeRefreshLayout>(ResourceIds.mRefreshLayout).isEnabled = swipeEnabled
        mRootView.findViewById<AppCompatImageView>(ResourceIds.mImgViewEmpty).setImageResource(getEmptyImageRes())
        // loadData, observeViewModel and setupExtras all run before the first request, so
        // observers are attached before any result can arrive.
        loadData()
        observeViewModel()
        setupExtras()
        if (loadMoreEnabled) {
            mRootView.findViewById<YPYRecyclerView>(ResourceIds.mRecyclerView).setOnRecyclerViewListener(this)
        }
        // Auto-load pages wait until they are visible; all other pages load right away.
        if (!autoLoad || isPageVisible()) {
            loadFirstPage()
        }
    }

    override fun loadFirstPage() {
        super.loadFirstPage()
        // The loaded flag is set before the request, so a repeated call sends no second first-page
        // request.
        if (!isLoaded()) {
            setLoaded(true)
            setLoadState(isRefresh = false, showLoading = true)
        }
    }

    abstract fun loadData()

    override fun search(text: String, closing: Boolean) {
        // Closing the search passes an empty filter, the same as reset.
        adapter?.filter(if (closing) "" else text)
    }

    override fun reset() {
        adapter?.filter("")
    }
}
