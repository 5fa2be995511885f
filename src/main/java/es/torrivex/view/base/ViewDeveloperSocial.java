package es.torrivex.view.base;

import android.content.Context;
import android.util.AttributeSet;

import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.ActivityViewHelper;

import java.util.Locale;

import unnamed.LayoutIds;
import unnamed.Preconditions;
import unnamed.StringUtils;
import unnamed.Support;
import unnamed.ViewIds;

public final class ViewDeveloperSocial extends ViewBase {

    public ViewDeveloperSocial(Context context) {
        super(LayoutIds.app_basic_view_developer_socials3, context);
        Preconditions.checkNotNullParameter(context, "context");
        bindViews();
    }

    public ViewDeveloperSocial(Context context, AttributeSet attrs) {
        super(LayoutIds.app_basic_view_developer_socials3, context, attrs);
        Preconditions.checkNotNullParameter(context, "context");
        bindViews();
    }

    public ViewDeveloperSocial(Context context, AttributeSet attrs, int defStyle) {
        super(LayoutIds.app_basic_view_developer_socials3, context, attrs, defStyle);
        Preconditions.checkNotNullParameter(context, "context");
        bindViews();
    }
    /**
     * Runs during construction, so support must already be available from the view's context.
     */
    private void bindViews() {
        Support support = ApplicationBase.Companion.getSupport(getContext());
        // An empty link hides the button, so no button is left that opens nothing.
        if (StringUtils.NotEmpty(support.getEmailProvider().getLinkedIn())) {
            getUI().showView(ViewIds.button_linkedin);
            getUI().setClick(ViewIds.button_linkedin, new LinkedInClickListener(support, ViewDeveloperSocial.this));
        } else {
            getUI().hide(ViewIds.button_linkedin);
        }
        if (StringUtils.NotEmpty(support.getEmailProvider().getInstagram())) {
            getUI().showView(ViewIds.button_instagram);
            getUI().setClick(ViewIds.button_instagram, new InstagramClickListener(support, ViewDeveloperSocial.this));
        } else {
            getUI().hide(ViewIds.button_instagram);
        }
        if (StringUtils.NotEmpty(support.getEmailProvider().getGooglePlay())) {
            getUI().showView(ViewIds.button_googleplay);
            getUI().setClick(ViewIds.button_googleplay, new GooglePlayClickListener(support, ViewDeveloperSocial.this));
        } else {
            getUI().hide(ViewIds.button_googleplay);
        }
        if (StringUtils.NotEmpty(support.getEmailProvider().getFacebook())) {
            getUI().showView(ViewIds.button_facebook);
            getUI().setClick(ViewIds.button_facebook, new FacebookClickListener(support, ViewDeveloperSocial.this));
        } else {
            getUI().hide(ViewIds.button_facebook);
        }
        // The email button has no check and is always wired.
        getUI().setClick(ViewIds.button_email, new EmailClickListener(support, ViewDeveloperSocial.this));
        ActivityViewHelper ui = getUI();
        int i = ViewIds.basic_text_version;
        Locale locale = Locale.getDefault();
        Preconditions.checkNotNullExpressionValue(locale, "getDefault(...)");
        // Example: with versionName "2.3" the label reads "APP: V19.2.3".
        String upperCase = "v19".toUpperCase(locale);
        Preconditions.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        ui.setText(i, "APP: " + upperCase + "." + support.getVersionName());
        getUI().setText(ViewIds.basic_text_developer, "© " + support.getEmailProvider().getCopyright());
    }
}
