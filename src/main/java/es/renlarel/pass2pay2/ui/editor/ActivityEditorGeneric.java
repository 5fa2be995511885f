/*
 * Editor screen for gift-card passes. It inflates its layout, makes the preview view swallow
 * clicks, runs the shared screen setup and marks the GENERIC category in the pass-group container.
 * refreshFormViews copies header, title and subheader from the form into their text fields.
 * validateAll reads those fields back into the form and then hands the running result to the
 * inherited validation.
 */
package es.renlarel.pass2pay2.ui.editor;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.ui.compound.CompoundGeneric;
import es.renlarel.pass2pay2.ui.compound.Form2Viewer;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import unnamed.BarcodeTextHelper;
import unnamed.PassCategory;

public class ActivityEditorGeneric extends ActivityComun {

    /**
     * Preview view; it is null until onCreate has set the layout, and getPreviewViewer returns it.
     */
    private CompoundGeneric compound;

    @Override
    protected void refreshFormViews() {
        super.refreshFormViews();

        // Each field passes the form's value first and the field's current text second;
        // super.refreshFormViews runs first, so inherited fields are filled before these.
        setAutoCompleteTextAlt(R.id.t_header, BarcodeTextHelper.firstNonEmpty(getForm().getHeader(), getEditText(R.id.t_header)));
        setAutoCompleteTextAlt(R.id.t_title, BarcodeTextHelper.firstNonEmpty(getForm().getTitle(), getEditText(R.id.t_title)));
        setAutoCompleteTextAlt(R.id.t_subheader, BarcodeTextHelper.firstNonEmpty(getForm().getSubheader(), getEditText(R.id.t_subheader)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or compound would be null and the listener
        // call below would throw.
        setContentView(R.layout.activity_style_generic3);
        compound = findViewById(R.id.compound);
        // Clicks on the preview are consumed without action
        compound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // compound is assigned before this call, so getPreviewViewer returns the inflated view
        // from here on.
        setupScreen();
        getActivityController().setVisible(R.id.container_grupo_pases, PassCategory.GENERIC);
    }

    @Override
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        super.setAutoCompleteAdapter(adapter);
        // The casts need these ids to be AutoCompleteTextView views in the layout; one adapter
        // instance is shared by all three fields.
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_header), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_title), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_subheader), adapter);
    }

    @Override
    protected Form2Viewer getPreviewViewer() {
        return compound;
    }

    @Override
    public String getScreenName() { return "ActivityEditorGeneric"; }

    @Override
    public boolean isReadOnly() { return false; }

    @Override
    public boolean validateAll(boolean extendedValidation, boolean annotate) {
        // valid starts at extendedValidation and is passed into each check, so once a check fails
        // every later call sees false; e.g. a failing title makes the header check run with false.
        boolean valid = extendedValidation;
        valid &= validateTrimmedText(R.id.t_title, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setTitle(s); }
        });
        valid &= validateTrimmedText(R.id.t_header, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setHeader(s); }
        });
        // The subheader is only copied into the form and never changes the result, so an empty
        // subheader is accepted.
        readEditText(R.id.t_subheader, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setSubheader(s); }
        });

        valid &= super.validateAll(valid, annotate);
        return valid;
    }
}
