/*
 * Static helpers, grouped in nested classes, that start an animation on a view right away and
 * return nothing. The position and size helpers run two ValueAnimators, one per axis or dimension,
 * which write each frame's value to the view's X/Y or to its layout params. The slide, in and out
 * helpers play animation resources with a given duration and interpolator and keep the end state.
 * Shake plays a short back-and-forth translation, and Repeater pulses alpha while the view stays
 * attached. Each animation also gets a listener whose callbacks do nothing.
 */
package app.util;

import app.res.R;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public abstract class ViewAnimations {
    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }

    private static Animation.AnimationListener emptyAnimationListener(View view) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    private static Animator.AnimatorListener emptyAnimatorListener(View view) {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
    }

    public abstract static class PositionAnimations {
        public static void animatePosition(View view, int targetX, int targetY, int duration) {
            // Without a listener, the X and Y animators get only the do-nothing listener; the next
            // overload supplies an AccelerateDecelerateInterpolator as the default.
            animatePosition(view, targetX, targetY, duration, null);
        }

        public static void animatePosition(View view, int targetX, int targetY, int duration, Animator.AnimatorListener listener) {
            animatePosition(view, targetX, targetY, duration, new AccelerateDecelerateInterpolator(), listener);
        }

        /**
         * Animates from the view's current getX and getY, truncated to int, to the targets. X and
         * Y run as two animators with the same duration and interpolator. A listener passed in is
         * added to both, so it receives each callback twice, for example two onAnimationEnd calls.
         */
        public static void animatePosition(View view, int targetX, int targetY, int duration, Interpolator interpolator, Animator.AnimatorListener listener) {
            Animator.AnimatorListener emptyListener = emptyAnimatorListener(view);

            ValueAnimator positionAnimatorX = ValueAnimator.ofInt((int) view.getX(), targetX);
            positionAnimatorX.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                view.setX(value);
            });
            positionAnimatorX.setDuration(duration);
            if (listener != null) {
                positionAnimatorX.addListener(listener);
            }
            positionAnimatorX.addListener(emptyListener);
            positionAnimatorX.setInterpolator(interpolator);
            positionAnimatorX.start();

            ValueAnimator positionAnimatorY = ValueAnimator.ofInt((int) view.getY(), targetY);
            positionAnimatorY.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                view.setY(value);
            });
            positionAnimatorY.setDuration(duration);
            if (listener != null) {
                positionAnimatorY.addListener(listener);
            }
            positionAnimatorY.addListener(emptyListener);
            positionAnimatorY.setInterpolator(interpolator);
            positionAnimatorY.start();
        }
    }

    public abstract static class SizeAnimations {
        public static void animateSize(View view, int targetWidth, int targetHeight, int duration) {
            animateSize(view, targetWidth, targetHeight, duration, null);
        }

        /**
         * The from and to widths come before the from and to heights. The view must have layout
         * params, since each frame writes the animated value into them and calls setLayoutParams
         * to apply it. No interpolator is set, so ValueAnimator's default is used. As with
         * animatePosition, a listener receives callbacks from both animators.
         */
        public static void animateSize(View view, int fromWidth, int toWidth, int fromHeight, int toHeight, int duration, Animator.AnimatorListener listener) {
            Animator.AnimatorListener emptyListener = emptyAnimatorListener(view);

            ValueAnimator widthAnimator = ValueAnimator.ofInt(fromWidth, toWidth);
            widthAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = value;
                view.setLayoutParams(layoutParams);
            });
            widthAnimator.setDuration(duration);
            if (listener != null) {
                widthAnimator.addListener(listener);
            }
            widthAnimator.addListener(emptyListener);
            widthAnimator.start();

            ValueAnimator heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
            heightAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            });
            heightAnimator.setDuration(duration);
            if (listener != null) {
                heightAnimator.addListener(listener);
            }
            heightAnimator.addListener(emptyListener);
            heightAnimator.start();
        }

        public static void animateSize(View view, int targetWidth, int targetHeight, int duration, Animator.AnimatorListener listener) {
            // Starts from getWidth and getHeight, the size from the last layout, which is 0 for a
            // view not yet laid out.
            animateSize(view, view.getWidth(), targetWidth, view.getHeight(), targetHeight, duration, listener);
        }

        /**
         * Same as the height half of animateSize, but with no listener parameter.
         */
        public static void animateHeight(View view, int fromHeight, int toHeight, int duration) {
            Animator.AnimatorListener emptyListener = emptyAnimatorListener(view);

            ValueAnimator heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
            heightAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            });
            heightAnimator.setDuration(duration);
            heightAnimator.addListener(emptyListener);
            heightAnimator.start();
        }
    }

    public abstract static class SlideAnimations {
        public static void slideIn(View view, int duration) {
            slideIn(view, duration, new AccelerateDecelerateInterpolator());
        }

        /**
         * setDuration replaces the duration from the resource. fillAfter keeps the final transform
         * after the animation ends, though like any view Animation it moves only the drawing, not
         * the view's layout bounds.
         */
        public static void slideIn(View view, int duration, Interpolator interpolator) {
            Animation slide = loadAnimation(view.getContext(), R.anim.slide_in);
            slide.setDuration(duration);
            slide.setAnimationListener(emptyAnimationListener(view));
            slide.setInterpolator(interpolator);
            slide.setFillAfter(true);
            view.startAnimation(slide);
        }

        public static void slideOut(View view, int duration, Interpolator interpolator) {
            Animation slide = loadAnimation(view.getContext(), R.anim.slide_out);
            slide.setDuration(duration);
            slide.setAnimationListener(emptyAnimationListener(view));
            slide.setInterpolator(interpolator);
            slide.setFillAfter(true);
            view.startAnimation(slide);
        }
    }

    public abstract static class ShakeAnimations {
        public static void shake(View view) {
            shake(view, 500);
        }

        public static void shake(View view, int duration) {
            // CycleInterpolator(3) turns the 0 to 10 pixel translation into three sine cycles, so
            // the view swings right and left of its place and ends back at it.
            Animation shake = new TranslateAnimation(0, 10, 0, 0);
            shake.setInterpolator(new CycleInterpolator(3));
            shake.setDuration(duration);
            shake.setAnimationListener(emptyAnimationListener(view));
            view.startAnimation(shake);
        }
    }

    public abstract static class ResourceAnimations {
        public static void animateIn(View view) {
            // Defaults to 500 ms and an AccelerateDecelerateInterpolator; the animation comes from
            // R.anim.animate_in and, like animateOut, keeps its end state through fillAfter.
            animateIn(view, 500);
        }

        public static void animateIn(View view, int duration) {
            animateIn(view, duration, new AccelerateDecelerateInterpolator());
        }

        public static void animateIn(View view, int duration, Interpolator interpolator) {
            Animation animation = loadAnimation(view.getContext(), R.anim.animate_in);
            animation.setDuration(duration);
            animation.setAnimationListener(emptyAnimationListener(view));
            animation.setInterpolator(interpolator);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }

        public static void animateOut(View view, int duration) {
            animateOut(view, duration, new AccelerateDecelerateInterpolator());
        }

        public static void animateOut(View view, int duration, Interpolator interpolator) {
            Animation animation = loadAnimation(view.getContext(), R.anim.animate_out);
            animation.setDuration(duration);
            animation.setAnimationListener(emptyAnimationListener(view));
            animation.setInterpolator(interpolator);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    /** Keeps drawing attention to a view: its alpha pulses down and back, one pulse per period. */
    public abstract static class Repeater {
        public static void start(View view, int periodMs) {
            android.animation.ObjectAnimator pulse = android.animation.ObjectAnimator.ofFloat(view, "alpha", 1f, 0.4f);
            // Half the period is spent in each direction, because REVERSE plays the fade back up
            // on each repeat. Example: periodMs 1000 gives 500 ms down and 500 ms up. An odd
            // period loses its last millisecond to integer division.
            pulse.setDuration(periodMs / 2);
            pulse.setRepeatMode(android.animation.ValueAnimator.REVERSE);
            pulse.setRepeatCount(android.animation.ValueAnimator.INFINITE);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // isStarted stops the animator from being started a second time when it is
                    // still running at attach.
                    if (!pulse.isStarted()) {
                        pulse.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Stopping on detach ends the endless animation while the view is out of its
                    // window; cancel leaves the alpha at whatever value it had reached.
                    pulse.cancel();
                }
            });
            // Started right away, whether or not the view is attached; a later attach restarts it
            // only after a detach has cancelled it.
            pulse.start();
        }
    }
}
