/*
 * Click listener that stores a fixed position and reports it, together with the clicked view, to a
 * callback, so one callback can serve many rows.
 */
package app.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    private final Callback callback;
    private final int position;

    public PositionClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onPositionClick(position, view);
    }

    public interface Callback {
        void onPositionClick(int position, View view);
    }
}
