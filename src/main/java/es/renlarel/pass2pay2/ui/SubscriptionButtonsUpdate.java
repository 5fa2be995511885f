/*
 * Task that offers a loaded subscription by matching substrings of its product id: ids with
 * "machine_learning" may enable the AI button, other ids with "suscripcion" may enable the premium
 * button and reveal the subscription container. Each button gets its resource label, the price and
 * the per-month text.
 */
package es.renlarel.pass2pay2.ui;

import color.dev.com.tangerine.R;

import unnamed.FeatureCheck;

class SubscriptionButtonsUpdate implements Runnable {

    final boolean showDetails;
    final BillingListener listener;
    final String price;
    final String productId;

    SubscriptionButtonsUpdate(BillingListener listener, String productId, String price, boolean showDetails) {
        this.listener = listener;
        this.showDetails = showDetails;
        this.productId = productId;
        this.price = price;
    }

    @Override
    public void run() {
        try {
            if (productId.contains("machine_learning")) {
                // The AI offer needs device support, a user with neither premium nor pro, and the
                // remote flag subscription_ai_availiable; failing any of these leaves the button
                // disabled.
                if (FeatureCheck.isSupported(listener.purchases.getHostActivity())) {
                    boolean isUserPremiumOrPro = listener.purchases.isPremiumOrPro();
                    if (!isUserPremiumOrPro) {
                        if (listener.purchases.getErrorReporter().isFeatureEnabled("subscription_ai_availiable")) {
                            listener.gptButton.setEnabled(true);
                            listener.gptButton.setText(listener.purchases.getResources().getString(R.string.sub_compra_gpt) + "\n" + price + listener.purchases.getResources().getString(R.string.por_mes));
                            listener.purchases.setClickListener(R.id.button_gpt, new GptButtonClickListener(this));
                        }
                    }
                }
            }

            if (productId.contains("suscripcion")) {
                // An id holding both substrings is treated only as the AI offer.
                if (!productId.contains("machine_learning")) {
                    final boolean userHasPremium = listener.purchases.hasProPurchase() || listener.purchases.hasPremiumSubscription();
                    if (!userHasPremium) {
                        listener.premiumButton.setEnabled(true);
                        listener.premiumButton.setText(listener.purchases.getResources().getString(R.string.sub_free_trial2) + "\n" + price + listener.purchases.getResources().getString(R.string.por_mes));
                        if (showDetails) {
                            // Every occurrence of "10" in the details text is replaced by the
                            // price, so a text reading "10 per month" with price 2.99 becomes
                            // "2.99 per month".
                            listener.purchases.setViewText(R.id.text_suscripcion_details, listener.purchases.getResources().getString(R.string.sub_suscripcion2).replace("10", price));
                            listener.purchases.showView(R.id.text_suscripcion_details);
                        }

                        listener.purchases.setClickListener(R.id.button_premium, new PremiumButtonClickListener(this));
                        // Mostrar container
                        listener.purchases.setViewVisible(R.id.container_subscription, true);
                    }
                }
            }
        } catch (Throwable exc) {
            // Any failure, including a null product id, is reported instead of thrown.
            listener.purchases.reportError(exc);
        }
    }
}
