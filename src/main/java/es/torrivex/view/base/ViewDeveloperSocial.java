/*
 * Contact panel filled once at construction from the app's Support config. Each of the four link
 * buttons is shown with its click listener only when its link from getEmailProvider() is
 * non-empty, and hidden otherwise. Visibility is decided only here, so later changes to those
 * links are not reflected until the view is rebuilt. All lookups go through the cached
 * ActivityViewHelper from getUI.
 */
package es.torrivex.view.base;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;

import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.ActivityViewHelper;

import java.util.Locale;

import unnamed.StringUtils;
import unnamed.Support;
public final class ViewDeveloperSocial extends ViewBase {

    public ViewDeveloperSocial(Context context) {
        super(R.layout.app_basic_view_developer_socials3, context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs after super has inflated the layout, so the button and text ids can be found.
        bindViews();
    }

    public ViewDeveloperSocial(Context context, AttributeSet attrs) {
        super(R.layout.app_basic_view_developer_socials3, context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        bindViews();
    }

    public ViewDeveloperSocial(Context context, AttributeSet attrs, int defStyle) {
        super(R.layout.app_basic_view_developer_socials3, context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        bindViews();
    }
    /**
     * The same Support instance is handed to every listener, and each listener reads its link
     * again when clicked.
     */
    private void bindViews() {
        Support support = ApplicationBase.companion.getConfigOrDefault(getContext());
        if (StringUtils.isNotEmpty(support.getEmailProvider().getLinkedIn())) {
            getUI().showView(R.id.button_linkedin);
            getUI().setClick(R.id.button_linkedin, new LinkedInClickListener(support, ViewDeveloperSocial.this));
        } else {
            getUI().hide(R.id.button_linkedin);
        }
        if (StringUtils.isNotEmpty(support.getEmailProvider().getInstagram())) {
            getUI().showView(R.id.button_instagram);
            getUI().setClick(R.id.button_instagram, new InstagramClickListener(support, ViewDeveloperSocial.this));
        } else {
            getUI().hide(R.id.button_instagram);
        }
        if (StringUtils.isNotEmpty(support.getEmailProvider().getGooglePlay())) {
            getUI().showView(R.id.button_googleplay);
            getUI().setClick(R.id.button_googleplay, new GooglePlayClickListener(support, ViewDeveloperSocial.this));
        } else {
            getUI().hide(R.id.button_googleplay);
        }
        if (StringUtils.isNotEmpty(support.getEmailProvider().getFacebook())) {
            getUI().showView(R.id.button_facebook);
            getUI().setClick(R.id.button_facebook, new FacebookClickListener(support, ViewDeveloperSocial.this));
        } else {
            getUI().hide(R.id.button_facebook);
        }
        // No emptiness check here, so the email button gets a listener whatever the config holds.
        getUI().setClick(R.id.button_email, new EmailClickListener(support, ViewDeveloperSocial.this));
        ActivityViewHelper ui = getUI();
        int i = R.id.basic_text_version;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        // Example: a version name of "2.3" yields the text "APP: V19.2.3".
        String upperCase = "v19".toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        ui.setText(i, "APP: " + upperCase + "." + support.getVersionName());
        getUI().setText(R.id.basic_text_developer, "© " + support.getEmailProvider().getCopyright());
    }
}
