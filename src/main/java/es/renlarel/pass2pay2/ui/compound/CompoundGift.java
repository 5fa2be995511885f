/*
 * Gift card view that inflates compound_gift and sets issuer name and card number from the Form2
 * object. Each value is offered with its id's placeholder text to BarcodeTextHelper.firstNonEmpty
 * and then shown with setTextWithComplementaryColor.
 */
package es.renlarel.pass2pay2.ui.compound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import color.dev.com.tangerine.R;

import unnamed.BarcodeTextHelper;

public class CompoundGift extends Form2Viewer {

    public CompoundGift(Context context) {
        super(context);
    }

    public CompoundGift(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundGift(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.compound_gift, this);
    }

    @Override
    protected void bindData() {
        setTextWithComplementaryColor(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm2().getIssuerName(), placeholderText(R.id.t_issuerName)));
        // The card number is shown as returned by getCardNumber; this class applies no masking.
        setTextWithComplementaryColor(R.id.t_cardNumber, BarcodeTextHelper.firstNonEmpty(getForm2().getCardNumber(), placeholderText(R.id.t_cardNumber)));
    }
}
