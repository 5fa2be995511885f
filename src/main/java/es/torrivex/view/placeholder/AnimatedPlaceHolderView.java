/*
 * Shimmering placeholder background. Three colors (light gray and white by default, or set in XML)
 * are expanded into an 11-color gradient list. Each rotation of that list becomes one 50 ms frame
 * of a looping AnimationDrawable used as the background. After setup, a posted runnable starts the
 * animation if the view is visible, and onVisibilityChanged starts or stops it from then on.
 * animationReady keeps visibility callbacks from touching the animation before setup has finished.
 * Any error during setup is logged.
 */
package es.torrivex.view.placeholder;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ColorMixer;
import unnamed.Log;
public final class AnimatedPlaceHolderView  extends FrameLayout {
    private final AnimationDrawable frameAnimation = new AnimationDrawable();
    /**
     * Set to true only once the frames are built and the background is set; onVisibilityChanged
     * ignores changes until then.
     */
    private final AtomicBoolean animationReady = new AtomicBoolean(false);
    private int firstColor;
    private int secondColor;
    private int thirdColor;


    public AnimatedPlaceHolderView(Context context) {
        super(context);
        setupAnimation(context, null);
    }

    public AnimatedPlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimation(context, attrs);
    }
    public AnimatedPlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAnimation(context, attrs);
    }

    /**
     * Top-left to bottom-right linear gradient through all the given colors in order.
     */
    private GradientDrawable createGradient(int... colors) {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradient;
    }
    private void setupAnimation(Context context, AttributeSet attrs){
        try {
            this.firstColor = Color.parseColor("#eeeeee");
            this.secondColor = Color.parseColor("#ffffff");
            this.thirdColor = Color.parseColor("#ffffff");
            if(attrs != null && context != null) {
                try (TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimatedPlaceHolderView)) {
                    this.firstColor = typedArray.getColor(R.styleable.AnimatedPlaceHolderView_color1, this.firstColor);
                    this.secondColor = typedArray.getColor(R.styleable.AnimatedPlaceHolderView_color2, this.secondColor);
                    this.thirdColor = typedArray.getColor(R.styleable.AnimatedPlaceHolderView_color3, this.thirdColor);
                } catch (Throwable throwable) {
                    // Keep the default colors if the attributes can't be read
                }
            }
            // Each neighboring pair of colors gets four blends (ColorMixer weights 0.2, 0.4, 0.6,
            // 0.8) and then the second color. Three colors give 1 + 2 × 5 = 11 entries.
            List<Integer> colors = new ArrayList<>();
            ArrayList<Integer> finalColors = new ArrayList<>();
            colors.add(this.firstColor);
            colors.add(this.secondColor);
            colors.add(this.thirdColor);
            finalColors.add(colors.get(0));
            for (int i = 1; i < colors.size(); ++i) {
                finalColors.add(ColorMixer.INSTANCE.blend(colors.get(i - 1), colors.get(i), 0.2f));
                finalColors.add(ColorMixer.INSTANCE.blend(colors.get(i - 1), colors.get(i), 0.4f));
                finalColors.add(ColorMixer.INSTANCE.blend(colors.get(i - 1), colors.get(i), 0.6f));
                finalColors.add(ColorMixer.INSTANCE.blend(colors.get(i - 1), colors.get(i), 0.8f));
                finalColors.add(colors.get(i));
            }
            // One frame per entry. After each frame, the last color moves to the front, so the
            // gradient shifts one step per frame. After 11 frames it is back where it started, so
            // one loop lasts 11 × 50 = 550 ms.
            for (int i = 0; i < finalColors.size(); ++i) {
                int[] colorsArray = new int[finalColors.size()];
                for (int j = 0; j < finalColors.size(); ++j) {
                    colorsArray[j] = finalColors.get(j);
                }
                GradientDrawable gradientDrawable = createGradient(colorsArray);
                frameAnimation.addFrame(gradientDrawable, 50);
                finalColors.add(0, finalColors.remove(finalColors.size() - 1));
            }
            frameAnimation.setOneShot(false);
            setBackground(frameAnimation);
            animationReady.set(true);

            // Posted to the view's message queue, so the visibility check runs after construction
            // rather than inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    // Comprueba si la vista ya está visible en el punto temporal solicitado
                    try {
                        if (getVisibility() == View.VISIBLE) {
                            frameAnimation.start();
                        }
                    } catch (Throwable throwable) { }
                }
            });
        } catch (Throwable throwable) {
            Log.error(throwable);
        }
    }
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // VISIBLE starts the animation; any other visibility, INVISIBLE or GONE, stops it.
        if (animationReady.get()) {
            if (visibility == VISIBLE) {
                frameAnimation.start();
            } else {
                frameAnimation.stop();
            }
        }
    }
}
