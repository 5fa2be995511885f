/*
 * Builds the purchases screen from the BillingState of the ads manager: up to two one-time
 * purchase buttons and two subscription buttons, plus buttons for temporary premium, managing
 * subscriptions, a free option and one that sends every owned purchase and donation to the billing
 * helper one by one. onCreate hides every view, shows each configured product button disabled with
 * loading text, enables the buttons whose product is already owned, and then registers a
 * ProductListener. That listener posts the updater runnables in this package onto the UI. Those
 * runnables and listeners reach the private views and billingState through the static accessors at
 * the end of the class.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import es.torrivex.api.activity.ActivityBaseCheckableForcedSDK;
import es.torrivex.sdk.activity.ActivityUtils;
import es.torrivex.view.base.Button2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdState;
import unnamed.BillingActivityHelper;
import unnamed.BillingRepository;
import unnamed.BillingState;
import unnamed.ButtonConfig;
import unnamed.ProductType;
import unnamed.Purchase2;
import unnamed.PurchaseCallback;
import unnamed.StringUtils;
/**
 * getAdsManager, getBanner, getActivity, getConfig, getLogger and launchPreviousActivity are not
 * defined here and come from ActivityBaseCheckableForcedSDK or its ancestors.
 */
public final class ActivityPurchasePurchases extends ActivityBaseCheckableForcedSDK {

	/**
	 * Hidden in onCreate. In the code shown, only ButtonVisibilityUpdater makes it visible again.
	 */
	private TextView billingNotAvailableText;
	private View subscriptionsMessage;
	private MaterialButton buttonDestroyPurchases;
	private MaterialButton manageButton;
	private MaterialButton buttonFree;
	private MaterialButton buttonTemporalPremium;
	/**
	 * Each of the four product buttons stays GONE unless its slot in billingState is non-null.
	 * When shown, it starts disabled with loading text until owned-purchase data or product
	 * details enable it.
	 */
	private Button2 buttonPurchase1;
	private Button2 buttonPurchase2;
	private Button2 buttonSubscription1;
	private Button2 buttonSubscription2;
	/**
	 * Assigned once in onCreate and not reassigned afterwards. The Style icon getters and all
	 * updater runnables read it back at call time through billingStateOf.
	 */
	private BillingState billingState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view must be set before the container lookup and the findViewById calls
		// below.
		setContentView(R.layout.app_basic_activity_purchases_e);

		// Everything up to the listener registration runs in one try. Any Throwable, including a
		// NullPointerException from a failed Intrinsics.checkNotNull, is logged, and the screen
		// keeps whatever setup was done so far.
		try {
			// A null state makes checkNotNull throw; the catch below logs it and the rest of setup
			// is skipped.
			billingState = this.getAdsManager().screenController.getBillingState();
			Intrinsics.checkNotNull(billingState);

			// With billing unavailable the screen leaves through goBack and the
			// launchPreviousActivity override. In the two error states that override does nothing,
			// so only the bare layout remains.
			if (!billingState.isBillingAvailable()) {
				goBack();
				return;
			}

			LinearLayout container = (LinearLayout) this.findViewById(R.id.container_layout);
			LayoutInflater layoutInflater = this.getLayoutInflater();
			Intrinsics.checkNotNull(billingState);
			// Inflated with a null parent, so the root's own layout params are ignored and addView
			// gives it the container's defaults. The lookups below run after addView, so they also
			// find views that live in this state-specific layout.
			View view = layoutInflater.inflate(billingState.getLayoutRes(), null);
			container.addView(view);

			billingNotAvailableText = (TextView) findViewById(R.id.container_billing_not_availiable);
			manageButton = (MaterialButton) findViewById(R.id.button_administrar);
			buttonFree = (MaterialButton) findViewById(R.id.button_free);
			buttonPurchase1 = (Button2) findViewById(R.id.button_compra1);
			buttonPurchase2 = (Button2) findViewById(R.id.button_compra2);
			buttonSubscription1 = (Button2) findViewById(R.id.button_suscripcion1);
			buttonSubscription2 = (Button2) findViewById(R.id.button_suscripcion2);
			buttonTemporalPremium = (MaterialButton) findViewById(R.id.button_temporal_premium);
			subscriptionsMessage = findViewById(R.id.mensaje_suscripciones);
			buttonDestroyPurchases = (MaterialButton) findViewById(R.id.button_destroy_purchases);

			// Every view starts GONE, and the blocks below reveal only what the billing state and
			// owned purchases call for. A missing id makes checkNotNull throw here, which ends
			// setup through the catch.
			Intrinsics.checkNotNull(billingNotAvailableText);
			billingNotAvailableText.setVisibility(View.GONE);

			Intrinsics.checkNotNull(subscriptionsMessage);
			subscriptionsMessage.setVisibility(View.GONE);

			Intrinsics.checkNotNull(buttonSubscription1);
			buttonSubscription1.setVisibility(View.GONE);

			Intrinsics.checkNotNull(buttonSubscription2);
			buttonSubscription2.setVisibility(View.GONE);

			Intrinsics.checkNotNull(manageButton);
			manageButton.setVisibility(View.GONE);

			Intrinsics.checkNotNull(buttonPurchase1);
			buttonPurchase1.setVisibility(View.GONE);

			Intrinsics.checkNotNull(buttonPurchase2);
			buttonPurchase2.setVisibility(View.GONE);

			Intrinsics.checkNotNull(buttonFree);
			buttonFree.setVisibility(View.GONE);

			Intrinsics.checkNotNull(buttonTemporalPremium);
			buttonTemporalPremium.setVisibility(View.GONE);

			Intrinsics.checkNotNull(buttonDestroyPurchases);
			buttonDestroyPurchases.setVisibility(View.GONE);

			Intrinsics.checkNotNull(billingState);
			// The temporal premium button appears only when the state has purchase options. For a
			// premium user a click just leaves the screen; otherwise it opens the temporary premium screen.
			if (billingState.hasPurchaseOptions()) {
				if (this.getAdsManager().premiumChecker.isPremium()) {
					Intrinsics.checkNotNull(buttonTemporalPremium);
					buttonTemporalPremium.setVisibility(View.VISIBLE);
					Intrinsics.checkNotNull(buttonTemporalPremium);
					buttonTemporalPremium.setEnabled(true);
					TextView temporalPremiumText = buttonTemporalPremium;
					Intrinsics.checkNotNull(temporalPremiumText);
					temporalPremiumText.setText(upperCaseText(R.string.app_basic_button_purchases_temporal_premium_active));
					Intrinsics.checkNotNull(buttonTemporalPremium);
					buttonTemporalPremium.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityUtils.Companion utils = ActivityUtils.Companion;
							// A click that arrives after the activity is no longer alive is
							// ignored.
							if (utils.isActivityAlive(ActivityPurchasePurchases.this.getActivity())) {
								utils.performHapticFeedback(ActivityPurchasePurchases.this.getActivity());
								navigateBack(ActivityPurchasePurchases.this);
							}
						}
					}));
				} else {
					Intrinsics.checkNotNull(buttonTemporalPremium);
					buttonTemporalPremium.setVisibility(View.VISIBLE);
					Intrinsics.checkNotNull(buttonTemporalPremium);
					buttonTemporalPremium.setEnabled(true);
					TextView temporalPremiumText = buttonTemporalPremium;
					Intrinsics.checkNotNull(temporalPremiumText);
					temporalPremiumText.setText(upperCaseText(R.string.app_basic_button_purchases_temporal_premium));
					Intrinsics.checkNotNull(buttonTemporalPremium);
					buttonTemporalPremium.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityUtils.Companion utils = ActivityUtils.Companion;
							if (utils.isActivityAlive(ActivityPurchasePurchases.this.getActivity())) {
								utils.performHapticFeedback(ActivityPurchasePurchases.this.getActivity());
								ActivityPurchasePurchases.this.getAdsManager().screenController.openTemporalPremium(ActivityPurchasePurchases.this.getActivity());
							}
						}
					}));
				}
			}

			Intrinsics.checkNotNull(billingState);
			// One-time slot 1 is shown but disabled, with loading text. The owned loop below or
			// PurchaseButtonUpdater enables it later.
			if (billingState.getPurchase1() != null) {
				Intrinsics.checkNotNull(buttonPurchase1);
				buttonPurchase1.applyStyle((Button2.Style) (new Button2.Style() {
					@Override
					public Integer getIcon() {
						BillingState state = billingStateOf(ActivityPurchasePurchases.this);
						Intrinsics.checkNotNull(state);
						ButtonConfig config = state.getPurchase1();
						Intrinsics.checkNotNull(config);
						if (config.getIconRes() != null) {
							state = billingStateOf(ActivityPurchasePurchases.this);
							Intrinsics.checkNotNull(state);
							config = state.getPurchase1();
							Intrinsics.checkNotNull(config);
							return config.getIconRes();
						} else {
							return R.drawable.ic_appbasic_shopping_cart;
						}
					}

					@Override
					public Integer getBackgroundTint() {
						return R.drawable.xml_selector_button1;
					}

					@Override
					public Integer getTextColor() {
						return R.color.xml_selector_button1_text_color;
					}
				}));
				Intrinsics.checkNotNull(buttonPurchase1);
				buttonPurchase1.setVisibility(View.VISIBLE);
				Intrinsics.checkNotNull(buttonPurchase1);
				buttonPurchase1.setEnabled(false);
				Intrinsics.checkNotNull(buttonPurchase1);
				// The second text part stays empty while loading. It is replaced once owned data
				// or store details arrive.
				buttonPurchase1.setText(this.getActivity().getString(R.string.app_basic_purchases_loading_purchase), "");
			}

			Intrinsics.checkNotNull(billingState);
			if (billingState.getPurchase2() != null) {
				Intrinsics.checkNotNull(buttonPurchase2);
				buttonPurchase2.applyStyle((Button2.Style) (new Button2.Style() {
					@Override
					public Integer getIcon() {
						BillingState state = billingStateOf(ActivityPurchasePurchases.this);
						Intrinsics.checkNotNull(state);
						ButtonConfig config = state.getPurchase2();
						Intrinsics.checkNotNull(config);
						if (config.getIconRes() != null) {
							state = billingStateOf(ActivityPurchasePurchases.this);
							Intrinsics.checkNotNull(state);
							config = state.getPurchase2();
							Intrinsics.checkNotNull(config);
							return config.getIconRes();
						} else {
							return R.drawable.ic_appbasic_shopping_cart2;
						}
					}

					@Override
					public Integer getBackgroundTint() {
						return R.drawable.xml_selector_button3;
					}

					@Override
					public Integer getTextColor() {
						return R.color.xml_selector_button3_text_color;
					}
				}));
				Intrinsics.checkNotNull(buttonPurchase2);
				buttonPurchase2.setVisibility(View.VISIBLE);
				Intrinsics.checkNotNull(buttonPurchase2);
				buttonPurchase2.setEnabled(false);
				Intrinsics.checkNotNull(buttonPurchase2);
				buttonPurchase2.setText(this.getActivity().getString(R.string.app_basic_purchases_loading_purchase), "");
			}

			Intrinsics.checkNotNull(billingState);
			if (billingState.getSubscription1() != null) {
				// Either subscription slot being configured makes the shared subscriptions message
				// visible.
				Intrinsics.checkNotNull(subscriptionsMessage);
				subscriptionsMessage.setVisibility(View.VISIBLE);
				Intrinsics.checkNotNull(buttonSubscription1);
				buttonSubscription1.applyStyle((Button2.Style) (new Button2.Style() {
					@Override
					public Integer getIcon() {
						BillingState state = billingStateOf(ActivityPurchasePurchases.this);
						Intrinsics.checkNotNull(state);
						ButtonConfig config = state.getSubscription1();
						Intrinsics.checkNotNull(config);
						if (config.getIconRes() != null) {
							state = billingStateOf(ActivityPurchasePurchases.this);
							Intrinsics.checkNotNull(state);
							config = state.getSubscription1();
							Intrinsics.checkNotNull(config);
							return config.getIconRes();
						} else {
							return R.drawable.ic_appbasic_shopping_bag;
						}
					}

					@Override
					public Integer getBackgroundTint() {
						return R.drawable.xml_selector_button1;
					}

					@Override
					public Integer getTextColor() {
						return R.color.xml_selector_button1_text_color;
					}
				}));
				Intrinsics.checkNotNull(buttonSubscription1);
				buttonSubscription1.setVisibility(View.VISIBLE);
				Intrinsics.checkNotNull(buttonSubscription1);
				buttonSubscription1.setEnabled(false);
				Intrinsics.checkNotNull(buttonSubscription1);
				buttonSubscription1.setText(this.getActivity().getString(R.string.app_basic_purchases_loading_sub), "");
			}

			Intrinsics.checkNotNull(billingState);
			if (billingState.getSubscription2() != null) {
				Intrinsics.checkNotNull(subscriptionsMessage);
				subscriptionsMessage.setVisibility(View.VISIBLE);
				Intrinsics.checkNotNull(buttonSubscription2);
				buttonSubscription2.applyStyle((Button2.Style) (new Button2.Style() {
					@Override
					public Integer getIcon() {
						BillingState state = billingStateOf(ActivityPurchasePurchases.this);
						Intrinsics.checkNotNull(state);
						ButtonConfig config = state.getSubscription2();
						Intrinsics.checkNotNull(config);
						if (config.getIconRes() != null) {
							state = billingStateOf(ActivityPurchasePurchases.this);
							Intrinsics.checkNotNull(state);
							config = state.getSubscription2();
							Intrinsics.checkNotNull(config);
							return config.getIconRes();
						} else {
							return R.drawable.ic_appbasic_shopping_basket;
						}
					}

					@Override
					public Integer getBackgroundTint() {
						return R.drawable.xml_selector_button3;
					}

					@Override
					public Integer getTextColor() {
						return R.color.xml_selector_button3_text_color;
					}
				}));
				Intrinsics.checkNotNull(buttonSubscription2);
				buttonSubscription2.setVisibility(View.VISIBLE);
				Intrinsics.checkNotNull(buttonSubscription2);
				buttonSubscription2.setEnabled(false);
				Intrinsics.checkNotNull(buttonSubscription2);
				buttonSubscription2.setText(this.getActivity().getString(R.string.app_basic_purchases_loading_sub), "");
			}

			// The three owned lists are read once here and shared by the destroy button, the owned
			// loops and the ProductListener. getBanner is called again for each read and must
			// return non-null each time.
			BillingActivityHelper billingHelper = getBanner();
			Intrinsics.checkNotNull(billingHelper);
			BillingRepository repository = billingHelper.getBillingClient();
			Intrinsics.checkNotNull(repository);
			List<Purchase2> subscriptions = repository.getSubscriptions();
			billingHelper = getBanner();
			Intrinsics.checkNotNull(billingHelper);
			repository = billingHelper.getBillingClient();
			Intrinsics.checkNotNull(repository);
			List<Purchase2> purchases = repository.getPurchases();
			billingHelper = getBanner();
			Intrinsics.checkNotNull(billingHelper);
			repository = billingHelper.getBillingClient();
			Intrinsics.checkNotNull(repository);
			List<Purchase2> consumables = repository.getDonations();
			// The destroy button needs at least one owned purchase or donation and a true
			// isPremium from the helper. Owned subscriptions alone never show it.
			if (purchases.size() > 0 || consumables.size() > 0) {
				billingHelper = getBanner();
				Intrinsics.checkNotNull(billingHelper);
				if (billingHelper.isPremium()) {
					Intrinsics.checkNotNull(buttonDestroyPurchases);
					buttonDestroyPurchases.setVisibility(View.VISIBLE);
					Intrinsics.checkNotNull(buttonDestroyPurchases);
					buttonDestroyPurchases.setOnClickListener(
							(View.OnClickListener) (new ConsumeAllClickListener(purchases, consumables, this)));
				}
			}

			// The manage button depends only on owned subscriptions. With none, it is disabled and
			// stays hidden.
			if (subscriptions.size() > 0) {
				Intrinsics.checkNotNull(manageButton);
				manageButton.setEnabled(true);
				Intrinsics.checkNotNull(manageButton);
				manageButton.setVisibility(View.VISIBLE);
				Intrinsics.checkNotNull(manageButton);
				manageButton.setText(upperCaseText(R.string.app_basic_purchases_sub_manage));
				Intrinsics.checkNotNull(manageButton);
				manageButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtils.Companion utils = ActivityUtils.Companion;
						if (utils.isActivityAlive(ActivityPurchasePurchases.this.getActivity())) {
							utils.performHapticFeedback(ActivityPurchasePurchases.this.getActivity());
							BillingActivityHelper helper = ActivityPurchasePurchases.this.getBanner();
							Intrinsics.checkNotNull(helper);
							helper.onDestroy();
						}
					}
				}));
			} else {
				Intrinsics.checkNotNull(manageButton);
				manageButton.setEnabled(false);
				Intrinsics.checkNotNull(manageButton);
				manageButton.setVisibility(View.GONE);
			}

			// Donations do not count here, so a user who owns only donations can reach the
			// free-button branch below.
			if (subscriptions.size() > 0 || purchases.size() > 0) {
				// The loop breaks right after the first item that matches a configured slot, so
				// items after it are not examined.
				for (Purchase2 purchase : purchases) {
					Intrinsics.checkNotNull(billingState);
					// An owned product's button is enabled with the configured price text, or with
					// a fallback string when isNotEmpty rejects that text. A click then only
					// leaves the screen.
					if (billingState.getPurchase1() != null && purchase.getProductType() == ProductType.COMPRA_1) {
						Intrinsics.checkNotNull(buttonPurchase1);
						buttonPurchase1.setEnabled(true);
						Intrinsics.checkNotNull(billingState);
						ButtonConfig config = billingState.getPurchase1();
						Intrinsics.checkNotNull(config);
						if (StringUtils.isNotEmpty(config.getPriceText(this.getActivity()))) {
							Intrinsics.checkNotNull(buttonPurchase1);
							Intrinsics.checkNotNull(billingState);
							config = billingState.getPurchase1();
							Intrinsics.checkNotNull(config);
							buttonPurchase1.setText(config.getPriceText(this.getActivity()), "");
						} else {
							Intrinsics.checkNotNull(buttonPurchase1);
							buttonPurchase1.setText(this.getActivity().getString(R.string.app_basic_purchases_seguir_compra_unica), "");
						}

						Intrinsics.checkNotNull(buttonPurchase1);
						buttonPurchase1.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ActivityUtils.Companion utils = ActivityUtils.Companion;
								if (utils.isActivityAlive(ActivityPurchasePurchases.this.getActivity())) {
									utils.performHapticFeedback(ActivityPurchasePurchases.this.getActivity());
									navigateBack(ActivityPurchasePurchases.this);
								}
							}
						}));
						break;
					}

					Intrinsics.checkNotNull(this.billingState);
					// An item that matches neither slot is skipped and the loop continues.
					if (this.billingState.getPurchase2() == null || purchase.getProductType() != ProductType.COMPRA_2) {
						continue;
					}

					Intrinsics.checkNotNull(this.buttonPurchase2);
					this.buttonPurchase2.setEnabled(true);
					Intrinsics.checkNotNull(this.billingState);
					ButtonConfig config = this.billingState.getPurchase2();
					Intrinsics.checkNotNull(config);
					if (StringUtils.isNotEmpty(config.getPriceText(this.getActivity()))) {
						Intrinsics.checkNotNull(this.buttonPurchase2);
						Intrinsics.checkNotNull(this.billingState);
						config = this.billingState.getPurchase2();
						Intrinsics.checkNotNull(config);
						this.buttonPurchase2.setText(config.getPriceText(this.getActivity()), "");
					} else {
						Intrinsics.checkNotNull(this.buttonPurchase2);
						this.buttonPurchase2.setText(this.getActivity().getString(R.string.app_basic_purchases_seguir_compra_unica), "");
					}

					Intrinsics.checkNotNull(this.buttonPurchase2);
					this.buttonPurchase2.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityUtils.Companion utils = ActivityUtils.Companion;
							if (utils.isActivityAlive(ActivityPurchasePurchases.this.getActivity())) {
								utils.performHapticFeedback(ActivityPurchasePurchases.this.getActivity());
								navigateBack(ActivityPurchasePurchases.this);
							}
						}
					}));
					break;
				}

				// This loop never breaks, so both subscription buttons can be enabled. A later
				// item of the same type just sets the same text and listener again.
				for (Purchase2 purchase : subscriptions) {
					Intrinsics.checkNotNull(billingState);
					if (billingState.getSubscription1() != null && purchase.getProductType() == ProductType.SUSCRIPCION_1) {
						Intrinsics.checkNotNull(buttonSubscription1);
						buttonSubscription1.setEnabled(true);
						Intrinsics.checkNotNull(billingState);
						ButtonConfig config = billingState.getSubscription1();
						Intrinsics.checkNotNull(config);
						if (StringUtils.isNotEmpty(config.getPriceText(this.getActivity()))) {
							Intrinsics.checkNotNull(buttonSubscription1);
							Intrinsics.checkNotNull(billingState);
							config = billingState.getSubscription1();
							Intrinsics.checkNotNull(config);
							buttonSubscription1.setText(config.getPriceText(this.getActivity()), "");
						} else {
							Intrinsics.checkNotNull(buttonSubscription1);
							buttonSubscription1.setText(this.getActivity().getString(R.string.app_basic_purchases_seguir_sub), "");
						}

						Intrinsics.checkNotNull(buttonSubscription1);
						buttonSubscription1.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ActivityUtils.Companion utils = ActivityUtils.Companion;
								if (utils.isActivityAlive(ActivityPurchasePurchases.this.getActivity())) {
									utils.performHapticFeedback(ActivityPurchasePurchases.this.getActivity());
									navigateBack(ActivityPurchasePurchases.this);
								}
							}
						}));
					}

					Intrinsics.checkNotNull(billingState);
					if (billingState.getSubscription2() != null && purchase.getProductType() == ProductType.SUSCRIPCION_2) {
						Intrinsics.checkNotNull(buttonSubscription2);
						buttonSubscription2.setEnabled(true);
						Intrinsics.checkNotNull(billingState);
						ButtonConfig config = billingState.getSubscription2();
						Intrinsics.checkNotNull(config);
						if (StringUtils.isNotEmpty(config.getPriceText(this.getActivity()))) {
							Intrinsics.checkNotNull(buttonSubscription2);
							Intrinsics.checkNotNull(billingState);
							config = billingState.getSubscription2();
							Intrinsics.checkNotNull(config);
							buttonSubscription2.setText(config.getPriceText(this.getActivity()), "");
						} else {
							Intrinsics.checkNotNull(buttonSubscription2);
							buttonSubscription2.setText(this.getActivity().getString(R.string.app_basic_purchases_seguir_sub), "");
						}

						Intrinsics.checkNotNull(buttonSubscription2);
						buttonSubscription2.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ActivityUtils.Companion utils = ActivityUtils.Companion;
								if (utils.isActivityAlive(ActivityPurchasePurchases.this.getActivity())) {
									utils.performHapticFeedback(ActivityPurchasePurchases.this.getActivity());
									navigateBack(ActivityPurchasePurchases.this);
								}
							}
						}));
					}
				}
			} else if (this.getConfig().isPurchaseEnabled() && !this.getAdsManager().premiumChecker.isPremium()) {
				Intrinsics.checkNotNull(buttonFree);
				buttonFree.setEnabled(true);
				Intrinsics.checkNotNull(buttonFree);
				buttonFree.setVisibility(View.VISIBLE);
				Intrinsics.checkNotNull(buttonFree);
				buttonFree.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtils.Companion utils = ActivityUtils.Companion;
						if (utils.isActivityAlive(ActivityPurchasePurchases.this.getActivity())) {
							utils.performHapticFeedback(ActivityPurchasePurchases.this.getActivity());
							navigateBack(ActivityPurchasePurchases.this);
						}
					}
				}));
			}

			// Registered last, so every field read by the listener's runnables is already
			// assigned. The listener skips products already owned and posts button updates for the
			// rest.
			billingHelper = this.getBanner();
			Intrinsics.checkNotNull(billingHelper);
			billingHelper.onConsume(new ProductListener(subscriptions, this, purchases));
		} catch (Throwable throwable) {
			// Nothing is rethrown, so the activity stays on screen at whatever point setup
			// reached.
			this.getLogger().log(null, null, throwable);
		}

	}

	/**
	 * Upper-cases with the default locale, so the result follows the device's language rules. The
	 * suffix is appended unless it is null or empty; for example, ("manage", null) gives "MANAGE".
	 */
	private String upperCaseWithSuffix(String text, String suffix) {
		StringBuilder builder = new StringBuilder();
		Locale locale = Locale.getDefault();
		Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
		String upperText = text.toUpperCase(locale);
		Intrinsics.checkNotNullExpressionValue(upperText, "toUpperCase(...)");
		return builder.append(upperText).append(suffix == null || suffix.length() == 0 ? "" : suffix).toString();
	}

	/**
	 * The only caller of upperCaseWithSuffix, always with a null suffix, so the result is just the
	 * upper-cased string resource.
	 */
	private String upperCaseText(int resId) {
		String text = this.getActivity().getString(resId);
		Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
		return upperCaseWithSuffix(text, null);
	}

	/**
	 * Every exit from this screen in this class goes through here, and so through the
	 * launchPreviousActivity override below.
	 */
	private void goBack() {
		this.launchPreviousActivity();
	}

	// Consumes the purchases one after another, then leaves the screen.
	private void consumeNext(int index, ArrayList<Purchase2> list) {
		// The chain advances only from the callback. Index 0 sends the first SKU to onPurchase,
		// and only its onComplete moves on to index + 1. A list of 3 makes calls at 0, 1 and 2,
		// then goes back at index 3. An empty list goes back at once. If a callback never
		// completes, the chain stops there.
		if (index < list.size()) {
			BillingActivityHelper billingHelper = this.getBanner();
			Intrinsics.checkNotNull(billingHelper);
			Object purchase = list.get(index);
			Intrinsics.checkNotNull(purchase);
			billingHelper.onPurchase(((Purchase2) purchase).getSku(), (PurchaseCallback) (new PurchaseCallback() {
				@Override
				public void onComplete() {
					ActivityPurchasePurchases.consume(ActivityPurchasePurchases.this, index + 1, list);
				}
			}));
		} else {
			goBack();
		}

	}

	// Leaving is skipped while the premium or licence check is in error.
	@Override
	public void launchPreviousActivity() {
		AdState adState = this.getAdsManager().getState();
		// Every state other than the two error cases, including any value not listed, reaches
		// super.launchPreviousActivity.
		switch (adState) {
			case STATE_PREMIUM_ERROR:
			case STATE_LICENCE_ERROR:
				break;
			case STATE_ADS_ERROR:
			case STATE_OK:
				super.launchPreviousActivity();
				break;
			default:
				super.launchPreviousActivity();
		}

	}

	@Override
	public String getScreenName() {
		return "ActivityPurchasePurchases";
	}

	/**
	 * From here down, static bridges let the listeners and runnables in this package call the
	 * private methods and read the private fields. They add no checks of their own.
	 */
	public static final void consume(ActivityPurchasePurchases purchases, int index, ArrayList<Purchase2> list) {
		purchases.consumeNext(index, list);
	}

	public static final void navigateBack(ActivityPurchasePurchases purchases) {
		purchases.goBack();
	}

	/**
	 * Returns the live field: the state read in onCreate, or null if onCreate never reached that
	 * assignment.
	 */
	public static final BillingState billingStateOf(ActivityPurchasePurchases purchases) {
		return purchases.billingState;
	}

	public static final TextView billingNotAvailableTextOf(ActivityPurchasePurchases purchases) {
		return purchases.billingNotAvailableText;
	}

	public static final Button2 buttonPurchase1Of(ActivityPurchasePurchases purchases) {
		return purchases.buttonPurchase1;
	}

	public static final Button2 buttonPurchase2Of(ActivityPurchasePurchases purchases) {
		return purchases.buttonPurchase2;
	}

	public static final Button2 buttonSubscription1Of(ActivityPurchasePurchases purchases) {
		return purchases.buttonSubscription1;
	}

	public static final Button2 buttonSubscription2Of(ActivityPurchasePurchases purchases) {
		return purchases.buttonSubscription2;
	}
}
