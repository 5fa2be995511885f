/*
 * Lets the user write and send an email. launch stores the origin, the visible text and the hidden
 * text in the intent. onCreate reads the origin and text back and installs a themed EmailScreen
 * through contentRoot and screenContent. On submit, handleSubmit stores the origin and text in the
 * observable d26 fields, then sends at once if the text is non-empty or asks for confirmation in a
 * dialog if it is empty. sendEmail adds the intent's hidden text, calls getEjecutable().sendEmail,
 * sets emailSent and sends event 3, and the next onResume closes the screen.
 */
package es.torrivex.sdk.ui.activity.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import es.torrivex.api.activity.ActivityBaseSDK;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.EmailOrigin;
import unnamed.EmailScreen;
import unnamed.R;
import unnamed.Sdk;
import unnamed.SdkEvent;
import unnamed.SdkTheme;
import unnamed.Utils;
import unnamed.d26;
import unnamed.fn9;
import unnamed.fx1;
import unnamed.fz3;
import unnamed.gd8;
import unnamed.jx1;
import unnamed.py3;
import unnamed.qk1;
import unnamed.xi2;
import unnamed.xj1;

public final class ActivityEmail extends ActivityBaseSDK {
    public static final Companion companion = new Companion(null);
    public static final int $stable = 8;

    public static final class Companion {

        /**
         * Launches this activity with a given origin and text
         *
         * @param origin       Email origin (help, crash report...)
         * @param text         Prefilled text
         * @param hiddenText   Text sent along with the email without being shown
         * @param context      Calling context
         */
        public final void launch(EmailOrigin origin, String text, String hiddenText, Context context) {
            // Only origin and context are null-checked with getClass(); text and hiddenText may be
            // put as null extras.
            origin.getClass();
            context.getClass();
            Intent intent = new Intent();
            intent.setClass(context, ActivityEmail.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The keys "ORIGIN", "TEXT" and "TEXT_OCULTO" are read back by onCreate and sendEmail,
            // so a rename here must be matched there.
            intent.putExtra("ORIGIN", origin);
            intent.putExtra("TEXT", text);
            intent.putExtra("TEXT_OCULTO", hiddenText);
            Utils.startActivity(intent, null, context);
        }

        public Companion() {
        }

        public Companion(xi2 marker) {
            this();
        }
    }

    /**
     * Becomes true once an email has been handed off; onResume reads it so that coming back to
     * this activity after sending closes it.
     */
    public final AtomicBoolean emailSent = new AtomicBoolean(false);
    /**
     * Both are observable holders created by gd8.j. origin starts as HELP and text as an empty
     * string until onCreate or handleSubmit replaces them.
     */
    public final d26 origin = gd8.j(EmailOrigin.HELP, null, 2, null);
    public final d26 text = gd8.j("", null, 2, null);

    public final EmailOrigin getOrigin() {
        return (EmailOrigin) origin.getValue();
    }

    public final void setOrigin(EmailOrigin value) {
        value.getClass();
        origin.setValue(value);
    }

    public final void setText(String value) {
        value.getClass();
        text.setValue(value);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityEmail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "ORIGIN" extra falls back to HELP, and a missing "TEXT" extra falls back to an
        // empty string.
        setOrigin((EmailOrigin)Utils.getSerializable(getIntentExtras(), "ORIGIN", EmailOrigin.class, EmailOrigin.HELP));
        final String initialText = Utils.getString(getIntentExtras(), "TEXT", "");
        getWindow().setSoftInputMode(32);

        // initialText is captured once here, so later passes keep handing the intent's text to
        // EmailScreen, not the value stored through setText.
        xj1.b(this, null, qk1.b(-1081495086, true, (fz3) (composer, invocation) -> contentRoot(ActivityEmail.this, initialText, (fx1)composer, (Integer)invocation)), 1, null);
        // finishSetup runs only after the content has been installed.
        finishSetup();
    }
    public static fn9 contentRoot(final ActivityEmail activityEmail, final String initialText, fx1 composable, int invocation) {
        if (composable.q((invocation & 3) != 2, invocation & 1)) {
            if (jx1.k()) {
                jx1.n(-1081495086, invocation, -1, "es.torrivex.sdk.ui.activity.general.ActivityEmail.onCreate.<anonymous> (ActivityEmail.kt:102)");
            }
            SdkTheme.apply(false, false, qk1.d(-273086623, true, (fz3) (composer, invocation2) -> screenContent(activityEmail, initialText, (fx1)composer, (Integer)invocation2), composable, 54), composable, 384, 3);
            if (jx1.k()) {
                jx1.m();
            }
        } else {
            composable.M();
        }
        return fn9.a;
    }

    public static final fn9 screenContent(final ActivityEmail activityEmail, String initialText, fx1 composable, int invocation) {
        if (composable.q((invocation & 3) != 2, invocation & 1)) {
            if (jx1.k()) {
                jx1.n(-273086623, invocation, -1, "es.torrivex.sdk.ui.activity.general.ActivityEmail.onCreate.<anonymous>.<anonymous> (ActivityEmail.kt:103)");
            }
            // Origin is read through getOrigin on every pass, so the screen follows any change
            // made by setOrigin.
            EmailOrigin origin = activityEmail.getOrigin();
            boolean changed = composable.F(activityEmail);
            Object rememberedValue = composable.D();
            // Both callbacks are rebuilt and stored with u only when F reports a change or D
            // returns the fx1.a_4.a() value; otherwise the stored lambda is reused.
            if (changed || rememberedValue == fx1.a_4.a()) {
                rememberedValue = (fz3) (submittedText, submittedOrigin) -> handleSubmit(activityEmail, (String) submittedText, (EmailOrigin) submittedOrigin);
                composable.u(rememberedValue);
            }
            fz3 onSubmit = (fz3)rememberedValue;
            boolean changed2 = composable.F(activityEmail);
            rememberedValue = composable.D();
            if (changed2 || rememberedValue == fx1.a_4.a()) {
                rememberedValue = (py3) () -> dismissScreen(activityEmail);
                composable.u(rememberedValue);
            }
            EmailScreen.show(origin, initialText, (fz3)onSubmit, (py3)rememberedValue, composable, 0, 0);
            if (jx1.k()) {
                jx1.m();
            }
        } else {
            composable.M();
        }
        return fn9.a;
    }
    public static final fn9 handleSubmit(ActivityEmail activityEmail, String text, EmailOrigin origin) {
        text.getClass();
        origin.getClass();

        // Origin and text are stored before the branch, so the dialog path keeps the user's
        // choice; sendEmail reads the origin back through getOrigin.
        activityEmail.setOrigin(origin);
        activityEmail.setText(text);

        // Submitting "Hi" calls sendEmail("Hi") directly. Submitting "" shows a dialog whose
        // confirm button, through EmptyTextDialogListener, still sends an empty email, and whose
        // cancel button only closes the dialog.
        if (text.length() > 0) activityEmail.sendEmail(text);

        else {
            androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(activityEmail.getActivityContext())
                    .U(R.string.app_basic_email_activity_texto_vacio_title)
                    .I(R.string.app_basic_email_activity_texto_vacio_description)
                    .q(R.string.app_basic_email_activity_texto_vacio_enviar, new EmptyTextDialogListener(activityEmail))
                    .L(R.string.app_basic_cancelar, null).a();
            dialog.getClass();
            activityEmail.showDialog(dialog);
        }
        return fn9.a;}
    public static final fn9 dismissScreen(ActivityEmail activityEmail) {
        activityEmail.goBack();
        return fn9.a;
    }
    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        // The screen is closed only after a send; resuming without having sent leaves it open.
        if (emailSent.get())
            goBack();

    }
    public final void sendEmail(String text) {
        text.getClass();
        // The hidden text comes from the intent, not from the screen, so it is sent unchanged
        // whatever the user types; if the extra is missing, an empty string is sent.
        final String hiddenText = Utils.getString(getIntentExtras(), "TEXT_OCULTO", "");
        getEjecutable().sendEmail(
                getOrigin(),
                text,
                hiddenText,
                getActivityContext()
        );
        // emailSent is set only after getEjecutable().sendEmail returns, so an exception there
        // leaves it false and the screen stays open on resume.
        emailSent.set(true);
        Sdk.get().getEvents().send(SdkEvent.of(3));
    }
}
