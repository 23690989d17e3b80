/*
 * View holder for data-bound poster rows. It sizes the poster image from a width given at
 * construction and aligns the title and date text to the end side.
 */
package app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.binding.ResourceIds;
import app.adapter.base.DataBindingViewHolder;

public final class PosterViewHolder extends DataBindingViewHolder {
  /**
   * Width the poster height is derived from. LayoutParams heights are in pixels, so this is used
   * as pixels; only the height is set from it.
   */
  private final int imageRatioWidth;

  public PosterViewHolder(ViewDataBinding dataBinding, int imageRatioWidth) {
    super(dataBinding);
    this.imageRatioWidth = imageRatioWidth;
  }



  @Override
  public void adjustImageRatio() {
    super.adjustImageRatio();

    AppCompatImageView mImgView = (AppCompatImageView) itemView.findViewById(ResourceIds.mImgView);
    ViewGroup.LayoutParams params = mImgView.getLayoutParams();
    // Poster height follows a 3:4 width-to-height ratio
    int height = (int) (imageRatioWidth * 4f / 3f);
    // For example, a width of 300 gives 400, and a width of 100 gives 133.33, which the int cast
    // truncates to 133.
    params.height = height;

    // Writing the params back is what requests a new layout; changing the height field alone would
    // not resize the image.
    mImgView.setLayoutParams(params);

    AppCompatTextView mTvTitle = (AppCompatTextView) itemView.findViewById(ResourceIds.mTvTitle);
    // Marks the title as selected, which is the state a TextView needs before marquee ellipsizing
    // scrolls its text.
    mTvTitle.setSelected(true);
  }

  @Override
  public void alignText() {
    AppCompatTextView mTvTitle = (AppCompatTextView) itemView.findViewById(ResourceIds.mTvTitle);
    mTvTitle.setGravity(Gravity.END);

    AppCompatTextView mTvDate = (AppCompatTextView) itemView.findViewById(ResourceIds.mTvDate);
    mTvDate.setGravity(Gravity.END);
  }
}
