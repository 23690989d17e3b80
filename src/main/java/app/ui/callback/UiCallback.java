package app.ui.callback;

/**
 * Callback to notify the activity, view etc about the things that takes place inside the presenter
 * or the view model.
 *
 */
public interface UiCallback {

    /**
     * Show the loader on UI.
     */
    void showLoading();

    /**
     * Hide the loader if it is visible on the UI.
     */
    void hideLoading();

    /**
     * When any high(er) level error reported inside the view-model and that needs a field level
     * handling, it is reported to the ui using this callback.
     */
    void showError(String message);

    /**
     * To show anything using toast.
     *
     * @param message The message body of the toast
     */
    void showToast(String message);

}
