/*
 * Shows one section's movies in a two-column grid, with the page config type choosing the view
 * model that feeds it: 6 for a remote category, 7 for favorites, and 1, 4 and 5 for other
 * sections. loadData connects the view model. Each emission of movieLiveData goes to the main
 * activity, and each loaded page is cached and then passed to insertAds, which rewrites that same
 * list to add ad placeholders. createAdapter reads itemWidth and headerView, so both stay 0 or
 * null until setupExtras has run. categoryId is read from and written to the "cat_id" bundle key,
 * and favorite toggles go back to the view model.
 */
package app.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnotix.flow.media.R
import app.adapter.base.BaseMovieAdapter
import app.movie.main.core.view.listener.OnMovieClickListener
import app.livedata.ListLoadCallback
import app.util.AppUtils
import app.data.repo.FavoriteUpdateListener
import app.adapter.MovieAdapter
import app.ui.recycler.BaseListFragment
import app.movie.RemoteMovieViewModel
import app.movie.FavoriteViewModel
import app.movie.FeaturedViewModel
import app.movie.ForYouViewModel
import app.movie.MovieListViewModel
import app.movie.PremieresViewModel
import com.pelnotix.flow.media.weldetra.view.YPYRecyclerView
import com.weldetra.data.model.MovieModel

class MovieListFragment : BaseListFragment<MovieModel>() {
    /**
     * Only type 6 uses this, as a string category parameter; it stays 0 until applyPageConfig
     * restores it.
     */
    private var categoryId: Long = 0
    private var itemWidth: Int = 0

    override fun getEmptyTitleRes(): Int = R.string.title_no_film

    /**
     * Any type other than 1, 4, 5, 6 or 7 leaves viewModel as it was, and the casts below assume
     * it already holds a MovieListViewModel.
     */
    override fun loadData() {
        // the section type picks the view model that feeds this list
        when (getPageConfig()!!.type) {
            6 -> {
                // ViewModelProviders.of(this, ...) scopes the model to this fragment, so repeated
                // loads get the same instance while the fragment lives.
                viewModel =
                    ViewModelProviders.of(this, mainActivity.viewModelFactory)[RemoteMovieViewModel::class.java]
                // The category id is set on viewModel after it has been given the
                // category model.
                viewModel.pageParams.setCategory(categoryId.toString())
            }
            1 -> viewModel =
                ViewModelProviders.of(this, mainActivity.viewModelFactory).get(
                    PremieresViewModel::class.java
                )
            5 -> viewModel =
                ViewModelProviders.of(this, mainActivity.viewModelFactory).get(
                    FeaturedViewModel::class.java
                )
            4 -> viewModel =
                ViewModelProviders.of(this, mainActivity.viewModelFactory).get(
                    ForYouViewModel::class.java
                )
            7 -> viewModel =
                ViewModelProviders.of(this, mainActivity.viewModelFactory).get(
                    FavoriteViewModel::class.java
                )
        }

        (viewModel as MovieListViewModel).movieLiveData.observe(this, Observer {
            mainActivity.refreshFragments(
                it
            )
        })

        (viewModel as MovieListViewModel).setPageListener(object : ListLoadCallback<MovieModel> {
            override fun onListLoaded(
                movies: ArrayList<MovieModel>?,
                page: Int,
                isRemote: Boolean,
                isNextPage: Boolean
            ) {
                (viewModel as MovieListViewModel).cacheMovies(movies)
                insertAds(movies, isNextPage)
            }
        })
    }

    override fun setupExtras() {
        val margin = mainActivity.resources.getDimensionPixelOffset(R.dimen.dialog_margin)
        val smallMargin = mainActivity.resources.getDimensionPixelOffset(R.dimen.small_margin)

        val decor = ContextCompat.getDrawable(mainActivity, R.drawable.alpha_divider_small_verti)
        // Two columns, with the drawable as the divider between items.
        requireView().findViewById<YPYRecyclerView>(R.id.mRecyclerView)
            .setUpGridLayout(2, null, decor)
        requireView().findViewById<YPYRecyclerView>(R.id.mRecyclerView).setPadding(
            smallMargin,
            margin,
            smallMargin,
            margin
        )

        // Each cell gets half of what is left after the margins: for displayWidth 1080 and margin
        // 24, (1080 - 24 - 72) / 2 = 492, and toInt truncates any fraction.
        itemWidth = ((mainActivity.displayWidth - margin - margin * 3f) / 2).toInt()

        // the "for you" section shows a welcome header above the grid
        if (getPageConfig()!!.type == 4) {
            addWelcomeHeader()
        }
    }

    override fun createAdapter(items: ArrayList<MovieModel>?): BaseMovieAdapter<MovieModel> {
        // headerView is non-null only if addWelcomeHeader ran first, which happens for type 4.
        val adapter = MovieAdapter(mainActivity, items, itemWidth, headerView)
        adapter.setClickListener(object : OnMovieClickListener<MovieModel> {
            override fun onClick(movie: MovieModel) {
                mainActivity.openMovie(movie)
            }
        })
        adapter.listener = object : FavoriteUpdateListener {
            override fun onFavoriteChanged(movie: MovieModel, isFavorite: Boolean) {
                (viewModel as MovieListViewModel).saveFavorite(
                    movie,
                    isFavorite
                )
            }
        }
        return adapter
    }

    override fun applyPageConfig(savedInstanceState: Bundle) {
        super.applyPageConfig(savedInstanceState)
        categoryId = savedInstanceState.getLong("cat_id")
    }

    fun addWelcomeHeader() {
        // The recycler view is passed as parent only for layout params; attachToRoot is false so
        // that the adapter can place the header itself.
        this.headerView = LayoutInflater.from(
            mainActivity
        ).inflate(
            R.layout.item_header_for_you,
            requireView().findViewById<YPYRecyclerView>(R.id.mRecyclerView),
            false
        )
        val appName = mainActivity.getString(R.string.app_name)
        var title = mainActivity.getString(R.string.format_welcome_app)
        // The app name fills the placeholder in the format string, using the default locale.
        title = java.lang.String.format(title, appName)
        headerView!!.findViewById<AppCompatTextView>(R.id.mTvWelcome).text = title

        var info = mainActivity.getString(R.string.format_see_film)
        info = java.lang.String.format(info, appName)
        headerView!!.findViewById<AppCompatTextView>(R.id.mTvInfoWelcome).text = info
    }

    fun removeItem(movie: MovieModel) {
        try {
            if (adapter == null) return

            // In favorites, removing the movie drops its row entirely. Other sections keep the row
            // and redraw only the matching index; -1 means no match and nothing changes.
            if (getPageConfig()!!.type == 7) {
                dataList!!.remove(movie)
                refreshAdapter()
            } else {
                val pos = (viewModel as MovieListViewModel).getFavoriteIndex(
                    dataList,
                    movie.id,
                    movie.isFavorite
                )
                if (pos >= 0) notifyItemChanged(pos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun insertAds(movies: ArrayList<MovieModel>?, isNextPage: Boolean) {
        try {
            // A null or empty page is left untouched.
            if (movies == null || movies.isEmpty()) return
            // The favorites list never gets ad slots.
            if (getPageConfig()!!.type != 7) {
                var size = 0
                // isNextPage is true only for appended pages (PageUseCase passes true above page 1):
                // their slots continue from the current list size, while page 1 starts at zero.
                if (isNextPage && dataList != null) size = dataList!!.size

                val totalMovies = movies.size
                val items = ArrayList<MovieModel>()

                // With no network the page keeps only real movies.
                if (AppUtils.isNetworkAvailable(mainActivity)) {
                    // a native ad slot before every third position of the whole list
                    for (i in 0 until totalMovies) {
                        val nextValue = i + size
                        // Slots are counted by the movie's index plus the earlier list size,
                        // ignoring ads added in this page. For a first page of 5, i=3 gives 3, so
                        // the result is m0 m1 m2 ad m3 m4. For a next page of 4 after a list of 6,
                        // slots 6 and 9 put an ad before m0 and before m3.
                        if (nextValue > 0 && nextValue % 3 == 0) {
                            // A placeholder entry that carries only its slot number as the first
                            // argument and true as the last.
                            val movie = MovieModel(nextValue.toString(), null, null, null, null, null, null, null, null, 0, null, null, true)
                            items.add(movie)
                        }
                        items.add(movies[i])
                    }

                    // The list is replaced in place, so the caller's list now holds the ads as
                    // well.
                    movies.clear()
                    movies.addAll(items)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try {
            // Each native ad entry releases its ad before the fragment is destroyed; errors are
            // printed and ignored.
            if (dataList != null && dataList!!.isNotEmpty()) {
                for (movie in dataList!!) {
                    if (movie.isNativeAds) movie.onDestroyAds()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is the value applyPageConfig reads back on recreation.
        outState.putLong("cat_id", categoryId)
    }
}
