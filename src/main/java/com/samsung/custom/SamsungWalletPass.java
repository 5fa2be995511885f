package com.samsung.custom;

import android.content.Context;

import com.samsung.utils.JwtManager;
import com.samsung.utils.SamsungBarcode;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Location;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import unnamed.CoordinateParser;
import unnamed.ResultCode;
import unnamed.SaveUrlSource;
import unnamed.WalletPassSaver;
import unnamed.WalletSettings;

/**
 * A Samsung Wallet card: each style fills its attributes from the form; build() reads the
 * partner's keys (WalletSettings); createSaveUrl() wraps the card JSON in a JWE for Samsung inside
 * a JWS of the partner and gives the add-to-wallet link.
 */
public abstract class SamsungWalletPass implements SaveUrlSource {
    private static final String ADD_LINK = "https://a.swallet.link/atw/v1/";

    private String partnerId;
    private PublicKey samsungKey;
    private PublicKey partnerPublicKey;
    private PrivateKey partnerPrivateKey;
    private String saveUrl;
    private String errorMessage;

    public abstract ResultCode getResultCode();

    /** The add link, or null when the card could not be built or signed. */
    public abstract String createSaveUrl(Context context);

    public void build(Context context) {
        try {
            partnerId = WalletSettings.get(WalletSettings.SAMSUNG_PARTNER_ID, null);
            if (partnerId == null) throw new IllegalStateException("no partner id");
            samsungKey = readCertificateKey(WalletSettings.SAMSUNG_CERTIFICATE);
            partnerPublicKey = readCertificateKey(WalletSettings.SAMSUNG_PARTNER_CERTIFICATE);
            byte[] key = readPem(WalletSettings.SAMSUNG_PARTNER_KEY);
            partnerPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
        } catch (Throwable e) {
            errorMessage = "Samsung Wallet keys: " + e.getMessage();
        }
    }

    private static byte[] readPem(String setting) throws Exception {
        String path = WalletSettings.get(setting, null);
        if (path == null) throw new IllegalStateException(setting + " not set");
        String pem = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.US_ASCII);
        return Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
    }

    private static PublicKey readCertificateKey(String setting) throws Exception {
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(readPem(setting))).getPublicKey();
    }

    /**
     * Encrypts and signs the card JSON and keeps the link made from it.
     */
    protected String requestSaveUrl(String cardId, String json, Context context) {
        try {
            if (partnerPrivateKey == null) throw new IllegalStateException(errorMessage);
            String token = JwtManager.createSignedToken(partnerId, samsungKey, partnerPublicKey, partnerPrivateKey, json);
            saveUrl = ADD_LINK + cardId + "#Clip?cdata=" + URLEncoder.encode(token, "UTF-8");
            return saveUrl;
        } catch (Throwable e) {
            errorMessage = e.getMessage();
            return null;
        }
    }

    @Override
    public String getSaveUrl(Context context) {
        return saveUrl;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The same attributes give the same id: the first 32 hex digits of their SHA-256. */
    public static String createRefId(String attributes) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(attributes.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the value unless it is null or blank text. */
    protected static void putOptional(JSONObject attributes, String key, Object value) throws JSONException {
        if (value == null || (value instanceof String && !WalletPassSaver.isNotBlank((String) value))) return;
        attributes.put(key, value);
    }

    protected void addBarcodes(JSONObject attributes, Form2 form) throws JSONException {
        if (form.getBarcode() == null || !WalletPassSaver.isNotBlank(form.getBarcode().getValue())) return;
        SamsungBarcode barcode = SamsungBarcode.forFormat(form.getBarcode().getType());
        attributes.put("barcode.value", form.getBarcode().getValue());
        attributes.put("barcode.serialType", barcode.getType());
        attributes.put("barcode.ptFormat", barcode.getSerialKey());
        attributes.put("barcode.ptSubFormat", barcode.getFormat());
    }

    /** The form's readable points as a JSON list of lat/lng, in the attribute as text. */
    protected void addLocations(JSONObject attributes, Form2 form) throws JSONException {
        if (!WalletPassSaver.hasLocations(form.getLocations())) return;
        JSONArray points = new JSONArray();
        for (Location location : form.getLocations()) {
            try {
                points.put(new JSONObject()
                        .put("lat", CoordinateParser.parse(location.getLatitude()))
                        .put("lng", CoordinateParser.parse(location.getLongitude())));
            } catch (Throwable ignored) {
            }
        }
        if (points.length() > 0) attributes.put("locations", points.toString());
    }

    /** The form's messages, as the notice shown on the card. */
    protected void addNotifications(JSONObject attributes, Form2 form) throws JSONException {
        if (!WalletPassSaver.hasMessages(form.getMessages())) return;
        StringBuilder notice = new StringBuilder("<ul>");
        for (Message message : form.getMessages()) {
            notice.append("<li>").append(WalletPassSaver.messageText(message)).append("</li>");
        }
        attributes.put("noticeDesc", notice.append("</ul>").toString());
    }

    /** The first message whose body is a web link becomes the card's link. */
    protected void addLinks(JSONObject attributes, Form2 form) throws JSONException {
        if (!WalletPassSaver.hasMessages(form.getMessages())) return;
        for (Message message : form.getMessages()) {
            String body = message.getBody() == null ? "" : message.getBody().trim();
            if (body.startsWith("http://") || body.startsWith("https://")) {
                attributes.put("appLinkData", body);
                putOptional(attributes, "appLinkName", message.getHeader());
                return;
            }
        }
    }

    protected void addExtras(JSONObject attributes, Form2 form) throws JSONException {
        putOptional(attributes, "bgColor", form.getHexBackgroundColor());
    }
}
