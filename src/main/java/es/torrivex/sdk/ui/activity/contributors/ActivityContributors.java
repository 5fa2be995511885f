/*
 * Shows the SDK's contributors screen. onCreate hands xj1.b a content lambda that calls
 * contentRoot. contentRoot wraps screenContent in SdkTheme.apply, and screenContent builds a back
 * callback and a link callback and passes them, with the contributor items, to
 * ContributorsScreen.show. Back goes through finishScreen to goBack, which only finishes the
 * activity; links go through openLink to Links.open with the activity context. The Companion
 * starts the activity in a new task from any Context.
 */
package es.torrivex.sdk.ui.activity.contributors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseCheckableSDK;

import unnamed.ContributorsScreen;
import unnamed.Links;
import unnamed.SdkTheme;
import unnamed.Utils;
import unnamed.fn9;
import unnamed.fx1;
import unnamed.fz3;
import unnamed.jx1;
import unnamed.py3;
import unnamed.qk1;
import unnamed.ry3;
import unnamed.xi2;
import unnamed.xj1;

public final class ActivityContributors extends ActivityBaseCheckableSDK {

    /**
     * Built through the marker constructor, which only delegates to the no-argument one.
     */
    public static final Companion companion = new Companion(null);
    public static final int $stable = ActivityBaseCheckableSDK.$stable;

    @Override
    public String getScreenName() {
        return "ActivityContributors";
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key 177064224 given to qk1.b is the same key that contentRoot passes to jx1.n.
        xj1.b(this, null, qk1.b(177064224, true, (fz3) (composer, invocation) -> contentRoot(ActivityContributors.this, (fx1)composer, (Integer)invocation)), 1, null);
    }
    public static fn9 contentRoot(ActivityContributors activityContributors, fx1 composable, int invocation) {
        // The body runs only when composable.q accepts the two values derived from invocation. For
        // invocation 2, (2 & 3) != 2 is false and the low bit is 0. For invocation 1, the test is
        // true and the low bit is 1. When q rejects them, M() is called and nothing is built here.
        if (composable.q((invocation & 3) != 2, invocation & 1)) {
            // jx1.n at the start and jx1.m at the end are each gated by jx1.k(), so they bracket
            // the content.
            if (jx1.k()) {
                jx1.n(177064224, invocation, -1, "es.torrivex.sdk.ui.activity.contributors.ActivityContributors.onCreate.<anonymous> (ActivityContributors.kt:50)");
            }
            SdkTheme.apply(false, false, qk1.d(1435702065, true, (fz3) (composer, invocation2) -> screenContent(activityContributors, (fx1)composer, (Integer)invocation2), composable, 54), composable, 384, 3);
            if (jx1.k()) {
                jx1.m();
            }
        } else {
            composable.M();
        }
        return fn9.a;
    }
    public static final fn9 screenContent(ActivityContributors activityContributors, final fx1 composable, int invocation) {
        if (composable.q((invocation & 3) != 2, invocation & 1)) {
            if (jx1.k()) {
                jx1.n(1435702065, invocation, -1, "es.torrivex.sdk.ui.activity.contributors.ActivityContributors.onCreate.<anonymous>.<anonymous> (ActivityContributors.kt:51)");
            }
            // Each callback is cached between passes. A new lambda is created and stored with u
            // only when F reports the activity as changed or D returns fx1.a_4.a(); otherwise the
            // value from D is reused, so the callback keeps its identity.
            boolean changed = composable.F(activityContributors);
            Object rememberedValue = composable.D();
            if (changed || rememberedValue == fx1.a_4.a()) {
                rememberedValue = (py3) () -> finishScreen(activityContributors);
                composable.u(rememberedValue);
            }

            py3 onBack = (py3)rememberedValue;
            boolean changed2 = composable.F(activityContributors);
            rememberedValue = composable.D();
            if (changed2 || rememberedValue == fx1.a_4.a()) {
                rememberedValue = (ry3) url -> openLink(activityContributors, (String) url);
                composable.u(rememberedValue);
            }
            // The contributor list is fetched from getEjecutable() with the activity context on
            // every pass through this body, not cached like the callbacks.
            ContributorsScreen.show(onBack, (ry3)rememberedValue, activityContributors.getEjecutable().getContributors(activityContributors.getActivityContext()).items, composable, 0, 0);

            if (jx1.k()) {
                jx1.m();
            }
        } else {
            composable.M();
        }
        return fn9.a;
    }
    public static final fn9 finishScreen(ActivityContributors activityContributors) {
        activityContributors.goBack();
        return fn9.a;
    }
    public static final fn9 openLink(ActivityContributors activityContributors, String link) {
        Links.open(link, activityContributors.getActivityContext());
        return fn9.a;
    }
    public static final class Companion {
        /**
         * Navigates to this activity
         *
         * @param context Calling context
         */
        public final void launch(Context context) {
            // getClass() throws NullPointerException for a null context before any intent is
            // built.
            context.getClass();
            Intent intent = new Intent();
            intent.setClass(context, ActivityContributors.class);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
            // start this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.startActivity(intent, null, context);
        }

        public Companion() {
        }
        public Companion(xi2 marker) {
            this();
        }
    }
}
