/*
 * Shared fixtures for the wallet tests: two ready Form2 objects, RSA keys and their PEM text, and
 * helpers that write key files to a folder. The same helpers publish those paths and fixed ids as
 * WalletSettings system properties. The settings methods must run before a saver reads the
 * properties. Because system properties are global, each call replaces earlier values. open passes
 * a form to a running AppHost as a temporary .pass2pay file.
 */
package unnamed;

import es.renlarel.pass2pay2.form2.json.Form2;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Base64;

import host.AppHost;
import standin.wallet.GoogleWalletStandIn;
import standin.wallet.HuaweiWalletStandIn;

/** A boarding pass form as the flight editor leaves it, and the keys and settings a run makes (README "Wallets"). */
public class WalletTestForms {

    /**
     * The nested objects come from a fresh Form2's getters and are filled in place, covering the
     * flight parts the savers and editor read.
     */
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

    public static Form2 loyalty() {
        Form2 form = new Form2();
        form.setPass2pay_type("loyalty");
        form.setIssuerName("Cafe Luna");
        form.setProgramName("Luna Points");
        form.getLoyaltyPoints().getBalance().setString("120");
        form.getBarcode().setType("QR_CODE");
        form.getBarcode().setValue("CARD-77");
        return form;
    }

    /** Hands the form to the started app as a .pass2pay file; its editor comes up. */
    public static void open(AppHost host, Form2 form, File dir) throws Exception {
        // The file is created inside the given folder, so it goes away with that folder. The step
        // names its path and a MIME type, and waitFor gives the editor time to come up before the
        // caller continues.
        File file = File.createTempFile("pass", ".pass2pay", dir);
        Files.write(file.toPath(), form.getJSON().getBytes(StandardCharsets.UTF_8));
        host.step("open " + file.getPath() + " application/octet-stream");
        host.waitFor(3000);
    }

    public static KeyPair rsa() throws Exception {
        // Each call makes a new, unrelated 2048-bit pair.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    public static String pem(String type, byte[] der) {
        // The MIME encoder breaks the Base64 into 76-character lines with CRLF, placed between
        // BEGIN and END lines of the given type.
        return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder().encodeToString(der) + "\n-----END " + type + "-----\n";
    }

    private static String write(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // Returning the path lets callers store it straight into a system property.
        return file.getPath();
    }

    /** A service-account key file whose token URL is the stand-in's. */
    public static void googleSettings(File dir, KeyPair keys, GoogleWalletStandIn standIn) throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("type", "service_account");
        account.addProperty("client_email", "saver@test.example");
        account.addProperty("client_id", "1");
        account.addProperty("private_key_id", "test");
        // getEncoded on an RSA private key gives PKCS#8 DER, which matches the PRIVATE KEY PEM
        // type.
        account.addProperty("private_key", pem("PRIVATE KEY", keys.getPrivate().getEncoded()));
        // The token URL is the local server's, so the saver's token request goes there.
        account.addProperty("token_uri", standIn.getTokenUrl());
        System.setProperty(WalletSettings.GOOGLE_KEY_FILE, write(dir, "service-account.json", account.toString()));
        System.setProperty(WalletSettings.GOOGLE_ISSUER_ID, "3388000000012345678");
        System.setProperty(WalletSettings.GOOGLE_ROOT_URL, standIn.getRootUrl());
    }

    public static void huaweiSettings(File dir, HuaweiWalletStandIn standIn) throws Exception {
        System.setProperty(WalletSettings.HUAWEI_BASE_URL, standIn.getBaseUrl());
        System.setProperty(WalletSettings.HUAWEI_APP_ID, "108000001");
        System.setProperty(WalletSettings.HUAWEI_APP_SECRET, "app-secret");
        // The issuer key and the HUAWEI_PUBLIC_KEY file come from separate rsa() calls, so they
        // belong to different pairs.
        System.setProperty(WalletSettings.HUAWEI_PRIVATE_KEY, write(dir, "issuer.key", pem("PRIVATE KEY", rsa().getPrivate().getEncoded())));
        System.setProperty(WalletSettings.HUAWEI_PUBLIC_KEY, write(dir, "huawei.pub", pem("PUBLIC KEY", rsa().getPublic().getEncoded())));
    }

    /** A key pair with a self-signed certificate, made with the JDK's keytool as the README says. */
    public static KeyStore.PrivateKeyEntry certificate(File dir, String name) throws Exception {
        File store = new File(dir, name + ".p12");
        // Runs keytool from the running JDK's java.home. The store and key password are both
        // secret, validity is two days, and the name is both alias and CN. inheritIO sends
        // keytool's output to the test console.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", name, "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + name, "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret")
                .inheritIO().start();
        // A nonzero exit means no usable keystore, so the method stops before trying to load it.
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keyStore.load(in, "secret".toCharArray());
        }
        // The alias and password used at generation read back the entry with its private key and
        // self-signed certificate.
        return (KeyStore.PrivateKeyEntry) keyStore.getEntry(name, new KeyStore.PasswordProtection("secret".toCharArray()));
    }

    public static void samsungSettings(File dir, KeyStore.PrivateKeyEntry samsung, KeyStore.PrivateKeyEntry partner) throws Exception {
        // Both certificates and the partner's private key are written as PEM and their paths set
        // as properties; the samsung entry's private key is not written.
        System.setProperty(WalletSettings.SAMSUNG_PARTNER_ID, "4000000000000000001");
        System.setProperty(WalletSettings.SAMSUNG_CERTIFICATE, write(dir, "samsung.crt", pem("CERTIFICATE", samsung.getCertificate().getEncoded())));
        System.setProperty(WalletSettings.SAMSUNG_PARTNER_CERTIFICATE, write(dir, "partner.crt", pem("CERTIFICATE", partner.getCertificate().getEncoded())));
        System.setProperty(WalletSettings.SAMSUNG_PARTNER_KEY, write(dir, "partner.key", pem("PRIVATE KEY", partner.getPrivateKey().getEncoded())));
    }
}
