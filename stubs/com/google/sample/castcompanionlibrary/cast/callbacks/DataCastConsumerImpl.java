/*
 * Lacks the library's application callbacks, such as onApplicationConnected.
 */
package com.google.sample.castcompanionlibrary.cast.callbacks;

import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Status;

/** Stand-in for the Cast Companion Library's DataCastConsumerImpl: the no-op base that consumers extend. */
public class DataCastConsumerImpl implements IDataCastConsumer {

    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public void onFailed(int resourceId, int statusCode) {
    }

    public void onConnectionSuspended(int cause) {
    }

    public void onConnectivityRecovered() {
    }

    public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
    }

    public void onReconnectionStatusChanged(int status) {
    }

    public void onCastAvailabilityChanged(boolean castPresent) {
    }

    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
    }

    public void onMessageSendFailed(Status status) {
    }
}
