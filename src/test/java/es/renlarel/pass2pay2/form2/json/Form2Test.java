/*
 * Checks on Robolectric how Form2 parses and normalises its data. Scanned barcodes must fill a
 * form or be refused: an IATA boarding pass, an EU health certificate and a cut-short certificate.
 * check() must keep or default the barcode type and grouping, and validateDates() must rewrite
 * dates to one format. The helpers build the barcode texts in code, so the tests need no fixture
 * files. The certificate is built by encoding CBOR, compressing it with Deflater and writing it as
 * Base45. Before each test, setUp initialises PreferencesStore with the test application.
 */
package es.renlarel.pass2pay2.form2.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.iot.cbor.CborArray;
import com.google.iot.cbor.CborByteString;
import com.google.iot.cbor.CborInteger;
import com.google.iot.cbor.CborMap;
import com.google.iot.cbor.CborObject;
import com.google.iot.cbor.CborTextString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import unnamed.PreferencesStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Form2Test {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // setBarcode is later given this same application context.
        PreferencesStore.instance.init(context);
    }

    /** An IATA boarding-pass barcode (BCBP, one leg) with fields at their fixed offsets. */
    public static String boardingPassBarcode(String seat) {
        // Each field is padded to its fixed width so the later offsets line up. 2 + 20 + 1 + 7 + 3
        // + 3 + 3 + 5 + 3 + 1 = 48 characters come before the seat, so seat must be exactly four
        // characters, e.g. "012A".
        return "M1" + String.format("%-20s", "GARCIA/ANA") + "E" + String.format("%-7s", "ABC123")
                + "MAD" + "BCN" + "IB " + "3456 " + "150" + "Y" + seat + "0001 " + "100";
    }

    @Test
    public void boardingPassBarcodeFillsAFlightForm() {
        Form2 form = new Form2();

        assertTrue(form.setBarcode(boardingPassBarcode("012A"), "PDF_417", context));

        // None of the type, the issuer name, the class word or the coordinates appear in the text.
        // The test expects them to be derived from the codes, e.g. IB gives Iberia and Y gives
        // Economy.
        assertEquals("flight", form.getPass2pay_type());
        assertEquals("GARCIA/ANA", form.getPassengerName().trim());
        assertEquals("ABC123", form.getReservationInfo().getConfirmationCode());
        assertEquals("MAD", form.getOrigin().getAirportIataCode());
        assertEquals("BCN", form.getDestination().getAirportIataCode());
        assertEquals("IB", form.getFlightHeader().getCarrier().getCarrierIataCode());
        assertEquals("Iberia", form.getIssuerName());
        assertEquals("3456", form.getFlightHeader().getFlightNumber());
        assertEquals("012A", form.getBoardingAndSeatingInfo().getSeatNumber());
        assertEquals("Economy", form.getBoardingAndSeatingInfo().getSeatClass());
        // The "150" field is a day of the year. The test checks only that day and the hour, not
        // the year.
        LocalDateTime departure = LocalDateTime.parse(form.getLocalScheduledDepartureDateTime());
        assertEquals(150, departure.getDayOfYear());
        assertEquals(12, departure.getHour());
        assertEquals(40.4719, Double.parseDouble(form.getLocations().get(0).getLatitude()), 1e-9);
    }

    @Test
    public void boardingPassForTodayKeepsTodaysDate() {
        Form2 form = new Form2();
        // The day is zero-padded to three digits so the replacement keeps every later offset; day
        // 7 becomes "007".
        String today = String.format("%03d", LocalDate.now().getDayOfYear());

        // "150Y" occurs once, where the date field meets the class field, so only the date
        // changes.
        assertTrue(form.setBarcode(boardingPassBarcode("012A").replace("150Y", today + "Y"), "PDF_417", context));

        // The date must resolve to today itself, not to the same day in another year.
        assertEquals(LocalDate.now(), LocalDateTime.parse(form.getLocalScheduledDepartureDateTime()).toLocalDate());
    }

    @Test
    public void healthCertificateFillsItsForm() throws Exception {
        Form2 form = new Form2();

        assertTrue(form.setBarcode(healthCertificate(), "QR_CODE", context));

        assertEquals("generic", form.getPass2pay_type());
        assertEquals("Ministerio de Sanidad", form.getTitle());
        assertEquals("Ana Garcia", form.getHeader());
        assertEquals("2 / 2", form.getSubheader());
        assertEquals("#1E448A", form.getHexBackgroundColor());
    }

    @Test
    public void truncatedHealthCertificateIsRefused() throws Exception {
        String code = healthCertificate();
        FutureTask<Boolean> scan = new FutureTask<>(
                () -> new Form2().setBarcode(code.substring(0, 4 + (code.length() - 4) / 6 * 3), "QR_CODE", context));
        Thread thread = new Thread(scan);
        // The scan runs on a daemon thread with a timed get. If setBarcode hangs on the broken
        // data, get throws TimeoutException after 20 seconds and the test fails instead of
        // stalling. Being a daemon, the thread also does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();

        assertFalse(scan.get(20, TimeUnit.SECONDS));
    }

    @Test
    public void checkKeepsAKnownBarcodeTypeAndGroupingAndDefaultsTheRest() {
        // The default is static, so it is set before the parsed forms are checked; the second form
        // depends on it.
        Form2.setDefaultBarcodeType("PDF_417");
        Form2 imported = new Gson().fromJson("{\"pass2pay_type\":\"event\",\"barcode\":{\"type\":\"AZTEC\",\"value\":\"X1\"},"
                + "\"groupingInfo\":{\"groupingId\":\"byday\"}}", Form2.class);
        // This form has no type and no groupingInfo, and its barcode type is unknown, so all of
        // these must come from check()'s defaults.
        Form2 unknown = new Gson().fromJson("{\"barcode\":{\"type\":\"SQUIGGLE\",\"value\":\"X2\"}}", Form2.class);

        imported.check();
        unknown.check();

        assertEquals("AZTEC", imported.getBarcode().getType());
        assertEquals("byday", imported.getGroupingInfo().getGroupingId());
        assertEquals("PDF_417", unknown.getBarcode().getType());
        assertEquals("splitall", unknown.getGroupingInfo().getGroupingId());
    }

    @Test
    public void validateDatesNormalisesAndKeepsEveryDate() {
        Form2 form = new Form2();
        form.getValidTimeInterval().getStart().setDate("2030-01-02T10:00");
        // The offset is dropped, not applied: 09:30:00+01:00 is expected back as 09:30:00.
        form.getValidTimeInterval().getEnd().setDate("2030-02-01T09:30:00+01:00");
        // A date written with a space instead of T must gain the T and the seconds.
        form.getDateTime().setDoorsOpen("2030-01-02 09:00");

        form.validateDates();

        assertEquals("2030-01-02T10:00:00", form.getValidTimeInterval().getStart().getDate());
        assertEquals("2030-02-01T09:30:00", form.getValidTimeInterval().getEnd().getDate());
        assertEquals("2030-01-02T09:00:00", form.getDateTime().getDoorsOpen());
    }

    /** An EU health certificate as its QR code holds it: HC1: + Base45(zlib(COSE_Sign1(CWT))). */
    private static String healthCertificate() throws Exception {
        // LinkedHashMap keeps insertion order, so each CBOR map is written with its keys in the
        // order they are put.
        Map<String, Object> vaccination = new LinkedHashMap<>();
        vaccination.put("tg", "840539006");
        vaccination.put("dn", 2);
        vaccination.put("sd", 2);
        vaccination.put("dt", "2021-06-01");
        vaccination.put("co", "ES");
        vaccination.put("is", "Ministerio de Sanidad");
        vaccination.put("ci", "URN:UVCI:01:ES:TEST#1");
        Map<String, Object> name = new LinkedHashMap<>();
        name.put("fn", "Garcia");
        name.put("gn", "Ana");
        Map<String, Object> certificate = new LinkedHashMap<>();
        certificate.put("ver", "1.3.0");
        certificate.put("nam", name);
        certificate.put("dob", "1990-01-01");
        certificate.put("v", Arrays.asList(vaccination));

        // The certificate goes under key 1 of the hcert map, and that map goes under claim -260
        // beside claims 1 and 4.
        Map<CborObject, CborObject> hcert = new LinkedHashMap<>();
        hcert.put(CborInteger.create(1), CborObject.createFromJavaObject(certificate));
        Map<CborObject, CborObject> claims = new LinkedHashMap<>();
        claims.put(CborInteger.create(1), CborTextString.create("ES"));
        claims.put(CborInteger.create(4), CborInteger.create(1900000000L));
        claims.put(CborInteger.create(-260), CborMap.create(hcert));
        Map<CborObject, CborObject> header = new LinkedHashMap<>();
        header.put(CborInteger.create(1), CborInteger.create(-7));
        // Builds a four-element array tagged 18: the protected header as a byte string holding its
        // own CBOR, an empty map, the claims as a byte string and a 64-byte final field.
        CborArray sign1 = CborArray.create(Arrays.<CborObject>asList(
                CborByteString.create(CborMap.create(header).toCborByteArray()), CborMap.create(),
                CborByteString.create(CborMap.create(claims).toCborByteArray()), CborByteString.create(new byte[64])), 18);

        Deflater deflater = new Deflater();
        deflater.setInput(sign1.toCborByteArray());
        deflater.finish();
        ByteArrayOutputStream zlib = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // deflate may need several passes through the 1024-byte buffer. finished() turns true only
        // after finish() was called and all output has been drained.
        while (!deflater.finished()) {
            zlib.write(buffer, 0, deflater.deflate(buffer));
        }
        return "HC1:" + base45(zlib.toByteArray());
    }

    private static String base45(byte[] data) {
        String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < data.length; i += 2) {
            // Each pair of bytes becomes n = first × 256 + second and then three characters,
            // lowest base-45 digit first; a lone last byte gives two characters. Bytes 0x41 0x42
            // give n = 16706. Then 16706 % 45 = 11, 16706 / 45 = 371 with 371 % 45 = 11, and 16706
            // / 2025 = 8, so the text is "BB8".
            int n = i + 1 < data.length ? ((data[i] & 0xff) << 8) | (data[i + 1] & 0xff) : data[i] & 0xff;
            text.append(alphabet.charAt(n % 45)).append(alphabet.charAt(n / 45 % 45));
            if (i + 1 < data.length) {
                text.append(alphabet.charAt(n / 2025));
            }
        }
        return text.toString();
    }
}
