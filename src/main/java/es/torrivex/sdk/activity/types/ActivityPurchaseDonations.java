/*
 * Shows up to three donation buttons filled in from billing data. onCreate finds the three buttons
 * and the billing-unavailable view, disables the buttons and hides that view. It then asks the
 * billing helper from getBanner to query products with a listener. When billing is unavailable,
 * the listener hides all three buttons and shows the view. For each donation product of type
 * DONACION_1, DONACION_2 or DONACION_3, it shows, enables and labels the matching button and makes
 * it buy that product. Subscription and other product details are only null-checked.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import es.torrivex.api.activity.ActivityBaseCheckableSDK;

import unnamed.BillingActivityHelper;
import unnamed.ClickListener;
import unnamed.Preconditions2;
import unnamed.ProductType;
import unnamed.Product;
import unnamed.PurchaseDataListener;
/**
 * This activity is used to show the purchase donation activity.
 */
public final class ActivityPurchaseDonations extends ActivityBaseCheckableSDK {

	/**
	 * The purchase button 1 for the app.
	 */
	@Nullable
	private MaterialButton purchaseButton1;
	/**
	 * The purchase button 2 for the app.
	 */
	@Nullable
	private MaterialButton purchaseButton2;
	/**
	 * The purchase button 3 for the app.
	 */
	@Nullable
	private MaterialButton purchaseButton3;
	/**
	 * This is the unavailable view for billing.
	 */
	@Nullable
	private View billingUnavailableView;

	/**
	 * Each accessor returns the field as it is at call time, which is null until onCreate has
	 * looked up the views; the listener code reads the fields only through these.
	 */
	public static final View getBillingUnavailableView(ActivityPurchaseDonations donations) {
		return donations.billingUnavailableView;
	}

	public static final MaterialButton getPurchaseButton1(ActivityPurchaseDonations donations) {
		return donations.purchaseButton1;
	}

	public static final MaterialButton getPurchaseButton2(ActivityPurchaseDonations donations) {
		return donations.purchaseButton2;
	}

	public static final MaterialButton getPurchaseButton3(ActivityPurchaseDonations donations) {
		return donations.purchaseButton3;
	}

	@NonNull
	@Override
	public Integer[] getActionButtonIds() {
		// Back is the only id this screen reports as an action button.
		return new Integer[]{R.id.button_back};
	}

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before the lookups below, or findViewById returns null and
		// the first checkNotNull throws.
		setContentView(R.layout.app_basic_activity_donations);
		try {
			// A missing view, or one that is not a MaterialButton, throws here; the catch at the
			// end logs it and the billing query is never started.
			this.purchaseButton1 = (MaterialButton) findViewById(R.id.button_compra1);
			this.purchaseButton2 = (MaterialButton) findViewById(R.id.button_compra2);
			this.purchaseButton3 = (MaterialButton) findViewById(R.id.button_compra3);
			this.billingUnavailableView = findViewById(R.id.container_billing_not_availiable);
			@Nullable final MaterialButton purchaseBtnCompra1 = this.purchaseButton1;
			Intrinsics.checkNotNull(purchaseBtnCompra1);
			// The buttons start disabled, and only a matching onDonationDetails call enables one,
			// so a donation whose details never arrive leaves its button unusable.
			purchaseBtnCompra1.setEnabled(false);
			@Nullable final MaterialButton purchaseBtnCompra2 = this.purchaseButton2;
			Intrinsics.checkNotNull(purchaseBtnCompra2);
			purchaseBtnCompra2.setEnabled(false);
			@Nullable final MaterialButton purchaseBtnCompra3 = this.purchaseButton3;
			Intrinsics.checkNotNull(purchaseBtnCompra3);
			purchaseBtnCompra3.setEnabled(false);
			@Nullable final View billingUnavailViewAvailiable = this.billingUnavailableView;
			Intrinsics.checkNotNull(billingUnavailViewAvailiable);
			// The notice stays hidden unless onBillingUnavailable shows it.
			billingUnavailViewAvailiable.setVisibility(View.GONE);
			// A null helper throws and is logged like any other setup failure, so no query is
			// made.
			final BillingActivityHelper billActivityHelper = getBanner();
			Intrinsics.checkNotNull(billActivityHelper);
			// Callbacks arrive after this try block has been left, so exceptions thrown inside
			// them are not caught here. The ones that touch views post the change through runOnUi,
			// so it runs on the UI thread whatever thread calls back.
			billActivityHelper.onQuery(new PurchaseDataListener() {
				@Override
				public void onSubscriptionDetails(@NonNull Product product, boolean canPurchase, @NonNull String precio,
											@NonNull String priceSuffixRenoval, boolean spinnerBootstrap,
											@NonNull String textButton, @NonNull String textPrecio, @NonNull String textOfert) {
					// Subscription details are checked for null arguments and otherwise ignored on
					// this screen.
					Intrinsics.checkNotNullParameter(product, "product");
					Intrinsics.checkNotNullParameter(precio, "precio");
					Intrinsics.checkNotNullParameter(textButton, "textButton");
					Intrinsics.checkNotNullParameter(textPrecio, "textPrecio");
					Intrinsics.checkNotNullParameter(textOfert, "textOfert");
					// do nothing
				}

				@Override
				public void onBillingUnavailable() {
					// Hides every donation button and shows the notice in their place.
					getActivityController().runOnUi(new Runnable() {
						@Override
						public void run() {
							@Nullable final MaterialButton purchaseButton1 = getPurchaseButton1(ActivityPurchaseDonations.this);
							Intrinsics.checkNotNull(purchaseButton1);
							purchaseButton1.setVisibility(View.GONE);
							@Nullable final MaterialButton purchaseButton2 = getPurchaseButton2(ActivityPurchaseDonations.this);
							Intrinsics.checkNotNull(purchaseButton2);
							purchaseButton2.setVisibility(View.GONE);
							@Nullable final MaterialButton purchaseButton3 = getPurchaseButton3(ActivityPurchaseDonations.this);
							Intrinsics.checkNotNull(purchaseButton3);
							purchaseButton3.setVisibility(View.GONE);
							@Nullable final View billingUnavailableView = getBillingUnavailableView(ActivityPurchaseDonations.this);
							Intrinsics.checkNotNull(billingUnavailableView);
							billingUnavailableView.setVisibility(View.VISIBLE);
						}
					});
				}

				@Override
				public void onProductDetails(@NonNull Product product, @NonNull String precio,
										   boolean canPurchase, @NonNull String textButton, @NonNull String textPrecio) {
					// Non-donation product details are only checked for null arguments.
					Intrinsics.checkNotNullParameter(product, "product");
					Intrinsics.checkNotNullParameter(precio, "precio");
					Intrinsics.checkNotNullParameter(textButton, "textButton");
					Intrinsics.checkNotNullParameter(textPrecio, "textPrecio");
				}

				@Override
				public void onDonationDetails(@NonNull Product product, @NonNull String textPrecio) {
					Intrinsics.checkNotNullParameter(product, "product");
					Intrinsics.checkNotNullParameter(textPrecio, "textPrecio");
					getActivityController().runOnUi(new Runnable() {
						@Override
						public void run() {
							// The three checks are independent, each for one product type; a
							// product of any other type changes nothing. For a DONACION_2 product
							// with textPrecio "2,99 €", only button 2 becomes visible and enabled,
							// reading the donation_2 string, a line break, then "2,99 €".
							if (product.getProductType() == ProductType.DONACION_1) {
								@Nullable final MaterialButton purchaseButton1 = getPurchaseButton1(ActivityPurchaseDonations.this);
								Intrinsics.checkNotNull(purchaseButton1);
								purchaseButton1.setVisibility(View.VISIBLE);
								@Nullable final MaterialButton purchaseButton1b = getPurchaseButton1(ActivityPurchaseDonations.this);
								Intrinsics.checkNotNull(purchaseButton1b);
								purchaseButton1b.setEnabled(true);
								@Nullable final MaterialButton purchaseButton1c = getPurchaseButton1(ActivityPurchaseDonations.this);
								Intrinsics.checkNotNull(purchaseButton1c);
								// getText may return styled text; String.valueOf turns it into a
								// plain string before the price is appended on a second line.
								purchaseButton1c.setText((String.valueOf(getText(R.string.app_basic_button_purchase_donation_1)) + "\n") + textPrecio);
								// The handler captures this product, so a click buys the product
								// whose details filled the button; getBanner is looked up again at
								// click time and throws if it is null then.
								getActivityController().setViewClick(getPurchaseButton1(ActivityPurchaseDonations.this), new ClickListener() {
									@Override
									public void onClick(@Nullable final View v) {
										final BillingActivityHelper billingHelper = getBanner();
										Intrinsics.checkNotNull(billingHelper);
										billingHelper.onProduct(product);
									}
								});
							}
							if (product.getProductType() == ProductType.DONACION_2) {
								@Nullable final MaterialButton purchaseButton2 = getPurchaseButton2(ActivityPurchaseDonations.this);
								Intrinsics.checkNotNull(purchaseButton2);
								purchaseButton2.setVisibility(View.VISIBLE);
								@Nullable final MaterialButton purchaseButton2b = getPurchaseButton2(ActivityPurchaseDonations.this);
								Intrinsics.checkNotNull(purchaseButton2b);
								purchaseButton2b.setEnabled(true);
								@Nullable final MaterialButton purchaseButton2c = getPurchaseButton2(ActivityPurchaseDonations.this);
								Intrinsics.checkNotNull(purchaseButton2c);
								purchaseButton2c.setText((String.valueOf(getText(R.string.app_basic_button_purchase_donation_2)) + "\n") + textPrecio);
								getActivityController().setViewClick(getPurchaseButton2(ActivityPurchaseDonations.this), new ClickListener() {
									@Override
									public void onClick(@Nullable final View v) {
										final BillingActivityHelper billingHelper = getBanner();
										Intrinsics.checkNotNull(billingHelper);
										billingHelper.onProduct(product);
									}
								});
							}
							if (product.getProductType() == ProductType.DONACION_3) {
								@Nullable final MaterialButton purchaseButton3 = getPurchaseButton3(ActivityPurchaseDonations.this);
								Intrinsics.checkNotNull(purchaseButton3);
								purchaseButton3.setVisibility(View.VISIBLE);
								@Nullable final MaterialButton purchaseButton3b = getPurchaseButton3(ActivityPurchaseDonations.this);
								Intrinsics.checkNotNull(purchaseButton3b);
								purchaseButton3b.setEnabled(true);
								@Nullable final MaterialButton purchaseButton3c = getPurchaseButton3(ActivityPurchaseDonations.this);
								Intrinsics.checkNotNull(purchaseButton3c);
								purchaseButton3c.setText((String.valueOf(getText(R.string.app_basic_button_purchase_donation_3)) + "\n") + textPrecio);
								getActivityController().setViewClick(getPurchaseButton3(ActivityPurchaseDonations.this), new ClickListener() {
									@Override
									public void onClick(@Nullable final View v) {
										final BillingActivityHelper billingHelper = getBanner();
										Intrinsics.checkNotNull(billingHelper);
										billingHelper.onProduct(product);
									}
								});
							}
						}
					});
				}
			});
		} catch (Throwable t){
			// Only logs; views changed before the failure keep their state and the rest of the
			// setup is skipped.
			getLogger().log(null, null, t);
		}
	}

	@Override
	public void launchPreviousActivity() {
		// Only delegates to the base class.
		super.launchPreviousActivity();
	}

	@NonNull
	@Override
	public String getScreenName() {
		return "ActivityPurchaseDonations";
	}
}
