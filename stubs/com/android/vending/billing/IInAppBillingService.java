package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the Play Store's in-app billing service interface, with only the calls IabHelper makes. */
public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {

        /** The service in this process, or null. */
        public static IInAppBillingService asInterface(IBinder obj) {
            // Non-local binders give null here; AIDL-generated asInterface wraps them in a proxy
            // instead.
            return obj instanceof IInAppBillingService ? (IInAppBillingService) obj : null;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
