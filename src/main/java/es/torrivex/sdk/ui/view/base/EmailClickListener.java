/*
 * Click handler that asks the Ejecutable to compose an email tagged with the SOCIALS section. It
 * uses the social view's context, fetched when the click happens.
 */
package es.torrivex.sdk.ui.view.base;

import android.content.Context;
import android.view.View;

import unnamed.ClickHandler;
import unnamed.Ejecutable;
import unnamed.Section;

public final class EmailClickListener implements ClickHandler {
    public final Ejecutable ejecutable;
    public final ViewDeveloperSocial social;

    @Override
    public void onClick(View it) {
        Section section = Section.SOCIALS;
        Context context = this.social.getContext();
        this.ejecutable.sendEmail(section, null, null, context);
    }

    public EmailClickListener(Ejecutable ejecutable, ViewDeveloperSocial social) {
        this.ejecutable = ejecutable;
        this.social = social;
    }
}
