/*
 * Keeps just the SKU, read from the JSON's productId; the signature is not kept, and bad JSON or a
 * missing productId throws JSONException.
 */
package madness.moviequizmadness.util;

import org.json.JSONException;
import org.json.JSONObject;

/** An in-app purchase: the store's purchase data (JSON) and its signature. */
public class Purchase {
    private final String mSku;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mSku = new JSONObject(jsonPurchaseInfo).getString("productId");
    }

    public String getSku() {
        return mSku;
    }
}
