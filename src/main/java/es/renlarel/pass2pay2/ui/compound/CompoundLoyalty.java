/*
 * Loyalty card view that inflates compound_loyalty and sets points balance, program name and
 * issuer from the Form2 object. Each value is offered with its id's placeholder to
 * BarcodeTextHelper.firstNonEmpty, and the result goes to setTextWithComplementaryColor.
 */
package es.renlarel.pass2pay2.ui.compound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import color.dev.com.tangerine.R;

import unnamed.BarcodeTextHelper;

public class CompoundLoyalty extends Form2Viewer {

    public CompoundLoyalty(Context context) {
        super(context);
    }

    public CompoundLoyalty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundLoyalty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.compound_loyalty, this);
    }

    @Override
    protected void bindData() {
        // getLoyaltyPoints().getBalance() must return non-null. Only its string form reaches
        // firstNonEmpty.
        setTextWithComplementaryColor(R.id.t_loyaltyPointsBalance, BarcodeTextHelper.firstNonEmpty(getForm2().getLoyaltyPoints().getBalance().getString(), placeholderText(R.id.t_loyaltyPointsBalance)));
        // Program and issuer names are read directly from getForm2(), so only the balance path
        // depends on nested objects.
        setTextWithComplementaryColor(R.id.t_programName, BarcodeTextHelper.firstNonEmpty(getForm2().getProgramName(), placeholderText(R.id.t_programName)));
        setTextWithComplementaryColor(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm2().getIssuerName(), placeholderText(R.id.t_issuerName)));
    }
}
