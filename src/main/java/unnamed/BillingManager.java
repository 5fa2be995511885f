/*
 * Keeps app purchase state in step with Play Billing. It runs all connection-bound work on one
 * private background thread, where connect blocks until setup finishes and reports a
 * ConnectionState. Owned purchases arrive from explicit queries or from the purchase-updated
 * listener. They are signature-checked, turned into Purchase2 records, acknowledged and written to
 * the BillingRepository, whose change summaries drive analytics events and activity relaunches or
 * notifications. Detail queries cache ProductDetails in three lists and send formatted prices and
 * button texts to the current PurchaseDataListener. The purchase runnable later searches those
 * caches for the sku chosen in onProduct before it launches a billing flow.
 */
package unnamed;

import color.dev.com.tangerine.R;
import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import es.torrivex.sdk.activity.ActivityThemed;
import es.torrivex.sdk.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * State is shared across threads: public methods write sku and purchaseDataListener on the
 * caller's thread, the runnables read them on the billing thread, and the library callbacks refill
 * the three detail lists. Nothing here synchronizes these fields, so the values a runnable sees
 * are the ones present when it actually runs, not when it was posted.
 */
public final class BillingManager extends BillingActivityHelper {
    public static final Companion Companion = new Companion();
    /**
     * Created lazily by the first connect that finds an activity, then reused for the life of this
     * object. It stays null until then. onPurchase, the detail queries and the flow launcher all
     * call checkNotNull on it, so calling them before any successful connect throws, and their
     * surrounding catch only logs the error.
     */
    private BillingClient billingClient;
    /**
     * Holds whichever listener onQuery or onConsume set most recently; a later call replaces it
     * for every runnable still queued. The two query runnables return without doing anything while
     * it is null, although they still open the connection first.
     */
    private PurchaseDataListener purchaseDataListener;
    /**
     * Set by onProduct from the product's activeSku and read by purchaseRunnable when it runs. It
     * is matched case-insensitively against cached ProductDetails ids. A null value makes the
     * runnable skip both the purchase and the unavailable-billing analytics.
     */
    private String sku;
    /**
     * Last result delivered by onBillingSetupFinished and read only by getConnectionState. Null
     * means no setup has finished yet, which maps to DISCONNECTED. The service-disconnect callback
     * never clears it, so the client's own state check is what detects a dropped connection.
     */
    private BillingResult billingResult;
    /**
     * Filled only by the subscription detail callback, which clears it first on each OK response.
     * purchaseRunnable searches this list before the other two, so a subscription id wins over a
     * one-time product with the same id.
     */
    private final ArrayList<ProductDetails> subscriptionDetails = new ArrayList();
    /**
     * Shared by the product and donation detail queries. Their common callback clears this list
     * and donationDetails on every OK response, whichever of the two queries produced it.
     */
    private final ArrayList<ProductDetails> productDetails = new ArrayList();
    private final ArrayList<ProductDetails> donationDetails = new ArrayList();
    /**
     * Bound to billingThread's looper, so each posted runnable runs one at a time in posting
     * order. That lets connect block on its latch without ever blocking the UI thread.
     */
    private final Handler billingHandler;
    private final HandlerThread billingThread;
    private final Runnable queryPurchasesRunnable;
    private final Runnable queryProductsRunnable;
    private final Runnable queryDonationsRunnable;
    private final Runnable purchaseRunnable;

    /**
     * The runnables are built before the thread starts, because the handler field is final and
     * must be assigned last, after the looper exists. Nothing runs until a public method posts
     * work.
     */
    public BillingManager(Monetization monetization, Activity activity) {
        super(monetization, activity);
        Intrinsics.checkNotNullParameter(monetization, "monetization");
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Reconciles already-owned purchases with the repository. It issues two async queries back
        // to back, one-time ("inapp") and subscriptions ("subs"). Each callback updates its own
        // part of the repository, so the two can finish in either order and neither waits for the
        // other.
        this.queryPurchasesRunnable = new Runnable() {
            @Override
            public void run() {
                // Blocks this thread until setup completes. Any state other than CONNECTED skips
                // both queries without a retry; a later checkPurchases post is the only way to try
                // again.
                ConnectionState connectionState = BillingManager.connectStatic(BillingManager.this);
                if (connectionState == ConnectionState.CONNECTED) {
                    BillingClient billingClient = BillingManager.getBillingClient(BillingManager.this);
                    Intrinsics.checkNotNull(billingClient);
                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
                    billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                            Intrinsics.checkNotNullParameter(list, "userPurchasedProducts");
                            Log.debugTagged("Revisando", "Compras");
                            try {
                                // Code 0 is the library's OK response. On any other code the
                                // repository is not touched, so a failed query leaves the stored
                                // purchases as they were instead of emptying them.
                                if (billingResult.getResponseCode() == 0) {
                                    ArrayList<Purchase2> arrayList = new ArrayList<>();
                                    ArrayList<Purchase2> arrayList2 = new ArrayList<>();
                                    if (!list.isEmpty()) {
                                        for (Purchase purchase : list) {
                                            // State 1 is PURCHASED. Pending or unspecified
                                            // purchases are left out of the lists given to the
                                            // repository and are not acknowledged.
                                            if (purchase.getPurchaseState() == 1) {
                                                String originalJson = purchase.getOriginalJson();
                                                String signature = purchase.getSignature();
                                                Monetization billingSdk = BillingManager.this.getBillingSdk();
                                                Intrinsics.checkNotNull(billingSdk);
                                                // Checks the raw JSON against its signature with the
                                                // SDK's public key. A purchase that fails the check
                                                // is dropped silently: no analytics and no
                                                // acknowledgement.
                                                if (PurchaseVerifier.verifyPurchase(originalJson, signature, billingSdk.getPublicKey())) {
                                                    Purchase2.Factory factory = Purchase2.FACTORY;
                                                    // Only the first product id of a purchase is used to
                                                    // build the record, so a purchase covering several
                                                    // products is classified by its first one.
                                                    Object obj = purchase.getProducts().get(0);
                                                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                                                    String str = (String) obj;
                                                    long j = purchase.getPurchaseTime();
                                                    String token = purchase.getPurchaseToken();
                                                    Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
                                                    String str2 = purchase.getOrderId();
                                                    Monetization billingSdk2 = BillingManager.this.getBillingSdk();
                                                    Intrinsics.checkNotNull(billingSdk2);
                                                    // A null result means the factory did not map this
                                                    // purchase to a Purchase2, and the purchase is
                                                    // skipped without being acknowledged.
                                                    Purchase2 result = factory.create(str, j, token, str2, billingSdk2);
                                                    if (result != null) {
                                                        // The record's type decides its list. A purchase
                                                        // from the one-time query whose record is typed
                                                        // SUBSCRIPTION is neither stored nor acknowledged in
                                                        // this callback.
                                                        if (result.getType() == Purchase2.PurchaseType.DONATION) {
                                                            arrayList2.add(result);
                                                            BillingManager.acknowledgeStatic(BillingManager.this, purchase);
                                                        }
                                                        if (result.getType() == Purchase2.PurchaseType.PRODUCT) {
                                                            arrayList.add(result);
                                                            BillingManager.acknowledgeStatic(BillingManager.this, purchase);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    BillingRepository billingClient = BillingManager.this.getBillingClient();
                                    Intrinsics.checkNotNull(billingClient);
                                    // beginUpdate runs once, before both product and donation
                                    // updates in this callback. The subscription callback below
                                    // calls updateSubscriptions without it.
                                    billingClient.beginUpdate();
                                    BillingRepository billingClient1 = BillingManager.this.getBillingClient();
                                    Intrinsics.checkNotNull(billingClient1);
                                    // Each update returns a PurchaseSummary of what changed
                                    // against the stored set. Added and removed are checked
                                    // separately, so one pass can log both +1 and -1 under the
                                    // same event name.
                                    PurchaseSummary productSummary = billingClient1.updateProducts(arrayList);
                                    BillingRepository billingClient2 = BillingManager.this.getBillingClient();
                                    Intrinsics.checkNotNull(billingClient2);
                                    PurchaseSummary donationSummary = billingClient2.updateDonations(arrayList2);
                                    if (productSummary.hasAdded()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_purchase", new EventParam("value", 1));
                                    }
                                    if (productSummary.hasRemoved()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_purchase", new EventParam("value", -1));
                                    }
                                    if (donationSummary.hasAdded()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_donation", new EventParam("value", 1));
                                    }
                                    if (donationSummary.hasRemoved()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_donation", new EventParam("value", -1));
                                    }
                                    // A relaunch is requested if either summary reports a change.
                                    // It is posted to the activity's UI thread, and only
                                    // ActivityThemed activities react; any other activity gets
                                    // nothing.
                                    if (productSummary.hasChanged() || donationSummary.hasChanged()) {
                                        try {
                                            ActivityRestarter.runOnUiThread(activity, new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Activity activity2 = activity;
                                                        if (activity2 instanceof ActivityThemed) {
                                                            Log.debugTagged("Reiniciando", "Actividad");
                                                            ((ActivityThemed) activity2).onRelaunchNeeded();
                                                        }
                                                    } catch (Throwable th) {
                                                        BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                                                    }
                                                }
                                            });
                                        } catch (Throwable th) {
                                            BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                                        }
                                    }
                                }
                            } catch (Throwable th2) {
                                BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th2);
                            }
                        }
                    });
                    // Issued right after the one-time query without waiting for it, using the same
                    // connected client.
                    BillingClient billingClient2 = BillingManager.getBillingClient(BillingManager.this);
                    Intrinsics.checkNotNull(billingClient2);
                    QueryPurchasesParams queryPurchasesParams2 = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                    billingClient2.queryPurchasesAsync(queryPurchasesParams2, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                            Intrinsics.checkNotNullParameter(list, "userPurchasedProducts");
                            try {
                                if (billingResult.getResponseCode() == 0) {
                                    ArrayList<Purchase2> arrayList = new ArrayList<>();
                                    if (!list.isEmpty()) {
                                        for (Purchase purchase : list) {
                                            if (purchase.getPurchaseState() == 1) {
                                                String originalJson = purchase.getOriginalJson();
                                                String signature = purchase.getSignature();
                                                Monetization billingSdk = BillingManager.this.getBillingSdk();
                                                Intrinsics.checkNotNull(billingSdk);
                                                if (PurchaseVerifier.verifyPurchase(originalJson, signature, billingSdk.getPublicKey())) {
                                                    Purchase2.Factory factory = Purchase2.FACTORY;
                                                    Object obj = purchase.getProducts().get(0);
                                                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                                                    String str = (String) obj;
                                                    long j = purchase.getPurchaseTime();
                                                    String token = purchase.getPurchaseToken();
                                                    Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
                                                    String str2 = purchase.getOrderId();
                                                    Monetization billingSdk2 = BillingManager.this.getBillingSdk();
                                                    Intrinsics.checkNotNull(billingSdk2);
                                                    Purchase2 result = factory.create(str, j, token, str2, billingSdk2);
                                                    // This callback keeps only records typed
                                                    // SUBSCRIPTION. Products and donations coming back
                                                    // from the subscription query are ignored and not
                                                    // acknowledged.
                                                    if (result != null && result.getType() == Purchase2.PurchaseType.SUBSCRIPTION) {
                                                        arrayList.add(result);
                                                        BillingManager.acknowledgeStatic(BillingManager.this, purchase);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    BillingRepository billingClient = BillingManager.this.getBillingClient();
                                    Intrinsics.checkNotNull(billingClient);
                                    // The whole verified list replaces the repository's
                                    // subscription set. An OK response with an empty list
                                    // therefore clears stored subscriptions, and that removal then
                                    // logs -1 below.
                                    PurchaseSummary subscriptionSummary = billingClient.updateSubscriptions(arrayList);
                                    if (subscriptionSummary.hasAdded()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_subscription", new EventParam("value", 1));
                                    }
                                    if (subscriptionSummary.hasRemoved()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_subscription", new EventParam("value", -1));
                                    }
                                    if (subscriptionSummary.hasChanged()) {
                                        try {
                                            ActivityRestarter.runOnUiThread(activity, new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Activity activity2 = activity;
                                                        if (activity2 instanceof ActivityThemed) {
                                                            Log.debugTagged("Reiniciando", "Actividad");
                                                            ((ActivityThemed) activity2).onRelaunchNeeded();
                                                        }
                                                    } catch (Throwable th) {
                                                        BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                                                    }
                                                }
                                            });
                                        } catch (Throwable th) {
                                            BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                                        }
                                    }
                                }
                            } catch (Throwable th2) {
                                BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th2);
                            }
                        }
                    });
                }
            }
        };

        // Fetches one-time product details and then subscription details for the listener. It
        // connects before checking the listener, so a connection attempt happens even when no
        // listener is set. DISCONNECTED produces no callback at all, so the listener cannot tell
        // it apart from a slow response.
        this.queryProductsRunnable = new Runnable() {
            @Override
            public void run() {
                ConnectionState connectionState = BillingManager.connectStatic(BillingManager.this);
                if (BillingManager.getPurchaseDataListener(BillingManager.this) != null) {
                    if (connectionState == ConnectionState.CONNECTED) {
                        try {
                            ArrayList arrayList = new ArrayList();
                            Monetization billingSdk = BillingManager.this.getBillingSdk();
                            Intrinsics.checkNotNull(billingSdk);
                            for (Product product : billingSdk.getBillingConfig().getProducts()) {
                                // Only configured products that have an activeSku and are
                                // purchases are requested, each as an "inapp" product id.
                                if (product.hasActiveSku() && product.isPurchase()) {
                                    QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                                    String str = product.activeSku;
                                    Intrinsics.checkNotNull(str);
                                    arrayList.add(builder.setProductId(str).setProductType("inapp").build());
                                }
                            }
                            BillingManager billingManager = BillingManager.this;
                            PurchaseDataListener listener = BillingManager.getPurchaseDataListener(billingManager);
                            Intrinsics.checkNotNull(listener);
                            // Both detail queries are asynchronous. The subscription query is
                            // started right away, and its callback can arrive before or after the
                            // product callback.
                            BillingManager.queryProductDetailsStatic(billingManager, arrayList, listener);
                            BillingManager billingManager2 = BillingManager.this;
                            PurchaseDataListener listener2 = BillingManager.getPurchaseDataListener(billingManager2);
                            Intrinsics.checkNotNull(listener2);
                            BillingManager.querySubscriptionDetailsStatic(billingManager2, listener2);
                        } catch (Throwable th) {
                            BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                        }
                    }
                    // Checked separately from CONNECTED because connect reports exactly one state.
                    // Only response code 3 from setup leads here, and then the listener is told
                    // billing is unavailable.
                    if (connectionState == ConnectionState.BILLING_UNAVAILIABLE) {
                        try {
                            PurchaseDataListener listener = BillingManager.getPurchaseDataListener(BillingManager.this);
                            Intrinsics.checkNotNull(listener);
                            listener.onBillingUnavailable();
                        } catch (Throwable th2) {
                            BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th2);
                        }
                    }
                }
            }
        };

        // Fetches donation product details for the listener. Donation products are taken from the
        // helper's shared list, and none of them is filtered by hasActiveSku.
        this.queryDonationsRunnable = new Runnable() {
            @Override
            public void run() {
                ConnectionState connectionState = BillingManager.connectStatic(BillingManager.this);
                if (BillingManager.getPurchaseDataListener(BillingManager.this) != null) {
                    if (connectionState == ConnectionState.CONNECTED) {
                        try {
                            ArrayList arrayList = new ArrayList();
                            Iterator<Product> it = BillingActivityHelper.COMPANION.getDonationProducts().iterator();
                            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                            while (it.hasNext()) {
                                Product product = it.next();
                                QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                                String str = product.activeSku;
                                // A donation product with a null activeSku throws here. The catch
                                // below logs it, and no donation query is sent for any product in
                                // that pass.
                                Intrinsics.checkNotNull(str);
                                arrayList.add(builder.setProductId(str).setProductType("inapp").build());
                            }
                            BillingManager billingManager = BillingManager.this;
                            PurchaseDataListener listener = BillingManager.getPurchaseDataListener(billingManager);
                            Intrinsics.checkNotNull(listener);
                            // This reuses the one-time product query, whose callback clears both
                            // productDetails and donationDetails. So a donation refresh also drops
                            // the one-time product details cached by an earlier products query.
                            BillingManager.queryProductDetailsStatic(billingManager, arrayList, listener);
                        } catch (Throwable th) {
                            BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                        }
                    }
                    if (connectionState == ConnectionState.BILLING_UNAVAILIABLE) {
                        try {
                            PurchaseDataListener listener = BillingManager.getPurchaseDataListener(BillingManager.this);
                            Intrinsics.checkNotNull(listener);
                            listener.onBillingUnavailable();
                        } catch (Throwable th2) {
                            BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th2);
                        }
                    }
                }
            }
        };

        // Runs a purchase for the stored sku. The cached lists are searched in a fixed order,
        // subscriptions, then one-time products, then donations, and the first case-insensitive id
        // match wins. Donations go through consumeThenPurchase so an owned copy is consumed before
        // a new flow starts; the other two launch the flow directly.
        this.purchaseRunnable = new Runnable() {
            @Override
            public void run() {
                ConnectionState connectionState = BillingManager.connectStatic(BillingManager.this);
                if (connectionState == ConnectionState.CONNECTED && BillingManager.getSku(BillingManager.this) != null) {
                    // The caches are only filled by detail queries, so with no earlier onQuery or
                    // onConsume response all three lists are empty and the search falls through.
                    if (!BillingManager.getSubscriptionDetails(BillingManager.this).isEmpty()) {
                        Iterator<ProductDetails> it = BillingManager.getSubscriptionDetails(BillingManager.this).iterator();
                        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                        while (it.hasNext()) {
                            ProductDetails next = it.next();
                            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                            ProductDetails related = next;
                            if (StringsKt.equals(related.getProductId(), BillingManager.getSku(BillingManager.this), true)) {
                                BillingManager.launchBillingFlowStatic(BillingManager.this, related);
                                return;
                            }
                        }
                    }
                    if (!BillingManager.getProductDetails(BillingManager.this).isEmpty()) {
                        Iterator<ProductDetails> it2 = BillingManager.getProductDetails(BillingManager.this).iterator();
                        Intrinsics.checkNotNullExpressionValue(it2, "iterator(...)");
                        while (it2.hasNext()) {
                            ProductDetails next2 = it2.next();
                            Intrinsics.checkNotNullExpressionValue(next2, "next(...)");
                            ProductDetails related2 = next2;
                            if (StringsKt.equals(related2.getProductId(), BillingManager.getSku(BillingManager.this), true)) {
                                BillingManager.launchBillingFlowStatic(BillingManager.this, related2);
                                return;
                            }
                        }
                    }
                    if (!BillingManager.getDonationDetails(BillingManager.this).isEmpty()) {
                        Iterator<ProductDetails> it3 = BillingManager.getDonationDetails(BillingManager.this).iterator();
                        Intrinsics.checkNotNullExpressionValue(it3, "iterator(...)");
                        while (it3.hasNext()) {
                            ProductDetails next3 = it3.next();
                            Intrinsics.checkNotNullExpressionValue(next3, "next(...)");
                            ProductDetails productDetails = next3;
                            if (StringsKt.equals(productDetails.getProductId(), BillingManager.getSku(BillingManager.this), true)) {
                                BillingManager.consumeThenPurchaseStatic(BillingManager.this, productDetails);
                                return;
                            }
                        }
                    }
                    // Reached only when no cached detail matched the sku, including when every
                    // cache is empty.
                    BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, "Producto no encontrado", null);
                }
                // This is the only branch that reports unavailable billing for a purchase. It logs
                // the sku as an analytics string event. A DISCONNECTED state with a sku does
                // nothing at all.
                if (connectionState == ConnectionState.BILLING_UNAVAILIABLE && BillingManager.getSku(BillingManager.this) != null) {
                    try {
                        Analytics analytics = BillingManager.getAnalytics(BillingManager.this);
                        String sku = BillingManager.getSku(BillingManager.this);
                        Intrinsics.checkNotNull(sku);
                        analytics.logStringEvent("monetization_billing_not_available", sku);
                    } catch (Throwable th2) {
                        BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th2);
                    }
                }
            }
        };

        // The thread must be started before getLooper, which waits for the looper to exist and
        // returns null on a thread that was never started.
        HandlerThread handlerThread = new HandlerThread("BillingThread");
        this.billingThread = handlerThread;
        handlerThread.start();
        this.billingHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Skips purchases that are not in state 1 (PURCHASED) and purchases already acknowledged, so
     * repeated queries do not acknowledge the same token twice. The response callback changes no
     * state, so an acknowledgement failure is only retried by the next reconciliation that still
     * sees the purchase unacknowledged.
     */
    private final void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != 1 || purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        Intrinsics.checkNotNullExpressionValue(params, "build(...)");
        BillingClient billingClient = this.billingClient;
        Intrinsics.checkNotNull(billingClient);
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                billingResult.getResponseCode();
            }
        });
    }

    /**
     * Runs on the billing thread and may block it. It returns at once when already CONNECTED or
     * when there is no activity. When it starts a connection, await returns after
     * onBillingSetupFinished counts the latch down, and the state is then derived from the stored
     * result and the client's own state.
     */
    private final ConnectionState connect() {
        final Activity activity = getActivity();
        if (getConnectionState() != ConnectionState.CONNECTED && activity != null) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            BillingClient billingClient = this.billingClient;
            // A new connection is started only when there is no client yet or the client reports
            // state 0, which is the library's DISCONNECTED.
            if (billingClient == null || (billingClient != null && billingClient.getConnectionState() == 0)) {
                if (this.billingClient == null) {
                    // The client is built once, with pending purchases enabled for one-time
                    // products. Its listener receives the outcome of every billing flow launched
                    // through launchBillingFlow2.
                    this.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                            try {
                                // Non-OK results, such as a cancelled flow, change nothing. An OK
                                // result with a null or empty list still calls all three
                                // repository updates with empty lists.
                                if (billingResult.getResponseCode() == 0) {
                                    ArrayList<Purchase2> arrayList = new ArrayList<>();
                                    ArrayList<Purchase2> arrayList2 = new ArrayList<>();
                                    ArrayList<Purchase2> arrayList3 = new ArrayList<>();
                                    if (list != null && !list.isEmpty()) {
                                        for (Purchase purchase : list) {
                                            if (purchase.getPurchaseState() == 1) {
                                                String originalJson = purchase.getOriginalJson();
                                                String signature = purchase.getSignature();
                                                Monetization billingSdk = BillingManager.this.getBillingSdk();
                                                Intrinsics.checkNotNull(billingSdk);
                                                if (PurchaseVerifier.verifyPurchase(originalJson, signature, billingSdk.getPublicKey())) {
                                                    Purchase2.Factory factory = Purchase2.FACTORY;
                                                    Object obj = purchase.getProducts().get(0);
                                                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                                                    String str = (String) obj;
                                                    long j = purchase.getPurchaseTime();
                                                    String token = purchase.getPurchaseToken();
                                                    Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
                                                    String str2 = purchase.getOrderId();
                                                    Monetization billingSdk2 = BillingManager.this.getBillingSdk();
                                                    Intrinsics.checkNotNull(billingSdk2);
                                                    Purchase2 result = factory.create(str, j, token, str2, billingSdk2);
                                                    if (result != null) {
                                                        if (result.getType() == Purchase2.PurchaseType.DONATION) {
                                                            arrayList2.add(result);
                                                            BillingManager.acknowledgeStatic(BillingManager.this, purchase);
                                                        }
                                                        if (result.getType() == Purchase2.PurchaseType.PRODUCT) {
                                                            arrayList.add(result);
                                                            BillingManager.acknowledgeStatic(BillingManager.this, purchase);
                                                        }
                                                        // Unlike the query callbacks, this listener sorts
                                                        // all three record types from one list, so a single
                                                        // flow result can update products, donations and
                                                        // subscriptions together.
                                                        if (result.getType() == Purchase2.PurchaseType.SUBSCRIPTION) {
                                                            arrayList3.add(result);
                                                            BillingManager.acknowledgeStatic(BillingManager.this, purchase);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    BillingRepository billingClient = BillingManager.this.getBillingClient();
                                    Intrinsics.checkNotNull(billingClient);
                                    final PurchaseSummary productSummary = billingClient.updateProducts(arrayList);
                                    BillingRepository billingClient2 = BillingManager.this.getBillingClient();
                                    Intrinsics.checkNotNull(billingClient2);
                                    final PurchaseSummary donationSummary = billingClient2.updateDonations(arrayList2);
                                    BillingRepository billingClient3 = BillingManager.this.getBillingClient();
                                    Intrinsics.checkNotNull(billingClient3);
                                    final PurchaseSummary subscriptionSummary = billingClient3.updateSubscriptions(arrayList3);
                                    if (productSummary.hasAdded()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_purchase", new EventParam("value", 1));
                                    }
                                    if (productSummary.hasRemoved()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_purchase", new EventParam("value", -1));
                                    }
                                    if (subscriptionSummary.hasAdded()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_subscription", new EventParam("value", 1));
                                    }
                                    if (subscriptionSummary.hasRemoved()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_subscription", new EventParam("value", -1));
                                    }
                                    if (donationSummary.hasAdded()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_donation", new EventParam("value", 1));
                                    }
                                    if (donationSummary.hasRemoved()) {
                                        BillingManager.getAnalytics(BillingManager.this).logEvent("monetization_billing_new_donation", new EventParam("value", -1));
                                    }
                                    // Totals what the three summaries ask for. For example, counts
                                    // of 1, 0 and 0 notifications with 2 restarts give 1
                                    // notification and 2 restarts, which takes the notify path; 0
                                    // notifications with 1 restart, or 2 notifications, take the
                                    // restart path instead.
                                    int notifyRestartNoThemed = productSummary.getNotificationCount() + donationSummary.getNotificationCount() + subscriptionSummary.getNotificationCount();
                                    int notifyRestartThemed = productSummary.getRestartCount() + donationSummary.getRestartCount() + subscriptionSummary.getRestartCount();
                                    if (notifyRestartNoThemed > 0 || notifyRestartThemed > 0) {
                                        // Exactly one notification shows the notice on the main
                                        // thread with each summary's new purchases. Any other
                                        // positive combination restarts the activity, and that
                                        // only happens for an ActivityThemed activity.
                                        if (notifyRestartNoThemed == 1) {
                                            try {
                                                ActivityRestarter.runOnMainThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (activity != null) {
                                                            BillingManager.this.notifyThemed(productSummary.getNewPurchases(), donationSummary.getNewPurchases(), subscriptionSummary.getNewPurchases(), false, activity);
                                                        }
                                                    }
                                                });
                                            } catch (Throwable th) {
                                                BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                                            }
                                        } else {
                                            try {
                                                ActivityRestarter.runOnUiThread(activity, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            Activity activity2 = activity;
                                                            if (activity2 instanceof ActivityThemed) {
                                                                Log.debugTagged("Reiniciando", "Actividad");
                                                                ((ActivityThemed) activity2).restartActivity();
                                                            }
                                                        } catch (Throwable th) {
                                                            BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                                                        }
                                                    }
                                                });
                                            } catch (Throwable th) {
                                                BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable th2) {
                                BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th2);
                            }
                        }
                    }).build();
                }
                BillingClient billingClient2 = this.billingClient;
                Intrinsics.checkNotNull(billingClient2);
                // The latch is released only from onBillingSetupFinished. The disconnect callback
                // does nothing, so a later call relies on getConnectionState and the client's
                // state to detect the drop and reconnect.
                billingClient2.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                        // The result is stored before the countdown, so the code after await reads
                        // this result and not an older one.
                        BillingManager.this.setBillingResult(billingResult);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });
            }
            try {
                // An interrupt is logged, and the state is then read from whatever result is
                // stored, which may still be the previous one or null.
                countDownLatch.await();
            } catch (Throwable th) {
                Log.logThrowable(th);
            }
        }
        return getConnectionState();
    }

    /**
     * Used for donations. It calls onPurchase with the product id, and the callback launches the
     * flow once an owned copy has been consumed, or straight away when none is owned. If the
     * consume or the purchase query fails, the callback never fires and no flow starts.
     */
    private final void consumeThenPurchase(final ProductDetails productDetails) {
        try {
            String productId = productDetails.getProductId();
            Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
            onPurchase(productId, new PurchaseCallback() {
                @Override
                public void onComplete() {
                    BillingManager.launchBillingFlowStatic(BillingManager.this, productDetails);
                }
            });
        } catch (Throwable th) {
            getApplicationComponent().logError(LogCategory.SDK, null, th);
        }
    }

    /**
     * Does nothing when billing is disabled in the config or the activity is no longer alive. It
     * refreshes the repository before launching. The BillingResult from the launch is not
     * inspected; the purchase outcome arrives later in the purchases-updated listener built by
     * connect.
     */
    private final void launchBillingFlow2(ProductDetails productDetails) {
        Monetization billingSdk = getBillingSdk();
        Intrinsics.checkNotNull(billingSdk);
        Boolean isEnabled = billingSdk.getBillingConfig().isBillingEnabled();
        Intrinsics.checkNotNull(isEnabled);
        if (!isEnabled.booleanValue()) return;
        if (!ActivityUtils.Companion.isActivityAlive(getActivity())) return;
        BillingRepository billingClient = getBillingClient();
        Intrinsics.checkNotNull(billingClient);
        billingClient.refresh();
        String str = null;
        try {
            // One-time products return no subscription offers, so no offer token is set for them.
            // For subscriptions the first offer's token is always used, which ties the flow to
            // that offer's pricing phases.
            List<ProductDetails.SubscriptionOfferDetails> e = productDetails.getSubscriptionOfferDetails();
            if (e != null && !e.isEmpty()) {
                str = e.get(0).getOfferToken();
            }
        } catch (Throwable th) {
            getApplicationComponent().logError(LogCategory.SDK, null, th);
        }
        try {
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            Intrinsics.checkNotNullExpressionValue(builder, "newBuilder(...)");
            builder.setProductDetails(productDetails);
            if (str != null) {
                builder.setOfferToken(str);
            }
            ImmutableList productDetailsParamsList = ImmutableList.of(builder.build());
            Intrinsics.checkNotNullExpressionValue(productDetailsParamsList, "of(...)");
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
            Intrinsics.checkNotNullExpressionValue(flowParams, "build(...)");
            BillingClient billingClient2 = this.billingClient;
            Intrinsics.checkNotNull(billingClient2);
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            BillingResult result = billingClient2.launchBillingFlow(activity, flowParams);
            Intrinsics.checkNotNullExpressionValue(result, "launchBillingFlow(...)");
        } catch (Throwable th) {
            getApplicationComponent().logError(LogCategory.SDK, null, th);
        }
    }

    /**
     * Shared by the product and donation runnables. One response is matched against both the
     * configured products and the donation products, so the same list of details can produce
     * product and donation callbacks.
     */
    private final void queryProductDetails(List<QueryProductDetailsParams.Product> list, final PurchaseDataListener purchaseDataListener) {
        try {
            Monetization billingSdk = getBillingSdk();
            Intrinsics.checkNotNull(billingSdk);
            Boolean isEnabled = billingSdk.getBillingConfig().isBillingEnabled();
            Intrinsics.checkNotNull(isEnabled);
            if (!isEnabled) return;
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(list).build();
            Intrinsics.checkNotNullExpressionValue(params, "build(...)");
            BillingClient billingClient = this.billingClient;
            Intrinsics.checkNotNull(billingClient);
            billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    Intrinsics.checkNotNullParameter(queryProductDetailsResult, "result");
                    // A non-OK response returns before the clear, so the cached details from the
                    // last successful query stay usable for purchases.
                    if (billingResult.getResponseCode() != 0) return;
                    try {
                        // Both caches are emptied whichever query this response answers, then
                        // refilled only from this response. A purchase started right after a
                        // donation-only refresh therefore finds no one-time product details.
                        BillingManager.getDonationDetails(BillingManager.this).clear();
                        BillingManager.getProductDetails(BillingManager.this).clear();
                        BillingRepository billingClient = BillingManager.this.getBillingClient();
                        Intrinsics.checkNotNull(billingClient);
                        // Ownership is read from the repository as it is now. A purchase still
                        // being reconciled on another pass may not show as owned yet.
                        List<Purchase2> allPurchases = billingClient.getPurchases();
                        List<ProductDetails> e = queryProductDetailsResult.getProductDetailsList();
                        Intrinsics.checkNotNullExpressionValue(e, "getProductDetailsList(...)");
                        Iterator<ProductDetails> it = e.iterator();
                        while (it.hasNext()) {
                            ProductDetails productDetails = it.next();
                            try {
                                Monetization billingSdk2 = BillingManager.this.getBillingSdk();
                                Intrinsics.checkNotNull(billingSdk2);
                                Iterator<Product> it2 = billingSdk2.getBillingConfig().getProducts().iterator();
                                // Shared by every product matched for this detail entry
                                boolean z = false;
                                while (it2.hasNext()) {
                                    Product product = it2.next();
                                    // Matching uses activeSku, while the owned check below
                                    // compares records with productId, so the two fields must line
                                    // up in the config for the owned label to appear.
                                    if (product.hasActiveSku() && StringsKt.equals(product.activeSku, productDetails.getProductId(), true)) {
                                        BillingManager.getProductDetails(BillingManager.this).add(productDetails);
                                        ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                                        // Assumes one-time offer details exist. If they are null,
                                        // the throw is caught per detail below, so the rest of
                                        // this entry's matches are skipped but other entries still
                                        // run.
                                        Intrinsics.checkNotNull(offerDetails);
                                        String price = offerDetails.getFormattedPrice();
                                        Intrinsics.checkNotNullExpressionValue(price, "getFormattedPrice(...)");
                                        Context activity = BillingManager.this.getActivity();
                                        Intrinsics.checkNotNull(activity);
                                        String string = activity.getResources().getString(R.string.app_basic_purchases_compra_unica_comenzar);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                        Context activity2 = BillingManager.this.getActivity();
                                        Intrinsics.checkNotNull(activity2);
                                        // The display text is the formatted price followed by the
                                        // por_siempre string resource, for example the store's
                                        // price text with that suffix attached directly and no
                                        // separator added.
                                        String format = price + activity2.getResources().getString(R.string.por_siempre);
                                        for (Purchase2 purchaseRecord : allPurchases) {
                                            if (StringsKt.equals(purchaseRecord.getProductId(), product.productId, true)) {
                                                Context activity3 = BillingManager.this.getActivity();
                                                Intrinsics.checkNotNull(activity3);
                                                string = activity3.getResources().getString(R.string.app_basic_purchases_seguir_compra_unica);
                                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                z = true;
                                            }
                                        }
                                        // Sent once for each configured product that matched this
                                        // detail. The flag and button text switch to the owned
                                        // variant when any stored purchase has the product's
                                        // productId.
                                        purchaseDataListener.onProductDetails(product, price, z, string, format);
                                    }
                                }
                                Iterator<Product> it3 = BillingActivityHelper.COMPANION.getDonationProducts().iterator();
                                Intrinsics.checkNotNullExpressionValue(it3, "iterator(...)");
                                while (it3.hasNext()) {
                                    Product product2 = it3.next();
                                    // No hasActiveSku check here. A null activeSku simply never
                                    // equals a non-null product id, so it never matches.
                                    if (StringsKt.equals(product2.activeSku, productDetails.getProductId(), true)) {
                                        ProductDetails.OneTimePurchaseOfferDetails offerDetails2 = productDetails.getOneTimePurchaseOfferDetails();
                                        Intrinsics.checkNotNull(offerDetails2);
                                        String price2 = offerDetails2.getFormattedPrice();
                                        Intrinsics.checkNotNullExpressionValue(price2, "getFormattedPrice(...)");
                                        BillingManager.getDonationDetails(BillingManager.this).add(productDetails);
                                        purchaseDataListener.onDonationDetails(product2, price2);
                                    }
                                }
                            } catch (Throwable th) {
                                BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                            }
                        }
                    } catch (Throwable th2) {
                        BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th2);
                    }
                }
            });
        } catch (Throwable th) {
            getApplicationComponent().logError(LogCategory.SDK, null, th);
        }
    }

    /**
     * Builds a "subs" request from configured subscription products with an activeSku. The
     * response reports, for each match, whether a trial applies, the price texts and whether the
     * subscription is already owned.
     */
    private final void querySubscriptionDetails(final PurchaseDataListener purchaseDataListener) {
        try {
            Monetization billingSdk = getBillingSdk();
            Intrinsics.checkNotNull(billingSdk);
            Boolean isEnabled = billingSdk.getBillingConfig().isBillingEnabled();
            Intrinsics.checkNotNull(isEnabled);
            if (!isEnabled) return;
            ArrayList arrayList = new ArrayList();
            Monetization billingSdk1 = getBillingSdk();
            Intrinsics.checkNotNull(billingSdk1);
            for (Product product : billingSdk1.getBillingConfig().getProducts()) {
                if (product.hasActiveSku() && product.isSubscription()) {
                    QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                    String str = product.activeSku;
                    Intrinsics.checkNotNull(str);
                    arrayList.add(builder.setProductId(str).setProductType("subs").build());
                }
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(arrayList).build();
            Intrinsics.checkNotNullExpressionValue(params, "build(...)");
            BillingClient billingClient = this.billingClient;
            Intrinsics.checkNotNull(billingClient);
            billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    Intrinsics.checkNotNullParameter(queryProductDetailsResult, "result");
                    if (billingResult.getResponseCode() != 0) return;
                    try {
                        // Only the subscription cache is reset here, so product and donation
                        // details stay as they were.
                        BillingManager.getSubscriptionDetails(BillingManager.this).clear();
                        BillingRepository billingClient = BillingManager.this.getBillingClient();
                        Intrinsics.checkNotNull(billingClient);
                        List<Purchase2> allSubscriptions = billingClient.getSubscriptions();
                        List<ProductDetails> e = queryProductDetailsResult.getProductDetailsList();
                        Intrinsics.checkNotNullExpressionValue(e, "getProductDetailsList(...)");
                        Iterator<ProductDetails> it = e.iterator();
                        while (it.hasNext()) {
                            ProductDetails details = it.next();
                            Monetization billingSdk2 = BillingManager.this.getBillingSdk();
                            Intrinsics.checkNotNull(billingSdk2);
                            Iterator<Product> it2 = billingSdk2.getBillingConfig().getProducts().iterator();
                            while (it2.hasNext()) {
                                Product product = it2.next();
                                if (product.hasActiveSku() && product.isSubscription() && StringsKt.equals(product.activeSku, details.getProductId(), true)) {
                                    // The detail is added once per matching configured product, so
                                    // two config entries with the same activeSku add it twice.
                                    BillingManager.getSubscriptionDetails(BillingManager.this).add(details);
                                    // A first offer with more than one pricing phase starts with a free trial
                                    boolean hasFreeTrial;
                                    if (details.getSubscriptionOfferDetails() == null) {
                                        hasFreeTrial = false;
                                    } else {
                                        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                                        Intrinsics.checkNotNull(offers);
                                        if (offers.isEmpty()) {
                                            hasFreeTrial = false;
                                        } else {
                                            List<ProductDetails.SubscriptionOfferDetails> offers2 = details.getSubscriptionOfferDetails();
                                            Intrinsics.checkNotNull(offers2);
                                            hasFreeTrial = offers2.get(0).getPricingPhases().getPricingPhaseList().size() > 1;
                                        }
                                    }
                                    String freeTrialPeriod;
                                    String monthlyPriceFormatted;
                                    // For example, phases [P3D at no charge, P1M at 4,99] give a
                                    // trial of size 2, the first phase's period as the trial
                                    // length and the second phase's price as the monthly price.
                                    // Without a trial, the first phase's price is used.
                                    if (hasFreeTrial) {
                                        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                                        Intrinsics.checkNotNull(offers);
                                        freeTrialPeriod = offers.get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                                        List<ProductDetails.SubscriptionOfferDetails> offers2 = details.getSubscriptionOfferDetails();
                                        Intrinsics.checkNotNull(offers2);
                                        monthlyPriceFormatted = offers2.get(0).getPricingPhases().getPricingPhaseList().get(1).getFormattedPrice();
                                        Locale locale = Locale.getDefault();
                                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                                        String upperTrialPeriod = freeTrialPeriod.toUpperCase(locale);
                                        Intrinsics.checkNotNullExpressionValue(upperTrialPeriod, "toUpperCase(...)");
                                        // Billing periods look like "P3D"; keep only the digit after the leading "P"
                                        if (StringsKt.startsWith(upperTrialPeriod, "P", false)) {
                                            freeTrialPeriod = "" + freeTrialPeriod.charAt(1);
                                        }
                                    } else {
                                        // The non-trial path assumes at least one offer. A null
                                        // offer list throws here, and this callback has no
                                        // per-detail catch, so the outer catch ends processing of
                                        // all remaining details.
                                        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                                        Intrinsics.checkNotNull(offers);
                                        monthlyPriceFormatted = offers.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                        freeTrialPeriod = null;
                                    }
                                    Context activity = BillingManager.this.getActivity();
                                    Intrinsics.checkNotNull(activity);
                                    // The monthly price text is the price followed by the por_mes
                                    // string resource, again with no separator added.
                                    String format = monthlyPriceFormatted + activity.getResources().getString(R.string.por_mes);
                                    String text;
                                    String description;
                                    if (hasFreeTrial) {
                                        Context activity2 = BillingManager.this.getActivity();
                                        Intrinsics.checkNotNull(activity2);
                                        String string = activity2.getResources().getString(R.string.app_basic_purchases_sub_suscripcion);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                        // The template's literal "10" is replaced with the monthly
                                        // price, and then its "3" is replaced with the trial
                                        // digit, with "3" kept if no digit was found. So a
                                        // template reading "10 … 3" becomes "4,99 … 7" for a
                                        // seven-day trial.
                                        description = StringsKt.replace(StringsKt.replace(string, "10", monthlyPriceFormatted, false), "3",
                                                freeTrialPeriod == null ? "3" : freeTrialPeriod, false);
                                        Context activity3 = BillingManager.this.getActivity();
                                        Intrinsics.checkNotNull(activity3);
                                        text = activity3.getResources().getString(R.string.app_basic_purchases_sub_free_trial);
                                        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                                    } else {
                                        Context activity4 = BillingManager.this.getActivity();
                                        Intrinsics.checkNotNull(activity4);
                                        text = activity4.getResources().getString(R.string.app_basic_purchases_sub_suscripcion_normal_comenzar);
                                        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                                        description = "";
                                    }
                                    boolean z = false;
                                    // Any stored subscription with this product's productId
                                    // switches the text to the continue variant and blanks the
                                    // trial description, even when the offer has a trial.
                                    for (Purchase2 purchaseRecord : allSubscriptions) {
                                        if (StringsKt.equals(purchaseRecord.getProductId(), product.productId, true)) {
                                            Context activity5 = BillingManager.this.getActivity();
                                            Intrinsics.checkNotNull(activity5);
                                            text = activity5.getResources().getString(R.string.app_basic_purchases_seguir_sub);
                                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                                            z = true;
                                            description = "";
                                        }
                                    }
                                    purchaseDataListener.onSubscriptionDetails(product, hasFreeTrial, monthlyPriceFormatted, freeTrialPeriod, z, text, format, description);
                                }
                            }
                        }
                    } catch (Throwable th) {
                        BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                    }
                }
            });
        } catch (Throwable th) {
            getApplicationComponent().logError(LogCategory.SDK, null, th);
        }
    }

    public final void setBillingResult(BillingResult billingResult) {
        this.billingResult = billingResult;
    }

    /**
     * Maps the stored setup result and the client's live state to three outcomes: OK with the
     * client in state 2 (CONNECTED) gives CONNECTED; any other OK gives DISCONNECTED; code 3 gives
     * BILLING_UNAVAILIABLE; no result or any other code gives DISCONNECTED.
     */
    private final ConnectionState getConnectionState() {
        BillingResult billingResult = this.billingResult;
        if (billingResult != null) {
            Intrinsics.checkNotNull(billingResult);
            if (billingResult.getResponseCode() == 0) {
                BillingClient billingClient2 = this.billingClient;

                if (billingClient2 != null) {
                    Intrinsics.checkNotNull(billingClient2);
                    // The live check catches a connection that dropped after a successful setup,
                    // because billingResult itself is never reset to reflect a disconnect.
                    if (billingClient2.getConnectionState() == 2) {
                        return ConnectionState.CONNECTED;
                    }
                }
                return ConnectionState.DISCONNECTED;
            }
        }
        BillingResult billingResult2 = this.billingResult;

        if (billingResult2 == null) {
            return ConnectionState.DISCONNECTED;
        }
        Intrinsics.checkNotNull(billingResult2);
        if (billingResult2.getResponseCode() == 3) {
            return ConnectionState.BILLING_UNAVAILIABLE;
        }
        return ConnectionState.DISCONNECTED;
    }

    /**
     * These static accessors only forward to private members so the anonymous callback classes
     * above can reach them through an explicit BillingManager argument.
     */
    public static final /* synthetic */ void acknowledgeStatic(BillingManager billingManager, Purchase purchase) {
        billingManager.acknowledgePurchase(purchase);
    }

    public static final /* synthetic */ ConnectionState connectStatic(BillingManager billingManager) {
        return billingManager.connect();
    }

    public static final /* synthetic */ void consumeThenPurchaseStatic(BillingManager billingManager, ProductDetails productDetails) {
        billingManager.consumeThenPurchase(productDetails);
    }

    public static final /* synthetic */ void queryProductDetailsStatic(BillingManager billingManager, List<QueryProductDetailsParams.Product> list, PurchaseDataListener purchaseDataListener) {
        billingManager.queryProductDetails(list, purchaseDataListener);
    }

    public static final /* synthetic */ void querySubscriptionDetailsStatic(BillingManager billingManager, PurchaseDataListener purchaseDataListener) {
        billingManager.querySubscriptionDetails(purchaseDataListener);
    }

    public static final /* synthetic */ ArrayList getProductDetails(BillingManager billingManager) {
        return billingManager.productDetails;
    }

    public static final /* synthetic */ ArrayList getDonationDetails(BillingManager billingManager) {
        return billingManager.donationDetails;
    }

    public static final /* synthetic */ BillingClient getBillingClient(BillingManager billingManager) {
        return billingManager.billingClient;
    }

    public static final /* synthetic */ PurchaseDataListener getPurchaseDataListener(BillingManager billingManager) {
        return billingManager.purchaseDataListener;
    }

    /**
     * Analytics here is the application component, so every logEvent and logError in the callbacks
     * goes through it.
     */
    public static final /* synthetic */ Analytics getAnalytics(BillingManager billingManager) {
        return billingManager.getApplicationComponent();
    }

    public static final /* synthetic */ String getSku(BillingManager billingManager) {
        return billingManager.sku;
    }

    public static final /* synthetic */ ArrayList getSubscriptionDetails(BillingManager billingManager) {
        return billingManager.subscriptionDetails;
    }

    public static final /* synthetic */ void launchBillingFlowStatic(BillingManager billingManager, ProductDetails productDetails) {
        billingManager.launchBillingFlow2(productDetails);
    }

    /**
     * Returns at once. The reconciliation, including any blocking connect, happens later on the
     * billing thread.
     */
    @Override
    public void checkPurchases() {
        try {
            this.billingHandler.post(this.queryPurchasesRunnable);
        } catch (Throwable th) {
            getApplicationComponent().logError(LogCategory.SDK, null, th);
        }
    }

    @Override
    public void onPurchase(final String skuDestruir, final PurchaseCallback purchaseCallback) {
        Intrinsics.checkNotNullParameter(skuDestruir, "skuDestruir");
        try {
            Monetization billingSdk = getBillingSdk();
            Intrinsics.checkNotNull(billingSdk);
            Boolean isEnabled = billingSdk.getBillingConfig().isBillingEnabled();
            Intrinsics.checkNotNull(isEnabled);
            if (isEnabled.booleanValue()) {
                BillingRepository billingClient = getBillingClient();
                Intrinsics.checkNotNull(billingClient);
                billingClient.refresh();
                BillingClient billingClient2 = this.billingClient;
                Intrinsics.checkNotNull(billingClient2);
                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
                billingClient2.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                        Intrinsics.checkNotNullParameter(list, "purchases");
                        try {
                            if (billingResult.getResponseCode() == 0) {
                                Iterator<Purchase> it = list.iterator();
                                Purchase purchase = null;
                                while (it.hasNext()) {
                                    Purchase next = it.next();
                                    // Once a match is found, the loop keeps iterating but checks
                                    // nothing more, so only the first verified matching purchase
                                    // is consumed.
                                    if (purchase == null) {
                                        String originalJson = next.getOriginalJson();
                                        String signature = next.getSignature();
                                        Monetization billingSdk2 = BillingManager.this.getBillingSdk();
                                        Intrinsics.checkNotNull(billingSdk2);
                                        // The signature is verified before the state check, and a
                                        // purchase qualifies if any of its product ids equals
                                        // skuDestruir, ignoring case.
                                        if (PurchaseVerifier.verifyPurchase(originalJson, signature, billingSdk2.getPublicKey()) && next.getPurchaseState() == 1) {
                                            Iterator<String> it2 = next.getProducts().iterator();
                                            while (true) {
                                                if (!it2.hasNext()) break;
                                                if (StringsKt.equals(it2.next(), skuDestruir, true)) {
                                                    purchase = next;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Nothing to consume counts as success. The repository is
                                // refreshed and the caller continues, as consumeThenPurchase
                                // relies on.
                                if (purchase == null) {
                                    if (purchaseCallback != null) {
                                        BillingRepository billingClient = BillingManager.this.getBillingClient();
                                        Intrinsics.checkNotNull(billingClient);
                                        billingClient.refresh();
                                        purchaseCallback.onComplete();
                                        return;
                                    }
                                } else {
                                    ConsumeParams build = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                                    Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                                    BillingClient billingClient = BillingManager.getBillingClient(BillingManager.this);
                                    Intrinsics.checkNotNull(billingClient);
                                    billingClient.consumeAsync(build, new ConsumeResponseListener() {
                                        @Override
                                        public void onConsumeResponse(BillingResult billingResult, String str) {
                                            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                                            Intrinsics.checkNotNullParameter(str, "purchaseToken");
                                            // The repository is refreshed before the callback so
                                            // that a flow launched from it sees the state after
                                            // the consume.
                                            if (billingResult.getResponseCode() == 0 && purchaseCallback != null) {
                                                BillingRepository billingClient = BillingManager.this.getBillingClient();
                                                Intrinsics.checkNotNull(billingClient);
                                                billingClient.refresh();
                                                purchaseCallback.onComplete();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Throwable th) {
                            BillingManager.getAnalytics(BillingManager.this).logError(LogCategory.SDK, null, th);
                        }
                    }
                });
            }
        } catch (Throwable th) {
            getApplicationComponent().logError(LogCategory.SDK, null, th);
        }
    }

    /**
     * Sets the listener and queues a donation details refresh.
     */
    @Override // unnamed.BillingActivityHelper
    public void onQuery(PurchaseDataListener purchaseDataListener) {
        Intrinsics.checkNotNullParameter(purchaseDataListener, "purchaseDataListener");
        this.purchaseDataListener = purchaseDataListener;
        this.billingHandler.post(this.queryDonationsRunnable);
    }

    /**
     * Sets the listener and queues the one-time product and subscription details refresh.
     */
    @Override // unnamed.BillingActivityHelper
    public void onConsume(PurchaseDataListener purchaseDataListener) {
        Intrinsics.checkNotNullParameter(purchaseDataListener, "purchaseDataListener");
        this.purchaseDataListener = purchaseDataListener;
        this.billingHandler.post(this.queryProductsRunnable);
    }

    /**
     * Opens the store's subscription management page for this app's package, or a browser selector
     * showing the same address if no store app can handle it. The page is keyed by the first
     * stored subscription's sku, or "suscripcion" when none is stored. An exception from the
     * fallback start is caught by the outer catch and logged.
     */
    @Override // unnamed.BillingActivityHelper
    public void onDestroy() {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                getApplicationComponent().logEvent("monetization_billing_subscription_management", new EventParam("value", 1));
                BillingRepository billingClient = getBillingClient();
                Intrinsics.checkNotNull(billingClient);
                List<Purchase2> allSubscriptions = billingClient.getSubscriptions();
                String subscriptionSku = allSubscriptions.size() > 0 ? allSubscriptions.get(0).getSku() : "suscripcion";
                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + subscriptionSku + "&package=" + activity.getPackageName());
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent2 = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_BROWSER");
                    intent2.setData(uri);
                    activity.startActivity(intent2);
                }
            }
        } catch (Throwable th) {
            getApplicationComponent().logError(LogCategory.SDK, null, th);
        }
    }

    /**
     * The sku is read when purchaseRunnable runs, not when it is posted. A second call before then
     * changes which product the queued run buys, and each call queues another run.
     */
    @Override
    public void onProduct(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        this.sku = product.activeSku;
        getApplicationComponent().logEvent("monetization_billing_start_purchase", new EventParam("value", 1), new EventParam("sku", this.sku));
        this.billingHandler.post(this.purchaseRunnable);
    }

    /**
     * Pending query, purchase and reconciliation runs are removed before the thread quits.
     * quitSafely still delivers messages that are already due, then stops; posts made after that
     * are dropped. The client connection is ended last.
     */
    @Override
    public void clear2() {
        super.clear2();
        try {
            this.billingHandler.removeCallbacks(this.queryProductsRunnable);
        } catch (Throwable unused) {
        }
        try {
            this.billingHandler.removeCallbacks(this.purchaseRunnable);
        } catch (Throwable unused2) {
        }
        try {
            this.billingHandler.removeCallbacks(this.queryPurchasesRunnable);
        } catch (Throwable unused3) {
        }
        try {
            this.billingThread.quitSafely();
        } catch (Throwable unused4) {
            Unit unit = Unit.INSTANCE;
        }
        try {
            BillingClient billingClient = this.billingClient;
            if (billingClient != null) {
                Intrinsics.checkNotNull(billingClient);
                billingClient.endConnection();
            }
        } catch (Throwable unused5) {
        }
    }

    /**
     * DISCONNECTED covers a connection that was never started, setup results other than OK and 3,
     * and a connection that was lost after setup.
     */
    private enum ConnectionState {
        DISCONNECTED,
        BILLING_UNAVAILIABLE,
        CONNECTED
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Always returns true.
         */
        public final boolean isEnabled() {
            return true;
        }
    }
}
