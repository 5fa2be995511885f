/*
 * View that draws normally and then, when the app's Support config reports isServerReady(),
 * overlays a red "debug" watermark through WatermarkRenderer.
 */
package es.torrivex.view.base;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import es.torrivex.api.application.ApplicationBase;

import unnamed.Support;
import unnamed.WatermarkRenderer;

public final class ViewDebug extends View{
    public ViewDebug(Context context) {
        super(context);
    }

    public ViewDebug(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewDebug(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas , "canvas");
        super.onDraw(canvas);

        // Any Throwable from the config lookup or the rendering is swallowed, so the draw pass
        // goes on without the watermark.
        try {
            Support si = ApplicationBase.companion.getConfigOrDefault(getContext());
            if (si.isServerReady()){
                WatermarkRenderer.INSTANCE.draw(canvas, "debug", -45, 0.4F, 0.25F, 0.05f, Color.RED);
            }
        } catch (Throwable ignored) {
        }
    }
}
