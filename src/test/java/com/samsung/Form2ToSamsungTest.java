package com.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SaveUrlSource;
import unnamed.WalletSettings;
import unnamed.WalletTestForms;

/** Job D8: a boarding pass becomes an add-to-Samsung-Wallet link whose JWS holds the encrypted card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Form2ToSamsungTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A key pair with a self-signed certificate, made with the JDK's keytool as the README says. */
    private KeyStore.PrivateKeyEntry certificate(String name) throws Exception {
        File store = new File(folder.getRoot(), name + ".p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", name, "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + name, "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keyStore.load(in, "secret".toCharArray());
        }
        return (KeyStore.PrivateKeyEntry) keyStore.getEntry(name, new KeyStore.PasswordProtection("secret".toCharArray()));
    }

    private String write(String name, String pem) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), pem.getBytes(StandardCharsets.US_ASCII));
        return file.getPath();
    }

    @Test
    public void boardingPassLinkCarriesTheSignedEncryptedCard() throws Exception {
        KeyStore.PrivateKeyEntry samsung = certificate("samsung");
        KeyStore.PrivateKeyEntry partner = certificate("partner");
        Certificate samsungCert = samsung.getCertificate();
        Certificate partnerCert = partner.getCertificate();
        PrivateKey partnerKey = partner.getPrivateKey();
        System.setProperty(WalletSettings.SAMSUNG_PARTNER_ID, "4000000000000000001");
        System.setProperty(WalletSettings.SAMSUNG_CERTIFICATE, write("samsung.crt", WalletTestForms.pem("CERTIFICATE", samsungCert.getEncoded())));
        System.setProperty(WalletSettings.SAMSUNG_PARTNER_CERTIFICATE, write("partner.crt", WalletTestForms.pem("CERTIFICATE", partnerCert.getEncoded())));
        System.setProperty(WalletSettings.SAMSUNG_PARTNER_KEY, write("partner.key", WalletTestForms.pem("PRIVATE KEY", partnerKey.getEncoded())));

        CountDownLatch done = new CountDownLatch(1);
        String[] result = new String[2];
        Form2ToSamsung.createPassAsync(RuntimeEnvironment.getApplication(), WalletTestForms.flight(), new Form2ToSamsung.OnFormResult() {
            @Override
            public void onSuccess(SaveUrlSource source) {
                result[0] = source.getSaveUrl(null);
                done.countDown();
            }

            @Override
            public void onError(String message) {
                result[1] = message;
                done.countDown();
            }
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertNull(result[1]);
        assertTrue(result[0], result[0].startsWith("https://a.swallet.link/atw/v1/"));

        JWSObject jws = JWSObject.parse(URLDecoder.decode(result[0].substring(result[0].indexOf("cdata=") + 6), "UTF-8"));
        assertTrue(jws.verify(new RSASSAVerifier((RSAPublicKey) partnerCert.getPublicKey())));
        assertEquals("CARD", jws.getHeader().getContentType());
        assertEquals("4000000000000000001", jws.getHeader().getCustomParam("partnerId"));
        JWEObject jwe = JWEObject.parse(jws.getPayload().toString());
        jwe.decrypt(new RSADecrypter(samsung.getPrivateKey()));
        JSONObject card = new JSONObject(jwe.getPayload().toString()).getJSONObject("card");
        assertEquals("boardingpass", card.getString("type"));
        JSONObject attributes = card.getJSONArray("data").getJSONObject(0).getJSONObject("attributes");
        assertEquals("123", attributes.getString("vehicleNumber"));
        assertEquals("ANA GARCIA", attributes.getString("user"));
        assertEquals("QRCODE", attributes.getString("barcode.serialType"));
    }
}
