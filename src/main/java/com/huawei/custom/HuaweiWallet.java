package com.huawei.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.wallet.hms.hmssdk.dto.TokenResponse;
import com.huawei.wallet.util.JwtUtil;
import com.huawei.wallet.util.RandomUtils;

import es.renlarel.pass2pay2.form2.json.Form2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import unnamed.ResultCode;
import unnamed.SaveUrlSource;
import unnamed.WalletSettings;

/**
 * A Huawei Wallet pass: each style gives the model (the pass template) and the instance (this
 * pass) JSON; save() takes an access token for the app, posts both to the wallet server and signs
 * a link that adds the instance to the wallet. Server, app and keys come from WalletSettings.
 */
public abstract class HuaweiWallet implements SaveUrlSource {
    private static final String SAVE_LINK = "https://walletpass.cloud.huawei.com/walletkit/consumer/pass/save?jwt=";

    private final Form2 pass;
    private ResultCode status = ResultCode.ERROR;
    private String saveUrl;
    private String errorMessage;

    public HuaweiWallet(Form2 pass) {
        this.pass = pass;
    }

    public abstract JSONObject buildModel(Form2 pass);

    public abstract JSONObject buildInstance(Form2 pass);

    /** The pass type's path on the server, e.g. "flight". */
    public abstract String getBaseUrl();

    public void save() {
        try {
            String server = setting(WalletSettings.HUAWEI_BASE_URL);
            String appId = setting(WalletSettings.HUAWEI_APP_ID);
            JSONObject model = buildModel(pass);
            JSONObject instance = buildInstance(pass);
            if (model == null || instance == null) throw new IllegalStateException("the pass JSON could not be built");
            // The styles leave the ids as placeholders: each save gets its own model and instance.
            String styleId = getBaseUrl() + "." + RandomUtils.generateSecureRandomFactor(8);
            String serialNumber = RandomUtils.generateSecureRandomFactor(16);
            model.put("passStyleIdentifier", styleId);
            instance.put("passStyleIdentifier", styleId).put("serialNumber", serialNumber).put("organizationPassId", serialNumber);

            String token = requestToken(server, appId, setting(WalletSettings.HUAWEI_APP_SECRET));
            post(server + "/hmspass/v1/" + getBaseUrl() + "/model", token, model);
            post(server + "/hmspass/v1/" + getBaseUrl() + "/instance", token, instance);

            JSONObject data = new JSONObject().put("iss", appId).put("instanceIds", new JSONArray().put(serialNumber));
            Map<String, String> jwt = JwtUtil.generateJwt(RandomUtils.generateSecureRandomFactor(16),
                    readKey(WalletSettings.HUAWEI_PRIVATE_KEY), data.toString(), readKey(WalletSettings.HUAWEI_PUBLIC_KEY));
            // RSA.sign gives "" when it can't sign.
            if (jwt.get("sign") == null || jwt.get("sign").isEmpty()) {
                throw new IllegalStateException("the save link could not be signed");
            }
            saveUrl = SAVE_LINK + URLEncoder.encode(jwt.get("jwtStr"), "UTF-8");
            status = ResultCode.OK;
        } catch (Throwable e) {
            errorMessage = e.getMessage();
            status = ResultCode.ERROR;
        }
    }

    private static String setting(String name) {
        String value = WalletSettings.get(name, null);
        if (value == null) throw new IllegalStateException(name + " not set");
        return value;
    }

    /** A key file's Base64 body, PEM armour and line breaks taken out. */
    private static String readKey(String setting) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(setting(setting))), StandardCharsets.US_ASCII);
        return text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }

    private static String requestToken(String server, String appId, String secret) throws IOException {
        String form = "grant_type=client_credentials&client_id=" + URLEncoder.encode(appId, "UTF-8")
                + "&client_secret=" + URLEncoder.encode(secret, "UTF-8");
        String body = send(server + "/oauth2/v3/token", null, "application/x-www-form-urlencoded", form);
        TokenResponse token = new Gson().fromJson(body, TokenResponse.class);
        if (token == null || token.getAccess_token() == null) throw new IOException("no access token: " + body);
        return token.getAccess_token();
    }

    private static String post(String url, String token, JSONObject json) throws IOException {
        return send(url, "Bearer " + token, "application/json;charset=utf-8", json.toString());
    }

    /** Sends a POST and gives the answer's body; an HTTP error throws with the server's message. */
    private static String send(String url, String authorization, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Accept", "application/json");
            if (authorization != null) connection.setRequestProperty("Authorization", authorization);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) > 0) answer.write(buffer, 0, read);
                in.close();
            }
            String text = answer.toString("UTF-8");
            if (code >= 300) throw new IOException("HTTP " + code + " " + text);
            return text;
        } finally {
            connection.disconnect();
        }
    }

    public ResultCode getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getSaveUrl(Context context) {
        return saveUrl;
    }
}
