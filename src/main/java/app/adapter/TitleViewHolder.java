/*
 * View holder for data-bound title rows. Its only behaviour beyond the base class is aligning the
 * title text to the end side of the row.
 */
package app.adapter;

import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.binding.ResourceIds;
import app.adapter.base.DataBindingViewHolder;

public final class TitleViewHolder extends DataBindingViewHolder {
  public TitleViewHolder(ViewDataBinding dataBinding) {
    super(dataBinding);
  }

  @Override
  public void alignText() {
    AppCompatTextView mTvTitle = (AppCompatTextView) itemView.findViewById(ResourceIds.mTvTitle);
    mTvTitle.setGravity(Gravity.END);
  }

}
