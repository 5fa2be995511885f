/*
 * Builds system-role chat messages for an AI request by joining text pieces read from an Analytics
 * store: a header, a body chosen by a category string, and a footer. Each finished text becomes
 * the message content and is also offered to the TokenBudget through tryAddText, so the budget
 * includes the prompt. The image variant reads its own header and footer keys and uses built-in
 * text when they are not configured. isDataReady reports whether every text key has a value and
 * whether the device language appears in a configured comma-separated list.
 */
package unnamed;

import android.content.Context;

import es.torrivex.api.application.ApplicationBase;

import java.util.Locale;

public class DataRequestBuilder {

    /**
     * The content is header + category text + footer, each read with an empty-string default, so a
     * missing key adds nothing. For example, "gift" yields data_he_v2 + data_gi_v2 + data_fo_v2,
     * and an unknown category such as "hotel" falls to the default and uses data_ge_v2. str must
     * be non-null because its hashCode is taken.
     */
    public static ChatMessage buildParams(String str, Analytics analytics, TokenBudget tokenBudget) {
        ChatMessage message = new ChatMessage(MessageRole.SYSTEM);
        StringBuilder sb = new StringBuilder();
        sb.append(analytics.getString("data_he_v2", ""));
        // The switch selects a case by hash code, and the equals check inside each case confirms
        // the string. A different string that shares the hash fails that check and gets the
        // general text instead of the category text.
        switch (str.hashCode()) {
            case -1271823248:
                if (str.equals("flight")) {
                    sb.append(analytics.getString("data_fl_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            case -1067059757:
                if (str.equals("transit")) {
                    sb.append(analytics.getString("data_tr_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            // This case appends the general text without an equals check, which gives the same
            // result as the default branch.
            case -80148009:
                sb.append(analytics.getString("data_ge_v2", ""));
                break;
            case 3172656:
                if (str.equals("gift")) {
                    sb.append(analytics.getString("data_gi_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            case 96891546:
                if (str.equals("event")) {
                    sb.append(analytics.getString("data_ev_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            case 105650780:
                if (str.equals("offer")) {
                    sb.append(analytics.getString("data_of_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            case 358728774:
                if (str.equals("loyalty")) {
                    sb.append(analytics.getString("data_lo_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            default:
                sb.append(analytics.getString("data_ge_v2", ""));
                break;
        }
        // The footer is appended after the category body, so the three pieces always appear in
        // header, body, footer order.
        sb.append(analytics.getString("data_fo_v2", ""));
        message.setContent(sb.toString());
        // The budget receives exactly the text stored as content. tryAddText's result is not
        // checked, so the message is returned whether or not the budget accepted the text.
        tokenBudget.tryAddText(sb.toString());
        return message;
    }

    /**
     * The category body is chosen by the same rules as in buildParams. The header and footer come
     * from the image-specific keys data_he_im_v2 and data_fo_im_v2, with built-in fallbacks.
     */
    public static ChatMessage buildImageParams(String str, Analytics analytics, TokenBudget tokenBudget) {
        ChatMessage message = new ChatMessage(MessageRole.SYSTEM);
        StringBuilder sb = new StringBuilder();
        String header = analytics.getString("data_he_im_v2", "");
        String footer = analytics.getString("data_fo_im_v2", "");
        // Fall back to the built-in header and footer when none is configured.
        if (header == null || header.isEmpty()) {
            // The built-in header is the concatenation of several ChecksumBuilder results and a
            // literal code fence, and it is assembled only when the configured header is null or
            // empty.
            header = ChecksumBuilder.companion.create().y().n0().C0().V().B().u0().U().V().B().h0().V().a().i().V().a0().h0().V().I().Z().B().u0().X().U().V().n0().W().V().X().U().h0().U().u0().B().z0().a0().h0().X().V().p0().B().v0().v0().U().v0().r0().w0().getResult() + ChecksumBuilder.companion.create().y().n0().C0().u0().V().z0().B().v0().d0().V().a0().v0().V().z0().n0().V().a0().h0().z0().U().u0().p0().u0().U().z0().V().a0().f0().B().X().U().v0().V().B().h0().R().V().C0().v0().U().V().Z().a0().v0().V().I().n0().h0().z0().U().h0().z0().V().z0().n0().V().X().U().h0().U().u0().B().z0().U().V().E0().B().e0().a0().R().V().j().s().o().n().r0().w0().getResult() + ChecksumBuilder.companion.create().y().n0().C0().V().f0().C0().v0().z0().V().X().U().h0().U().u0().B().z0().U().V().B().V().E0().B().e0().a0().R().V().B().h0().R().V().G0().U().e0().e0().Y().W().n0().u0().f0().U().R().V().j().s().o().n().r0().w0().getResult() + ChecksumBuilder.companion.create().w0().getResult() + ChecksumBuilder.companion.create().t().Z().a0().v0().V().a0().v0().V().z0().Z().U().V().z0().T0().p0().U().V().n0().W().V().j().s().o().n().V().z0().Z().B().z0().V().T0().n0().C0().V().v0().Z().n0().C0().e0().R().V().X().U().h0().U().u0().B().z0().U().V().B().v0().V().n0().C0().z0().p0().C0().z0().r0().w0().getResult() + ChecksumBuilder.companion.create().c().Z().B().h0().X().U().V().U().B().I().Z().V().U().H0().p0().e0().B().h0().B().z0().a0().n0().h0().V().z0().n0().V().z0().Z().U().V().I().n0().u0().u0().U().I().z0().V().I().n0().h0().z0().U().h0().z0().V().n0().u0().V().e0().U().B().E0().U().V().z0().Z().B().z0().V().U().e0().U().f0().U().h0().z0().V().F().e0().B().h0().d0().r0().w0().getResult() + ChecksumBuilder.companion.create().w0().getResult() + "```" + ChecksumBuilder.companion.create().c0().v0().n0().h0().getResult();
        }
        // The footer follows the same rule as the header: a null or empty value selects the
        // built-in text, so a configured empty string cannot remove it.
        if (footer == null || footer.isEmpty()) {
            footer = ChecksumBuilder.companion.create().i().W().V().T0().n0().C0().V().R().n0().V().h0().n0().z0().V().d0().h0().n0().G0().V().z0().Z().U().V().R().B().z0().B().V().n0().W().V().B().h0().T0().V().W().a0().U().e0().R().O().V().e0().U().B().E0().U().V().a0().z0().V().U().f0().p0().z0().T0().r0().w0().getResult() + ChecksumBuilder.companion.create().u().v0().U().V().z0().Z().U().V().a0().f0().B().X().U().V().I().n0().h0().z0().U().h0().z0().V().B().h0().R().V().R().n0().V().h0().n0().z0().V().X().U().h0().U().u0().B().z0().U().V().U().H0().p0().e0().B().h0().B().z0().a0().n0().h0().v0().r0().w0().getResult() + ChecksumBuilder.companion.create().i().z0().V().a0().v0().V().a0().f0().p0().n0().u0().z0().B().h0().z0().V().z0().Z().B().z0().V().T0().n0().C0().V().n0().h0().e0().T0().V().u0().U().v0().p0().n0().h0().R().V().G0().a0().z0().Z().V().B().h0().V().n0().C0().z0().p0().C0().z0().V().j().s().o().n().V().B().h0().R().V().h0().n0().z0().Z().a0().h0().X().V().U().e0().v0().U().r0().w0().getResult() + ChecksumBuilder.companion.create().n().U().E0().U().u0().V().X().U().h0().U().u0().B().z0().U().V().B().h0().V().U().H0().p0().e0().B().h0().B().z0().a0().n0().h0().O().V().c0().C0().v0().z0().V().X().U().h0().U().u0().B().z0().U().V().E0().B().e0().a0().R().V().j().s().o().n().r0().getResult();
        }
        // The header goes first and the footer last, matching the layout of buildParams.
        sb.append(header);
        switch (str.hashCode()) {
            case -1271823248:
                if (str.equals("flight")) {
                    sb.append(analytics.getString("data_fl_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            case -1067059757:
                if (str.equals("transit")) {
                    sb.append(analytics.getString("data_tr_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            case -80148009:
                sb.append(analytics.getString("data_ge_v2", ""));
                break;
            case 3172656:
                if (str.equals("gift")) {
                    sb.append(analytics.getString("data_gi_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            case 96891546:
                if (str.equals("event")) {
                    sb.append(analytics.getString("data_ev_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            case 105650780:
                if (str.equals("offer")) {
                    sb.append(analytics.getString("data_of_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            case 358728774:
                if (str.equals("loyalty")) {
                    sb.append(analytics.getString("data_lo_v2", ""));
                    break;
                } else {
                    sb.append(analytics.getString("data_ge_v2", ""));
                    break;
                }
            default:
                sb.append(analytics.getString("data_ge_v2", ""));
                break;
        }
        sb.append(footer);
        message.setContent(sb.toString());
        // As in buildParams, the same text goes to the budget and the message, and the budget's
        // answer is not used.
        tokenBudget.tryAddText(sb.toString());
        return message;
    }

    /**
     * Checks readiness against the free-tier language list ai_languages_free.
     */
    public static boolean isDataReadyFree(Context context) {
        return isDataReady(false, context);
    }

    /**
     * Checks readiness against the pro-tier language list ai_languages_pro.
     */
    public static boolean isDataReadyPro(Context context) {
        return isDataReady(true, context);
    }

    /**
     * The method returns false if any of the nine text keys is null or empty. Otherwise it returns
     * true only when the default locale's language matches an entry in the tier's language list.
     * The image-specific header and footer keys are not among the checked keys.
     */
    public static boolean isDataReady(boolean pro, Context context) {
        Analytics crashLogger = ApplicationBase.getCrashLogger(context);
        String[] keys = {"data_ev_v2", "data_fl_v2", "data_ge_v2", "data_gi_v2", "data_lo_v2", "data_of_v2", "data_tr_v2", "data_he_v2", "data_fo_v2"};
        try {
            for (int i = 0; i < 9; i++) {
                // A null default is used here so that an absent key can be told apart from a
                // configured value.
                String value = crashLogger.getString(keys[i], null);
                if (value == null || value.length() == 0) {
                    return false;
                }
            }
            String language = Locale.getDefault().getLanguage();
            // If the list key is absent, getString returns null and split throws a
            // NullPointerException. The catch below turns that into a false result.
            String[] languages = crashLogger.getString(pro ? "ai_languages_pro" : "ai_languages_free", null).split(",");
            int length = languages.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                }
                // Each entry is normalised through Locale.getLanguage and compared ignoring case.
                // For example, the list "en,es" with device language "es" matches on the second
                // entry and returns true.
                if (new Locale(languages[i2]).getLanguage().equalsIgnoreCase(language)) {
                    return true;
                }
                i2++;
            }
        } catch (Throwable t) {
            // Any failure is printed and ends with false, so readiness is never reported after an
            // error.
            t.printStackTrace();
        }
        return false;
    }
}
