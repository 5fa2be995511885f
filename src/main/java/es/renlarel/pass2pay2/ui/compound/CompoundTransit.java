/*
 * Transit ticket card that inflates compound_transit and fills issuer, origin and destination,
 * carriage, platform, coach, seat and departure time and date. Every value except the issuer comes
 * from getTicketLeg(). Each one is offered with a placeholder text to
 * BarcodeTextHelper.firstNonEmpty and then set with setTextWithComplementaryColor.
 */
package es.renlarel.pass2pay2.ui.compound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import color.dev.com.tangerine.R;

import unnamed.BarcodeTextHelper;

public class CompoundTransit extends Form2Viewer {

    public CompoundTransit(Context context) {
        super(context);
    }

    public CompoundTransit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundTransit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.compound_transit, this);
    }

    @Override
    protected void bindData() {
        setTextWithComplementaryColor(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm2().getIssuerName(), placeholderText(R.id.t_issuerName)));
        // getTicketLeg() is called again for every field, and getTicketSeat() for coach and seat.
        // Both must be non-null, or binding throws.
        setTextWithComplementaryColor(R.id.t_originName, BarcodeTextHelper.firstNonEmpty(getForm2().getTicketLeg().getOriginName(), placeholderText(R.id.t_originName)));
        setTextWithComplementaryColor(R.id.t_destinationName, BarcodeTextHelper.firstNonEmpty(getForm2().getTicketLeg().getDestinationName(), placeholderText(R.id.t_destinationName)));
        setTextWithComplementaryColor(R.id.t_carriage, BarcodeTextHelper.firstNonEmpty(getForm2().getTicketLeg().getCarriage(), placeholderText(R.id.t_carriage)));
        setTextWithComplementaryColor(R.id.t_platform, BarcodeTextHelper.firstNonEmpty(getForm2().getTicketLeg().getPlatform(), placeholderText(R.id.t_platform)));
        setTextWithComplementaryColor(R.id.t_ticketSeatCoach, BarcodeTextHelper.firstNonEmpty(getForm2().getTicketLeg().getTicketSeat().getCoach(), placeholderText(R.id.t_ticketSeatCoach)));
        setTextWithComplementaryColor(R.id.t_boardingAndSeatingInfoSeatNumber, BarcodeTextHelper.firstNonEmpty(getForm2().getTicketLeg().getTicketSeat().getSeat(), placeholderText(R.id.t_boardingAndSeatingInfoSeatNumber)));
        // Time and date are both taken from the leg's departure value, split by parseTime and
        // parseDate.
        setTextWithComplementaryColor(R.id.t_hour, BarcodeTextHelper.firstNonEmpty(parseTime(getForm2().getTicketLeg().getDepartureDateTime()), placeholderText(R.id.t_originGate)));
        setTextWithComplementaryColor(R.id.t_date, BarcodeTextHelper.firstNonEmpty(parseDate(getForm2().getTicketLeg().getDepartureDateTime()), placeholderText(R.id.t_originGate)));
    }
}
