/*
 * Editor screen for flight passes: it inflates the flight layout, attaches airline, airport,
 * seat-class and date-time pickers to their fields, and syncs those fields with the form from
 * getForm(). validateAll pushes field text into the form and decides validity, and
 * refreshFormViews pulls form values back into the fields. Most picker callbacks write only into
 * the fields, so their choices reach the form on the next validateAll. The airline picker is the
 * exception, because it may also write the logo straight into the form.
 */
package es.renlarel.pass2pay2.ui.editor;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.database.airports.json.Airport;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.compound.CompoundFlight;
import es.renlarel.pass2pay2.ui.compound.Form2Viewer;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import unnamed.AirlinePickerDialog;
import unnamed.AirportPickerDialog;
import unnamed.DateTimePickerHelper;
import unnamed.PassCategory;

import static color.dev.com.tangerine.R.id.*;
import static unnamed.BarcodeTextHelper.bindAdapter;
import static unnamed.BarcodeTextHelper.firstNonEmpty;

public class ActivityEditorFlight extends ActivityComun {

    private CompoundFlight compoundFlight;

    @Override
    public boolean validateAll(boolean isOK, boolean forceInvalidation) {
        // Eight fields are mandatory: issuer, carrier IATA code, flight number, confirmation code,
        // passenger name, origin code, departure time and destination code. Each result is ANDed
        // into isOK, and the running value is passed on to the next check.
        isOK &= validateTrimmedText(t_issuerName,isOK,forceInvalidation, form -> getForm().setIssuerName(form));
        isOK &= validateTrimmedText(t_iataCode,isOK,forceInvalidation, form -> getForm().getFlightHeader().getCarrier().setCarrierIataCode(form));
        isOK &= validateTrimmedText(t_flightNumber,isOK,forceInvalidation, form -> getForm().getFlightHeader().setFlightNumber(form));

        isOK &= validateTrimmedText(t_reservationInfoConfirmationCode,isOK,forceInvalidation, form -> getForm().getReservationInfo().setConfirmationCode(form));

        isOK &= validateTrimmedText(t_passengerName,isOK,forceInvalidation, form -> getForm().setPassengerName(form));
        isOK &= validateTrimmedText(t_originAirportIataCode,isOK,forceInvalidation,form -> getForm().getOrigin().setAirportIataCode(form));
        isOK &= validateTrimmedText(t_localScheduledDepartureDateTime,isOK,forceInvalidation,form -> getForm().setLocalScheduledDepartureDateTime(form));
        isOK &= validateTrimmedText(t_destinationAirportIataCode,isOK,forceInvalidation,form -> getForm().getDestination().setAirportIataCode(form));

        // Seat number, seat class, gate and arrival time are optional. They are copied into the
        // form without touching isOK.
        readEditText(t_boardingAndSeatingInfoSeatNumber, form -> getForm().getBoardingAndSeatingInfo().setSeatNumber(form));
        // Seat class comes from a button rather than an edit text, so readText is used.
        // validateSeatClass blanks any label outside seatClasses before it is stored.
        readText(boardingAndSeatingInfoSeatClass, form -> getForm().getBoardingAndSeatingInfo().setSeatClass(validateSeatClass(form)));
        readEditText(t_originGate, form -> getForm().getOrigin().setGate(form));
        readEditText(t_localScheduledArrivalDateTime, form -> getForm().setLocalScheduledArrivalDateTime(form));

        // The single & makes the base class validation run even when isOK is already false.
        return isOK & super.validateAll(isOK,forceInvalidation);
    }

    @Override
    protected void refreshFormViews() {
        super.refreshFormViews();
        // Each field receives firstNonEmpty of the form value and the field's current text, with
        // the form value as the first argument and the existing text as the fallback.
        setAutoCompleteTextAlt(t_passengerName,firstNonEmpty(getForm().getPassengerName(),getEditText(t_passengerName)));
        setAutoCompleteTextAlt(t_reservationInfoConfirmationCode,firstNonEmpty(getForm().getReservationInfo().getConfirmationCode(),getEditText(t_reservationInfoConfirmationCode)));
        setAutoCompleteTextAlt(t_originAirportIataCode,firstNonEmpty(getForm().getOrigin().getAirportIataCode(),getEditText(t_originAirportIataCode)));
        setAutoCompleteTextAlt(t_destinationAirportIataCode,firstNonEmpty(getForm().getDestination().getAirportIataCode(),getEditText(t_destinationAirportIataCode)));
        setAutoCompleteTextAlt(t_iataCode,firstNonEmpty(getForm().getFlightHeader().getCarrier().getCarrierIataCode(),getEditText(t_iataCode)));
        setAutoCompleteTextAlt(t_flightNumber,firstNonEmpty(getForm().getFlightHeader().getFlightNumber(),getEditText(t_flightNumber)));
        // Both date fields use setAutoCompleteText, the same setter their pickers call, while the
        // other fields use the Alt variant.
        setAutoCompleteText(t_localScheduledDepartureDateTime,firstNonEmpty(getForm().getLocalScheduledDepartureDateTime(),getEditText(t_localScheduledDepartureDateTime)));
        setAutoCompleteText(t_localScheduledArrivalDateTime,firstNonEmpty(getForm().getLocalScheduledArrivalDateTime(),getEditText(t_localScheduledArrivalDateTime)));

        setAutoCompleteTextAlt(t_issuerName,firstNonEmpty(getForm().getIssuerName(),getEditText(t_issuerName)));

        setAutoCompleteTextAlt(t_boardingAndSeatingInfoSeatNumber, firstNonEmpty(getForm().getBoardingAndSeatingInfo().getSeatNumber(),getEditText(t_boardingAndSeatingInfoSeatNumber)));
        // Seat class lives on a MaterialButton, so it is read and written with the button helpers
        // instead of the edit-text ones.
        setButtonText(boardingAndSeatingInfoSeatClass,firstNonEmpty(getForm().getBoardingAndSeatingInfo().getSeatClass(),getButtonText(boardingAndSeatingInfoSeatClass)));

        setAutoCompleteTextAlt(t_originGate,firstNonEmpty(getForm().getOrigin().getGate(),getEditText(t_originGate)));
    }

    @Override
    public String getScreenName() {
        return "ActivityEditorFlight";
    }

    /**
     * Fixed seat-class labels, shown as the picker dialog's items and used as the whitelist in
     * validateSeatClass. The dialog picks a label by the tapped position.
     */
    private static final String[] seatClasses = new String[] {"First", "First Class Premium", "Economy", "Business", "Business Premium", "Conditional Reservation", "Shuttle Service"};

    /**
     * Null and the empty string are returned unchanged, and a label equal to an entry is kept.
     * Anything else becomes the empty string. Matching is case-sensitive, so "Economy" is kept but
     * "economy" becomes "".
     */
    private static String validateSeatClass(String seatClass) {
        if (seatClass==null || seatClass.length()==0) {
            return seatClass;
        }
        for (String seatClass2 : seatClasses) {
            if (seatClass.equals(seatClass2)) {
                return seatClass;
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before the findViewById calls below, otherwise they return
        // null.
        setContentView(R.layout.activity_style_flight);

        compoundFlight = findViewById(R.id.compound);
        // An empty listener still makes the preview clickable, so taps on it are consumed and do
        // not reach the views underneath.
        compoundFlight.setOnClickListener(v -> {});

        setupScreen();

        TextInputLayout iAirlineIataCode = findViewById(R.id.i_iataCode);
        // The end icon of the carrier code field opens the airline picker, and the chosen
        // airline's IATA code goes into that field.
        iAirlineIataCode.setEndIconOnClickListener(v -> new AirlinePickerDialog(airline -> {
            setAutoCompleteTextAlt(t_iataCode,airline.getIATA());
            // The airline's logo replaces the form's logos only when that logo is non-empty and
            // the form has no logo URL or still has the default one, compared ignoring case. A
            // logo already set to something else is kept.
            if (airline.getLogo()!=null && airline.getLogo().length()>0 && (getForm().getLogo().getImageUrl()==null || getForm().getLogo().getImageUrl().equalsIgnoreCase(Form2.getDefaultURILogo()))) {
                getForm().setLogos(airline.getLogo());
            }
        }).show(getSupportFragmentManager(),"airlineIataPicker"));

        MaterialButton iAirlineSeatClass = findViewById(R.id.boardingAndSeatingInfoSeatClass);
        // Picking an entry writes seatClasses[i] onto the button, so a picked value always passes
        // validateSeatClass. Cancel leaves the button text unchanged.
        iAirlineSeatClass.setOnClickListener(v -> {
            new MaterialAlertDialogBuilder(getActivity())
                    .setTitle(getResources().getString(R.string.boardingAndSeatingInfoSeatClass))
                    .setItems(seatClasses, (dialogInterface, i) -> ((MaterialButton)findViewById(R.id.boardingAndSeatingInfoSeatClass)).setText(seatClasses[i]))
                    .setNegativeButton(R.string.cancelar, (dialogInterface, i) -> { })
                    .create()
                    .show();
        });

        TextInputLayout originAirportIataCode = findViewById(R.id.i_originAirportIataCode);
        originAirportIataCode.setEndIconOnClickListener(v -> new AirportPickerDialog(new AirportPickerDialog.Listener() {
            @Override
            public void onAirportSelected(Airport airport) {
                setAutoCompleteTextAlt(t_originAirportIataCode, airport.getIATA());
                // Coordinates are filled only when the airport has both a latitude and a
                // longitude.
                if (airport.getLatitude()!=null && airport.getLongitude()!=null) {
                    // The argument order is the reverse of refreshFormViews: the field's existing
                    // text comes first and the airport coordinate second. The coordinate is turned
                    // into a String by concatenation with "".
                    setAutoCompleteTextAlt(t_latitude,firstNonEmpty(getEditText(t_latitude),airport.getLatitude()+""));
                    setAutoCompleteTextAlt(t_longitude,firstNonEmpty(getEditText(t_longitude),airport.getLongitude()+""));
                }
            }
        }).show(getSupportFragmentManager(),"originAirportIataPicker"));

        TextInputLayout destinationAirportIataCode = findViewById(R.id.i_destinationAirportIataCode);
        destinationAirportIataCode.setEndIconOnClickListener(v -> new AirportPickerDialog(new AirportPickerDialog.Listener() {
            @Override
            public void onAirportSelected(Airport airport) {
                // Unlike the origin picker, the destination picker sets only the IATA code and
                // leaves latitude and longitude alone.
                setAutoCompleteTextAlt(t_destinationAirportIataCode, airport.getIATA());
            }
        }).show(getSupportFragmentManager(),"destinationAirportIataPicker"));

        // Each date field opens the picker seeded with its own current text, and the picked string
        // is written back into that same field.
        getActivityController().setClick(t_localScheduledDepartureDateTime, v -> {
            DateTimePickerHelper.show(getEditText(t_localScheduledDepartureDateTime), getActivity(), s -> setAutoCompleteText(t_localScheduledDepartureDateTime,s));
        });
        getActivityController().setClick(t_localScheduledArrivalDateTime, v -> {
            DateTimePickerHelper.show(getEditText(t_localScheduledArrivalDateTime), getActivity(), s -> setAutoCompleteText(t_localScheduledArrivalDateTime,s));
        });

        getActivityController().setVisible(R.id.container_grupo_pases, PassCategory.FLIGHT);
    }

    /**
     * Actualiza los diferentes campos que se pueden autocompletar.
     *
     * @param autoCompleteAdapter El adaptador con datos sugeridos
     */
    @Override
    public void setAutoCompleteAdapter(ArrayAdapter<String> autoCompleteAdapter) {
        // After the parent's bindings, the shared adapter goes to the free-text flight fields.
        // Both date fields and the seat-class button get no suggestions.
        super.setAutoCompleteAdapter(autoCompleteAdapter);
        bindAdapter(findViewById(t_passengerName), autoCompleteAdapter);
        bindAdapter(findViewById(t_reservationInfoConfirmationCode), autoCompleteAdapter);
        bindAdapter(findViewById(t_originAirportIataCode), autoCompleteAdapter);
        bindAdapter(findViewById(t_destinationAirportIataCode), autoCompleteAdapter);
        bindAdapter(findViewById(t_iataCode), autoCompleteAdapter);
        bindAdapter(findViewById(t_flightNumber), autoCompleteAdapter);
        bindAdapter(findViewById(t_issuerName), autoCompleteAdapter);
        bindAdapter(findViewById(t_boardingAndSeatingInfoSeatNumber), autoCompleteAdapter);
        bindAdapter(findViewById(t_originGate), autoCompleteAdapter);
    }

    @Override
    protected Form2Viewer getPreviewViewer() {
        // This is null until onCreate assigns it.
        return compoundFlight;
    }

}
