package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the Play Store's in-app billing service, which these machines lack. It answers unpaid:
 * billing is supported, nothing is owned, and every purchase request comes back cancelled by the user.
 */
public class InAppBillingService extends IInAppBillingService.Stub {

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0; // BILLING_RESPONSE_RESULT_OK
    }

    /**
     * Ignores every argument, while the store answers per SKU and can return OK with a BUY_INTENT.
     */
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle buyIntentBundle = new Bundle();
        buyIntentBundle.putInt("RESPONSE_CODE", 1); // BILLING_RESPONSE_RESULT_USER_CANCELED
        return buyIntentBundle;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle ownedItems = new Bundle();
        ownedItems.putInt("RESPONSE_CODE", 0);
        ownedItems.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        ownedItems.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return ownedItems;
    }
}
