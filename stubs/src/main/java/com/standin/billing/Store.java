// Stand-in for the app store's billing service (billing is not rebuilt here): no purchase is owned
// unless a test's own call sets one.
package com.standin.billing;

import java.util.HashSet;
import java.util.Set;

public class Store {
    /**
     * Lost on restart, unlike purchases a real store records.
     */
    private static final Set<String> purchased = new HashSet<String>();

    public static boolean isPurchased(String product) {
        return purchased.contains(product);
    }

    /** For tests only. */
    public static void setPurchased(String product, boolean owned) {
        if (owned) {
            purchased.add(product);
        }
        else {
            purchased.remove(product);
        }
    }
}
