package unnamed;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

/** A boarding pass form as the flight editor leaves it, and test keys made by the run. */
public class WalletTestForms {

    public static Form2 flight() {
        Form2 form = new Form2();
        form.setPass2pay_type("flight");
        form.setIssuerName("Test Air");
        form.setPassengerName("ANA GARCIA");
        form.getFlightHeader().setFlightNumber("123");
        form.getFlightHeader().getCarrier().setCarrierIataCode("TA");
        form.getOrigin().setAirportIataCode("MAD");
        form.getDestination().setAirportIataCode("BCN");
        form.setLocalScheduledDepartureDateTime("2030-05-04T10:30:00");
        form.getBoardingAndSeatingInfo().setSeatNumber("12A");
        form.getBoardingAndSeatingInfo().setSeatClass("Economy");
        form.getReservationInfo().setConfirmationCode("ABC123");
        form.getLogo().setImageUrl("https://example.org/logo.png");
        form.getBarcode().setType("QR_CODE");
        form.getBarcode().setValue("M1GARCIA/ANA EABC123 MADBCNTA 0123 124Y012A0001 100");
        return form;
    }

    public static KeyPair rsa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    public static String pem(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder().encodeToString(der) + "\n-----END " + type + "-----\n";
    }
}
