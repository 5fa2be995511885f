/*
 * Click handler that asks the shared Support object to send a support email tagged
 * SupportOrigin.SOCIALS, passing null as the second argument and the owning view's context, which
 * is read at click time.
 */
package es.torrivex.view.base;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import unnamed.ClickListener;
import unnamed.SupportOrigin;
import unnamed.Support;

public final class EmailClickListener implements ClickListener {
    final Support support;
    final ViewDeveloperSocial owner;

    /**
     * Package-private, so only classes in this package can create it.
     */
    EmailClickListener(Support support, ViewDeveloperSocial owner) {
        this.support = support;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Support support2 = support;
        SupportOrigin reportType = SupportOrigin.SOCIALS;
        Context context = owner.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        support2.sendSupportEmail(reportType, null, context);
    }
}
