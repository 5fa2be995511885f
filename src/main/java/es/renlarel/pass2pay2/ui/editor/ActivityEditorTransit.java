/*
 * Editor screen for transit tickets. onCreate sets the transit layout, finds the preview, runs the
 * shared setup, attaches date-time pickers to the departure and arrival fields and marks the
 * TRANSIT category. refreshFormViews fills passenger, operator, issuer and ticket-leg fields from
 * the form and checks the chip that matches the form's transit type. validateAll reads the fields
 * back into the form, including the nested ticket-leg and seat objects. It then turns the checked
 * chip into a type string before the inherited validation runs.
 */
package es.renlarel.pass2pay2.ui.editor;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.ui.compound.CompoundTransit;
import es.renlarel.pass2pay2.ui.compound.Form2Viewer;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import unnamed.BarcodeTextHelper;
import unnamed.ClickListener;
import unnamed.DateTimePickerHelper;
import unnamed.PassCategory;

public class ActivityEditorTransit extends ActivityComun {

    /**
     * Preview view assigned in onCreate and returned by getPreviewViewer.
     */
    private CompoundTransit compound;

    @Override
    protected void refreshFormViews() {
        super.refreshFormViews();

        // Each call passes the form's value first and the field's current text second; most values
        // come from the form's ticket leg and its seat object rather than from the form itself.
        setAutoCompleteTextAlt(R.id.t_passengerName, BarcodeTextHelper.firstNonEmpty(getForm().getPassengerName(), getEditText(R.id.t_passengerName)));
        setAutoCompleteTextAlt(R.id.t_operatorName, BarcodeTextHelper.firstNonEmpty(getForm().getTransitOperatorName(), getEditText(R.id.t_operatorName)));
        // The two date-time fields use setAutoCompleteText rather than the Alt variant used
        // elsewhere; the pickers' callbacks in onCreate write through the same method.
        setAutoCompleteText(R.id.t_localScheduledDepartureDateTime, BarcodeTextHelper.firstNonEmpty(getForm().getTicketLeg().getDepartureDateTime(), getEditText(R.id.t_localScheduledDepartureDateTime)));
        setAutoCompleteText(R.id.t_localScheduledArrivalDateTime, BarcodeTextHelper.firstNonEmpty(getForm().getTicketLeg().getArrivalDateTime(), getEditText(R.id.t_localScheduledArrivalDateTime)));
        setAutoCompleteTextAlt(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm().getIssuerName(), getEditText(R.id.t_issuerName)));
        setAutoCompleteTextAlt(R.id.t_originName, BarcodeTextHelper.firstNonEmpty(getForm().getTicketLeg().getOriginName(), getEditText(R.id.t_originName)));
        setAutoCompleteTextAlt(R.id.t_destinationName, BarcodeTextHelper.firstNonEmpty(getForm().getTicketLeg().getDestinationName(), getEditText(R.id.t_destinationName)));
        setAutoCompleteTextAlt(R.id.t_carriage, BarcodeTextHelper.firstNonEmpty(getForm().getTicketLeg().getCarriage(), getEditText(R.id.t_carriage)));
        setAutoCompleteTextAlt(R.id.t_platform, BarcodeTextHelper.firstNonEmpty(getForm().getTicketLeg().getPlatform(), getEditText(R.id.t_platform)));
        setAutoCompleteTextAlt(R.id.t_ticketSeatCoach, BarcodeTextHelper.firstNonEmpty(getForm().getTicketLeg().getTicketSeat().getCoach(), getEditText(R.id.t_ticketSeatCoach)));
        setAutoCompleteTextAlt(R.id.t_boardingAndSeatingInfoSeatNumber, BarcodeTextHelper.firstNonEmpty(getForm().getTicketLeg().getTicketSeat().getSeat(), getEditText(R.id.t_boardingAndSeatingInfoSeatNumber)));

        // Tracks whether any of the five known types matched, so the fallback below runs only for
        // other values.
        boolean done = false;

        // The match ignores case, so "rail" checks the rail chip while the form keeps "rail";
        // validateAll later stores "RAIL" from the checked chip. The five values are distinct, so
        // at most one branch runs.
        if (getForm().getTransitType().equalsIgnoreCase("BUS")) { Chip chip = findViewById(R.id.chip_bus); chip.setChecked(true); done = true;}
        if (getForm().getTransitType().equalsIgnoreCase("RAIL")) { Chip chip = findViewById(R.id.chip_rail); chip.setChecked(true); done = true;}
        if (getForm().getTransitType().equalsIgnoreCase("TRAM")) { Chip chip = findViewById(R.id.chip_tram); chip.setChecked(true); done = true;}
        if (getForm().getTransitType().equalsIgnoreCase("FERRY")) { Chip chip = findViewById(R.id.chip_ferry); chip.setChecked(true); done = true;}
        if (getForm().getTransitType().equalsIgnoreCase("OTHER")) { Chip chip = findViewById(R.id.chip_other); chip.setChecked(true); done = true;}

        // Unknown transit types fall back to OTHER
        if (!done) {
            // The form itself is rewritten, not just the chip; e.g. a type "PLANE" becomes "OTHER"
            // in the form as soon as the views are refreshed.
            getForm().setTransitType("OTHER");
            Chip chip = findViewById(R.id.chip_other);
            chip.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, or the preview lookup and the click bindings below would
        // find no views.
        setContentView(R.layout.activity_style_transit);
        compound = findViewById(R.id.compound);
        // Clicks on the preview are consumed without action
        compound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // compound is assigned before the shared setup, so getPreviewViewer returns the preview
        // from here on.
        setupScreen();

        // A click on the departure field opens a picker seeded with the field's current text; the
        // chosen value is written straight back into the same field.
        getActivityController().setClick(R.id.t_localScheduledDepartureDateTime, new ClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePickerHelper.show(getEditText(R.id.t_localScheduledDepartureDateTime),
                        getActivity(),
                        new DateTimePickerHelper.DateTimeCallback() {
                            @Override
                            public void accept(String datetime) {
                                setAutoCompleteText(R.id.t_localScheduledDepartureDateTime, datetime);
                            }
                        }
                );
            }
        });

        // The arrival field works the same way as departure, but validateAll only reads it and
        // never checks it.
        getActivityController().setClick(R.id.t_localScheduledArrivalDateTime, new ClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePickerHelper.show(getEditText(R.id.t_localScheduledArrivalDateTime),
                        getActivity(),
                        new DateTimePickerHelper.DateTimeCallback() {
                            @Override
                            public void accept(String datetime) {
                                setAutoCompleteText(R.id.t_localScheduledArrivalDateTime, datetime);
                            }
                        }
                );
            }
        });

        // The category is marked after the picker bindings; the visibility call reads no other
        // state set in this method.
        getActivityController().setVisible(R.id.container_grupo_pases, PassCategory.TRANSIT);
    }

    @Override
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        super.setAutoCompleteAdapter(adapter);
        // The shared adapter is bound to the nine free-text fields; the two date-time fields are
        // left out, since the picker fills them.
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_passengerName), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_operatorName), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_issuerName), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_originName), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_destinationName), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_carriage), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_platform), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_ticketSeatCoach), adapter);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_boardingAndSeatingInfoSeatNumber), adapter);
    }

    @Override
    protected Form2Viewer getPreviewViewer() {
        return compound;
    }

    @Override
    public String getScreenName() { return "ActivityEditorTransit"; }

    @Override
    public boolean validateAll(boolean extendedValidation, boolean annotate) {
        // Issuer, origin, departure time and destination are checked in that order, each given the
        // running result; e.g. an empty origin makes the departure and destination checks run with
        // false.
        boolean valid = extendedValidation;
        valid &= validateTrimmedText(R.id.t_issuerName, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setIssuerName(s); }
        });
        valid &= validateTrimmedText(R.id.t_originName, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().getTicketLeg().setOriginName(s); }
        });
        valid &= validateTrimmedText(R.id.t_localScheduledDepartureDateTime, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().getTicketLeg().setDepartureDateTime(s); }
        });
        valid &= validateTrimmedText(R.id.t_destinationName, valid, annotate, new StringCallback() {
            @Override
            public void accept(String s) { getForm().getTicketLeg().setDestinationName(s); }
        });
        // Operator, passenger, platform, carriage, coach, seat and arrival time are only copied
        // into the form and never change the result.
        readEditText(R.id.t_operatorName, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setTransitOperatorName(s); }
        });
        readEditText(R.id.t_passengerName, new StringCallback() {
            @Override
            public void accept(String s) { getForm().setPassengerName(s); }
        });
        readEditText(R.id.t_platform, new StringCallback() {
            @Override
            public void accept(String s) { getForm().getTicketLeg().setPlatform(s); }
        });
        readEditText(R.id.t_carriage, new StringCallback() {
            @Override
            public void accept(String s) { getForm().getTicketLeg().setCarriage(s); }
        });
        readEditText(R.id.t_ticketSeatCoach, new StringCallback() {
            @Override
            public void accept(String s) { getForm().getTicketLeg().getTicketSeat().setCoach(s); }
        });
        readEditText(R.id.t_boardingAndSeatingInfoSeatNumber, new StringCallback() {
            @Override
            public void accept(String s) { getForm().getTicketLeg().getTicketSeat().setSeat(s); }
        });
        readEditText(R.id.t_localScheduledArrivalDateTime, new StringCallback() {
            @Override
            public void accept(String s) { getForm().getTicketLeg().setArrivalDateTime(s); }
        });
        // Each branch compares the checked id with one chip. The ids differ, so at most one setter
        // runs. If no chip is checked, getCheckedChipId returns View.NO_ID and the form keeps its
        // previous transit type.
        ChipGroup chipGroup = findViewById(R.id.chips_group);
        if (chipGroup.getCheckedChipId() == R.id.chip_bus) {
            getForm().setTransitType("BUS");
        }
        if (chipGroup.getCheckedChipId() == R.id.chip_rail) {
            getForm().setTransitType("RAIL");
        }
        if (chipGroup.getCheckedChipId() == R.id.chip_tram) {
            getForm().setTransitType("TRAM");
        }
        if (chipGroup.getCheckedChipId() == R.id.chip_ferry) {
            getForm().setTransitType("FERRY");
        }
        if (chipGroup.getCheckedChipId() == R.id.chip_other) {
            getForm().setTransitType("OTHER");
        }

        // The running result, including the four text checks, goes to the superclass as its
        // extendedValidation.
        valid &= super.validateAll(valid, annotate);
        return valid;
    }
}
