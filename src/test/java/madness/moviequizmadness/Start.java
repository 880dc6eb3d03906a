/*
 * Registers the default billing service and resolves the package's launch intent to its activity
 * class. It then drives that activity through Robolectric's setup (create, start, resume and
 * visible). Finally it prints the latest toast, the activity's title and whether the cast button
 * is shown, asserting nothing.
 */
package madness.moviequizmadness;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import madness.moviequizmadness.activity.BillingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as a launcher would, the store's stand-in serving billing, and prints what shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered first so that a billing bind made while the activity starts reaches this
        // service.
        BillingTest.serveBilling(new InAppBillingService());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(app.getClass().getName() + " toasts: " + ShadowToast.getTextOfLatestToast() + "\n"
                + activity.getClass().getName() + " title: " + activity.getTitle() + ", cast button shows: "
                + activity.findViewById(R.id.media_route_button).isShown());
    }
}
