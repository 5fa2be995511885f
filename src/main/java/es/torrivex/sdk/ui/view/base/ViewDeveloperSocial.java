/*
 * Developer footer view that reads social links from the developer config once, at construction.
 * For each link that passes Validator it shows a button wired to a listener that opens that URL.
 * The email button is always wired, and two text views show the app version and the developer
 * name. The listeners keep a reference to this view so they can get a context at click time.
 */
package es.torrivex.sdk.ui.view.base;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

import unnamed.ClickHandler;
import unnamed.Ejecutable;
import unnamed.Services;
import unnamed.SocialLinks;
import unnamed.Validator;

import es.torrivex.sdk.activity.UiHelper;

public final class ViewDeveloperSocial extends ViewBase {
    public static final int DEFAULT_PADDING3 = ViewBase.DEFAULT_PADDING;

    public ViewDeveloperSocial(Context context) {
        super(R.layout.app_basic_view_developer_socials3, context);
        this.setupLinks();
    }

    public ViewDeveloperSocial(Context context, AttributeSet attrs) {
        super(R.layout.app_basic_view_developer_socials3, context, attrs);
        this.setupLinks();
    }

    public ViewDeveloperSocial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.app_basic_view_developer_socials3, context, attrs, defStyleAttr);
        this.setupLinks();
    }

    /**
     * Each network follows the same pattern: a link that fails validation leaves its button
     * hidden, with no listener attached here.
     */
    private final void setupLinks() {
        Ejecutable ejecutable = this.getEjecutable();
        SocialLinks links = Services.getDeveloperConfig().getSocialLinks();
        if (Validator.isValid(links.getLinkedin())) {
            getUI().show(R.id.button_linkedin);
            getUI().setOnClick(R.id.button_linkedin, (ClickHandler) (new LinkedInClickListener(links, this)));
        } else {
            getUI().hide(R.id.button_linkedin);
        }

        if (Validator.isValid(links.getInstagram())) {
            getUI().show(R.id.button_instagram);
            getUI().setOnClick(R.id.button_instagram, (ClickHandler) (new InstagramClickListener(links, this)));
        } else {
            getUI().hide(R.id.button_instagram);
        }

        if (Validator.isValid(links.getGooglePlay())) {
            getUI().show(R.id.button_googleplay);
            getUI().setOnClick(R.id.button_googleplay, (ClickHandler) (new GooglePlayClickListener(links, this)));
        } else {
            getUI().hide(R.id.button_googleplay);
        }

        if (Validator.isValid(links.getFacebook())) {
            getUI().show(R.id.button_facebook);
            getUI().setOnClick(R.id.button_facebook, (ClickHandler) (new FacebookClickListener(links, this)));
        } else {
            getUI().hide(R.id.button_facebook);
        }

        // Email has no validity check, so this button is wired in every case.
        getUI().setOnClick(R.id.button_email, (ClickHandler) (new EmailClickListener(ejecutable, this)));
        UiHelper ui = getUI();
        Locale locale = Locale.getDefault();
        // Worked example: a build number of 42 gives the text "APP: V19.42".
        String version = "v19".toUpperCase(locale);
        ui.setText(R.id.basic_text_version, "APP: " + version + "." + getServerEjecutable().getBuildNumber());
        getUI().setText(R.id.basic_text_developer, "© " + links.getDeveloperName());
    }
}
