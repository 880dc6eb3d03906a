/*
 * Connects the app to the store's billing service and runs purchases through it. startSetup binds
 * the service and, once connected, asks whether one-time products are supported, which sets
 * mService and mSetupDone. queryInventory then pages through the owned purchases, and
 * verifyPurchase checks each RSA signature against the app's public key. launchPurchaseFlow opens
 * the store's buy screen and keeps its request code and listener. handleActivityResult uses them
 * when the activity passes the screen's result on, and dispose unbinds.
 */
package madness.moviequizmadness.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/** Talks to the store's in-app billing service (version 3): setup, owned purchases and the purchase flow. */
public class IabHelper {

    /**
     * Codes from zero up come from the billing service; the negative IABHELPER_ codes are made by
     * this class for failures on the app's side.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_NOT_SET_UP = -1007;
    public static final String ITEM_TYPE_INAPP = "inapp";

    private final Context mContext;
    /**
     * The app's RSA public key as Base64 X.509 data; verifyPurchase decodes it again on every
     * call.
     */
    private final String mSignatureBase64;
    /**
     * Null until onServiceConnected and again after a disconnect; queryInventory calls it without
     * a check, so it needs a finished setup first.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * True only when isBillingSupported answered OK; a RemoteException or a null service leaves it
     * false.
     */
    private boolean mSetupDone;
    /**
     * Both are set only by launchPurchaseFlow just before the buy screen starts and are never
     * cleared, so handleActivityResult claims every later result with the same request code.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx;
        mSignatureBase64 = base64PublicKey;
    }

    /**
     * The listener hears once here if the bind fails, otherwise later on the main thread from
     * onServiceConnected, so there is no result when this returns.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        ServiceConnection conn = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                // Stays the answer when asInterface gives null, so a binder of the wrong kind
                // reads as billing unavailable.
                int response = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
                try {
                    if (mService != null) {
                        response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    }
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
                listener.onIabSetupFinished(new IabResult(response, "Setting up in-app billing v3."));
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if (mContext.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = conn;
        } else {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public void dispose() {
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
        }
        mServiceConn = null;
    }

    /** The owned purchases, each verified against the public key; SKU details are not asked for. */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        Inventory inv = new Inventory();
        String continueToken = null;
        try {
            // Each page may end with a continuation token; sending it back fetches the next page
            // until the token is null or empty.
            do {
                Bundle ownedItems = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                int response = ownedItems.getInt("RESPONSE_CODE");
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error querying owned items.");
                }
                List<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                List<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // Needs both lists present and of equal length, index i pairing the data with its
                // signature.
                for (int i = 0; i < purchaseDataList.size(); i++) {
                    // One bad signature ends the whole query with an exception, so purchases
                    // already added are not returned.
                    if (!verifyPurchase(purchaseDataList.get(i), signatureList.get(i))) {
                        throw new IabException(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
                    }
                    inv.addPurchase(new Purchase(purchaseDataList.get(i), signatureList.get(i)));
                }
                continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continueToken));
        } catch (RemoteException | JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error refreshing inventory: " + e);
        }
        return inv;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        // Before setup succeeds, the listener gets IABHELPER_NOT_SET_UP at once and no service
        // call is made.
        if (!mSetupDone) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_NOT_SET_UP, "IAB helper is not set up."), null);
            return;
        }
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Stored only after the service gave a buy intent, so a refused request leaves the
            // previous flow's values.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The result returns to act's onActivityResult with this request code, which must hand
            // it to handleActivityResult for the listener to hear it.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | RemoteException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        }
    }

    /** Handles the purchase flow's result: false when the request code is not the flow's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any flow mPurchaseListener is null, so every result is refused; false lets the
        // caller pass the result on, for example to fragments.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
        Purchase purchase = null;
        // Checks run in this order: cancellation, then a non-OK result or RESPONSE_CODE (absent
        // counts as OK), then missing data, then the signature, then the JSON; the first that
        // fails sets the result.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        } else if (resultCode != Activity.RESULT_OK || data == null
                || data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK) != BILLING_RESPONSE_RESULT_OK) {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Problem purchasing item.");
        } else if (purchaseData == null || dataSignature == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Purchase data or signature missing.");
        } else if (!verifyPurchase(purchaseData, dataSignature)) {
            result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
        } else {
            try {
                purchase = new Purchase(purchaseData, dataSignature);
            } catch (JSONException e) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
            }
        }
        // Called for every claimed result; the purchase is non-null only when all checks passed.
        mPurchaseListener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Any exception, such as an invalid key, malformed Base64 or null data, makes the purchase
     * count as unverified; the data is hashed as bytes in the platform's default charset.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
