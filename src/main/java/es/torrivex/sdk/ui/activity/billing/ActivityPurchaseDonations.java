/*
 * Shows three donation buttons and keeps their labels and flags in step with billing events.
 * onCreate sets loading labels, installs the screen built by donationsContent and donationsScreen,
 * and starts billing with a listener. Through getUiHandler().runOnUi, that listener posts a
 * DonationSelected for each product price, and a ResetAfterConnect or ResetAfterDisconnect when
 * the connection changes. Those tasks write the holders and product fields that donationsScreen
 * reads on each run. A click buys the product stored for its slot, so a slot can be bought only
 * after its price has arrived.
 */
package es.torrivex.sdk.ui.activity.billing;

import color.dev.com.tangerine.R;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseCheckableSDK;

import unnamed.BillingListener;
import unnamed.BillingManager;
import unnamed.DonationsScreenKt;
import unnamed.Product;
import unnamed.ThemeKt;
import unnamed.d26;
import unnamed.fn9;
import unnamed.fx1;
import unnamed.fz3;
import unnamed.gd8;
import unnamed.jx1;
import unnamed.py3;
import unnamed.qk1;
import unnamed.xj1;

public final class ActivityPurchaseDonations extends ActivityBaseCheckableSDK {

    /**
     * Selected flag for slot 1; it starts false and DonationSelected sets it true when a
     * DONACION_1 price arrives.
     */
    public final d26 donation1Selected;

    /**
     * Enabled flag for slot 1; it starts true, and DonationSelected, ResetAfterConnect and
     * ResetAfterDisconnect each set it false.
     */
    public final d26 donation1Enabled;
    /**
     * Product bought by onDonation1Click; it stays null until DonationSelected stores a DONACION_1
     * product.
     */
    public Product donation1Product;

    /**
     * Selected flag for slot 2, updated by DonationSelected for DONACION_2.
     */
    public final d26 donation2Selected;

    public final d26 donation2Enabled;
    /**
     * Product bought by onDonation2Click; null until a DONACION_2 price arrives.
     */
    public Product donation2Product;

    /**
     * Selected flag for slot 3, updated by DonationSelected for DONACION_3.
     */
    public final d26 donation3Selected;

    public final d26 donation3Enabled;
    /**
     * Product bought by onDonation3Click; null until a DONACION_3 price arrives.
     */
    public Product donation3Product;

    /**
     * Passed to DonationsScreen as purchasing; it starts false and both reset tasks set it true.
     */
    public final d26 purchasing;

    /**
     * Button text for slot 1: empty here, the loading string after onCreate, then the donation
     * name and price from DonationSelected.
     */
    public final d26 donation1Label = gd8.j("", null, 2, null);

    public final d26 donation2Label = gd8.j("", null, 2, null);

    public final d26 donation3Label = gd8.j("", null, 2, null);

    /**
     * All three slots start unselected and enabled, and purchasing starts false.
     */
    public ActivityPurchaseDonations() {
        Boolean bool = Boolean.FALSE;
        this.donation1Selected = gd8.j(bool, null, 2, null);
        this.donation2Selected = gd8.j(bool, null, 2, null);
        this.donation3Selected = gd8.j(bool, null, 2, null);
        Boolean bool2 = Boolean.TRUE;
        this.donation1Enabled = gd8.j(bool2, null, 2, null);
        this.donation2Enabled = gd8.j(bool2, null, 2, null);
        this.donation3Enabled = gd8.j(bool2, null, 2, null);
        this.purchasing = gd8.j(bool, null, 2, null);
    }

    public final boolean getPurchasing() {
        return ((Boolean) this.purchasing.getValue()).booleanValue();
    }

    public final void setPurchasing(boolean z) {
        this.purchasing.setValue(Boolean.valueOf(z));
    }

    public final boolean getDonation1Selected() {
        return ((Boolean) this.donation1Selected.getValue()).booleanValue();
    }

    public final void setDonation1Selected(boolean z) {
        this.donation1Selected.setValue(Boolean.valueOf(z));
    }

    public final boolean getDonation2Selected() {
        return ((Boolean) this.donation2Selected.getValue()).booleanValue();
    }

    public final void setDonation2Selected(boolean z) {
        this.donation2Selected.setValue(Boolean.valueOf(z));
    }

    public final boolean getDonation3Selected() {
        return ((Boolean) this.donation3Selected.getValue()).booleanValue();
    }

    public final void setDonation3Selected(boolean z) {
        this.donation3Selected.setValue(Boolean.valueOf(z));
    }

    public final boolean getDonation1Enabled() {
        return ((Boolean) this.donation1Enabled.getValue()).booleanValue();
    }

    public final void setDonation1Enabled(boolean z) {
        this.donation1Enabled.setValue(Boolean.valueOf(z));
    }

    public final boolean getDonation2Enabled() {
        return ((Boolean) this.donation2Enabled.getValue()).booleanValue();
    }

    public final void setDonation2Enabled(boolean z) {
        this.donation2Enabled.setValue(Boolean.valueOf(z));
    }

    public final boolean getDonation3Enabled() {
        return ((Boolean) this.donation3Enabled.getValue()).booleanValue();
    }

    public final void setDonation3Enabled(boolean z) {
        this.donation3Enabled.setValue(Boolean.valueOf(z));
    }

    public final String getDonation1Label() {
        return (String) this.donation1Label.getValue();
    }

    public final void setDonation1Label(String str) {
        str.getClass();
        this.donation1Label.setValue(str);
    }

    public final String getDonation2Label() {
        return (String) this.donation2Label.getValue();
    }

    public final void setDonation2Label(String str) {
        str.getClass();
        this.donation2Label.setValue(str);
    }

    public final String getDonation3Label() {
        return (String) this.donation3Label.getValue();
    }

    public final void setDonation3Label(String str) {
        str.getClass();
        this.donation3Label.setValue(str);
    }

    /**
     * Sets only the product; DonationSelected sets the label and flags for the slot in separate
     * calls.
     */
    public final void setDonation1Product(Product product) {
        this.donation1Product = product;
    }

    public final void setDonation2Product(Product product) {
        this.donation2Product = product;
    }

    public final void setDonation3Product(Product product) {
        this.donation3Product = product;
    }

    @Override
    public String getScreenName() {
        return "ActivityPurchaseDonations";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three labels show the same loading string until each slot's price arrives.
        String strString = getResources().getString(R.string.app_basic_purchases_loading_purchase);
        strString.getClass();
        setDonation1Label(strString);
        String strString2 = getResources().getString(R.string.app_basic_purchases_loading_purchase);
        strString2.getClass();
        setDonation2Label(strString2);
        String strString3 = getResources().getString(R.string.app_basic_purchases_loading_purchase);
        strString3.getClass();
        setDonation3Label(strString3);
        // Repeats the enabled value the constructor already set.
        setDonation1Enabled(true);
        setDonation2Enabled(true);
        setDonation3Enabled(true);
        // SOFT_INPUT_ADJUST_RESIZE.
        getWindow().setSoftInputMode(32);
        // The screen is installed before billing starts, so updates posted by the listener reach a
        // live screen.
        xj1.b(this, null, qk1.b(1608337693, true,
                (fz3) (obj, obj2) -> donationsContent(this, (fx1) obj, ((Integer) obj2).intValue())), 1, null);
        onContentSet();
        // If starting billing throws, the exception is logged and the labels keep showing the
        // loading text.
        try {
            getBilling().start(new BillingListener() {
                @Override
                public void onProductPrice(Product subscriptionProduct, String price) {
                    // A null product or price throws here, before anything is posted. Otherwise
                    // one DonationSelected per reported price updates the matching slot on the UI
                    // handler.
                    subscriptionProduct.getClass();
                    price.getClass();
                    ActivityPurchaseDonations.this.getUiHandler().runOnUi(new DonationSelected(subscriptionProduct, ActivityPurchaseDonations.this, price));
                }

                // Subscription details are not shown on this screen
                @Override
                public void onSubscriptionDetails(Product subscriptionProduct, boolean isSubscribed, String title, String descripcion, boolean canSubscribe, String textFreeTrial, String textSubscription, String textSubscribe) {
                    // Only null checks run; a null title or text argument throws
                    // NullPointerException, while descripcion and the flags are not checked.
                    subscriptionProduct.getClass();
                    title.getClass();
                    textFreeTrial.getClass();
                    textSubscription.getClass();
                    textSubscribe.getClass();
                }

                @Override
                public void onSubscriptionStatus(Product subscriptionProduct, String premiumFeatures, boolean isSubscribed, String textCancel, String textResume) {
                    // Only null checks run here too; a status report changes no state on this
                    // screen.
                    subscriptionProduct.getClass();
                    premiumFeatures.getClass();
                    textCancel.getClass();
                    textResume.getClass();
                }

                @Override
                public void onDisconnected() {
                    // Posts the same state change as onConnected: purchasing becomes true and all
                    // three buttons are disabled.
                    ActivityPurchaseDonations.this.getUiHandler().runOnUi(new ResetAfterDisconnect(ActivityPurchaseDonations.this));
                }

                @Override
                public void onConnected() {
                    // Posts ResetAfterConnect, which has the same effect as the disconnect task.
                    ActivityPurchaseDonations.this.getUiHandler().runOnUi(new ResetAfterConnect(ActivityPurchaseDonations.this));
                }
            });
        } catch (Throwable t) {
            // Logs through analytics with null as the first argument.
            getAnalytics().logException(null, t);
        }
    }

    /**
     * Wraps donationsScreen in AppTheme, or calls fx1Var.M() when fx1Var.q returns false for the
     * flags in i.
     */
    public static fn9 donationsContent(ActivityPurchaseDonations activityPurchaseDonations, fx1 fx1Var, int i) {
        if (fx1Var.q((i & 3) != 2, i & 1)) {
            if (jx1.k()) {
                jx1.n(1608337693, i, -1, "es.torrivex.sdk.ui.activity.billing.ActivityPurchaseDonations.onCreate.<anonymous> (ActivityPurchaseDonations.kt:97)");
            }
            ThemeKt.AppTheme(false, false, qk1.d(-1818713684, true,
                    (fz3) (obj, obj2) -> donationsScreen(activityPurchaseDonations, (fx1) obj, ((Integer) obj2).intValue()),
                    fx1Var, 54), fx1Var, 384, 3);
            if (jx1.k()) {
                jx1.m();
            }
        } else {
            fx1Var.M();
        }
        return fn9.a;
    }

    /**
     * Reads all ten state values on each run and passes them with four click actions to
     * DonationsScreen.
     */
    public static final fn9 donationsScreen(ActivityPurchaseDonations activityPurchaseDonations, fx1 fx1Var, int i) {
        if (fx1Var.q((i & 3) != 2, i & 1)) {
            if (jx1.k()) {
                jx1.n(-1818713684, i, -1, "es.torrivex.sdk.ui.activity.billing.ActivityPurchaseDonations.onCreate.<anonymous>.<anonymous> (ActivityPurchaseDonations.kt:98)");
            }
            boolean purchasing = activityPurchaseDonations.getPurchasing();
            String donation1Label = activityPurchaseDonations.getDonation1Label();
            String donation2Label = activityPurchaseDonations.getDonation2Label();
            String donation3Label = activityPurchaseDonations.getDonation3Label();
            boolean donation1Selected = activityPurchaseDonations.getDonation1Selected();
            boolean donation2Selected = activityPurchaseDonations.getDonation2Selected();
            boolean donation3Selected = activityPurchaseDonations.getDonation3Selected();
            boolean donation1Enabled = activityPurchaseDonations.getDonation1Enabled();
            boolean donation2Enabled = activityPurchaseDonations.getDonation2Enabled();
            boolean donation3Enabled = activityPurchaseDonations.getDonation3Enabled();
            // Each click lambda is rebuilt and stored through fx1Var.u only when fx1Var.F reports
            // true or fx1Var.D returns fx1.a_4.a(); otherwise the stored object from D is reused.
            // The same check repeats for each of the four actions.
            boolean changed = fx1Var.F(activityPurchaseDonations);
            Object objD = fx1Var.D();
            if (changed || objD == fx1.a_4.a()) {
                objD = (py3) () -> onDonation1Click(activityPurchaseDonations);
                fx1Var.u(objD);
            }
            py3 py3Var = (py3) objD;
            boolean changed2 = fx1Var.F(activityPurchaseDonations);
            Object objD2 = fx1Var.D();
            if (changed2 || objD2 == fx1.a_4.a()) {
                objD2 = (py3) () -> onDonation2Click(activityPurchaseDonations);
                fx1Var.u(objD2);
            }
            py3 py3Var2 = (py3) objD2;
            boolean changed3 = fx1Var.F(activityPurchaseDonations);
            Object objD3 = fx1Var.D();
            if (changed3 || objD3 == fx1.a_4.a()) {
                objD3 = (py3) () -> onDonation3Click(activityPurchaseDonations);
                fx1Var.u(objD3);
            }
            py3 py3Var3 = (py3) objD3;
            boolean changed4 = fx1Var.F(activityPurchaseDonations);
            Object objD4 = fx1Var.D();
            if (changed4 || objD4 == fx1.a_4.a()) {
                objD4 = (py3) () -> onCloseClick(activityPurchaseDonations);
                fx1Var.u(objD4);
            }
            // Argument order: purchasing, the three labels, the three selected flags, the three
            // enabled flags, then the actions for slots 1 to 3 and close.
            DonationsScreenKt.DonationsScreen(purchasing, donation1Label, donation2Label, donation3Label, donation1Selected, donation2Selected, donation3Selected, donation1Enabled, donation2Enabled, donation3Enabled, py3Var, py3Var2, py3Var3, (py3) objD4, fx1Var, 0, 0);
            if (jx1.k()) {
                jx1.m();
            }
        } else {
            fx1Var.M();
        }
        return fn9.a;
    }

    /**
     * Buys the slot 1 product. It throws NullPointerException when getBilling returns null, or
     * when no DONACION_1 price has arrived yet, because donation1Product is still null.
     */
    public static final fn9 onDonation1Click(ActivityPurchaseDonations activityPurchaseDonations) {
        BillingManager billingManager = activityPurchaseDonations.getBilling();
        billingManager.getClass();
        Product product = activityPurchaseDonations.donation1Product;
        product.getClass();
        billingManager.purchase(product);
        return fn9.a;
    }

    /**
     * Same as onDonation1Click, for donation2Product.
     */
    public static final fn9 onDonation2Click(ActivityPurchaseDonations activityPurchaseDonations) {
        BillingManager billingManager = activityPurchaseDonations.getBilling();
        billingManager.getClass();
        Product product = activityPurchaseDonations.donation2Product;
        product.getClass();
        billingManager.purchase(product);
        return fn9.a;
    }

    /**
     * Same as onDonation1Click, for donation3Product.
     */
    public static final fn9 onDonation3Click(ActivityPurchaseDonations activityPurchaseDonations) {
        BillingManager billingManager = activityPurchaseDonations.getBilling();
        billingManager.getClass();
        Product product = activityPurchaseDonations.donation3Product;
        product.getClass();
        billingManager.purchase(product);
        return fn9.a;
    }

    /**
     * The close button goes through close() rather than finishing the activity directly.
     */
    public static final fn9 onCloseClick(ActivityPurchaseDonations activityPurchaseDonations) {
        activityPurchaseDonations.close();
        return fn9.a;
    }

    @Override
    public void close() {
        // Adds nothing to the base close.
        super.close();
    }
}
