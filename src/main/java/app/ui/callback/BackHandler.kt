/*
 * Puts a SearchView into one menu item and forwards its text, submit and collapse events to a
 * UiCallback. setupSearchMenu must run first, because closing on back and clearing only work once
 * searchItem is set. setIconColor must be called before setup, since the color is read only there,
 * while setHint and setCallback may come before or after.
 */
package app.ui.callback

import android.app.Activity
import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView

/**
 * The search box in the action bar. Its callback hears of each typed text (showToast), of a
 * submitted one (showError) and of the search being closed (showLoading). Back closes an open
 * search first.
 */
class BackHandler(private val activity: Activity) {
    private var searchItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var iconColor: Int? = null
    private var hint: String? = null
    private var callback: UiCallback? = null

    fun setupSearchMenu(menu: Menu, itemId: Int) {
        // If the menu lacks the item, setup stops here and any earlier searchItem and searchView
        // are kept.
        val item = menu.findItem(itemId) ?: return
        val view = SearchView(activity)
        item.actionView = view
        searchItem = item
        searchView = view
        hint?.let { view.queryHint = it }
        // The color is applied only during setup; the children are found by appcompat's ids, and a
        // missing one is skipped by the safe call.
        iconColor?.let { color ->
            view.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.setTextColor(color)
            view.findViewById<ImageView>(androidx.appcompat.R.id.search_button)?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            view.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                callback?.showError(query)
                // Returning true marks the submit as handled, so SearchView takes no default
                // action of its own.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                callback?.showToast(newText)
                return true
            }
        })
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean = true

            // Returning true lets the collapse go ahead, so closing the search by back or by
            // clearSearch also reaches showLoading.
            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                callback?.showLoading()
                return true
            }
        })
    }

    fun setIconColor(color: Int) {
        iconColor = color
    }

    fun setHint(text: String) {
        hint = text
        searchView?.queryHint = text
    }

    /**
     * The callback is read when each event fires, so it can be set before or after
     * setupSearchMenu.
     */
    fun setCallback(callback: UiCallback) {
        this.callback = callback
    }

    /** Closes an open search; true when there was one to close. */
    fun handleBackPressed(): Boolean {
        val item = searchItem ?: return false
        // A closed search leaves back to the caller.
        if (!item.isActionViewExpanded) return false
        item.collapseActionView()
        return true
    }

    /** Closes the search and empties its text. */
    fun clearSearch() {
        // Emptying the text triggers onQueryTextChange, so the callback gets an empty text before
        // any showLoading from the collapse below.
        searchView?.setQuery("", false)
        searchItem?.takeIf { it.isActionViewExpanded }?.collapseActionView()
    }
}
