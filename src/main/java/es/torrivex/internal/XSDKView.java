/*
 * Provides a plain Android View that also acts as an SdkProvider, so code holding the view can
 * reach the SDK services the interface declares. Every getter here only forwards to the
 * interface's default method and adds no state of its own.
 */
package es.torrivex.internal;

import android.content.Context;
import android.view.View;

import unnamed.Analytics;
import unnamed.Config;
import unnamed.Critical;
import unnamed.Ejecutable;
import unnamed.LoginManager;
import unnamed.Monetization;
import unnamed.Remote;
import unnamed.SdkProvider;
import unnamed.ServerEjecutable;

public class XSDKView extends View implements SdkProvider {
    public XSDKView(Context context) {
        super(context);
    }

    // Delegan en la implementación por defecto de la interface.

    @Override
    public Analytics getAnalytics() {
       // The Interface.super form is the only way to call a default method from an overriding
       // class, so the result is exactly what the default returns.
       return SdkProvider.super.getAnalytics();
    }

    @Override
    public Context getApplicationContext() {
       return SdkProvider.super.getApplicationContext();
    }

    @Override
    public Config getConfig() {
        return SdkProvider.super.getConfig();
    }

    @Override
    public Critical getCritical() {
       return SdkProvider.super.getCritical();
    }

    @Override
    public Ejecutable getEjecutable() {
        return SdkProvider.super.getEjecutable();
    }

    @Override
    public LoginManager getLoginManager() {
        return SdkProvider.super.getLoginManager();
    }



    @Override
    public Monetization getMonetization() {
        return SdkProvider.super.getMonetization();
    }

    @Override
    public Remote getRemote() { return SdkProvider.super.getRemote(); }

    @Override
    public ServerEjecutable getServerEjecutable() { return SdkProvider.super.getServerEjecutable();     }

}
