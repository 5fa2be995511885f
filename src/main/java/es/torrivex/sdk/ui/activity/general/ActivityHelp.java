/*
 * Shows a help menu that the user can move down into and back out of. onCreate records the
 * opening, builds a default menu, lets getEjecutable().setupHelp fill it, and makes it both the
 * first entry of menuStack and the selected option. Selecting an option pushes it onto menuStack
 * and selects it, and the themed HelpScreen reads the selected option on each pass. goBack pops
 * one entry and reselects the new top until only the root is left, then defers to the superclass.
 * The remaining callbacks open a HELP email, close the screen, or log a click and run the option's
 * action.
 */
package es.torrivex.sdk.ui.activity.general;

import android.os.Bundle;

import es.torrivex.sdk.activity.ActivityThemed;

import java.util.ArrayList;

import unnamed.EmailOrigin;
import unnamed.HelpOption;
import unnamed.HelpScreen;
import unnamed.R;
import unnamed.ResourceText;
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
import unnamed.ry3;
import unnamed.xj1;

public final class ActivityHelp extends ActivityThemed {

    /**
     * Raw list of HelpOption entries. pushOption and goBack keep its last element equal to the
     * selected option, and goBack never removes the root.
     */
    public ArrayList menuStack = new ArrayList();
    /**
     * Starts as an option with an empty id, which onCreate replaces before any content is set.
     */
    public final d26 selectedOption = gd8.j(new HelpOption(""), null, 2, null);

    public final HelpOption getSelectedOption() {
        return (HelpOption) selectedOption.getValue();
    }

    public final void setSelectedOption(HelpOption value) {
        value.getClass();
        selectedOption.setValue(value);
    }


    @Override
    public void goBack() { if (menuStack.size() > 1) {
        // Pop the current menu and return to the previous one
        ArrayList stack = menuStack;
        // stack and remaining are the same list, so the get after the remove reads the new last
        // element.
        ArrayList remaining = menuStack;
        stack.remove(menuStack.size() - 1);
        Object previous = remaining.get(menuStack.size() - 1);

        previous.getClass();
        setSelectedOption((HelpOption)previous);
    }
    else super.goBack();
    }

    @Override
    public String getScreenName() {
        return "ActivityHelp";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each onCreate records the opening three ways: event 2, the analytics count "open_help"
        // and the critical count "help_showed". A recreated activity therefore counts again.
        Sdk.get().getEvents().send(SdkEvent.of(2));
        getAnalytics().logCount("open_help", 1);
        getCritical().putCount("help_showed", 1);

        HelpOption defaultMenu = new HelpOption("default_help_menu")
                .withTitle(new ResourceText(R.string.app_basic_help_default_title))
                .withContent(new ResourceText(R.string.app_basic_help_default_content));

        // setupHelp runs before the menu is pushed and selected, so whatever it adds to
        // defaultMenu is present when the screen first shows.
        getEjecutable().setupHelp(defaultMenu);
        menuStack.add(defaultMenu);

        setSelectedOption(defaultMenu);
        getWindow().setSoftInputMode(32);
        xj1.b(this, null, qk1.b(1270901820, true, (fz3) (composer, invocation) -> contentRoot(ActivityHelp.this, (fx1)composer, (Integer)invocation)), 1, null);

        finishSetup();
    }
    public static fn9 contentRoot(final ActivityHelp activityHelp, fx1 composable, int invocation) {
        if (composable.q((invocation & 3) != 2, invocation & 1)) {
            if (jx1.k()) {
                jx1.n(1270901820, invocation, -1, "es.torrivex.sdk.ui.activity.general.ActivityHelp.onCreate.<anonymous> (ActivityHelp.kt:94)");
            }
            SdkTheme.apply(false, false, qk1.d(462805387, true, (fz3) (composer, invocation2) -> screenContent(activityHelp, (fx1)composer, ((Integer)invocation2).intValue()), composable, 54), composable, 384, 3);
            if (jx1.k()) {
                jx1.m();
            }
        } else {
            composable.M();
        }
        return fn9.a;
    }
    public static final fn9 screenContent(final ActivityHelp activityHelp, fx1 composable, int invocation) {
        if (composable.q((invocation & 3) != 2, invocation & 1)) {
            if (jx1.k()) {
                jx1.n(462805387, invocation, -1, "es.torrivex.sdk.ui.activity.general.ActivityHelp.onCreate.<anonymous>.<anonymous> (ActivityHelp.kt:95)");
            }
            HelpOption option = activityHelp.getSelectedOption();

            boolean changed = composable.F(activityHelp);
            Object rememberedValue = composable.D();
            // All four callbacks follow the same cache rule: rebuilt and stored with u only when F
            // reports a change or D returns the fx1.a_4.a() value.
            if (changed || rememberedValue == fx1.a_4.a()) {
                rememberedValue = (ry3) selected -> pushOption(activityHelp, (HelpOption) selected);
                composable.u(rememberedValue);
            }
            ry3 onSelect = (ry3)rememberedValue;
            boolean changed2 = composable.F(activityHelp);
            Object rememberedValue2 = composable.D();
            if (changed2 || rememberedValue2 == fx1.a_4.a()) {
                 rememberedValue2 = (py3) () -> sendHelpRequest(activityHelp);
                 composable.u(rememberedValue2);
             }
            py3 onSendRequest = (py3)rememberedValue2;
            boolean changed3 = composable.F(activityHelp);
            Object rememberedValue3 = composable.D();
            if (changed3 || rememberedValue3 == fx1.a_4.a()) {
                rememberedValue3 = (py3) () -> closeHelp(activityHelp);
                composable.u(rememberedValue3);
            }
            py3 onClose = (py3)rememberedValue3;
            boolean changed4 = composable.F(activityHelp);
            Object rememberedValue4 = composable.D();
            if (changed4 || rememberedValue4 == fx1.a_4.a()) {
                rememberedValue4 = (ry3) clicked -> onOptionClicked(activityHelp, (HelpOption) clicked);
                composable.u(rememberedValue4);
            }

            // HelpScreen gets two per-option callbacks: onSelect, which navigates through
            // pushOption, and the click handler, which logs the click and runs the option's
            // action.
            HelpScreen.show(option, onSelect, onSendRequest, onClose, (ry3)rememberedValue4, composable, HelpOption.$stable);

            if (jx1.k()) {
                jx1.m();
            }
        } else {
            composable.M();
        }
        return fn9.a;
    }
    /**
     * Plays click feedback and records the option id in both critical and analytics before the
     * option's action, if it has one, runs.
     */
    public static final fn9 onOptionClicked(ActivityHelp activityHelp, HelpOption option) {
        option.getClass();

        Utils.playClickFeedback(activityHelp.getActivityContext());
        activityHelp.getCritical().putValue("help_option_clicked", option.getId());
        activityHelp.getAnalytics().logValue("help_option_clicked", option.getId());
        py3 action = option.getAction();
        // Options without an action only record the click.
        if (action != null) {
            action.invoke();
        }
        return fn9.a;
    }
    public static final fn9 closeHelp(ActivityHelp activityHelp) {
        activityHelp.goBack();
        return fn9.a;
    }
    public static final fn9 sendHelpRequest(ActivityHelp activityHelp) {
        // Passes null for both texts, where ActivityErrorCaptured passes an empty string and the
        // error text.
        activityHelp.getEjecutable().openEmail(EmailOrigin.HELP, null, null, activityHelp.getActivityContext());
        return fn9.a;
    }
    public static final fn9 pushOption(ActivityHelp activityHelp, HelpOption option) {
        option.getClass();
        // There is no duplicate check: selecting the same option twice pushes it twice, and goBack
        // then needs two calls to leave it.
        activityHelp.menuStack.add(option);
        activityHelp.setSelectedOption(option);
        return fn9.a;
    }
}
