/*
 * Shows a list of CategoryModel items in R.layout.item_genre rows through BaseMovieAdapter,
 * wrapping each row's binding in a TitleViewHolder and giving each row its category and the base
 * adapter's clickListener.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.adapter.base.BaseMovieAdapter
import app.adapter.base.DataBindingViewHolder
import app.movie.binding.CategoryBindingBase
import com.pelnotix.flow.media.R
import com.weldetra.data.model.CategoryModel

class GenreAdapter(context: Context, list: ArrayList<CategoryModel>) : BaseMovieAdapter<CategoryModel>(context, list) {
    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_genre
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): DataBindingViewHolder {
        return TitleViewHolder(dataBinding)
    }

    /**
     * The holder's binding is cast to CategoryBindingBase, so item_genre must produce that binding
     * type; listModels is indexed directly by position and must be non-null here.
     */
    override fun bindViewHolder(holder: DataBindingViewHolder, position: Int) {
        val category: CategoryModel = listModels!![position]
        (holder.binding as CategoryBindingBase).setCategory(listModels!![position])
        (holder.binding as CategoryBindingBase).setListener(clickListener)
    }
}
