/*
 * Base activity that screens can extend for action bar and toolbar setup, RTL handling,
 * transparent system bars, a connectivity receiver and a layered back-key policy. A back key goes
 * first to the optional BackHandler, then to the SessionState, and only then either to the
 * double-press exit timer or to the onBackNotHandled hook, depending on exitEnabled. onCreate
 * picks the home indicator arrow from the layout direction and records the display width, so
 * showHomeAsUp and getDisplayWidth rely on it having run. The receiver registered by
 * registerNetworkListener is released in onDestroy, and SessionState writes into the saved
 * instance state bundle.
 */
package app.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.callback.BackHandler;
import app.ui.session.SessionState;
import app.util.AppUtils;
import app.util.ScreenUtils;

import com.pelnotix.flow.media.R;

import java.util.Locale;

import lib.data.util.DeviceUtils;

/**
 * Base activity extending {@code AppCompatActivity} with action bar, back press and network change helpers.
 */
public class CoreActivity extends AppCompatActivity {
    /**
     * When true, an unhandled back key in onKeyDown starts the double-press exit flow; when false
     * (the default), onBackNotHandled is called instead.
     */
    public boolean exitEnabled;
    /**
     * Optional first responder for back presses in both onBackPressed and onKeyDown; a true return
     * from handleBackPressed consumes the press.
     */
    public BackHandler backHandler;
    /**
     * Optional session consulted for back handling by onKeyDown and the home menu item, and given
     * the bundle in onSaveInstanceState.
     */
    public SessionState sessionState;

    public final SessionState getSessionState() {
        return sessionState;
    }
    public final void setSessionState(SessionState param) {
        sessionState = param;
    }
    public final BackHandler getBackHandler() {
        return backHandler;
    }
    public final void setBackHandler(BackHandler param) {
        backHandler = param;
    }

    /**
     * Non-null only while registered; registerNetworkListener uses it to avoid registering twice,
     * and onDestroy unregisters and clears it.
     */
    public InternalReceiver receiver;
    public NetworkListener networkListener;


    public final void setExitEnabled(boolean exitEnabled) {
        this.exitEnabled = exitEnabled;
    }

    public static interface NetworkListener {
        public void onNetworkChanged(boolean isConnected);
    }

    /**
     * Hint presses counted by handleBackPress since the last reset; a value of 1 or more arms the
     * two-second exit window.
     */
    public int backPressCount;
    public long lastBackPressTime;
    /**
     * Arrow drawable chosen in onCreate from the layout direction; null until onCreate runs.
     */
    public Drawable homeIndicator;
    /**
     * Screen width from ScreenUtils, set in onCreate; stays 0 if the returned size is null or not
     * exactly two values long.
     */
    public int displayWidth;

    public final int getDisplayWidth() {
        return this.displayWidth;
    }

    /**
     * Show toast.
     */
    public final void showToast(Integer resId, String message) {
        // A non-null resource id wins over message, which is why handleBackPress can pass an empty
        // message alongside its id.
        String finalMessage = (resId != null) ? getString(resId) : message;
        Toast.makeText(this, finalMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Call it to register network change listener.
     *
     * @param listener
     */
    public final void registerNetworkListener(NetworkListener listener) {
        // Only the first call registers; a later call returns here and keeps the first listener,
        // even when a different one is passed.
        if (receiver != null)
            return;
        receiver = new InternalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Each connectivity broadcast reaches InternalReceiver, which reports current availability
        // to networkListener.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
        networkListener = listener;
    }

    public final boolean isRtl() {
        try {
            // Direction comes from the default locale rather than the view or configuration; any
            // exception is printed and treated as left-to-right.
            return (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                    == View.LAYOUT_DIRECTION_RTL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Only the BackHandler is consulted here; the session check and exit logic live in
        // onKeyDown.
        if (backHandler != null) {
            if (backHandler.handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Hook called by onKeyDown when a back key is handled by neither the BackHandler nor the
     * session and exit is disabled; empty by default.
     */
    public void onBackNotHandled() {

    }

    /**
     * Show home icon.
     * this can be called only if supoort action bar has been set
     */
    public final void showHomeAsUp() {
        // Does nothing while no support action bar is set, for example before
        // setUpCustomizeActionBar has found the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // homeIndicator is assigned in onCreate, so a call before that keeps the default
            // indicator.
            if (this.homeIndicator != null) {
                getSupportActionBar().setHomeAsUpIndicator(this.homeIndicator);
            }
        }
    }

    public final void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public final void setActionBarColor(int color) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /**
     * Sets the toolbar as action bar and applies its colors and overflow icon.
     * @param color
     * @param withUp
     * @param colorText
     */
    public final void setUpCustomizeActionBar(int color, boolean withUp, int colorText) {
        // When the layout has no view with this id, nothing is set up at all, not even the support
        // action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            // -1 means "unset", as the one-argument setUpCustomizeActionBar passes it: the background
            // stays unchanged and colorText falls back to icon_action_bar_color.
            if (color != -1)
                setActionBarColor(color);
            Drawable overflowIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_vert_white_24dp);
            int itemColor = ContextCompat.getColor(this, R.color.icon_action_bar_color);
            if (colorText == -1)
                colorText = itemColor;

            // Only the title takes colorText; the overflow icon is applied as loaded, without
            // tinting.
            toolbar.setTitleTextColor(colorText);
            if (overflowIcon != null)
                toolbar.setOverflowIcon(overflowIcon);
            // showHomeAsUp needs the support action bar set by setSupportActionBar above.
            if (withUp)
                showHomeAsUp();
        }
    }

    public final void setTitleRes(int titleId) {
        setActionBarTitle(getResources().getString(titleId));
    }

    public final void setTransparentBars(boolean isEnabled) {
        try {
            // Acts only when enabled and DeviceUtils.INSTANCE.isLollipop() is true; passing false
            // changes nothing and does not undo earlier flags.
            if (DeviceUtils.INSTANCE.isLollipop() && isEnabled) {
                getWindow().addFlags(WindowManager.LayoutParams.
                        FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.
                        FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().clearFlags(WindowManager.LayoutParams.
                        FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                // These layout flags let content draw behind the now transparent status and
                // navigation bars while keeping stable insets.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyRtlLayout() {
        try {
            if (isRtl()) {
                // setLayoutDirection is guarded by API 17 (JELLY_BEAN_MR1), but onRtlApplied still
                // runs on older devices whenever the locale is RTL.
                if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= android.os.Build.VERSION.SDK_INT) {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                onRtlApplied();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook run by applyRtlLayout after an RTL locale is detected; empty by default.
     */
    public void onRtlApplied() {

    }

    public final void removeActionBarElevation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the receiver registered by registerNetworkListener from
        // outliving the activity.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // RTL locales get the forward-pointing arrow and other locales the back arrow, so the up
        // button mirrors with the layout.
        if (isRtl()) {
            homeIndicator = ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_white_24dp);
        } else {
            homeIndicator = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp);
        }
        int[] size = ScreenUtils.instance.getScreenSize(this);
        if (size != null && size.length == 2) {
            displayWidth = size[0];
        }
    }
    public boolean handleSessionBack(){
        // False when no session is set, so onKeyDown and the home menu item fall through.
        return sessionState!=null?sessionState.canHandleBack():false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key is consumed here by returning true, so super.onKeyDown is never reached
        // for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backHandler != null) {
                if (backHandler.handleBackPressed())
                    return true;
            }
            // The session is asked only after the BackHandler declines, and before any exit
            // handling.
            if (handleSessionBack()) {
                return true;
            }
            if (exitEnabled) {
                handleBackPress();
            } else {
                onBackNotHandled();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    public void onDoubleBackExit() {

    }

    /**
     * Finishes the activity on a second back press within two seconds, otherwise shows a hint.
     */
    public final void handleBackPress() {
        // Example: a first press at t=0 shows the hint and sets the count to 1; a press at t=1500
        // has diff 1500 <= 2000 and finishes; a press at t=3000 instead resets the count to 0,
        // shows the hint again and counts 1.
        if (backPressCount >= 1) {
            long now = System.currentTimeMillis();
            long diff = now - lastBackPressTime;
            if (diff <= 2000) {
                onDoubleBackExit();
                //exit.
                finish();
                return;
            } else {
                backPressCount = 0;

            }


        }
        // Reached on a first press or after an expired window; this restarts the two-second
        // window.
        lastBackPressTime = System.currentTimeMillis();

        showToast(R.string.info_press_again_to_exit, "");

        backPressCount++;
    }

    //region Overrides
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = false;
        int id = item.getItemId();
        // The up button counts as handled only when the session can handle back; otherwise false
        // is returned and the base class never sees the item.
        if (id == android.R.id.home) {
           return handleSessionBack();
        } else {
            processed = super.onOptionsItemSelected(item);
        }
        return processed;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sessionState != null) {
            // The session writes after the base class has saved view state into the same bundle.
            sessionState.saveState(outState);
        }
    }
    
    public final Drawable getHomeIndicator() {
        return this.homeIndicator;
    }

    public final class InternalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(networkListener != null) {
                // Availability is computed by AppUtils rather than read from the intent, so
                // consecutive broadcasts can report the same value.
                networkListener.onNetworkChanged(AppUtils.isNetworkAvailable(CoreActivity.this));
            }

        }
    }
}
