/*
 * Owned purchases keyed by SKU; only this package can add one, and a repeated SKU replaces the
 * earlier purchase.
 */
package madness.moviequizmadness.util;

import java.util.HashMap;
import java.util.Map;

/** The purchases owned, by SKU. */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
