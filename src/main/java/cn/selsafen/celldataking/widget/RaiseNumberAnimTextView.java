/*
 * Animates a TextView's text through whole numbers from one value to another. setNumberWithAnim
 * tears down any previous animator before starting a new one, so only one count runs at a time.
 * Duration and interpolator are read when an animation starts, so changing them affects only the
 * next one; the end listener is read when an animation ends. onPause and onResume pause and resume
 * the running animator.
 */
package cn.selsafen.celldataking.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that counts from one whole number to another. Its text is always the plain number,
 * so callers can read the figure back.
 */
public class RaiseNumberAnimTextView extends AppCompatTextView {
    /**
     * Milliseconds; used when no setDuration call came first.
     */
    private long duration = 1000;
    private TimeInterpolator interpolator;
    private ValueAnimator animator;
    private AnimEndListener animEndListener;

    public RaiseNumberAnimTextView(Context context) {
        super(context);
    }

    public RaiseNumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimEndListener(AnimEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }

    public void setNumberWithAnim(int from, final int to) {
        // Tearing the old animator down first stops its end callback from writing its old target
        // over the new count.
        clearAnimator();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        // Without a set interpolator ValueAnimator keeps its default easing.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt makes the animated value an Integer, so the text is always a whole number.
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the exact target once more, since the last frame may have shown a value
                // short of it.
                setText(String.valueOf(to));
                if (animEndListener != null) {
                    animEndListener.onAnimFinish();
                }
            }
        });
        animator.start();
    }

    public void clearAnimator() {
        if (animator != null) {
            // Listeners go before end(), so ending here neither sets the old target text nor calls
            // the end listener; the text keeps the last number shown.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.end();
            animator = null;
        }
    }

    public void onPause() {
        if (animator != null && animator.isRunning()) {
            // pause() and isPaused() need API 19 or later.
            animator.pause();
        }
    }

    public void onResume() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    public interface AnimEndListener {
        void onAnimFinish();
    }
}
