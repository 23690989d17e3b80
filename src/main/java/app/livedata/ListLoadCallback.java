package app.livedata;

import java.util.ArrayList;

public interface ListLoadCallback<T> {
    /**
     * Receives one loaded list together with the paging state for the following request.
     */
    void onListLoaded(ArrayList<T> listItem, int nextPageIndex, boolean hasNextPage, boolean isRefreshed);

}
