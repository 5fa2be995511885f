/*
 * Editor screen for event passes: it inflates the event layout, hooks a date-time picker onto the
 * start field, and keeps the fields and the form from getForm() in step. validateAll copies field
 * text into the form and decides validity. refreshFormViews copies form values back into the
 * fields, and setAutoCompleteAdapter attaches suggestions. onCreate must run before
 * getPreviewViewer, since it is what assigns the preview view.
 */
package es.renlarel.pass2pay2.ui.editor;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.ui.compound.CompoundEvent;
import es.renlarel.pass2pay2.ui.compound.Form2Viewer;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import unnamed.DateTimePickerHelper;
import unnamed.PassCategory;

import static color.dev.com.tangerine.R.id.*;
import static unnamed.BarcodeTextHelper.bindAdapter;
import static unnamed.BarcodeTextHelper.firstNonEmpty;

public class ActivityEditorEvent extends ActivityComun {

    private CompoundEvent compoundEvent;

    @Override
    public boolean validateAll(boolean isOK, boolean forceInvalidation) {
        // Only the event name and the issuer name are checked. Each result is ANDed into isOK, and
        // the running value is handed to the next check.
        isOK &= validateTrimmedText(t_eventName,isOK,forceInvalidation,form -> getForm().setEventName(form));
        isOK &= validateTrimmedText(t_issuerName,isOK,forceInvalidation,form -> getForm().setIssuerName(form));

        // The remaining fields are copied into the form with readEditText and never affect the
        // returned value, so leaving them empty does not fail validation.
        readEditText(t_venueName,form -> getForm().getVenue().setName(form));
        readEditText(t_passengerName,form -> getForm().setTicketHolderName(form));
        readEditText(t_seat,form -> getForm().getSeatInfo().setSeat(form));
        readEditText(t_row,form -> getForm().getSeatInfo().setRow(form));
        readEditText(t_section,form -> getForm().getSeatInfo().setSection(form));
        readEditText(t_originGate, form -> getForm().getSeatInfo().setGate(form));
        readEditText(t_venueAddress, form -> getForm().getVenue().setAddress(form));

        readEditText(t_localScheduledDepartureDateTime, form -> getForm().getDateTime().setStart(form));

        // The single & makes the base class validation run even when isOK is already false.
        return isOK & super.validateAll(isOK,forceInvalidation);
    }

    @Override
    protected void refreshFormViews() {
        super.refreshFormViews();
        // Each field gets firstNonEmpty of the form value and the field's current text, with the
        // form value as the first argument. The start date uses setAutoCompleteText, the same
        // setter the picker callback uses, while the other fields use the Alt variant.
        setAutoCompleteTextAlt(t_passengerName, firstNonEmpty(getForm().getTicketHolderName(), getEditText(t_passengerName)));
        setAutoCompleteText(t_localScheduledDepartureDateTime, firstNonEmpty(getForm().getDateTime().getStart(), getEditText(t_localScheduledDepartureDateTime)));
        setAutoCompleteTextAlt(t_originGate, firstNonEmpty(getForm().getSeatInfo().getGate(), getEditText(t_originGate)));
        setAutoCompleteTextAlt(t_section, firstNonEmpty(getForm().getSeatInfo().getSection(), getEditText(t_section)));
        setAutoCompleteTextAlt(t_seat, firstNonEmpty(getForm().getSeatInfo().getSeat(), getEditText(t_seat)));
        setAutoCompleteTextAlt(t_row, firstNonEmpty(getForm().getSeatInfo().getRow(), getEditText(t_row)));

        setAutoCompleteTextAlt(t_eventName, firstNonEmpty(getForm().getEventName(),getEditText(t_eventName)));
        setAutoCompleteTextAlt(t_issuerName,firstNonEmpty(getForm().getIssuerName(),getEditText(t_issuerName)));
        setAutoCompleteTextAlt(t_venueName,firstNonEmpty(getForm().getVenue().getName(),getEditText(t_venueName)));
        setAutoCompleteTextAlt(t_venueAddress,firstNonEmpty(getForm().getVenue().getAddress(),getEditText(t_venueAddress)));
    }

    @Override
    public String getScreenName() {
        return "ActivityEditorEvent";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before the findViewById calls below, otherwise they find
        // nothing and return null.
        setContentView(R.layout.activity_style_event);

        compoundEvent = findViewById(R.id.compound);
        // An empty listener still makes the preview clickable, so taps on it are consumed and do
        // not reach the views underneath.
        compoundEvent.setOnClickListener(v -> {});

        // compoundEvent is assigned before setupScreen, so getPreviewViewer no longer returns null
        // by this point.
        setupScreen();

        // Tapping the start field opens the picker, seeded with the field's current text, and the
        // picked string is written back into the same field.
        getActivityController().setClick(t_localScheduledDepartureDateTime, v -> {
            DateTimePickerHelper.show(getEditText(t_localScheduledDepartureDateTime), getActivity(), s -> setAutoCompleteText(t_localScheduledDepartureDateTime,s));
        });

        getActivityController().setVisible(R.id.container_grupo_pases, PassCategory.EVENT);
    }

    /**
     * Actualiza los diferentes campos que se pueden autocompletar.
     *
     * @param autoCompleteAdapter El adaptador con datos sugeridos
     */
    @Override
    public void setAutoCompleteAdapter(ArrayAdapter<String> autoCompleteAdapter) {
        // The parent binds its own fields first. Here the shared adapter goes to every free-text
        // event field but not to the start date, which the picker fills.
        super.setAutoCompleteAdapter(autoCompleteAdapter);
        bindAdapter(findViewById(t_passengerName), autoCompleteAdapter);
        bindAdapter(findViewById(t_originGate), autoCompleteAdapter);
        bindAdapter(findViewById(t_section), autoCompleteAdapter);
        bindAdapter(findViewById(t_seat), autoCompleteAdapter);
        bindAdapter(findViewById(t_row), autoCompleteAdapter);
        bindAdapter(findViewById(t_eventName), autoCompleteAdapter);
        bindAdapter(findViewById(t_issuerName), autoCompleteAdapter);
        bindAdapter(findViewById(t_venueName), autoCompleteAdapter);
        bindAdapter(findViewById(t_venueAddress), autoCompleteAdapter);
    }

    @Override
    protected Form2Viewer getPreviewViewer() {
        // This is null until onCreate has found the compound view.
        return compoundEvent;
    }

}
