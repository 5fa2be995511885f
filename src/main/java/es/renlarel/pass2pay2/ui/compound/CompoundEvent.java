/*
 * Event ticket card that inflates compound_event and fills issuer, seat, section, gate, start time
 * and date, venue and event name from the Form2 object. Each value is passed with a placeholder
 * text to BarcodeTextHelper.firstNonEmpty, and the result is set with
 * setTextWithComplementaryColor.
 */
package es.renlarel.pass2pay2.ui.compound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import color.dev.com.tangerine.R;

import unnamed.BarcodeTextHelper;

public class CompoundEvent extends Form2Viewer {

    public CompoundEvent(Context context) {
        super(context);
    }

    public CompoundEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.compound_event, this);
    }

    @Override
    protected void bindData() {
        // getSeatInfo(), getDateTime() and getVenue() are dereferenced with no null check, so a
        // Form2 missing any of them throws here.
        setTextWithComplementaryColor(R.id.t_issuerName, BarcodeTextHelper.firstNonEmpty(getForm2().getIssuerName(), placeholderText(R.id.t_issuerName)));
        setTextWithComplementaryColor(R.id.t_seat, BarcodeTextHelper.firstNonEmpty(getForm2().getSeatInfo().getSeat(), placeholderText(R.id.t_boardingAndSeatingInfoSeatNumber)));
        setTextWithComplementaryColor(R.id.t_section, BarcodeTextHelper.firstNonEmpty(getForm2().getSeatInfo().getSection(), placeholderText(R.id.t_boardingAndSeatingInfoSeatClass)));
        setTextWithComplementaryColor(R.id.t_originGate, BarcodeTextHelper.firstNonEmpty(getForm2().getSeatInfo().getGate(), placeholderText(R.id.t_originGate)));
        // Time and date are both taken from the same start value, split by parseTime and
        // parseDate.
        setTextWithComplementaryColor(R.id.t_hour, BarcodeTextHelper.firstNonEmpty(parseTime(getForm2().getDateTime().getStart()), placeholderText(R.id.t_hour)));
        setTextWithComplementaryColor(R.id.t_date, BarcodeTextHelper.firstNonEmpty(parseDate(getForm2().getDateTime().getStart()), placeholderText(R.id.t_date)));
        setTextWithComplementaryColor(R.id.t_venueName, BarcodeTextHelper.firstNonEmpty(getForm2().getVenue().getName(), placeholderText(R.id.t_venueName)));
        setTextWithComplementaryColor(R.id.t_eventName, BarcodeTextHelper.firstNonEmpty(getForm2().getEventName(), placeholderText(R.id.t_eventName)));
    }
}
