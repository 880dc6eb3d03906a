/*
 * Base activity that other screens extend to get a cast connection and a premium-upgrade check.
 * onCreate registers a cast callback with the shared manager from the application and starts
 * in-app billing setup. The setup listener queries owned items on a background task, then, on the
 * UI thread, sets iapCheck and isPremium, stores the result in preferences under "premium_upgrade"
 * and calls the iapCheckComplete hook. Cast events and received messages are forwarded to
 * overridable hooks, and the manager's UI counter is raised in onResume and lowered in onPause.
 */
package madness.moviequizmadness.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Status;
import com.google.sample.castcompanionlibrary.cast.BaseCastManager;
import com.google.sample.castcompanionlibrary.cast.DataCastManager;
import com.google.sample.castcompanionlibrary.cast.callbacks.DataCastConsumerImpl;
import com.google.sample.castcompanionlibrary.cast.callbacks.IDataCastConsumer;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import madness.moviequizmadness.CCDataApplication;
import madness.moviequizmadness.R;
import madness.moviequizmadness.util.IabHelper;
import madness.moviequizmadness.util.IabResult;
import madness.moviequizmadness.util.Purchase;

public class CCDataActivity extends ActionBarActivity {

    private static final String TAG = "CCDataActivity";
    /**
     * Read once when the activity object is constructed; it is null when application startup could
     * not build the manager, which is why every use below is guarded.
     */
    private DataCastManager castManager = CCDataApplication.getManager();
    private MediaRouteButton mMediaRouteButton;
    
    // SKU for our product: the premium upgrade (non-consumable)
    protected static final String PREMIUM_ITEM_SKU = "premium_upgrade";
    protected SharedPreferences prefs;
    /**
     * Becomes true once premium status is known, whether from the inventory query, the stored
     * preference or a finished purchase.
     */
    protected boolean iapCheck = false;
    /**
     * Starts true and is only overwritten when a billing check or purchase completes, so code that
     * reads it before iapCheck is set sees true.
     */
    protected boolean isPremium = true;

    // The helper object
    private IabHelper mHelper;

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    
    /**
     * Purchase results come back as an activity result; the helper claims the RC_REQUEST result,
     * and anything it does not handle gets the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Called when a purchase flow finishes
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            // Because of short-circuit order, purchase is only read when the result is not a
            // failure; a purchase of any other SKU is ignored.
            if(!result.isFailure() && purchase.getSku().equals(PREMIUM_ITEM_SKU)){
                // The state update and the hook are posted to the UI thread, matching the
                // inventory path, so subclasses always get purchaseComplete there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        isPremium = true;
                        // Persisting the flag lets a later failed billing setup still report the
                        // purchase from preferences.
                        prefs.edit().putBoolean("premium_upgrade", isPremium).apply();
                        iapCheck = true;
                        purchaseComplete();
                    }
                });
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
            }
        }
    };

    /**
     * Registered with the cast manager in onCreate and removed in onDestroy; connection,
     * availability and message events are forwarded to the activity's hooks, while the other
     * events are only logged.
     */
    private IDataCastConsumer dataConsumer = new DataCastConsumerImpl() {

        @Override
        public void onConnected() {
            CCDataActivity.this.onConnected();
        }

        @Override
        public void onDisconnected() {
            CCDataActivity.this.onDisconnected();
        }

        @Override
        public void onFailed(int resourceId, int statusCode) {
            Log.d(TAG, "onFailed()");
        }

        @Override
        public void onConnectionSuspended(int cause) {
            Log.d(TAG, "onConnectionSuspended()");
        }

        @Override
        public void onConnectivityRecovered() {
            Log.d(TAG, "onConnectivityRecovered()");
        }

        @Override
        public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
            Log.d(TAG, "onCastDeviceDetected()");
        }

        @Override
        public void onReconnectionStatusChanged(int status) {
            Log.d(TAG, "onReconnectionStatusChanged(): " + status);
        }

        @Override
        public void onCastAvailabilityChanged(boolean castPresent) {
            // INVISIBLE hides the route button when no cast device is present but keeps its space
            // in the layout.
            mMediaRouteButton.setVisibility(castPresent ? View.VISIBLE : View.INVISIBLE);
            CCDataActivity.this.onCastAvailabilityChanged(castPresent);
        }

        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            // The sending device is dropped; the hook sees only the namespace and the message.
            CCDataActivity.this.onMessageReceived(namespace, message);
        }
    	@Override
        public void onMessageSendFailed(Status status) {
		}
    };

    private void buyPremium() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Mode 0 is private mode; the same "mqm" file holds the cached premium flag that is used
        // whenever billing cannot answer.
        prefs = getSharedPreferences("mqm", 0);
        
        BaseCastManager.checkGooglePlayServices(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Skipped when the application could not initialize the cast manager.
        if (null != castManager)
            castManager.addDataCastConsumer(dataConsumer);

        String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtC5mPUnebqhC/FjHLw3QQsoMjLZ4l/bh0wPmavjpN34h4V1nqFTZpzY8aDexMqY+0x+ZrLwEhrHoyDD6oiUU4MkgHSK1S+70wYn2WFd8L7mr6GAqzp6Z0Dd87uuSJx37zGpmmjRrTNU5umFCieDNMaTp391TaDTR/SXomBaK8gpuS8poTYpcdnyCHBdSL/Q6AEsLE99y2OUK1pZdP0i05T+eH8aJ/rmc7DZ6tbyyRbqn3zl4gc5UbuzIKcGoT9jlGvSf/3sLOuOjyJvlIvT8YZ6JH3vI5MM+Y/v0AGoYmUpqtzKJ9d3ikeWTPXyULnCT8RpjkH8uedoazUKWGCNE5QIDAQAB";

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Setup failed: fall back to the stored premium state
                    Log.d(TAG, "In-app Billing setup failed: " + result);
                    iapCheck = true;
                    // Defaults to false if no purchase was ever stored; iapCheckComplete still
                    // runs so that subclasses are not left waiting for the check.
                    isPremium = prefs.getBoolean("premium_upgrade", false);
                    iapCheckComplete();
                    return;
                }

                // IAB is set up; query the inventory of owned items in the background
                Log.d(TAG, "In-app Billing is set up OK");
                
                // queryInventory blocks, so it runs in doInBackground, and the results are posted
                // back with runOnUiThread instead of onPostExecute.
                AsyncTask<Void, Void, Void> check = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... arg0) {
                        List<String> skews = new ArrayList<String>();
                        skews.add(PREMIUM_ITEM_SKU);
                        try {
                            // True only when the returned inventory contains a purchase of the
                            // premium SKU; declared final so that the Runnable below can capture
                            // it.
                            final boolean premium = mHelper.queryInventory(true, skews).hasPurchase(PREMIUM_ITEM_SKU);
                            
                            runOnUiThread(new Runnable(){ 
                                public void run() { 
                                    iapCheck = true;
                                    isPremium = premium;
                                    // A successful query overwrites the cached flag, so a purchase
                                    // that no longer appears in the inventory resets it to false.
                                    prefs.edit().putBoolean("premium_upgrade", isPremium).apply();
                                    iapCheckComplete();
                                }
                            });
                        }catch (Exception e){
                            // Any exception from the query falls back to the cached flag, the same
                            // way a failed setup does.
                            runOnUiThread(new Runnable(){ 
                                public void run() {
                                	iapCheck = true;
                                	isPremium = prefs.getBoolean("premium_upgrade", false);
                                	iapCheckComplete();
                                } });
                        }
                        return null;
                    }
                };
                // onCreate returns before this finishes, so iapCheck stays false until one of the
                // posted Runnables runs.
                check.execute();

            }
        });
    }

    /**
     * The outcome arrives through onActivityResult, which hands it to the helper and from there to
     * mPurchaseFinishedListener.
     */
    protected void launchPremiumBuy(){
        
        mHelper.launchPurchaseFlow(this, PREMIUM_ITEM_SKU, RC_REQUEST,
                mPurchaseFinishedListener, "mypurchasetoken");
    }
    
    /**
     * Hook run on the UI thread after a successful premium purchase, once isPremium and the stored
     * preference have been updated.
     */
    protected void purchaseComplete(){
    	
    }
    
    /**
     * Hook run on the UI thread once the startup check ends by inventory query, by exception or by
     * failed setup; by then iapCheck is true and isPremium is settled.
     */
    protected void iapCheckComplete(){
    	
    }
    
    /**
     * Final so that subclasses cannot skip the route-button registration; the lookup expects
     * media_route_button in the layout, and the button is kept for availability changes.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (null != castManager) {
            mMediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);
            castManager.addMediaRouterButton(mMediaRouteButton);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ccdata, menu);
        if (null != castManager) {
            // Also adds a route item to the action bar menu, alongside the button that
            // setContentView found in the layout.
            castManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != castManager) {
            // Paired with the decrement in onPause, so the count tracks the screens currently
            // resumed.
            castManager.incrementUiCounter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != castManager) {
            castManager.decrementUiCounter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != castManager){
            // Destroying any subclass screen ends a live cast session, and removing the callback
            // stops the manager from holding this activity.
            if (castManager.isConnected())
                castManager.disconnect();
            castManager.removeDataCastConsumer(dataConsumer);
        }
        // The helper is disposed only if onCreate created it.
        if (mHelper != null){
        	mHelper.dispose();
        }
        mHelper = null;
    }

    /**
     * Implementers can override these if interested in knowing when the cast device
     * connects or disconnects.
     */
    protected void onConnected() {
    };

    protected void onDisconnected() {
    }

    /**
     * Wraps castManager.sendDataMessage() with a try/catch that logs any failure.
     * @param msg
     * @param namespace
     */
    public void sendMessage(String msg, String namespace) {
        // Send a message to the receiver
    	if (null != castManager){
			// The three checked failures are printed and swallowed, so the method returns normally
			// whether or not the send succeeded.
			try {
				castManager.sendDataMessage(msg, namespace);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TransientNetworkDisconnectionException e) {
				e.printStackTrace();
			} catch (NoConnectionException e) {
				e.printStackTrace();
			}
    	}
    }

    /**
     * Hook that dataConsumer calls for each message the cast manager delivers; it does nothing by
     * default.
     */
    public void onMessageReceived(String namespace, String message) {
    }

    /**
     * Called after the route button's visibility has been updated, so overrides see the button
     * already shown or hidden.
     */
    protected void onCastAvailabilityChanged(boolean castPresent){
    	
    }

}
