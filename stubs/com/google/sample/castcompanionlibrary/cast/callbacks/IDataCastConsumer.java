/*
 * Callbacks through which a data cast manager reports connection and message events to consumers.
 */
package com.google.sample.castcompanionlibrary.cast.callbacks;

import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Status;

/** Stand-in for the Cast Companion Library's IDataCastConsumer: what a data cast manager tells its consumers. */
public interface IDataCastConsumer {

    void onConnected();

    void onDisconnected();

    void onFailed(int resourceId, int statusCode);

    void onConnectionSuspended(int cause);

    void onConnectivityRecovered();

    void onCastDeviceDetected(MediaRouter.RouteInfo info);

    void onReconnectionStatusChanged(int status);

    void onCastAvailabilityChanged(boolean castPresent);

    void onMessageReceived(CastDevice castDevice, String namespace, String message);

    void onMessageSendFailed(Status status);
}
