package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A dialog or survey the remote config asks to show at start (key PreferenceKeys.remoteDialogsKey(),
 * an array of these). A dialog shows once unless repeatable; it has a survey ([content]), link
 * buttons ([links]) or just an OK.
 */
class RemoteDialog {
    @SerializedName("id")
    val key: String? = null

    @SerializedName("placement")
    val placement: String? = null

    @SerializedName("show_always")
    private val repeatable: Boolean? = null

    @SerializedName("cancelable")
    private val cancelable: Boolean? = null

    @SerializedName("dismiss_on_click")
    private val dismiss: Boolean? = null

    @SerializedName("title")
    private val title: TranslationTable? = null

    @SerializedName("description")
    private val message: TranslationTable? = null

    @SerializedName("survey")
    val content: DialogContent? = null

    @SerializedName("buttons")
    val links: DialogLinks? = null

    fun isRepeatable(): Boolean = repeatable == true

    fun isCancelable(): Boolean? = cancelable ?: true

    /** Whether a button click closes the dialog. */
    fun shouldDismiss(): Boolean = dismiss ?: true

    fun hasContent(): Boolean = content != null

    fun hasLinks(): Boolean = links != null

    fun getTitle(language: String): String? = title?.findTranslation(language)

    fun getMessage(language: String): String? = message?.findTranslation(language)
}

/** The survey of a remote dialog: a single or multiple choice, or a text answer. */
class DialogContent {
    @SerializedName("type")
    private val type: String? = null

    @SerializedName("options")
    val options: List<DialogOption?>? = null

    fun contentType(): ContentType? = when (type) {
        "multi_selection" -> ContentType.MULTI_SELECTION
        "single_selection" -> ContentType.SINGLE_SELECTION
        "text" -> ContentType.TEXT_INPUT
        else -> null
    }

    enum class ContentType {
        MULTI_SELECTION,
        SINGLE_SELECTION,
        TEXT_INPUT
    }
}

class DialogOption {
    @SerializedName("answer_id")
    val id: String? = null

    @SerializedName("text")
    val text: TranslationTable? = null
}

/** Link buttons: primary, secondary and tertiary are the positive, neutral and negative buttons. */
class DialogLinks {
    @SerializedName("positive")
    val primary: LinkContent? = null

    @SerializedName("neutral")
    val secondary: LinkContent? = null

    @SerializedName("negative")
    val tertiary: LinkContent? = null
}
