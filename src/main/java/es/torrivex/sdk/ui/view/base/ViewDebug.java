/*
 * Plain view that draws a "debug" watermark over its canvas, on top of what the base View draws,
 * while the server reports debug mode. It inflates nothing and holds no state. Its AppProvider
 * getters only defer to the interface defaults. onDraw reads the debug flag each time the view is
 * drawn, so a change in the flag shows on the next draw.
 */
package es.torrivex.sdk.ui.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Analytics;
import unnamed.AppProvider;
import unnamed.Config;
import unnamed.Critical;
import unnamed.Ejecutable;
import unnamed.LoginManager;
import unnamed.Monetization;
import unnamed.Remote;
import unnamed.ServerEjecutable;
import unnamed.Watermark;

public final class ViewDebug extends View implements AppProvider {

    public ViewDebug(Context context) {
        super(context);
    }

    public ViewDebug(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewDebug(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This getter and those below only delegate to the AppProvider default implementation and add
     * no behaviour.
     */
    @Override
    public Analytics getAnalytics() {
        return AppProvider.super.getAnalytics();
    }

    @Override
    public Context getApplicationContext() {
        return AppProvider.super.getApplicationContext();
    }

    @Override
    public Config getConfig() {
        return AppProvider.super.getConfig();
    }

    @Override
    public Critical getCritical() {
        return AppProvider.super.getCritical();
    }

    @Override
    public Ejecutable getEjecutable() {
        return AppProvider.super.getEjecutable();
    }

    @Override
    public LoginManager getLoginManager() {
        return AppProvider.super.getLoginManager();
    }

    @Override
    public Monetization getMonetization() {
        return AppProvider.super.getMonetization();
    }

    @Override
    public Remote getRemote() {
        return AppProvider.super.getRemote();
    }

    @Override
    public ServerEjecutable getServerEjecutable() {
        return AppProvider.super.getServerEjecutable();
    }

    // Dibuja la marca de agua "debug" cuando el servidor indica modo depuracion.
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any exception while reading the flag or drawing the watermark is caught here, so it does
        // not escape onDraw.
        try {
            if (this.getServerEjecutable().isDebugMode()) {
                Watermark.Companion.draw(canvas, "debug", -45, 0.4F, 0.25F, 0.05F, -65536);
            }
        } catch (Throwable ignored) {
        }

    }
}
