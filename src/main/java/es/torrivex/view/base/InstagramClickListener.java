/*
 * Click handler that opens the link from getInstagram() with NetworkUtils.openLink in the owning
 * view's context. The link is fetched on every click, not when the listener is built.
 */
package es.torrivex.view.base;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import unnamed.ClickListener;
import unnamed.NetworkUtils;
import unnamed.Support;

public final class InstagramClickListener implements ClickListener {
    final Support support;
    final ViewDeveloperSocial owner;

    InstagramClickListener(Support support, ViewDeveloperSocial owner) {
        this.support = support;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String webpage = support.getEmailProvider().getInstagram();
        Context context = owner.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        NetworkUtils.openLink(webpage, context);
    }
}
