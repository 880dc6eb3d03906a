/*
 * Tests the base activity's premium check and purchase flow through Probe, varying what the
 * billing bind reaches. launch registers a store, or none, and seeds the premium_upgrade
 * preference. It makes AsyncTasks run inline on the calling thread, so work started in them has
 * finished before the assertions, and builds the activity through setup. Each test reads
 * isPremium, the stored preference or Probe.heard, where a lone checked entry means the premium
 * check reported once and no purchase completed.
 */
package madness.moviequizmadness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String PREMIUM_DATA = "{\"productId\":\"premium_upgrade\"}";
    /**
     * The same signature goes into the owned list and into the purchase result, so both of
     * IabHelper's verification paths reject premium.
     */
    private static final String FORGED_SIGNATURE = "Zm9yZ2Vk";
    private ActivityController<Probe> controller;

    /** Reports premium owned, and sells it, with a signature that the app's key does not verify. */
    static class ForgedStore extends InAppBillingService {
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            // The parent's bundle supplies RESPONSE_CODE 0 and no continuation token, so
            // queryInventory reads one page and then fails verification.
            Bundle owned = super.getPurchases(apiVersion, packageName, type, continuationToken);
            owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(Arrays.asList(PREMIUM_DATA)));
            owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(Arrays.asList(FORGED_SIGNATURE)));
            return owned;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            // With no RESPONSE_CODE in the bundle, getInt gives 0, so launchPurchaseFlow goes on
            // and starts this pending intent.
            Bundle buy = new Bundle();
            buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
            return buy;
        }
    }

    /** Registers the store as the device's billing service. */
    public static void serveBilling(IInAppBillingService.Stub store) {
        // Matches the intent that startSetup builds, so its bindService connects to this store.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), store);
    }

    private Probe launch(IInAppBillingService.Stub store, boolean storedPremium) {
        if (store != null) {
            serveBilling(store);
        }
        // Written before the activity is built, so its first read sees the seeded value.
        prefs().edit().putBoolean("premium_upgrade", storedPremium).apply();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(Probe.class).setup();
        return controller.get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mqm", 0);
    }

    @After
    public void stop() {
        controller.close();
    }

    @Test
    public void premiumCheckFindsNoPremiumAtTheStore() {
        // The store owns nothing, so the seeded true is overwritten with false.
        Probe activity = launch(new InAppBillingService(), true);
        assertFalse(activity.isPremium);
        assertFalse(prefs().getBoolean("premium_upgrade", true));
        assertEquals(Collections.singletonList("checked"), activity.heard);
    }

    @Test
    public void withoutStoreThePremiumStateComesFromPreferences() {
        // With no store registered, billing setup does not succeed and the seeded true stays in
        // force.
        Probe activity = launch(null, true);
        assertTrue(activity.isPremium);
        assertEquals(Collections.singletonList("checked"), activity.heard);
    }

    @Test
    public void ownedPremiumWithForgedSignatureIsRefused() {
        // The forged owned signature makes queryInventory throw, so premium stays false even
        // though the store lists it.
        Probe activity = launch(new ForgedStore(), false);
        assertFalse(activity.isPremium);
        assertEquals(Collections.singletonList("checked"), activity.heard);
    }

    @Test
    public void cancelledPurchaseChangesNothing() {
        // The default store refuses the buy intent with code 1, so no buy screen starts.
        Probe activity = launch(new InAppBillingService(), false);
        activity.launchPremiumBuy();
        assertFalse(activity.isPremium);
        assertEquals(Collections.singletonList("checked"), activity.heard);
    }

    @Test
    public void forgedPurchaseResultIsRefusedAndOtherResultsGoOn() {
        Probe activity = launch(new ForgedStore(), false);
        activity.launchPremiumBuy();
        // The buy screen started under RC_REQUEST; a result with OK codes but the forged signature
        // then fails verification.
        assertEquals(CCDataActivity.RC_REQUEST, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", PREMIUM_DATA)
                .putExtra("INAPP_DATA_SIGNATURE", FORGED_SIGNATURE);
        activity.onActivityResult(CCDataActivity.RC_REQUEST, Activity.RESULT_OK, data);
        assertFalse(activity.isPremium);

        final int[] fragmentGot = {0};
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                fragmentGot[0] = requestCode;
            }
        }, "result").commit();
        // Makes the fragment active before the result is delivered.
        activity.getSupportFragmentManager().executePendingTransactions();
        // 65543 is (1 << 16) + 7: the support FragmentActivity reads the upper bits as fragment
        // index 0 plus one, so this result must reach the fragment with request code 7 rather than
        // be taken by billing.
        activity.onActivityResult((1 << 16) + 7, Activity.RESULT_OK, data);
        assertEquals(7, fragmentGot[0]);
        assertEquals(Collections.singletonList("checked"), activity.heard);
    }
}
