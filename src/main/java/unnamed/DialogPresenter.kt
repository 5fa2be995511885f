/*
 * Reads a list of remotely configured dialogs through the monetization logger. For each dialog
 * whose placement is enabled, it posts work to the activity's UI thread that decides whether to
 * show it, records it as shown, builds a Material alert dialog and shows it. A dialog takes one of
 * three shapes: a questionnaire (single choice, multiple choice or free text) whose answers go
 * back as logger events, a message with up to three URL buttons, or a plain message with OK.
 * Button listeners are attached after the dialog is shown, so the dialog's shouldDismiss flag, not
 * AlertDialog's automatic dismissal, decides whether a click closes it. Failures at every level
 * are caught and passed to logError.
 */
package unnamed

import color.dev.com.tangerine.R
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import es.torrivex.sdk.activity.ActivityUtils
import unnamed.DialogContent.ContentType
import java.util.Locale

/**
 * Holds no state of its own; which dialogs were already shown is kept in the "RemoteDialogs"
 * preferences file, so show can be called repeatedly.
 */
object DialogPresenter {
    @Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth", "ComplexMethod")
    fun show(monetization: MonetizationManager, context: Activity) {
        // Returning early skips reading the configuration at all when the activity is not alive.
        if (!ActivityUtils.isActivityAlive(context)) return
        try {
            // A null array from getArray means nothing is configured, and the safe call turns that
            // into no work.
            monetization.logger.getArray(PreferenceKeys.remoteDialogsKey(), RemoteDialog::class.java)
                ?.forEach { remoteDialog ->
                    try {
                        // Skipping here, before anything is posted, keeps dialogs for disabled
                        // placements away from preferences and the UI.
                        if (!monetization.adsProvider.isPlacementEnabled(remoteDialog.placement)) return@forEach
                        if (!ActivityUtils.isActivityAlive(context)) return@forEach
                        // Everything inside this block runs later on the main thread, outside the
                        // surrounding try, which is why the runnable carries its own catch blocks.
                        context.runOnUiThread {
                            try {
                                val preferences = context.getSharedPreferences(
                                    /* name = */ "RemoteDialogs",
                                    /* mode = */ Context.MODE_PRIVATE,
                                )

                                // A dialog that was already shown is stored under its own key
                                val storedKey = preferences.getString(remoteDialog.key, "")!!
                                // Before the first showing, the stored value is the default and
                                // differs from the key, so shouldShow is true. After the write
                                // below stores the key, the values match and later calls return
                                // here. Repeatable dialogs bypass the check entirely.
                                val shouldShow =
                                    remoteDialog.isRepeatable() || !storedKey.equals(remoteDialog.key, ignoreCase = true)
                            if (!shouldShow) return@runOnUiThread
                            // Language code of the device locale, for example "es", used to pick
                            // the translated title, message and option texts.
                            val lang = Locale.getDefault().language
                            // Rechecked because the activity may have finished between posting and
                            // running. Dialogs with content are shown only when
                            // BasePrivacyManager.isConsentRequired() returns true; dialogs without
                            // content ignore that check.
                            if (ActivityUtils.isActivityAlive(context) &&
                                ((remoteDialog.hasContent() && BasePrivacyManager.isConsentRequired()) ||
                                !remoteDialog.hasContent())
                            ) {
                                // The marker is written before the dialog is built, so a
                                // non-repeatable dialog that then fails to build or show is still
                                // treated as shown on later calls.
                                preferences.edit()
                                    .putString(
                                        /* key = */ remoteDialog.key,
                                        /* value = */ remoteDialog.key,
                                    )
                                    .apply()
                                try {
                                    // The title is set for all three shapes; each branch below
                                    // adds its own message or view.
                                    val builder = MaterialAlertDialogBuilder(context)
                                        .setCancelable(remoteDialog.isCancelable()!!)
                                        .setTitle(remoteDialog.getTitle(lang))
                                    // These hold the real button actions. The builder gets null
                                    // listeners, and these are attached in the show listener,
                                    // where a null entry leaves that button's default handling in
                                    // place.
                                    var positiveClick: View.OnClickListener? = null
                                    var neutralClick: View.OnClickListener? = null
                                    var negativeClick: View.OnClickListener? = null
                                    if (remoteDialog.hasContent()) {
                                        val contentType = remoteDialog.content!!.contentType()
                                        // One ChoiceItem per option, in option order, so the index
                                        // reported by the list callbacks maps directly onto items.
                                        val items = arrayListOf<ChoiceItem>()
                                        // No message is set for selection dialogs, because an
                                        // AlertDialog with a message hides its choice list.
                                        if (contentType == ContentType.MULTI_SELECTION ||
                                            contentType == ContentType.SINGLE_SELECTION
                                        ) {
                                            val optionsArray =
                                                arrayOfNulls<String>(remoteDialog.content!!.options!!.size)
                                            for (i in remoteDialog.content!!.options!!.indices) {
                                                optionsArray[i] =
                                                    remoteDialog.content!!.options!![i]!!.text!!.findTranslation(lang)
                                                items += ChoiceItem(remoteDialog.content!!.options!![i]!!.id)
                                            }
                                            if (contentType == ContentType.MULTI_SELECTION) {
                                                // All false, so the list opens with nothing ticked.
                                                // Example: with options A, B and C, ticking B then C
                                                // sets items[1] and items[2] selected, and unticking
                                                // clears them again.
                                                val checked = BooleanArray(optionsArray.size)
                                                builder.setMultiChoiceItems(optionsArray, checked) { _, which, isChecked ->
                                                    runCatching {
                                                        items[which].selected = isChecked
                                                    }
                                                }
                                            } else {
                                                // -1 means no option starts checked. Picking one
                                                // clears every item and marks only that index, so at
                                                // most one item is selected.
                                                builder.setSingleChoiceItems(optionsArray, -1) { _, which ->
                                                    runCatching {
                                                        items.forEach { it.selected = false }
                                                        items[which].selected = true
                                                    }
                                                }
                                            }
                                            builder.setPositiveButton(android.R.string.ok, null)
                                            positiveClick = View.OnClickListener {
                                                runCatching {
                                                    // On OK, one event is logged per selected item under
                                                    // the dialog key, with "selected" set to the option
                                                    // id. With nothing selected, no event is logged.
                                                    // Each log call is wrapped separately so one failure
                                                    // does not stop the rest.
                                                    val selected = items.filter { it.selected }.toTypedArray()
                                                    selected.forEach { choice ->
                                                        runCatching {
                                                            monetization.logger.logEvent(
                                                                remoteDialog.key!!,
                                                                EventParam("selected", choice.value),
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // A free-text question shows the message above an EditText
                                        // placed in a vertical LinearLayout padded 16 dp on the
                                        // left and right.
                                        if (contentType == ContentType.TEXT_INPUT) {
                                            val frame = LinearLayout(context)
                                            frame.layoutParams = LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                            )
                                            frame.orientation = LinearLayout.VERTICAL
                                            frame.setPadding(
                                                DisplayUtils.dpToPx(16F, context),
                                                0,
                                                DisplayUtils.dpToPx(16F, context),
                                                0,
                                            )
                                            val editText = EditText(context)
                                            editText.setPadding(
                                                /* left = */ DisplayUtils.dpToPx(16F, context),
                                                /* top = */ DisplayUtils.dpToPx(16F, context),
                                                /* right = */ DisplayUtils.dpToPx(16F, context),
                                                /* bottom = */ DisplayUtils.dpToPx(16F, context),
                                            )
                                            editText.setHint(R.string.write_your_answer_here)
                                            frame.addView(editText)
                                            builder.setView(frame)
                                            builder.setMessage(remoteDialog.getMessage(lang))
                                            builder.setPositiveButton(android.R.string.ok, null)
                                            positiveClick = View.OnClickListener {
                                                runCatching {
                                                    val text = editText.text.toString()
                                                    // Only empty input is skipped; text made of spaces
                                                    // is still logged as it is.
                                                    if (text.isNotEmpty()) {
                                                        monetization.logger.logEvent(
                                                            remoteDialog.key!!,
                                                            EventParam("selected", text),
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                        // Every content dialog gets a Cancel button. If the
                                        // content type is neither selection nor text input, Cancel
                                        // is the only button this branch adds.
                                        builder.setNegativeButton(android.R.string.cancel, null)
                                        neutralClick = null
                                        // An empty listener still gets replaced on show, so Cancel
                                        // closes the dialog only when shouldDismiss allows it.
                                        // With neutralClick null, the neutral button keeps the builder's
                                        // default handling.
                                        negativeClick = View.OnClickListener {}
                                    } else if (remoteDialog.hasLinks()) {
                                        // Each link slot maps to one button position: primary to
                                        // positive, secondary to neutral and tertiary to negative.
                                        // A slot without a valid URL adds no button.
                                        val button1 = remoteDialog.links!!.primary
                                        val button2 = remoteDialog.links.secondary
                                        val button3 = remoteDialog.links.tertiary
                                        builder.setMessage(remoteDialog.getMessage(lang))
                                        if (button1?.hasValidUrl() == true) {
                                            builder.setPositiveButton(button1.text.findTranslation(lang), null)
                                            positiveClick = View.OnClickListener {
                                                // Opens the URL with a view intent flagged NEW_TASK
                                                // through startActivitySafely. Clicking a link
                                                // button logs no event, and dismissal still follows
                                                // shouldDismiss.
                                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(button1.url))
                                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                ActivityUtils.startActivitySafely(intent, context)
                                            }
                                        }
                                        if (button2?.hasValidUrl() == true) {
                                            builder.setNeutralButton(button2.text.findTranslation(lang), null)
                                            neutralClick = View.OnClickListener {
                                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(button2.url))
                                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                ActivityUtils.startActivitySafely(intent, context)
                                            }
                                        }
                                        if (button3?.hasValidUrl() == true) {
                                            builder.setNegativeButton(button3.text.findTranslation(lang), null)
                                            negativeClick = View.OnClickListener {
                                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(button3.url))
                                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                ActivityUtils.startActivitySafely(intent, context)
                                            }
                                        }
                                    } else {
                                        builder.setMessage(remoteDialog.getMessage(lang))
                                        builder.setPositiveButton(android.R.string.ok, null)
                                        // The listener is empty rather than null so that OK, like
                                        // the other buttons, closes the dialog only when
                                        // shouldDismiss() is true.
                                        positiveClick = View.OnClickListener {}
                                    }
                                    // create is used instead of show so the show listener can be
                                    // registered before the dialog appears.
                                    val dialog: Dialog = builder.create()
                                    // AlertDialog creates its buttons during show, so getButton is
                                    // called here. Replacing a button's OnClickListener also
                                    // bypasses the automatic dismiss that a builder listener would
                                    // trigger.
                                    dialog.setOnShowListener {
                                        positiveClick?.let {
                                            (dialog as AlertDialog)
                                                .getButton(DialogInterface.BUTTON_POSITIVE)
                                                .setOnClickListener { view ->
                                                    runCatching {
                                                        positiveClick?.onClick(view)
                                                        // The action runs first, then the dismiss check.
                                                        // Example: if shouldDismiss() is false on a
                                                        // questionnaire, the dialog stays open after OK, and
                                                        // each further tap logs the current answers again.
                                                        if (remoteDialog.shouldDismiss()) {
                                                            (dialog as AlertDialog).dismiss()
                                                        }
                                                    }
                                                }
                                        }
                                        negativeClick?.let {
                                            (dialog as AlertDialog)
                                                .getButton(DialogInterface.BUTTON_NEGATIVE)
                                                .setOnClickListener { view ->
                                                    runCatching {
                                                        // In link dialogs this opens the tertiary URL before
                                                        // the dismiss check.
                                                        negativeClick?.onClick(view)
                                                        if (remoteDialog.shouldDismiss()) {
                                                            (dialog as AlertDialog).dismiss()
                                                        }
                                                    }
                                                }
                                        }
                                        neutralClick?.let {
                                            (dialog as AlertDialog)
                                                .getButton(DialogInterface.BUTTON_NEUTRAL)
                                                .setOnClickListener { view ->
                                                    runCatching {
                                                        // Only link dialogs with a valid secondary URL set
                                                        // neutralClick, so this branch never runs for the
                                                        // other shapes.
                                                        neutralClick?.onClick(view)
                                                        if (remoteDialog.shouldDismiss()) {
                                                            (dialog as AlertDialog).dismiss()
                                                        }
                                                    }
                                                }
                                        }
                                    }
                                    dialog.show()
                                } catch (t: Throwable) {
                                    // Catches build and show failures; by this point the shown
                                    // marker has already been written.
                                    monetization.logger.logError(null, null, t)
                                }
                            }
                            } catch (t: Throwable) {
                                // Catches failures in the preference read and the show checks that
                                // run on the UI thread.
                                monetization.logger.logError(null, null, t)
                            }
                        }
                    } catch (t: Throwable) {
                        // This per-entry catch keeps forEach going when one entry's placement
                        // check or posting fails.
                        monetization.logger.logError(null, null, t)
                    }
                }
        } catch (t: Throwable) {
            // Covers failures while reading the dialog list itself.
            monetization.logger.logError(null, null, t)
        }
    }

    /**
     * Mutable answer holder for one option: value is the option id logged on OK, and selected
     * tracks the tick state set by the choice listeners.
     */
    class ChoiceItem(
        val value: String?,
    ) {
        var selected: Boolean = false
    }
}
