package app.ui.session

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.section.MovieSection

/**
 * The screens opened over the tabs, as a stack of fragment tags in one container. Opening hides
 * the screen it was opened from; closing the top one shows that screen again with its title.
 */
class SessionState(private val activity: AppCompatActivity) {
    private val tags = ArrayList<String>()
    private var containerId = 0

    private val fragmentManager get() = activity.supportFragmentManager

    fun openFragment(tag: String, containerId: Int, className: String, parentTag: String? = null, args: Bundle? = null) {
        this.containerId = containerId
        val fragment = fragmentManager.fragmentFactory.instantiate(activity.classLoader, className)
        fragment.arguments = args
        val transaction = fragmentManager.beginTransaction()
        parentTag?.let { fragmentManager.findFragmentByTag(it) }?.let { transaction.hide(it) }
        transaction.add(containerId, fragment, tag).commitNow()
        tags.add(tag)
    }

    fun currentTag(): String? = tags.lastOrNull()

    fun currentFragment(): Fragment? = currentTag()?.let { fragmentManager.findFragmentByTag(it) }

    fun fragments(): List<Fragment> = tags.mapNotNull { fragmentManager.findFragmentByTag(it) }

    /** How many screens are still open over the tabs. */
    fun backStackCount(): Int = tags.size

    /** True while the container of the screens shows, also just after its last screen closed. */
    fun isActive(): Boolean = activity.findViewById<android.view.View>(containerId)?.visibility == android.view.View.VISIBLE

    /**
     * Closes the top screen and shows the one under it with its title. The activity still has to
     * put its menu and mode in line with what is left, so this reports the back as not consumed.
     */
    fun canHandleBack(): Boolean {
        val top = currentFragment() ?: return false
        tags.removeAt(tags.size - 1)
        val transaction = fragmentManager.beginTransaction().remove(top)
        currentFragment()?.let { under ->
            transaction.show(under)
            under.arguments?.getParcelable<MovieSection>("configure_model")?.title?.takeIf { it.isNotEmpty() }?.let {
                activity.supportActionBar?.title = it
            }
        }
        transaction.commitNow()
        return false
    }

    fun saveState(outState: Bundle) {
        outState.putStringArrayList("session_tags", tags)
        outState.putInt("session_container", containerId)
    }

    fun restoreState(savedState: Bundle?) {
        savedState?.getStringArrayList("session_tags")?.let { tags.addAll(it) }
        containerId = savedState?.getInt("session_container") ?: 0
    }
}
