/*
 * A FrameLayout whose background is a looping shimmer built from three key colors. The defaults
 * can be overridden by XML attributes. initFromAttributes blends the key colors into a longer
 * list, makes one diagonal gradient frame per rotation of that list, and sets animationReady only
 * if every step succeeds. The attach, detach and visibility callbacks then start the animation
 * only while the view is ready, attached and visible, and stop it otherwise.
 */
package es.torrivex.sdk.ui.view.placeholder;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ColorInterpolator;
import unnamed.Iterables;
import unnamed.Lists;
import unnamed.Logger;
public final class AnimatedPlaceHolderView extends FrameLayout {
    public int startColor;
    public int middleColor;
    public int endColor;
    public final AnimationDrawable shimmerAnimation;
    public final AtomicBoolean animationReady;

    public AnimatedPlaceHolderView(Context context) {
        this(context, null, 0);
    }

    public AnimatedPlaceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AnimatedPlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults that stay in place when there are no attributes or an attribute is missing.
        this.startColor = Color.parseColor("#eeeeee");
        this.middleColor = Color.parseColor("#ffffff");
        this.endColor = Color.parseColor("#ffffff");
        this.shimmerAnimation = new AnimationDrawable();
        this.animationReady = new AtomicBoolean(false);
        this.initFromAttributes(attrs);
    }

    public final GradientDrawable createGradient(int... colors) {
        // A linear gradient running from the top-left to the bottom-right corner through the
        // colors in the order given.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradient;
    }

    public final void initFromAttributes(AttributeSet attrs) {
        try {
            if (attrs != null) {
                try (
                        TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.AnimatedPlaceHolderView)) {
                    this.startColor = attributes.getColor(R.styleable.AnimatedPlaceHolderView_color1, this.startColor);
                    this.middleColor = attributes.getColor(R.styleable.AnimatedPlaceHolderView_color2, this.middleColor);
                    this.endColor = attributes.getColor(R.styleable.AnimatedPlaceHolderView_color3, this.endColor);
                }
            }

            List<Integer> backgroundKeyColors = Lists.listOf(this.startColor, this.middleColor, this.endColor);
            // The list is seeded with the first key color, so the loop below only appends
            // interpolated colors and pair ends.
            List<Integer> backgroundAnimatedColors = Lists.mutableListOf(Iterables.first(backgroundKeyColors));

            // Intercala 4 colores intermedios entre cada par de colores clave
            int lastIndex = Lists.lastIndexRange(backgroundKeyColors).getLast();
            for (int index = 1; index <= lastIndex; index++) {
                Integer startColor = backgroundKeyColors.get(index - 1);
                Integer endColor = backgroundKeyColors.get(index);

                for (int step = 1; step < 5; ++step) {
                    // The fractions are 0.2, 0.4, 0.6 and 0.8; the pair's start color is already
                    // in the list and its end color is added after the loop, so neither is
                    // repeated.
                    float fraction = (float) step * 0.2F;
                    Integer interpolated = ColorInterpolator.INSTANCE.evaluate(startColor, endColor, fraction);
                    backgroundAnimatedColors.add(interpolated);
                }

                backgroundAnimatedColors.add(endColor);
            }

            // Un fotograma por cada rotación de la lista de colores
            for (int frame = 0; frame < backgroundAnimatedColors.size(); ++frame) {
                GradientDrawable gradient = this.createGradient(Iterables.toIntArray(backgroundAnimatedColors));
                this.shimmerAnimation.addFrame(gradient, 50);
                List<Integer> rightList = backgroundAnimatedColors;
                // The last color moves to the front, a right rotation by one, so after size frames
                // the order is back where it started and the loop has no jump.
                int lastColor = rightList.remove(rightList.size() - 1);
                backgroundAnimatedColors.add(0, lastColor);
            }

            // Plays the frames in a loop rather than stopping after the last one.
            this.shimmerAnimation.setOneShot(false);
            this.setBackground(this.shimmerAnimation);
            // Set only after the background is in place.
            this.animationReady.set(true);
        } catch (Throwable ex) {
            // On any failure animationReady stays false, so the callbacks below never start the
            // animation.
            Logger.error("Error al inicializar AnimatedPlaceHolderView", ex);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When not visible at attach time, starting is left to onVisibilityChanged.
        if (this.animationReady.get() && this.getVisibility() == VISIBLE) {
            this.shimmerAnimation.start();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops on every detach, whether or not the animation had been started.
        this.shimmerAnimation.stop();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Changes made while detached are ignored; onAttachedToWindow starts the animation later
        // if the view is visible. A visibility of 0 (VISIBLE) starts it and any other value stops
        // it.
        if (this.animationReady.get() && this.isAttachedToWindow()) {
            AnimationDrawable animation = this.shimmerAnimation;
            if (visibility == 0) {
                animation.start();
                return;
            }
            animation.stop();
        }

    }
}
