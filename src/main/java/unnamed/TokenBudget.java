/*
 * Chooses a model name, a total token limit and a reserve for the response, then tracks how many
 * prompt tokens have been admitted against that limit. The constructor checks the vision flag
 * first and otherwise uses the GPT mode, where values read from Analytics override built-in
 * defaults. Callers feed text through tryAddText, which counts it with the cl100k_base encoding
 * and admits it only while the reserve still fits. For a mode other than the three handled, the
 * fields keep their null and zero defaults, so tryAddText rejects every text.
 */
package unnamed;

import com.knuddels.jtokkit.Encodings;
import com.knuddels.jtokkit.api.Encoding;
import com.knuddels.jtokkit.api.EncodingRegistry;
import com.knuddels.jtokkit.api.EncodingType;

import es.renlarel.pass2pay2.gpt.GptFormRequester;

public class TokenBudget {

    /**
     * Total token window; usedTokens plus responseTokens plus the new text must stay strictly
     * below it.
     */
    private int maxTokens;
    /**
     * Tokens held back for the reply; tryAddText never changes it.
     */
    private int responseTokens;
    private int usedTokens;
    private String modelName;
    private final Encoding encoding;

    public TokenBudget(GptFormRequester.GptMode gptMode, Analytics analytics) {
        this(gptMode, analytics, false);
    }

    public TokenBudget(GptFormRequester.GptMode gptMode, Analytics analytics, boolean isVision) {
        // The vision setup ignores gptMode and Analytics entirely.
        if (isVision) {
            modelName = "gpt-4-vision-preview";
            maxTokens = 4090;
            responseTokens = 2000;
        } else {
            try {
                // In each mode block an Analytics value is used only if it is a non-empty name or
                // a count above 0; otherwise the block's default applies. For example,
                // model_ad_max_tokens read as 0 gives 8000.
                if (gptMode == GptFormRequester.GptMode.GPT_MODE_AD) {
                    if (analytics != null) {
                        String model = analytics.getString(PreferenceKeys.keyFor("model_ad_name"), null);
                        if (StringUtils.isNotEmpty(model)) {
                            modelName = model;
                        } else {
                            modelName = "gpt-4o-mini";
                        }

                        int mt = analytics.getInt(PreferenceKeys.keyFor("model_ad_max_tokens"), 0);
                        if (mt > 0) {
                            maxTokens = mt;
                        } else {
                            maxTokens = 8000;
                        }

                        int rt = analytics.getInt(PreferenceKeys.keyFor("model_ad_response_tokens"), 0);
                        if (rt > 0) {
                            responseTokens = rt;
                        } else {
                            responseTokens = 4000;
                        }
                    } else {
                        // Without Analytics each mode uses smaller fixed limits and gpt-4o-mini.
                        maxTokens = 3000;
                        responseTokens = 1700;
                        modelName = "gpt-4o-mini";
                    }
                }

                if (gptMode == GptFormRequester.GptMode.GPT_MODE_PREMIUM) {
                    if (analytics != null) {
                        String model = analytics.getString(PreferenceKeys.keyFor("model_premium_name"), null);
                        if (StringUtils.isNotEmpty(model)) {
                            modelName = model;
                        } else {
                            modelName = "gpt-4o-mini";
                        }

                        int mt = analytics.getInt(PreferenceKeys.keyFor("model_premium_max_tokens"), 0);
                        if (mt > 0) {
                            maxTokens = mt;
                        } else {
                            maxTokens = 7000;
                        }

                        int rt = analytics.getInt(PreferenceKeys.keyFor("model_premium_response_tokens"), 0);
                        if (rt > 0) {
                            responseTokens = rt;
                        } else {
                            responseTokens = 4000;
                        }
                    } else {
                        maxTokens = 4000;
                        responseTokens = 2000;
                        modelName = "gpt-4o-mini";
                    }
                }

                if (gptMode == GptFormRequester.GptMode.GPT_MODE_LOCAL) {
                    if (analytics != null) {
                        String model = analytics.getString(PreferenceKeys.keyFor("model_local_name"), null);
                        if (StringUtils.isNotEmpty(model)) {
                            modelName = model;
                        } else {
                            modelName = "gpt-4o";
                        }

                        int mt = analytics.getInt(PreferenceKeys.keyFor("model_local_max_tokens"), 0);
                        if (mt > 0) {
                            maxTokens = mt;
                        } else {
                            maxTokens = 15000;
                        }

                        int rt = analytics.getInt(PreferenceKeys.keyFor("model_local_response_tokens"), 0);
                        if (rt > 0) {
                            responseTokens = rt;
                        } else {
                            responseTokens = 10000;
                        }
                    } else {
                        maxTokens = 4000;
                        responseTokens = 2000;
                        modelName = "gpt-4o-mini";
                    }
                }
            } catch (Throwable t) {
                // Any exception from the lookups resets all three values and discards any already
                // read from Analytics.
                maxTokens = 4000;
                responseTokens = 2000;
                modelName = "gpt-4o-mini";
            }
        }

        usedTokens = 0;

        // Token counting uses cl100k_base whatever modelName was chosen.
        EncodingRegistry registry = Encodings.newDefaultEncodingRegistry();
        encoding = registry.getEncoding(EncodingType.CL100K_BASE);
    }

    public boolean tryAddText(String text) {
        // Counts the text plus a ", " separator. With maxTokens 8000, responseTokens 4000 and
        // usedTokens 3900, a text costing 100 tokens totals 8000, which is not below the limit, so
        // it is rejected and usedTokens is unchanged.
        int tcibn = countTokens(text + ", ");
        if (tcibn + usedTokens + responseTokens < maxTokens) {
            usedTokens += tcibn;
            return true;
        }

        return false;
    }

    public String getModelName() {
        return modelName;
    }

    public int getRemainingTokens() {
        // Subtracts only used tokens and not the response reserve. With maxTokens 8000 and
        // usedTokens 3900 it reports 4100, though a 4000-token reserve leaves under 100 that
        // tryAddText would admit.
        return (maxTokens - usedTokens);
    }

    public int countTokens(String text) {
        // Number of cl100k_base tokens the text encodes to.
        return this.encoding.encode(text).size();
    }


}
