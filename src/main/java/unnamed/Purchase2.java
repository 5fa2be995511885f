/*
 * Immutable record of one purchase, built by Factory.create, which looks up the Product owning the
 * SKU first in the billing manager's config and then in the donation products, and derives the
 * PurchaseType from that product. serialize writes sku, time, token, order id and type code as
 * key-value pairs through KeyValueCodec. Factory.restore reads back all of these except the type
 * and calls create again, so the type is recomputed from the current product lists rather than
 * taken from the stored code.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Iterator;
import java.util.List;

public final class Purchase2 {
    private final String sku;
    private final long timestamp;
    private final String purchaseToken;
    private final String orderId;
    private final Product product;
    /**
     * Copied from product in the constructor; getProductType asks the product again instead of
     * reading this field.
     */
    private final ProductType productDetails;
    private final PurchaseType type;

    public static final Factory FACTORY = new Factory(null);

    public Purchase2(String sku, long timestamp, String purchaseToken, String orderId, PurchaseType type, Product product) {
        this.sku = sku;
        this.timestamp = timestamp;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.type = type;
        this.product = product;
        // product must be non-null, since getProductType is called on it here.
        this.productDetails = product.getProductType();
    }

    public final String getProductId() {
        return product.productId;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final ProductType getProductType() {
        return product.getProductType();
    }

    // Subscriptions are identified by their token together with the purchase time.
    public final String getToken() {
        // type must be non-null, because switching on a null enum throws NullPointerException.
        switch (type) {
            case SUBSCRIPTION:
                // The token is followed by ".." and the timestamp as formatted by
                // TimeFormatter.INSTANCE, so the same token at two different times gives two
                // different results.
                return purchaseToken + ".." + TimeFormatter.INSTANCE.format(timestamp);
            case PRODUCT:
            case DONATION:
                return purchaseToken;
            default:
                return purchaseToken;
        }
    }

    public final String getSku() {
        return sku;
    }

    public final PurchaseType getType() {
        return type;
    }

    public final boolean hasFeature(Feature feature) {
        return product.hasFeature(feature);
    }

    public final String serialize() {
        KeyValueCodec codec = KeyValueCodec.INSTANCE;
        // The purchase token is stored under the key "orderId" and the order id under "orderId2";
        // restore reads the same keys, so both sides must change together.
        return codec.encodeString(sku, "sku") + codec.encodeLong(timestamp, "time") + codec.encodeString(purchaseToken, "orderId") + codec.encodeString(orderId, "orderId2") + codec.encodeInt(type.getCode(), "type");
    }

    public enum PurchaseType {
        PRODUCT(1),
        DONATION(2),
        SUBSCRIPTION(3);

        private static final kotlin.enums.EnumEntries<PurchaseType> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        public static final Companion COMPANION = new Companion(null);

        /**
         * Codes are 1, 2 and 3 in declaration order; serialize writes this code under "type".
         */
        private final int code;

        PurchaseType(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            private Companion() {
            }
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Returns null when no product in either list contains the SKU; otherwise the first
         * matching product decides the type.
         */
        public final Purchase2 create(String sku, long time, String purchaseToken, String orderId, Monetization billingManager) {
            Intrinsics.checkNotNullParameter(sku, "sku");
            Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
            Intrinsics.checkNotNullParameter(billingManager, "billingManager");
            Product found = null;
            // Any failure while reading the config, including a null list, is swallowed so the
            // lookup falls through to the donation products.
            try {
                List<Product> list = billingManager.getBillingConfig().getProducts();
                // The first product whose containsSku matches wins, so when several match, list
                // order decides.
                if (!list.isEmpty()) {
                    Iterator<Product> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Product candidate = iterator.next();
                        if (candidate.containsSku(sku)) {
                            found = candidate;
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                // fall back to the default product list below
            }
            if (found == null) {
                try {
                    Iterator<Product> iterator = BillingActivityHelper.COMPANION.getDonationProducts().iterator();
                    while (iterator.hasNext()) {
                        Product candidate = iterator.next();
                        if (candidate.containsSku(sku)) {
                            found = candidate;
                            break;
                        }
                    }
                } catch (Throwable e) {
                    // no matching product
                }
            }
            if (found == null) {
                return null;
            }
            PurchaseType type;
            // isPurchase is checked before isDonation, and a product that is neither is treated as
            // a subscription.
            if (found.isPurchase()) {
                type = PurchaseType.PRODUCT;
            } else if (found.isDonation()) {
                type = PurchaseType.DONATION;
            } else {
                type = PurchaseType.SUBSCRIPTION;
            }
            String resolvedOrderId = orderId;
            if (resolvedOrderId == null) {
                // Without an order id, one is built from at most the first ten token characters:
                // token "abcdefghijklmno" gives "CC:abcdefghij", and token "xyz" gives "CC:xyz".
                String prefix = purchaseToken.substring(0, Math.min(purchaseToken.length(), 10));
                Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                resolvedOrderId = "CC:" + prefix;
            }
            return new Purchase2(sku, time, purchaseToken, resolvedOrderId, type, found);
        }

        /**
         * Returns null when sku, time or token is missing, and also whenever create finds no
         * product; a missing order id is rebuilt by create from the token.
         */
        public final Purchase2 restore(String key, Monetization billingManager) {
            Intrinsics.checkNotNullParameter(billingManager, "billingManager");
            KeyValueCodec codec = KeyValueCodec.INSTANCE;
            String storedSku = codec.decodeString(key, "sku");
            Long time = codec.decodeLong(key, "time");
            String storedToken = codec.decodeString(key, "orderId");
            String storedOrderId = codec.decodeString(key, "orderId2");
            if (storedSku != null && time != null && storedToken != null) {
                return create(storedSku, time, storedToken, storedOrderId, billingManager);
            }
            return null;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
