/*
 * Runs the main screen: a bottom navigation bar switches a pager of four list tabs, and detail
 * screens (a category, a movie, favorites) open in a container over the pager through
 * SessionState. Opening a screen records the current tag as its parent, switches to detail mode
 * and sets the options menu items, while updateMenuItems resets them when going back leaves no
 * screen open. Search text from BackHandler goes to the open screen first, otherwise to the
 * selected tab. Opening items, and playing, may go through an interstitial ad from AdPresenter
 * first, and playback hands the video to an external player app.
 */
package com.pelnotix.flow.media.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.codemybrainsout.ratingdialog.RatingDialog
import com.pelnotix.flow.media.R
import app.di.ActivityComponent
import app.ui.base.TabbedPageActivity
import app.ui.category.CategoryListFragment
import app.ui.category.MovieDetailFragment
import app.ui.category.MovieListFragment
import com.pelnotix.flow.media.ui.setting.SettingActivity
import com.pelnotix.flow.media.weldetra.ads.AdPresenter
import com.pelnotix.flow.media.core.dialog.DialogManager
import app.extension.setUpCustomizeActionBar
import app.extension.showToast
import app.ui.base.BaseFragment
import app.section.MovieSection
import app.common.base.TabPagerAdapter
import app.ui.session.SessionState
import app.ui.callback.BackHandler
import app.ui.callback.UiCallback
import app.util.AppUtils
import com.pelnotix.flow.media.weldetra.utils.IntentUtils
import com.pelnotix.flow.media.weldetra.view.YPYViewPager
import app.common.viewmodel.ViewModelFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldetra.data.model.CategoryModel
import com.weldetra.data.model.MovieModel
import lib.core.cache.CacheManager
import javax.inject.Inject

/**
 * Also listens to the bottom navigation bar, so tab changes come in through
 * onNavigationItemSelected.
 */
class MainActivity : TabbedPageActivity(), BottomNavigationView.OnNavigationItemSelectedListener{
    /**
     * Counts openings of movies and categories separately, so each kind puts an ad before every
     * second opening on its own schedule.
     */
    private var movieAdCounter: Int = 0
    private var categoryAdCounter: Int = 0
    /**
     * Kept from onCreateOptionsMenu so later screen changes can show or hide items; it stays null
     * until the menu exists, which is why every use goes through ?.
     */
    private var optionsMenu: Menu? = null
    /**
     * These four are set only in createPagerAdapter; refreshFragments and the tab lookups depend
     * on that having run.
     */
    private lateinit var premieresTab:MovieListFragment
    private lateinit var forYouTab:MovieListFragment
    private lateinit var featuredTab:MovieListFragment
    private lateinit var categoriesTab:CategoryListFragment

    /**
     * The base activity inflates this layout, which holds the pager, bottom bar, app bar, ad area
     * and detail container looked up below.
     */
    override val layoutId: Int
        get() = R.layout.activity_main

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // If inflating or setting up the menu throws, the stack trace is printed and the base
        // class result is returned, so the menu may be left without these items.
        try {
            menuInflater.inflate(R.menu.main_menu, menu)
            this.optionsMenu = menu
            // The search box is attached to the search item before its visibility is set below.
            backHandler?.setupSearchMenu(menu, R.id.action_search)
            // The items of the screen open over the tabs, as it set them when it was opened.
            sessionState?.currentTag()?.let { tag ->
                menu.findItem(R.id.action_share).isVisible = tag == "TAG_FRAGMENT_DETAIL_MOVIE"
                menu.findItem(R.id.action_search).isVisible = tag == "TAG_FRAGMENT_DETAIL_CATEGORY"
                menu.findItem(R.id.action_favorite).isVisible = tag == "TAG_FRAGMENT_DETAIL_CATEGORY"
            }

            return true
        } catch (ex: Exception) {
            // Prints the stack trace and falls back to the base class menu result.
            ex.printStackTrace()
            return super.onCreateOptionsMenu(menu)
        }

    }

    /**
     * Favorites and settings are consumed here; share is delegated to the open movie detail screen
     * and still falls through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favorite -> {
                showFavorites()
                return true
            }
            R.id.action_setting -> {
                startActivity(Intent(this, SettingActivity::class.java))
                return true
            }
            // Only acts when the top screen is a MovieDetailFragment; on any other screen the safe
            // cast yields null and nothing happens.
            R.id.action_share-> {
                (sessionState?.currentFragment() as? MovieDetailFragment)?.shareMovie()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun observeConnectivity() {
        // The component is built and injected first, so dialogManager, cacheManager and the other
        // injected fields are set before anything later in this method, or a later call, uses
        // them.
        val builder = mAppComponent.newActivityComponentBuilder()
        builder.activity(this)
        mainComponent = builder.build()
        mainComponent.inject(this)
        // The base class setup runs after injection and before the action bar and session are set
        // up.
        super.observeConnectivity()
        setupActionBar()
        setExitEnabled(true)
        // The session is rebuilt from the saved state, so screens that were open before recreation
        // come back on top.
        sessionState = SessionState(this).apply {
            restoreState(savedState)
        }
        // A recreated activity shows its top screen over the tabs again, with that screen's title.
        sessionState?.currentFragment()?.arguments?.let { args ->
            setDetailMode(true)
            (args.getParcelable<MovieSection>("configure_model")?.title?.takeIf { it.isNotEmpty() }
                    ?: (args.get("model") as? MovieModel)?.name)?.let { setActionBarTitle(it) }
        }

        // Taps on the bottom bar reach onNavigationItemSelected.
        findViewById<BottomNavigationView>(R.id.mBottomNavMenu).setOnNavigationItemSelectedListener(this)
        val interstitialId = getString(R.string.facebook_interstitial)
        val bannerId = getString(R.string.facebook_banner)
        val appId = "YOUR_AD_APP_ID"
        // Before this point presenter may still be unset, which is why its uses elsewhere go
        // through ?.
        presenter = AdPresenter(this, bannerId, interstitialId, appId)
        // Search is wired only after sessionState exists, since searchContent asks it for the top
        // screen.
        setupSearch()
        showRatingDialog()
    }

    /**
     * Builds the four tabs, each from a MovieSection for its tab number with auto load on, passed
     * under the "configure_model" argument.
     */
    override fun createPagerAdapter(): TabPagerAdapter {
        var bundle = Bundle()
        var builder = MovieSection.Builder.createForTab(1)
        builder.setAutoLoad(true)
        bundle.putParcelable("configure_model", builder.build())
        // Created through the fragment factory and given its arguments before it joins the
        // adapter.
        premieresTab = supportFragmentManager.fragmentFactory.instantiate(classLoader, MovieListFragment::class.java.name) as MovieListFragment
        premieresTab.arguments = bundle
        // Tabs go into the list in this order; onNavigationItemSelected and updateMenuItems find
        // positions with indexOf, so they follow any change to this order.
        tabs.add(premieresTab)

        bundle = Bundle()
        builder = MovieSection.Builder.createForTab(3)
        builder.setAutoLoad(true)
        bundle.putParcelable("configure_model", builder.build())
        categoriesTab = supportFragmentManager.fragmentFactory.instantiate(classLoader, CategoryListFragment::class.java.name) as CategoryListFragment
        categoriesTab.arguments = bundle
        tabs.add(categoriesTab)

        bundle = Bundle()
        builder = MovieSection.Builder.createForTab(4)
        builder.setAutoLoad(true)
        bundle.putParcelable("configure_model", builder.build())
        forYouTab = supportFragmentManager.fragmentFactory.instantiate(classLoader, MovieListFragment::class.java.name) as MovieListFragment
        forYouTab.arguments = bundle
        tabs.add(forYouTab)

        bundle = Bundle()
        builder = MovieSection.Builder.createForTab(5)
        builder.setAutoLoad(true)
        bundle.putParcelable("configure_model", builder.build())
        featuredTab = supportFragmentManager.fragmentFactory.instantiate(classLoader, MovieListFragment::class.java.name) as MovieListFragment
        featuredTab.arguments = bundle
        tabs.add(featuredTab)

        // The adapter gets the same tabs list that searchContent and onTabChanged index by pager
        // position.
        return TabPagerAdapter(supportFragmentManager, tabs, findViewById(R.id.mViewPager))
    }

    /**
     * When the connection returns, the banner is loaded into the ad area and the presenter is
     * resumed; with no presenter yet both calls are skipped.
     */
    override fun onOnline() {
        super.onOnline()
        presenter?.loadBanner(findViewById<RelativeLayout>(R.id.mLayoutAds), true)
        presenter?.resume()
    }

    @Inject
    lateinit var mainComponent: ActivityComponent
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var cacheManager: CacheManager
    @Inject
    lateinit var dialogManager: DialogManager

    /**
     * Maps the BackHandler callbacks to searches: showLoading closes the search with empty text,
     * showToast searches only with non-empty text, and showError passes its text through even when
     * empty.
     */
    fun setupSearch() {
        backHandler = BackHandler(this)
        backHandler?.setIconColor(ContextCompat.getColor(this, R.color.icon_action_bar_color))
        backHandler?.setHint(getString(R.string.title_search))
        backHandler?.setCallback(object : UiCallback {
            override fun showLoading() {
                searchContent("", true)
            }

            override fun hideLoading() {
            }

            override fun showToast(value: String) {
                if (!value.isEmpty()) {
                    searchContent(value, false)
                }
            }

            override fun showError(value: String) {
                searchContent(value, false)
            }
        })
    }

    fun setupActionBar() {
        removeActionBarElevation()
        setUpCustomizeActionBar(ContextCompat.getColor(this, R.color.tab_background_color))
        setTitleRes(R.string.app_name)
        supportActionBar?.setDisplayUseLogoEnabled(true)
        supportActionBar?.setIcon(R.drawable.ic_logo_24dp)
    }

    /**
     * Builds and shows the rating dialog; submitting its feedback form opens an email with the app
     * name in the subject and the feedback text as the body.
     */
    fun showRatingDialog() {
        val url = String.format("https://play.google.com/store/apps/details?id=%s", packageName)
        val builder = RatingDialog.Builder(this)
        // With the library's usual rules, a rating below 5 goes to the feedback form and the
        // dialog appears only from the third session.
        builder.threshold(5F)
        builder.session(3)
        builder.title(getString(R.string.rating_dialog_experience))
        builder.titleTextColor(R.color.dialog_color_text)
        builder.positiveButtonText(getString(R.string.rating_dialog_maybe_later))
        builder.negativeButtonText(getString(R.string.rating_dialog_never))
        builder.ratingBarBackgroundColor(R.color.dialog_bg_color)
        builder.icon(ContextCompat.getDrawable(this, R.drawable.ic_review))
        builder.positiveButtonTextColor(R.color.dialog_color_accent)
        builder.negativeButtonTextColor(R.color.dialog_color_secondary_text)
        builder.formTitle(getString(R.string.rating_dialog_feedback_title))
        builder.formHint(getString(R.string.rating_dialog_suggestions))
        builder.formSubmitText(getString(R.string.rating_dialog_submit))
        builder.formCancelText(getString(R.string.rating_dialog_cancel))
        builder.feedbackTextColor(R.color.dialog_color_text)
        builder.ratingBarColor(R.color.dialog_rating_color)
        builder.playstoreUrl(url)
        builder.onRatingBarFormSumbit(object : RatingDialog.Builder.RatingDialogFormListener {
            override fun onFormSubmitted(rating: String) {
                val title = "${getString(R.string.title_contact_us)} - ${getString(R.string.app_name)}"
                IntentUtils.sendEmail(this@MainActivity, "support@app.example", title, rating)
            }
        })
        builder.build().show()
    }

    /**
     * Example: the first call shows the screen at once, the second (count 2) waits for the ad;
     * offline at count 2 it shows at once and the next ad chance is count 4, since the counter
     * grows either way.
     */
    fun openCategory(model: CategoryModel) {
        categoryAdCounter++
        // Every second opening goes through an interstitial ad first.
        if (AppUtils.isNetworkAvailable(this) && categoryAdCounter % 2 == 0) {
            // The screen is shown from the ad callback; if presenter is null nothing opens at all.
            presenter?.runAfterAd { this.showCategoryFragment(model) }
        } else {
            showCategoryFragment(model)
        }

    }

    /**
     * Same every-second-time ad rule as openCategory, with its own counter.
     */
    fun openMovie(model: MovieModel) {
        movieAdCounter++
        if (AppUtils.isNetworkAvailable(this) && movieAdCounter % 2 == 0) {
            presenter?.runAfterAd { this.showMovieFragment(model) }
        } else {
            showMovieFragment(model)
        }
    }

    fun playMovie(model: MovieModel, pos: Int) {
        try {
            val item = model.videos?.get(pos)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.`package` = "com.pelnotix.mediaplayer"
            val url = "https://$item.mkv"
            intent.setDataAndType(Uri.parse(url), "video/*")
            intent.putExtra("title", model.name)
            intent.putExtra("md5", true)
            // The player package is set on the intent, so if that app is missing, or pos is out of
            // range, the exception is caught and only printed.
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * closing is passed on unchanged, so the receiving fragment decides whether to end its search
     * mode.
     */
    internal fun searchContent(value: String, closing: Boolean) {
        val detailFragment = sessionState?.currentFragment()
        // An open screen above the tabs gets the search, and the tabs are then left alone.
        if (detailFragment is BaseFragment) {
            detailFragment.search(value, closing)
            return
        }
        // Without a pager, or with a negative position, the search is dropped.
        val pos = findViewById<YPYViewPager>(R.id.mViewPager)?.currentItem
        if (pos == null || pos < 0) {
            return
        }
        tabs[pos].search(value, closing)
    }

    /**
     * Elvis binds tighter than ||, so this reads (canHandleBack() ?: false) || updateMenuItems();
     * the menu reset runs only when the session did not handle back itself.
     */
    override fun handleSessionBack(): Boolean {
        return sessionState?.canHandleBack() ?: false || updateMenuItems()
    }

    /**
     * Returns false only when no session is active, which leaves back handling to the caller;
     * otherwise it adjusts the menu and reports back as handled.
     */
    private fun updateMenuItems(): Boolean {
        if(sessionState?.isActive() != true){
            return false
        }
        // Screens are still open: favorites stays available unless the remaining top is the
        // favorites screen itself or there is no tag.
        if (sessionState!!.backStackCount() > 0) {
            var tag = sessionState?.currentTag()
            optionsMenu?.findItem(R.id.action_favorite)?.isVisible = null != tag && tag != "TAG_FRAGMENT_FAVORITE"
            return true
        }
        // No screen is left, so the tab menu is restored: favorites shown, share hidden, and
        // search hidden while the categories tab is selected.
        optionsMenu?.findItem(R.id.action_favorite)?.isVisible = true
        optionsMenu?.findItem(R.id.action_share)?.isVisible = false
        optionsMenu?.findItem(R.id.action_search)?.let {item->
            item.isVisible = findViewById<YPYViewPager>(R.id.mViewPager)?.currentItem!=tabs.indexOf(categoriesTab)
        }
        // Brings back the pager and bottom bar and resets the home title.
        setDetailMode(false)
        return true
    }

    /**
     * Always returns true so the bar marks the tapped item as selected, even for an id not listed
     * here.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The categories tab has no search, so the search item is hidden for it before the page
        // changes.
        optionsMenu?.findItem(R.id.action_search)?.isVisible = item.itemId != R.id.action_categories
        val tab = findViewById<YPYViewPager>(R.id.mViewPager)
        when(item.itemId){
            R.id.action_featured-> {
                tab.currentItem = tabs.indexOf(featuredTab)
            }
            R.id.action_for_you->{
                tab.currentItem = tabs.indexOf(forYouTab)
            }
            R.id.action_home->{
                tab.currentItem = tabs.indexOf(premieresTab)
            }
            R.id.action_categories->{
                tab.currentItem = tabs.indexOf(categoriesTab)
            }
        }

        return true
    }

    /**
     * Opens a category list over the tabs; the current top tag becomes its parent, so going back
     * returns to the screen it came from.
     */
    private fun showCategoryFragment(model: CategoryModel) {
        setActionBarTitle(model.name ?: getString(R.string.app_name))
        setDetailMode(true)
        val parent = sessionState?.currentTag()
        val bundle = Bundle()
        bundle.putParcelable("model", model)
        // The category is passed both as a whole model and as its id under "cat_id".
        bundle.putLong("cat_id", model.id)

        // A missing name gives an empty section title, while the action bar falls back to the app
        // name.
        var builder = MovieSection.Builder.createForCategory(6)
        builder.setTitle(model.name ?: "")
        builder.setParentTag(parent)
        bundle.putParcelable("configure_model", builder.build())
        optionsMenu?.findItem(R.id.action_favorite)?.isVisible = true
        optionsMenu?.findItem(R.id.action_search)?.isVisible = true
        // Shown as a MovieListFragment in the detail container, under the category tag that
        // onCreateOptionsMenu checks after recreation.
        sessionState?.openFragment("TAG_FRAGMENT_DETAIL_CATEGORY", R.id.mLayoutContainer, MovieListFragment::class.java.name, parentTag = parent, args = bundle)
    }

    /**
     * Opens favorites with no ad; favorites and search are hidden while it is on top, and
     * updateMenuItems keeps favorites hidden while this tag stays on top.
     */
    private fun showFavorites() {
        setTitleRes(R.string.title_favorite)
        setDetailMode(true)
        val parent = sessionState?.currentTag()
        val bundle = Bundle()
        var builder = MovieSection.Builder.create(7)
        builder.setTitle(getString(R.string.title_favorite))
        builder.setParentTag(parent)
        bundle.putParcelable("configure_model", builder.build())
        optionsMenu?.findItem(R.id.action_favorite)?.isVisible = false
        optionsMenu?.findItem(R.id.action_search)?.isVisible = false
        sessionState?.openFragment("TAG_FRAGMENT_FAVORITE", R.id.mLayoutContainer, MovieListFragment::class.java.name, parentTag = parent, args = bundle)
    }

    /**
     * Shows only share among the three items, matching what onCreateOptionsMenu restores for this
     * tag.
     */
    private fun showMovieFragment(model: MovieModel) {
        setActionBarTitle(model.name ?: getString(R.string.app_name))
        setDetailMode(true)
        val parent = sessionState?.currentTag()
        val bundle = Bundle()
        bundle.putParcelable("model", model)
        // The section gets an empty title; the movie name goes only to the action bar.
        var builder = MovieSection.Builder.create(8)
        builder.setTitle("")
        builder.setParentTag(parent)
        bundle.putParcelable("configure_model", builder.build())
        optionsMenu?.findItem(R.id.action_share)?.isVisible = true
        optionsMenu?.findItem(R.id.action_search)?.isVisible = false
        optionsMenu?.findItem(R.id.action_favorite)?.isVisible = false
        sessionState?.openFragment("TAG_FRAGMENT_DETAIL_MOVIE",R.id.mLayoutContainer, MovieDetailFragment::class.java.name, parentTag = parent, args = bundle)
    }

    fun showPlayerChooser(model: MovieModel, pos: Int) {
        val msg = getString(R.string.info_intro_player)
        // The check for the player app runs only when the positive button is pressed, so it
        // reflects the app's state at that moment.
        dialogManager.showMessageDialog(title = R.string.title_select_player, positive = R.string.title_play, negative = R.string.title_back, message = msg, positiveCallback = {
            if (AppUtils.isAppEnabled(this,"com.pelnotix.mediaplayer")) {
                // The player is installed, so playback goes through the ad step.
                playMovieWithAd(model, pos)
            } else {
                // Without the player the user is told to install it and sent to its store page.
                showToast(R.string.info_install_app_player)
                val url = String.format("https://play.google.com/store/apps/details?id=%s", "com.pelnotix.mediaplayer")
                IntentUtils.openUrl(this, url)
            }
        })

    }

    /**
     * Null or empty text shares nothing; otherwise the text is followed on a new line by a message
     * filled with the app name and its store link.
     */
    fun shareText(text: String?) {
        if (!text.isNullOrEmpty()) {
            var msg = getString(R.string.info_content_share)
            msg = String.format(msg, getString(R.string.app_name), String.format("https://play.google.com/store/apps/details?id=%s", packageName))
            IntentUtils.shareText(this, text + "\n" + msg)
        }
    }

    /**
     * Clears any search and resets the tab that was left; a previousIndex below 0 means there is
     * no earlier tab to reset.
     */
    override fun onTabChanged(tab: Int) {
        backHandler?.clearSearch()
        findViewById<AppBarLayout>(R.id.mAppBar).setExpanded(true)
        if(previousIndex>=0){
            tabs[previousIndex].reset()
        }
    }

    fun shareMovie(model: MovieModel) {
        // A missing share string becomes empty, so nothing is shared.
        val text = model.shareStr ?: ""
        if (!TextUtils.isEmpty(text)) {
            shareText(text)
        }
    }

    /**
     * Unlike openMovie, every online play goes through the ad step; offline it plays at once.
     */
    fun playMovieWithAd(model: MovieModel, pos: Int) {
        if (AppUtils.isNetworkAvailable(this)) {
            presenter?.runAfterAd { this.playMovie(model, pos) }
        } else {
            playMovie(model, pos)
        }
    }

    /**
     * Detail mode shows the container and hides the pager and bottom bar, turns the logo into an
     * up arrow, and always expands the app bar.
     */
    internal fun setDetailMode(isDetail: Boolean) {
        findViewById<FrameLayout>(R.id.mLayoutContainer).visibility = if (isDetail) View.VISIBLE else View.GONE
        findViewById<BottomNavigationView>(R.id.mBottomNavMenu).visibility = if (isDetail) View.GONE else View.VISIBLE
        findViewById<YPYViewPager>(R.id.mViewPager).visibility = if (isDetail) View.GONE else View.VISIBLE
        supportActionBar?.setDisplayHomeAsUpEnabled(isDetail)
        supportActionBar?.setHomeButtonEnabled(isDetail)
        supportActionBar?.setDisplayUseLogoEnabled(!isDetail)
        findViewById<AppBarLayout>(R.id.mAppBar).setExpanded(true)

        if (isDetail) {
            supportActionBar?.setHomeAsUpIndicator(homeIndicator)
            supportActionBar?.setIcon(null)
        } else {
            supportActionBar?.setIcon(R.drawable.ic_logo_24dp)
            // Leaving detail mode always sets the home title, replacing any screen title.
            setTitleRes(R.string.title_home_screen)
        }
    }

    /**
     * Lists one language name per video, capped by both lists; the chosen index becomes the video
     * position. Example: 3 videos and 2 names give 2 entries, and picking the second plays video
     * 1.
     */
    fun chooseLanguage(model: MovieModel) {
        val languages = ArrayList<CharSequence>()
        val array = resources.getStringArray(R.array.arrays_lans)
        // With no language names the dialog is never shown; with no videos it opens with an empty
        // list.
        if (array.isNotEmpty()) {
            var size = model.videos?.size ?: 0
            if (size > array.size) {
                size = array.size
            }
            for (i in 0 until size) {
                languages.add(array[i])
            }
            val dialog = dialogManager.createDialog(R.string.title_select_language, R.string.title_cancel)
            // The list reacts on tap without waiting for a positive button, so it dismisses itself
            // before the player choice.
            dialog.listItems(items = languages, waitForPositiveButton = false) { materialDialog: MaterialDialog, i: Int, _: CharSequence ->
                materialDialog.dismiss()
                showPlayerChooser(model, i)
            }
            dialog.show()
        }
    }

    /**
     * Removes the movie from the three movie tabs and from every MovieListFragment open in the
     * session, covering favorites and category screens.
     */
    fun refreshFragments(model:MovieModel){
        try {
            // Calling this before createPagerAdapter sets the lateinit tabs throws; the catch
            // below prints it and stops the rest of the removal.
            premieresTab.removeItem(model)
            forYouTab.removeItem(model)
            featuredTab.removeItem(model)

            sessionState?.fragments()?.filterIsInstance<MovieListFragment>()?.forEach {
                it.removeItem(model)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * Clears the cache after the base class has handled the double back exit.
     */
    override fun onDoubleBackExit() {
        super.onDoubleBackExit()
        cacheManager.clear()
    }
}
