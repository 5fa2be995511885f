/*
 * Generic pass card that inflates compound_generic and sets header, title and subheader from the
 * Form2 object. Each value is passed with the placeholder text of its own id through
 * BarcodeTextHelper.firstNonEmpty and then to setTextWithComplementaryColor.
 */
package es.renlarel.pass2pay2.ui.compound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import color.dev.com.tangerine.R;

import unnamed.BarcodeTextHelper;

public class CompoundGeneric extends Form2Viewer {

    public CompoundGeneric(Context context) {
        super(context);
    }

    public CompoundGeneric(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundGeneric(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.compound_generic, this);
    }

    @Override
    protected void bindData() {
        // All three fields are read straight from getForm2(), so no nested object needs to be
        // present.
        setTextWithComplementaryColor(R.id.t_header, BarcodeTextHelper.firstNonEmpty(getForm2().getHeader(), placeholderText(R.id.t_header)));
        setTextWithComplementaryColor(R.id.t_title, BarcodeTextHelper.firstNonEmpty(getForm2().getTitle(), placeholderText(R.id.t_title)));
        setTextWithComplementaryColor(R.id.t_subheader, BarcodeTextHelper.firstNonEmpty(getForm2().getSubheader(), placeholderText(R.id.t_subheader)));
    }
}
