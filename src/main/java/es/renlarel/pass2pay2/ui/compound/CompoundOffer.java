/*
 * Offer card view that inflates compound_offer and sets issuer name and title from the Form2
 * object. Each value is offered with the placeholder text of its own id to
 * BarcodeTextHelper.firstNonEmpty and then shown with setTextWithComplementaryColor.
 */
package es.renlarel.pass2pay2.ui.compound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import color.dev.com.tangerine.R;

import unnamed.BarcodeTextHelper;

public class CompoundOffer extends Form2Viewer {

    public CompoundOffer(Context context) {
        super(context);
    }

    public CompoundOffer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundOffer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.compound_offer, this);
    }

    @Override
    protected void bindData() {
        // Both values are direct getters on getForm2(), so no nested object needs to be present.
        setTextWithComplementaryColor(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm2().getIssuerName(), placeholderText(R.id.t_issuerName)));
        setTextWithComplementaryColor(R.id.t_title, BarcodeTextHelper.firstNonEmpty(getForm2().getTitle(), placeholderText(R.id.t_title)));
    }
}
