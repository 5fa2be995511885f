/*
 * Boarding pass card that inflates compound_flight and fills passenger, booking code, airports,
 * carrier and flight number, departure date and time, issuer, seat, class and gate from the Form2
 * object. Each value is offered to BarcodeTextHelper.firstNonEmpty together with a placeholder
 * text, and the result is set with setTextWithComplementaryColor.
 */
package es.renlarel.pass2pay2.ui.compound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import color.dev.com.tangerine.R;

import unnamed.BarcodeTextHelper;

public class CompoundFlight extends Form2Viewer {

    public CompoundFlight(Context context) {
        super(context);
    }

    public CompoundFlight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundFlight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.compound_flight, this);
    }

    @Override
    protected void bindData() {
        setTextWithComplementaryColor(R.id.t_passengerName, BarcodeTextHelper.firstNonEmpty(getForm2().getPassengerName(), placeholderText(R.id.t_passengerName)));
        // getReservationInfo(), getOrigin(), getDestination(), getFlightHeader() with its
        // getCarrier(), and getBoardingAndSeatingInfo() are dereferenced without checks, so each
        // must be non-null.
        setTextWithComplementaryColor(R.id.t_reservationInfoConfirmationCode, BarcodeTextHelper.firstNonEmpty(getForm2().getReservationInfo().getConfirmationCode(), placeholderText(R.id.t_reservationInfoConfirmationCode)));
        setTextWithComplementaryColor(R.id.t_originAirportIataCode, BarcodeTextHelper.firstNonEmpty(getForm2().getOrigin().getAirportIataCode(), placeholderText(R.id.t_originAirportIataCode)));
        setTextWithComplementaryColor(R.id.t_destinationAirportIataCode, BarcodeTextHelper.firstNonEmpty(getForm2().getDestination().getAirportIataCode(), placeholderText(R.id.t_destinationAirportIataCode)));
        setTextWithComplementaryColor(R.id.t_iataCode, BarcodeTextHelper.firstNonEmpty(getForm2().getFlightHeader().getCarrier().getCarrierIataCode(), placeholderText(R.id.t_iataCode)));
        setTextWithComplementaryColor(R.id.t_flightNumber, BarcodeTextHelper.firstNonEmpty(getForm2().getFlightHeader().getFlightNumber(), placeholderText(R.id.t_flightNumber)));
        // Date and time are joined with one space, so date D and time T show as "D T". A missing
        // or blank date/time reaches orPlaceholder as null, so the placeholder is shown.
        String departureDateTime = parseDate(getForm2().getLocalScheduledDepartureDateTime()) + " " + parseTime(getForm2().getLocalScheduledDepartureDateTime());
        // Blank only when both parts are empty: "" + " " + "" gives " ", which trims to empty and
        // becomes null. With only one part empty, for example date "D" and time "", the text "D "
        // is kept as it is.
        if (departureDateTime.trim().isEmpty()) {
            departureDateTime = null;
        }
        setTextWithComplementaryColor(R.id.t_localScheduledDepartureDateTime, BarcodeTextHelper.firstNonEmpty(departureDateTime, placeholderText(R.id.t_localScheduledDepartureDateTime)));
        setTextWithComplementaryColor(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm2().getIssuerName(), placeholderText(R.id.t_issuerName)));
        setTextWithComplementaryColor(R.id.t_boardingAndSeatingInfoSeatNumber, BarcodeTextHelper.firstNonEmpty(getForm2().getBoardingAndSeatingInfo().getSeatNumber(), placeholderText(R.id.t_boardingAndSeatingInfoSeatNumber)));
        setTextWithComplementaryColor(R.id.t_boardingAndSeatingInfoSeatClass, BarcodeTextHelper.firstNonEmpty(getForm2().getBoardingAndSeatingInfo().getSeatClass(), placeholderText(R.id.t_boardingAndSeatingInfoSeatClass)));
        setTextWithComplementaryColor(R.id.t_originGate, BarcodeTextHelper.firstNonEmpty(getForm2().getOrigin().getGate(), placeholderText(R.id.t_originGate)));
    }
}
