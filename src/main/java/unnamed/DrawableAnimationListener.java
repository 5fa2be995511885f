package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

/**
 * <p>Callback to be invoked when a drawable animation has started and when it has ended.</p>
 */
public abstract class DrawableAnimationListener {

    /**
     * Created lazily by getAnimationCallback() and then reused.
     */
    Animatable2.AnimationCallback animationCallback;

    /**
     * This method is invoked when the Drawable animation has started running.
     *
     * @param drawable The animation Drawable that started running.
     */
    public void onAnimationStart(Drawable drawable) {
    }

    /**
     * This method is invoked when the Drawable animation has reached the end of running.
     *
     * @param drawable The animation Drawable that finished running.
     */
    public void onAnimationEnd(Drawable drawable) {
    }

    /**
     * One cached instance is always returned. Animatable2 unregisters callbacks by the object that
     * was registered, so a new instance on each call could never be removed. Both methods forward
     * to this listener's overridable methods.
     */
    Animatable2.AnimationCallback getAnimationCallback() {
        if (animationCallback == null) {
            animationCallback = new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    DrawableAnimationListener.this.onAnimationStart(drawable);
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    DrawableAnimationListener.this.onAnimationEnd(drawable);
                }
            };
        }
        return animationCallback;
    }
}
