/*
 * Static helpers that each run a 150 ms ValueAnimator and write every interpolated value into one
 * view property. No helper returns its animator, so a running animation cannot be cancelled
 * through these methods. Two calls on the same property both write until each ends. Color helpers
 * interpolate through ArgbEvaluator, and the others interpolate floats.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public class ViewAnimations {

    /**
     * With useColorFilter true, the given drawable is color-filtered in place and returned. Otherwise
     * a wrapped, mutated drawable is tinted, so drawables sharing its state stay unchanged.
     * Callers must use the returned drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, int color, final boolean useColorFilter) {
        if (useColorFilter) {
            drawable.clearColorFilter();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawable.invalidateSelf();
            return drawable;
        } else {
            Drawable mutableDrawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(mutableDrawable, color);
            return mutableDrawable;
        }
    }

    public static void animateTopMargin(View view, int from, int to) {
        // Each float is truncated by the int cast, so 12.7 becomes 12. Views whose layout params
        // are not MarginLayoutParams stay unchanged, and the other three margins keep their
        // values.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();

                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    marginParams.setMargins(marginParams.leftMargin, (int) value, marginParams.rightMargin, marginParams.bottomMargin);
                    // Changing the params in place does not trigger layout, so requestLayout is
                    // needed for the new margin to show.
                    view.requestLayout();
                }
            }
        });

        animator.start();
    }

    /**
     * Mirrors animateTopMargin but writes the left margin, again truncating each value to an int.
     */
    public static void animateLeftMargin(View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();

                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    marginParams.setMargins((int) value, marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
                    view.requestLayout();
                }
            }
        });
        animator.start();
    }

    /**
     * from and to are pixel sizes, because each value is applied with COMPLEX_UNIT_PX; sp values
     * passed here render as pixels.
     */
    public static void animateTextSize(TextView view, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            }
        });
        animator.start();
    }

    /**
     * Values go straight to setAlpha, where 0 is fully transparent and 1 opaque.
     */
    public static void animateAlpha(View view, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        animator.start();
    }

    /**
     * from and to are packed ARGB ints; ArgbEvaluator blends each channel, alpha included.
     */
    public static void animateTextColor(TextView view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setTextColor((Integer) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * setBackgroundColor gives the view a plain color background on each frame, so a background
     * drawable of another kind is replaced.
     */
    public static void animateBackgroundColor(View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Each frame passes the interpolated color to tintDrawable with the same source drawable and
     * sets the returned drawable on the view. useColorFilter chooses between filtering that
     * drawable in place and tinting a mutated wrapper.
     */
    public static void animateImageTint(Context context, Drawable drawable, ImageView view, int from, int to, boolean useColorFilter) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setImageDrawable(
                        tintDrawable(drawable, (Integer) valueAnimator.getAnimatedValue(), useColorFilter));
                view.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * The view must already have layout params, since they are read and changed directly. Each
     * value is rounded, so 10.5 becomes 11, and setLayoutParams triggers the new layout.
     */
    public static void animateWidth(View view, float start, float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = Math.round((Float) valueAnimator.getAnimatedValue());
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
