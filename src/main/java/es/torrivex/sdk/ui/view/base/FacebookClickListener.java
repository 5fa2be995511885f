/*
 * Click handler that reads the Facebook URL from the shared SocialLinks and opens it through
 * Browser.open with the social view's context.
 */
package es.torrivex.sdk.ui.view.base;

import android.content.Context;
import android.view.View;

import unnamed.Browser;
import unnamed.ClickHandler;
import unnamed.SocialLinks;

public final class FacebookClickListener implements ClickHandler {
    public final SocialLinks links;
    public final ViewDeveloperSocial social;

    @Override
    public void onClick(View it) {
        // The URL is fetched on each click rather than stored when the listener is built.
        String url = this.links.getFacebook();
        Context context = this.social.getContext();
        Browser.open(url, context);
    }

    public FacebookClickListener(SocialLinks links, ViewDeveloperSocial social) {
        this.links = links;
        this.social = social;
    }
}
