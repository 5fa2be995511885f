/*
 * Base for screen-bound billing helpers. Subclasses implement the store operations, while this
 * class holds the Monetization SDK and the Activity that the constructor checks for null.
 * getBillingClient and isPremium read from the held SDK, and notifyThemed pushes purchase results
 * to a themed activity. clear2 drops both references, after which those two getters fail their
 * null check. The companion builds a fixed list of donation products.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Activity;

import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.ActivityThemed;

import java.util.ArrayList;

abstract public class BillingActivityHelper {
	public static final Companion COMPANION = new Companion(null);
	/**
	 * Both fields are set non-null by the constructor and become null only through clear2.
	 */
	private Activity activity;
	private Monetization billingSDK;

	/** Asks the store for the user's purchases (on each resume of a screen with a banner slot). */
	public abstract void checkPurchases();

	public abstract void onProduct(Product products);

	public abstract void onQuery(PurchaseDataListener callback);

	public abstract void onConsume(PurchaseDataListener purchaseDataListener);

	public abstract void onPurchase(String productId, PurchaseCallback purchaseCallback);

	public abstract void onDestroy();

	public final BillingRepository getBillingClient() {
		Monetization monetization = billingSDK;
		// Fails fast with a Kotlin null-check exception once clear2 has nulled the SDK.
		Intrinsics.checkNotNull(monetization);
		return monetization.getBillingRepository();
	}


	protected final Analytics getApplicationComponent() {
		// Passes the stored activity, which is null after clear2.
		return ApplicationBase.companion.getLoggerOrDefault(activity);
	}

	public final boolean isPremium() {
		Monetization monetization = billingSDK;
		Intrinsics.checkNotNull(monetization);
		return monetization.getState().isPremium();
	}

	/**
	 * Uses the activity argument, not the stored field. Activities that are not ActivityThemed are
	 * ignored, and anything thrown by handlePurchaseResult is caught here and never reaches the
	 * caller.
	 */
	public final void notifyThemed(Purchase2 rental1year, Purchase2 rental2months, Purchase2 rental6months, boolean premium, Activity activity) {
		try {
			if (activity instanceof ActivityThemed) {
				((ActivityThemed) activity).handlePurchaseResult(rental1year, rental2months, rental6months, premium);
			}
		}catch (Throwable e){

		}
	}

	public final Monetization getBillingSdk() {
		return this.billingSDK;
	}

	public final Activity getActivity() {
		return this.activity;
	}

	/**
	 * After this runs, getBillingClient and isPremium throw, so call it only when the helper is
	 * finished with.
	 */
	public void clear2() {
		this.billingSDK = null;
		this.activity = null;
	}

	public BillingActivityHelper(Monetization billingSDK, Activity activity) {
		super();
		Intrinsics.checkNotNullParameter(billingSDK, "billingSDK");
		Intrinsics.checkNotNullParameter(activity, "activity");
		this.activity = activity;
		this.billingSDK = billingSDK;
	}


	public static final class Companion {
		/**
		 * Builds a new list on each call with three donation products in a fixed order. Only the
		 * first lists more than one SKU (three in all). Each product's active SKU is in its own
		 * list, and all three share the donation feature id.
		 */
		public final ArrayList<Product> getDonationProducts() {
			ArrayList<Product> donationProducts = new ArrayList<>();
			Product product = new Product();
			product.productId = "donacion_1";
			product.setType("donation");
			product.activeSku = "basic_donation_1";
			product.setSkuList(kotlin.collections.CollectionsKt.listOf("basic_donation_1", "donacion_cafe", "donacion_donut"));
			product.setFeatures(kotlin.collections.CollectionsKt.listOf(Feature.FEATURE_DONATION.getId()));
			Product product2 = new Product();
			product2.productId = "donacion_2";
			product2.setType("donation");
			product2.activeSku = "basic_donation_2";
			product2.setSkuList(kotlin.collections.CollectionsKt.listOf("basic_donation_2"));
			product2.setFeatures(kotlin.collections.CollectionsKt.listOf(Feature.FEATURE_DONATION.getId()));
			Product product3 = new Product();
			product3.productId = "donacion_3";
			product3.setType("donation");
			product3.activeSku = "basic_donation_3";
			product3.setSkuList(kotlin.collections.CollectionsKt.listOf("basic_donation_3"));
			product3.setFeatures(kotlin.collections.CollectionsKt.listOf(Feature.FEATURE_DONATION.getId()));
			donationProducts.add(product);
			donationProducts.add(product2);
			donationProducts.add(product3);
			return donationProducts;
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
