/*
 * Gathers view id constants from the app's resource class in one place, so list screens and rows
 * can refer to these static fields instead of the resource class.
 */
package app.binding;

import com.pelnotix.flow.media.R;

/** Ids of the views that the list screens and rows look up. */
public final class ResourceIds {
    public static final int mRecyclerView = R.id.mRecyclerView;
    public static final int mFragmentProgressBar = R.id.mFragmentProgressBar;
    public static final int mFooterView = R.id.mFooterView;
    public static final int mRefreshLayout = R.id.mRefreshLayout;
    public static final int mLayoutEmptyStates = R.id.mLayoutEmptyStates;
    public static final int mTvTitleEmpty = R.id.mTvTitleEmpty;
    public static final int mTvSubInfoEmpty = R.id.mTvSubInfoEmpty;
    public static final int mImgViewEmpty = R.id.mImgViewEmpty;
    public static final int mImgView = R.id.mImgView;
    public static final int mTvTitle = R.id.mTvTitle;
    public static final int mTvDate = R.id.mTvDate;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ResourceIds() {
    }
}
