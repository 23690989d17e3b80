/*
 * Holds the views of one native ad row. The constructor looks up the ad layout root and the title
 * text by id once, and the getters return those stored views for whoever binds the ad.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.pelnotix.flow.media.R;

public final class AdViewHolder extends RecyclerView.ViewHolder {
  
  private NativeAdLayout adLayout;
  private TextView titleView;
  

  public AdViewHolder(View view) {
    super(view);
    View rootAdsView = view.findViewById(R.id.layout_root_ads);
    adLayout = (NativeAdLayout) rootAdsView;
    View titleAdsView = view.findViewById(R.id.tv_title_ads);
    titleView = (TextView) titleAdsView;

  }


  public final TextView getTitleView() {
    return titleView;
  }

  public final NativeAdLayout getAdLayout() {
    return adLayout;
  }

}
