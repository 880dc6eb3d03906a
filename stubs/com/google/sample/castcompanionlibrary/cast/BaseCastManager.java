package com.google.sample.castcompanionlibrary.cast;

import android.app.Activity;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.cast.CastDevice;
import com.google.sample.castcompanionlibrary.cast.callbacks.IDataCastConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast Companion Library's BaseCastManager, which no registry serves. The network holds
 * one stand-in receiver: discovery finds it while the UI counter is above 0, and a click on a cast button
 * or menu item connects to it, launching the application id, or disconnects from it.
 */
public abstract class BaseCastManager {

    private static final String TAG = "BaseCastManager";
    public static final String RECEIVER_NAME = "Stand-in receiver";
    protected final List<IDataCastConsumer> mConsumers = new ArrayList<IDataCastConsumer>();
    protected final String mApplicationId;
    protected CastDevice mSelectedCastDevice;
    private MediaRouter.RouteInfo mRoute;
    private int mUiCounter;
    private int mCapabilities;

    protected BaseCastManager(String applicationId) {
        mApplicationId = applicationId;
    }

    /** The stand-in device has Google Play services. */
    public static boolean checkGooglePlayServices(Activity activity) {
        // Always true, ignoring the activity; the library checks Play services availability and
        // can show an error dialog.
        return true;
    }

    public void enableFeatures(int capabilities) {
        // Only stored, whereas the library's enableFeatures acts on the features requested.
        mCapabilities = capabilities;
    }

    public void addMediaRouterButton(MediaRouteButton button) {
        // Clicks connect or disconnect directly; the library's version gives the button a route
        // selector, whose dialog picks a device.
        button.setOnClickListener(v -> onRouteClicked());
    }

    public MenuItem addMediaRouterButton(Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        item.setOnMenuItemClickListener(clicked -> {
            onRouteClicked();
            return true;
        });
        return item;
    }

    private void onRouteClicked() {
        if (isConnected()) {
            disconnect();
        } else if (null != mRoute) {
            Log.d(TAG, "launching " + mApplicationId + " on " + RECEIVER_NAME);
            mSelectedCastDevice = new CastDevice(RECEIVER_NAME);
            for (IDataCastConsumer consumer : mConsumers) {
                consumer.onConnected();
            }
        }
    }

    public void incrementUiCounter() {
        if (mUiCounter++ == 0) {
            mRoute = new MediaRouter.RouteInfo();
            for (IDataCastConsumer consumer : mConsumers) {
                consumer.onCastDeviceDetected(mRoute);
                consumer.onCastAvailabilityChanged(true);
            }
        }
    }

    public void decrementUiCounter() {
        if (--mUiCounter == 0) {
            mRoute = null;
            for (IDataCastConsumer consumer : mConsumers) {
                consumer.onCastAvailabilityChanged(false);
            }
        }
    }

    public boolean isConnected() {
        return null != mSelectedCastDevice;
    }

    public void disconnect() {
        mSelectedCastDevice = null;
        for (IDataCastConsumer consumer : mConsumers) {
            consumer.onDisconnected();
        }
    }
}
