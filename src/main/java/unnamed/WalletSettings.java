package unnamed;

/**
 * Where the wallet savers find their accounts, keys and servers. Each setting is read from the
 * system property of its name, else from the environment variable of the same name upper-cased
 * with '.' as '_' (pass2pay.google.issuerId → PASS2PAY_GOOGLE_ISSUERID). None has a built-in key.
 */
public class WalletSettings {
    /** Google Wallet issuer id. */
    public static final String GOOGLE_ISSUER_ID = "pass2pay.google.issuerId";
    /** Path of the service-account JSON key; its token_uri is the OAuth token URL. */
    public static final String GOOGLE_KEY_FILE = "pass2pay.google.keyFile";
    /** Root URL of the Wallet REST API. */
    public static final String GOOGLE_ROOT_URL = "pass2pay.google.rootUrl";
    /** Huawei wallet server: token at /oauth2/v3/token, passes under /hmspass/v1/. */
    public static final String HUAWEI_BASE_URL = "pass2pay.huawei.baseUrl";
    public static final String HUAWEI_APP_ID = "pass2pay.huawei.appId";
    public static final String HUAWEI_APP_SECRET = "pass2pay.huawei.appSecret";
    /** File with the issuer's private key (PKCS#8, Base64 or PEM) that signs the save link. */
    public static final String HUAWEI_PRIVATE_KEY = "pass2pay.huawei.privateKey";
    /** File with Huawei's public key (X.509, Base64 or PEM) that encrypts the session key. */
    public static final String HUAWEI_PUBLIC_KEY = "pass2pay.huawei.publicKey";
    public static final String SAMSUNG_PARTNER_ID = "pass2pay.samsung.partnerId";
    /** Samsung's certificate (PEM); its key encrypts the card data. */
    public static final String SAMSUNG_CERTIFICATE = "pass2pay.samsung.certificate";
    /** The partner's certificate (PEM) and private key (PKCS#8 PEM) that sign the card data. */
    public static final String SAMSUNG_PARTNER_CERTIFICATE = "pass2pay.samsung.partnerCertificate";
    public static final String SAMSUNG_PARTNER_KEY = "pass2pay.samsung.partnerKey";

    public static String get(String name, String defaultValue) {
        String value = System.getProperty(name);
        if (value == null || value.isEmpty()) {
            value = System.getenv(name.toUpperCase().replace('.', '_'));
        }
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
