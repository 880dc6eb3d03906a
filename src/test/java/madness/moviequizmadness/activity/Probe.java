/*
 * Records each callback from the base activity, in order, as a string in heard: connected,
 * disconnected, each message as namespace, a space and text, checked after the premium check and
 * purchased after a purchase.
 */
package madness.moviequizmadness.activity;

import java.util.ArrayList;
import java.util.List;

/** MainActivity that notes what the base activity tells it. */
public class Probe extends MainActivity {
    final List<String> heard = new ArrayList<String>();

    @Override
    protected void onConnected() {
        heard.add("connected");
    }

    @Override
    protected void onDisconnected() {
        heard.add("disconnected");
    }

    @Override
    public void onMessageReceived(String namespace, String message) {
        heard.add(namespace + " " + message);
    }

    @Override
    protected void iapCheckComplete() {
        heard.add("checked");
    }

    @Override
    protected void purchaseComplete() {
        heard.add("purchased");
    }
}
