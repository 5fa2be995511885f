/*
 * Checks the app's own signing certificates against expected digests read from the logger's
 * config. checkValidSignature loads the SignatureSettings and calls hasMatchingSignature; on a
 * mismatch it logs an event and may launch an activity. hasMatchingSignature reads the signer
 * certificates and hashes each one with one of three digest methods, chosen by the entry's
 * algorithm name. Every digest algorithm name comes from CryptoConfig, and toHex turns each digest
 * into uppercase hex for comparison.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SignatureVerifier {
    public static final SignatureVerifier INSTANCE = new SignatureVerifier();

    private SignatureVerifier() {
    }

    /**
     * Each byte becomes two uppercase hex characters, high nibble first, so the result is twice
     * the input length and empty for an empty array.
     */
    public final String toHex(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] destination = new char[2 * bytes.length];
        int i = 0;
        int length = bytes.length;
        while (i < length) {
            byte b = bytes[i];
            int index = i * 2;
            // For the byte 0xAF, (b & 255) >>> 4 is 10, giving 'A', and b & 15 is 15, giving 'F';
            // the 255 mask keeps a negative byte from sign-extending.
            destination[index] = hexArray[(b & 255) >>> 4];
            destination[index + 1] = hexArray[b & 15];
            i++;
        }
        return new String(destination);
    }

    /**
     * Does nothing when the settings are missing or list no signatures. Only a failed match logs
     * the support_valid_signature error event, and stateChecker.launchActivity runs only when
     * isErrorUiActive is also true.
     */
    public final void checkValidSignature(MonetizationManager monetizationManager) {
        Intrinsics.checkNotNullParameter(monetizationManager, "monetization");
        try {
            SignatureSettings signatureSettings = monetizationManager.logger.getConfig(PreferenceKeys.getSignatureSettingsKey(), SignatureSettings.class);
            if (signatureSettings != null && !signatureSettings.getSignatures().isEmpty() && !INSTANCE.hasMatchingSignature(signatureSettings.getSignatures(), monetizationManager.logger, monetizationManager.getContext())) {
                monetizationManager.logger.logEvent("support_valid_signature", new EventParam("value", "error"));
                if (signatureSettings.isErrorUiActive()) {
                    monetizationManager.stateChecker.launchActivity();
                }
            }
        } catch (Throwable e) {
            // Any failure while loading settings or checking is logged and swallowed, so this
            // method never throws to its caller.
            monetizationManager.logger.logError(null, null, e);
        }
    }

    /**
     * Hashes the raw certificate bytes with the algorithm named in CryptoConfig and returns
     * uppercase hex; an algorithm name unknown to MessageDigest yields null, which the caller
     * treats as no match.
     */
    public final String digestPrimary(byte[] sig) {
        Intrinsics.checkNotNullParameter(sig, "sig");
        try {
            MessageDigest instance = MessageDigest.getInstance(CryptoConfig.INSTANCE.getSettings().getDigest().getSettings().getOptions().getName());
            instance.update(sig);
            byte[] digest = instance.digest();
            Intrinsics.checkNotNull(digest);
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Tries the name under the primary algorithms group first and, if MessageDigest does not know
     * it, the name under the secondary group; returns null only when both fail.
     */
    public final String digestSecondary(byte[] sig) {
        Intrinsics.checkNotNullParameter(sig, "sig");
        try {
            MessageDigest instance = MessageDigest.getInstance(CryptoConfig.INSTANCE.getSettings().getSecurity().getSigning().getAlgorithms().getPrimary().getSecondary().getName());
            instance.update(sig);
            byte[] digest = instance.digest();
            Intrinsics.checkNotNull(digest);
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            try {
                MessageDigest instance2 = MessageDigest.getInstance(CryptoConfig.INSTANCE.getSettings().getSecurity().getSigning().getAlgorithms().getSecondary().getName());
                instance2.update(sig);
                byte[] digest2 = instance2.digest();
                Intrinsics.checkNotNull(digest2);
                return toHex(digest2);
            } catch (NoSuchAlgorithmException e2) {
                return null;
            }
        }
    }

    /**
     * Uses the same two-step lookup as digestSecondary, with the tertiary digest spec names.
     */
    public final String digestTertiary(byte[] sig) {
        Intrinsics.checkNotNullParameter(sig, "sig");
        try {
            MessageDigest instance = MessageDigest.getInstance(CryptoConfig.INSTANCE.getSettings().getSecurity().getSigning().getAlgorithms().getPrimary().getTertiary().getOptions().getDigestSpec().getName());
            instance.update(sig);
            byte[] digest = instance.digest();
            Intrinsics.checkNotNull(digest);
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            try {
                MessageDigest instance2 = MessageDigest.getInstance(CryptoConfig.INSTANCE.getSettings().getSecurity().getSigning().getAlgorithms().getTertiary().getOptions().getDigestSpec().getName());
                instance2.update(sig);
                byte[] digest2 = instance2.digest();
                Intrinsics.checkNotNull(digest2);
                return toHex(digest2);
            } catch (NoSuchAlgorithmException e2) {
                return null;
            }
        }
    }

    /**
     * Returns true on the first entry and signer pair whose digests match, false when signers
     * exist but none match, and true when no signer can be read or an error escapes the inner
     * loop.
     */
    public final boolean hasMatchingSignature(List<SignatureEntry> firmas, Analytics logger, Context context) {
        Signature[] apkContentsSigners;
        Intrinsics.checkNotNullParameter(firmas, "firmas");
        Intrinsics.checkNotNullParameter(logger, "serverable");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 134217728);
                SigningInfo signingInfo = packageInfo.signingInfo;
                Intrinsics.checkNotNull(signingInfo);
                // With several signers the current APK signers are compared; with one, its whole
                // signing certificate history is, so an older certificate in that history can
                // still match.
                if (signingInfo.hasMultipleSigners()) {
                    SigningInfo signingInfo2 = packageInfo.signingInfo;
                    Intrinsics.checkNotNull(signingInfo2);
                    apkContentsSigners = signingInfo2.getApkContentsSigners();
                } else {
                    SigningInfo signingInfo3 = packageInfo.signingInfo;
                    Intrinsics.checkNotNull(signingInfo3);
                    apkContentsSigners = signingInfo3.getSigningCertificateHistory();
                }
            } else {
                apkContentsSigners = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            }
            // Without readable signatures the check passes.
            if (apkContentsSigners != null && apkContentsSigners.length > 0) {
                // Every expected entry is tried against every signer, entry first, so in the worst
                // case the number of digests computed is entries times signers.
                for (SignatureEntry firma : firmas) {
                    Iterator signerIterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(apkContentsSigners);
                    while (signerIterator.hasNext()) {
                        Signature signature = (Signature) signerIterator.next();
                        String digest;
                        try {
                            SignatureAlgorithms instance = SignatureAlgorithms.INSTANCE;
                            String primaryName = instance.primaryName();
                            String algorithm = firma.algorithm;
                            Intrinsics.checkNotNull(algorithm);
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                            String lowerCase = algorithm.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                            // The entry's algorithm is compared case-insensitively against the
                            // three configured names in order; the first match picks the digest
                            // method, and an unknown name leaves digest null so that signer is
                            // skipped.
                            if (kotlin.text.StringsKt.equals(primaryName, lowerCase, true)) {
                                byte[] byteArray = signature.toByteArray();
                                Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                                digest = digestPrimary(byteArray);
                            } else {
                                String secondaryName = instance.secondaryName();
                                String algorithm2 = firma.algorithm;
                                Intrinsics.checkNotNull(algorithm2);
                                Locale locale2 = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                                String lowerCase2 = algorithm2.toLowerCase(locale2);
                                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                                if (kotlin.text.StringsKt.equals(secondaryName, lowerCase2, true)) {
                                    byte[] byteArray2 = signature.toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(byteArray2, "toByteArray(...)");
                                    digest = digestSecondary(byteArray2);
                                } else {
                                    String tertiaryName = instance.tertiaryName();
                                    String algorithm3 = firma.algorithm;
                                    Intrinsics.checkNotNull(algorithm3);
                                    Locale locale3 = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(locale3, "getDefault(...)");
                                    String lowerCase3 = algorithm3.toLowerCase(locale3);
                                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                                    if (kotlin.text.StringsKt.equals(tertiaryName, lowerCase3, true)) {
                                        byte[] byteArray3 = signature.toByteArray();
                                        Intrinsics.checkNotNullExpressionValue(byteArray3, "toByteArray(...)");
                                        digest = digestTertiary(byteArray3);
                                    } else {
                                        digest = null;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            // A failure for one signer, such as a null algorithm name, is logged
                            // and skips only that signer.
                            logger.logError(null, null, e);
                            digest = null;
                        }
                        if (digest != null) {
                            String expected = firma.digest;
                            Intrinsics.checkNotNull(expected);
                            // Colons are stripped from the expected value before a
                            // case-insensitive compare: an expected "ab:cd" becomes "abcd" and
                            // matches the computed "ABCD".
                            if (kotlin.text.StringsKt.equals(kotlin.text.StringsKt.replace(expected, ":", "", false), digest, true)) {
                                return true;
                            }
                        }
                    }
                }
                // Reached only after no entry and signer pair matched.
                return false;
            }
            return true;
        } catch (Throwable e) {
            logger.logError(null, null, e);
            // Errors such as an unreadable package entry count as a pass, not a mismatch.
            return true;
        }
    }
}
