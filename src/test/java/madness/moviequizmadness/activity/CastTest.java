/*
 * Checks the cast side of the base activity with a fresh Probe for each test. The application
 * creates the cast manager at startup and toasts the outcome, and the activity's cast button and
 * menu item connect and disconnect. Data messages sent while connected come back to Probe. NoAppId
 * makes R.string.app_id read empty, so manager setup fails and the app has to run on without cast.
 */
package madness.moviequizmadness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import java.util.Arrays;

import madness.moviequizmadness.CCDataApplication;
import madness.moviequizmadness.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private ActivityController<Probe> controller;
    private Probe activity;
    private Button button;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(Probe.class).setup();
        activity = controller.get();
        button = activity.findViewById(R.id.media_route_button);
    }

    @After
    public void stop() {
        controller.close();
    }

    @Test
    public void appStartSetsUpTheCastManager() {
        assertEquals("Cast manager setup", ShadowToast.getTextOfLatestToast());
        assertTrue(CCDataApplication.getManager() != null);
    }

    @Test
    public void castButtonShowsWhileTheReceiverIsFound() {
        // Resuming during setup is expected to find the receiver and show the button; pausing
        // loses it and hides the button.
        assertEquals(View.VISIBLE, button.getVisibility());
        controller.pause();
        assertEquals(View.INVISIBLE, button.getVisibility());
    }

    @Test
    public void buttonAndMenuItemConnectAndDisconnect() {
        button.performClick();
        button.performClick();
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.media_route_menu_item, 0));
        // The three actions so far give connected, disconnected, connected; only one more entry,
        // disconnected, may reach the closed Probe through the close and the new activity's click.
        controller.close();
        Probe closed = activity;
        // Reassigns controller, activity and button, so stop closes the second activity.
        start();
        button.performClick();
        assertEquals(Arrays.asList("checked", "connected", "disconnected", "connected", "disconnected"), closed.heard);
    }

    @Test
    public void messagesComeBackWhileConnected() {
        // Unconnected, the manager throws NoConnectionException and nothing echoes; sendMessage
        // has to return normally for the test to go on.
        activity.sendMessage("before", CCDataApplication.DEFAULT_NAMESPACE);
        button.performClick();
        activity.sendMessage("hello", CCDataApplication.DEFAULT_NAMESPACE);
        assertEquals(Arrays.asList("checked", "connected", CCDataApplication.DEFAULT_NAMESPACE + " hello"), activity.heard);
    }

    /** An application whose cast receiver id reads empty. */
    public static class NoAppId extends CCDataApplication {
        @Override
        public Resources getResources() {
            Resources res = super.getResources();
            // Built from the real resources' assets, metrics and configuration, so only getString
            // for app_id differs.
            return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.app_id ? "" : super.getString(id);
                }
            };
        }
    }

    @Test
    @Config(application = NoAppId.class)
    public void appRunsWithoutCastWhenSetupFails() {
        // An empty id makes DataCastManager.initialize throw IllegalArgumentException; the test
        // expects the app to toast, keep no manager and still keep the hidden button and the menu
        // item.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to initialize"));
        assertNull(CCDataApplication.getManager());
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.media_route_menu_item) != null);
    }
}
