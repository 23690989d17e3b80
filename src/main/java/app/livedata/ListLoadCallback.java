package app.livedata;

import java.util.ArrayList;

public interface ListLoadCallback<T> {
    /**
     * Receives one loaded list with its page (0 for the first), whether the server sent it, and
     * whether it is a later page added to the list shown.
     */
    void onListLoaded(ArrayList<T> listItem, int page, boolean isRemote, boolean isNextPage);

}
