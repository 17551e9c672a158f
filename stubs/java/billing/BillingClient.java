package billing;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which is not rebuilt. It answers unpaid for every
 * product; only a test's own call marks one bought or makes billing unavailable.
 */
public class BillingClient {

    private static boolean available = true;
    private static final Set<String> bought = new HashSet<>();

    public static boolean isAvailable(Context context) {
        return available;
    }

    /**
     * Asks to buy the product; true only when it is bought.
     */
    public static boolean purchase(Context context, String productId) {
        return available && bought.contains(productId);
    }

    /**
     * For tests only.
     */
    public static void setAvailableForTest(boolean isAvailable) {
        available = isAvailable;
    }

    /**
     * For tests only.
     */
    public static void setBoughtForTest(String productId, boolean isBought) {
        if (isBought)
            bought.add(productId);
        else
            bought.remove(productId);
    }
}
