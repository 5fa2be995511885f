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
import static unnamed.BarcodeTextHelper.applyAdapter;
import static unnamed.BarcodeTextHelper.firstNonEmpty;

/**
 * Editor for event passes. It reuses field ids from the flight layout, so several ids map to
 * event-specific form properties.
 */
public class ActivityEditorEvent extends ActivityComun {

    private CompoundEvent compoundEvent;

    /**
     * Each required field is checked even after an earlier one fails, because `&=` and `&` do not
     * short-circuit. isOK is passed in so each check sees the result so far.
     */
    @Override
    public boolean validateAll(boolean isOK, boolean forceInvalidation) {
        isOK &= validateRequiredField(t_eventName,isOK,forceInvalidation,form -> getForm().setEventName(form));
        isOK &= validateRequiredField(t_issuerName,isOK,forceInvalidation,form -> getForm().setIssuerName(form));

        // Optional fields are copied into the form but never change the returned result.
        readOptionalField(t_venueName,form -> getForm().getVenue().setName(form));
        readOptionalField(t_passengerName,form -> getForm().setTicketHolderName(form));
        readOptionalField(t_seat,form -> getForm().getSeatInfo().setSeat(form));
        readOptionalField(t_row,form -> getForm().getSeatInfo().setRow(form));
        readOptionalField(t_section,form -> getForm().getSeatInfo().setSection(form));
        // The gate id is stored as the seat-info gate, not as an origin gate.
        readOptionalField(t_originGate, form -> getForm().getSeatInfo().setGate(form));
        readOptionalField(t_venueAddress, form -> getForm().getVenue().setAddress(form));

        // The departure date-time id holds the event start. It is optional here, while the flight
        // editor requires it.
        readOptionalField(t_localScheduledDepartureDateTime, form -> getForm().getDateTime().setStart(form));

        return isOK & super.validateAll(isOK,forceInvalidation);
    }

    /**
     * The form value is listed first and the field's text second, so loaded form data takes
     * priority and typed text is kept when the form has nothing.
     */
    @Override
    protected void refreshFormViews() {
        super.refreshFormViews();
        setEditText(t_passengerName, firstNonEmpty(getForm().getTicketHolderName(), getEditText(t_passengerName)));
        setDateTimeText(t_localScheduledDepartureDateTime, firstNonEmpty(getForm().getDateTime().getStart(), getEditText(t_localScheduledDepartureDateTime)));
        setEditText(t_originGate, firstNonEmpty(getForm().getSeatInfo().getGate(), getEditText(t_originGate)));
        setEditText(t_section, firstNonEmpty(getForm().getSeatInfo().getSection(), getEditText(t_section)));
        setEditText(t_seat, firstNonEmpty(getForm().getSeatInfo().getSeat(), getEditText(t_seat)));
        setEditText(t_row, firstNonEmpty(getForm().getSeatInfo().getRow(), getEditText(t_row)));

        setEditText(t_eventName, firstNonEmpty(getForm().getEventName(),getEditText(t_eventName)));
        setEditText(t_issuerName,firstNonEmpty(getForm().getIssuerName(),getEditText(t_issuerName)));
        setEditText(t_venueName,firstNonEmpty(getForm().getVenue().getName(),getEditText(t_venueName)));
        setEditText(t_venueAddress,firstNonEmpty(getForm().getVenue().getAddress(),getEditText(t_venueAddress)));
    }

    @Override
    public String getScreenName() {
        return "ActivityEditorEvent";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_style_event);

        compoundEvent = findViewById(R.id.compound);
        // Registering even an empty listener makes the preview clickable, so taps on it stop
        // there.
        compoundEvent.setOnClickListener(v -> {});

        // Runs after setContentView, once the layout's views exist.
        setupScreen();

        getActivityController().setFieldClickListener(t_localScheduledDepartureDateTime, v -> {
            DateTimePickerHelper.show(getEditText(t_localScheduledDepartureDateTime), getActivity(), s -> setDateTimeText(t_localScheduledDepartureDateTime,s));
        });

        getActivityController().setupPassGroup(R.id.container_grupo_pases, PassCategory.EVENT);
    }

    /**
     * Actualiza los diferentes campos que se pueden autocompletar.
     *
     * @param autoCompleteAdapter El adaptador con datos sugeridos
     */
    @Override
    public void setAutoCompleteAdapter(ArrayAdapter<String> autoCompleteAdapter) {
        super.setAutoCompleteAdapter(autoCompleteAdapter);
        applyAdapter(findViewById(t_passengerName), autoCompleteAdapter);
        applyAdapter(findViewById(t_originGate), autoCompleteAdapter);
        applyAdapter(findViewById(t_section), autoCompleteAdapter);
        applyAdapter(findViewById(t_seat), autoCompleteAdapter);
        applyAdapter(findViewById(t_row), autoCompleteAdapter);
        applyAdapter(findViewById(t_eventName), autoCompleteAdapter);
        applyAdapter(findViewById(t_issuerName), autoCompleteAdapter);
        applyAdapter(findViewById(t_venueName), autoCompleteAdapter);
        applyAdapter(findViewById(t_venueAddress), autoCompleteAdapter);
    }

    @Override
    protected Form2Viewer getPreviewViewer() {
        return compoundEvent;
    }

}
