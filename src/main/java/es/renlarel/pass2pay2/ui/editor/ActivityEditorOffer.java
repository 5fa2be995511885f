/*
 * Editor screen for offer passes. onCreate sets the offer layout, finds the preview and marks the
 * OFFER category. refreshFormViews fills provider, issuer, title and details from the form.
 * validateAll writes the four values back: title, issuer and provider pass through the checks,
 * while details are copied over without being checked.
 */
package es.renlarel.pass2pay2.ui.editor;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.ui.compound.CompoundOffer;
import es.renlarel.pass2pay2.ui.compound.Form2Viewer;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import unnamed.BarcodeTextHelper;
import unnamed.PassCategory;

public class ActivityEditorOffer extends ActivityComun {

    /**
     * Preview view assigned in onCreate and returned by getPreviewViewer.
     */
    private CompoundOffer compound;

    @Override
    protected void refreshFormViews() {
        super.refreshFormViews();

        // Every field passes the form value first and the field's text second; the inherited
        // fields are refreshed before these four.
        setAutoCompleteTextAlt(R.id.t_provider, BarcodeTextHelper.firstNonEmpty(getForm().getProvider(), getEditText(R.id.t_provider)));
        setAutoCompleteTextAlt(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm().getIssuerName(), getEditText(R.id.t_issuerName)));
        setAutoCompleteTextAlt(R.id.t_title, BarcodeTextHelper.firstNonEmpty(getForm().getTitle(), getEditText(R.id.t_title)));
        setAutoCompleteTextAlt(R.id.t_details, BarcodeTextHelper.firstNonEmpty(getForm().getDetails(), getEditText(R.id.t_details)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before the preview lookup, or findViewById returns null and the
        // listener call throws.
        setContentView(R.layout.activity_style_offer);
        compound = findViewById(R.id.compound);
        // Clicks on the preview are consumed without action
        compound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The shared setup runs after compound is assigned, so getPreviewViewer already returns
        // the preview.
        setupScreen();
        getActivityController().setVisible(R.id.container_grupo_pases, PassCategory.OFFER);
    }

    @Override
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        super.setAutoCompleteAdapter(adapter);
        // All four ids are cast to AutoCompleteTextView and share one adapter; a different view
        // type under any of these ids would throw a ClassCastException.
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_provider), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_issuerName), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_title), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_details), adapter);
    }

    @Override
    protected Form2Viewer getPreviewViewer() {
        return compound;
    }

    @Override
    public String getScreenName() { return "ActivityEditorOffer"; }

    @Override
    public boolean validateAll(boolean extendedValidation, boolean annotate) {
        // The checks run title, then issuer, then provider, and each receives the running result;
        // e.g. extendedValidation false makes all three run with false, and the method returns
        // false.
        boolean valid = extendedValidation;
        valid &= validateTrimmedText(R.id.t_title, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setTitle(s); }
        });
        valid &= validateTrimmedText(R.id.t_issuerName, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setIssuerName(s); }
        });
        valid &= validateTrimmedText(R.id.t_provider, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setProvider(s); }
        });
        // Details are copied into the form but never combined into the result, so an empty details
        // field is accepted.
        readEditText(R.id.t_details, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setDetails(s); }
        });

        // The running result is passed to the superclass as its extendedValidation and ANDed with
        // its answer.
        valid &= super.validateAll(valid, annotate);
        return valid;
    }
}
