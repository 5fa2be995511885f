/*
 * Editor screen for loyalty passes. onCreate sets the loyalty layout, finds the preview and marks
 * the LOYALTY category. refreshFormViews fills program name, issuer and points balance from the
 * form. validateAll writes them back, storing the balance as a string inside the form's nested
 * loyalty-points object, before the inherited validation runs.
 */
package es.renlarel.pass2pay2.ui.editor;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.ui.compound.CompoundLoyalty;
import es.renlarel.pass2pay2.ui.compound.Form2Viewer;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import unnamed.BarcodeTextHelper;
import unnamed.PassCategory;

public class ActivityEditorLoyalty extends ActivityComun {

    /**
     * Preview view assigned in onCreate and returned by getPreviewViewer.
     */
    private CompoundLoyalty compound;

    @Override
    protected void refreshFormViews() {
        super.refreshFormViews();

        // Program name and issuer follow the same pattern: the form value first, the field's
        // current text second, and the super call has already refreshed the inherited fields.
        setAutoCompleteTextAlt(R.id.t_programName, BarcodeTextHelper.firstNonEmpty(getForm().getProgramName(), getEditText(R.id.t_programName)));
        setAutoCompleteTextAlt(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm().getIssuerName(), getEditText(R.id.t_issuerName)));
        // The balance is shown in its string form, read from loyaltyPoints where validateAll
        // writes it, in the same form-first argument order as the other fields.
        setAutoCompleteTextAlt(R.id.t_loyaltyPointsBalance, BarcodeTextHelper.firstNonEmpty(getForm().getLoyaltyPoints().getBalance().getString(), getEditText(R.id.t_loyaltyPointsBalance)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before findViewById, or the preview lookup and the listener
        // call would fail.
        setContentView(R.layout.activity_style_loyalty);
        compound = findViewById(R.id.compound);
        // Clicks on the preview are consumed without action
        compound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The preview is already assigned, so getPreviewViewer returns it during the shared setup.
        setupScreen();
        getActivityController().setVisible(R.id.container_grupo_pases, PassCategory.LOYALTY);
    }

    @Override
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        super.setAutoCompleteAdapter(adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_programName), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_issuerName), adapter);
        // The balance field also gets the shared adapter, so it needs to be an
        // AutoCompleteTextView in the layout like the other two.
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_loyaltyPointsBalance), adapter);
    }

    @Override
    protected Form2Viewer getPreviewViewer() {
        return compound;
    }

    @Override
    public String getScreenName() { return "ActivityEditorLoyalty"; }

    @Override
    public boolean validateAll(boolean extendedValidation, boolean annotate) {
        // Issuer and program name are checked in that order, each given the running result; a
        // failure in the first makes the second run with false.
        boolean valid = extendedValidation;
        valid &= validateTrimmedText(R.id.t_issuerName, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setIssuerName(s); }
        });
        valid &= validateTrimmedText(R.id.t_programName, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setProgramName(s); }
        });
        // The balance is read but never combined into valid, so an empty or non-numeric entry does
        // not block the result here; the text goes through setString on the balance object.
        readEditText(R.id.t_loyaltyPointsBalance, new StringCallback() {
            @Override
            public void accept(String s) { getForm().getLoyaltyPoints().getBalance().setString(s); }
        });

        // The superclass receives the running result as its extendedValidation, so its own checks
        // also see earlier failures.
        valid &= super.validateAll(valid, annotate);
        return valid;
    }
}
