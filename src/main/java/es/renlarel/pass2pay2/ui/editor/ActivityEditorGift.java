/*
 * Editor screen for gift-card passes. Its flow matches the other editors: onCreate sets the gift
 * layout, finds the preview and marks the GIFT category. refreshFormViews then fills the card
 * number and issuer fields from the form, and validateAll writes them back before the inherited
 * validation runs.
 */
package es.renlarel.pass2pay2.ui.editor;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.ui.compound.CompoundGift;
import es.renlarel.pass2pay2.ui.compound.Form2Viewer;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import unnamed.BarcodeTextHelper;
import unnamed.PassCategory;

public class ActivityEditorGift extends ActivityComun {

    /**
     * Preview view returned by getPreviewViewer; it is assigned in onCreate after setContentView.
     */
    private CompoundGift compound;

    @Override
    protected void refreshFormViews() {
        super.refreshFormViews();

        // The form's value goes first and the field's text second; the inherited fields were
        // already refreshed by the super call.
        setAutoCompleteTextAlt(R.id.t_cardNumber, BarcodeTextHelper.firstNonEmpty(getForm().getCardNumber(), getEditText(R.id.t_cardNumber)));
        setAutoCompleteTextAlt(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm().getIssuerName(), getEditText(R.id.t_issuerName)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_gift);
        compound = findViewById(R.id.compound);
        // Clicks on the preview are consumed without action
        compound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // compound is set before the shared setup, so getPreviewViewer never returns null once
        // setup starts.
        setupScreen();
        getActivityController().setVisible(R.id.container_grupo_pases, PassCategory.GIFT);
    }

    @Override
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        super.setAutoCompleteAdapter(adapter);
        // Both ids must resolve to AutoCompleteTextView views, or the cast throws.
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_cardNumber), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_issuerName), adapter);
    }

    @Override
    protected Form2Viewer getPreviewViewer() {
        return compound;
    }

    @Override
    public String getScreenName() { return "ActivityEditorGift"; }

    @Override
    public boolean validateAll(boolean extendedValidation, boolean annotate) {
        // Issuer is checked before card number, and each check receives the running result; both
        // fields feed the returned value, and the superclass gets whatever is left after them.
        boolean valid = extendedValidation;
        valid &= validateTrimmedText(R.id.t_issuerName, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setIssuerName(s); }
        });
        valid &= validateTrimmedText(R.id.t_cardNumber, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setCardNumber(s); }
        });

        valid &= super.validateAll(valid, annotate);
        return valid;
    }

}
