package com.google.sample.castcompanionlibrary.cast;

import android.content.Context;
import android.text.TextUtils;

import com.google.sample.castcompanionlibrary.cast.callbacks.IDataCastConsumer;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Cast Companion Library's DataCastManager, which no registry serves: one manager whose
 * stand-in receiver echoes each data message back on its namespace.
 */
public class DataCastManager extends BaseCastManager {

    private static DataCastManager sInstance;
    private final List<String> mNamespaceList;

    private DataCastManager(String applicationId, String... namespaces) {
        super(applicationId);
        mNamespaceList = Arrays.asList(namespaces);
    }

    public static DataCastManager initialize(Context context, String applicationId, String... namespaces) {
        if (TextUtils.isEmpty(applicationId)) {
            throw new IllegalArgumentException("applicationId is required");
        }
        if (null == sInstance) {
            sInstance = new DataCastManager(applicationId, namespaces);
        }
        return sInstance;
    }

    public void addDataCastConsumer(IDataCastConsumer listener) {
        mConsumers.add(listener);
    }

    public void removeDataCastConsumer(IDataCastConsumer listener) {
        mConsumers.remove(listener);
    }

    public void sendDataMessage(String message, String namespace)
            throws IOException, TransientNetworkDisconnectionException, NoConnectionException {
        if (!isConnected()) {
            throw new NoConnectionException();
        }
        // the receiver echoes the message; it reaches the consumers on the namespaces given to initialize
        if (mNamespaceList.contains(namespace)) {
            for (IDataCastConsumer consumer : mConsumers) {
                consumer.onMessageReceived(mSelectedCastDevice, namespace, message);
            }
        }
    }
}
