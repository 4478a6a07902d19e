/*
 * Stand-in for net.cachapa.expandablelayout.ExpandableLayout, which no registry serves: a
 * FrameLayout that shows its children at full height when expanded and at none when collapsed,
 * animating the height between the two. Attributes el_expanded and el_duration set the
 * start state and the animation length. Only the members the app calls.
 */
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Scales only its height by expansion; unlike the library, it ignores android:orientation and
 * restores no expansion from saved instance state.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private int duration;
    /** 0 collapsed, 1 expanded; in between while animating. */
    private float expansion;
    private int state;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are looked up by name in the raw set rather than through styled attributes,
        // so a value that comes from a style or a resource reference is missed and falls back to
        // collapsed and 300 ms.
        int expandedAttr = attr(attrs, "el_expanded"), durationAttr = attr(attrs, "el_duration");
        boolean expanded = expandedAttr >= 0 && attrs.getAttributeBooleanValue(expandedAttr, false);
        duration = durationAttr < 0 ? 300 : attrs.getAttributeIntValue(durationAttr, 300);
        expansion = expanded ? 1f : 0f;
        state = expanded ? EXPANDED : COLLAPSED;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public int getState() {
        return state;
    }

    /** True when expanded or expanding. */
    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void toggle(boolean animate) {
        setExpanded(!isExpanded(), animate);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) return;
        float target = expand ? 1f : 0f;
        if (animator != null) animator.cancel();
        if (!animate || duration <= 0) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator a) {
                state = expand ? EXPANDING : COLLAPSING;
            }

            @Override
            public void onAnimationCancel(Animator a) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!canceled) setExpansion(target);
            }
        });
        animator.start();
    }

    private void setExpansion(float value) {
        expansion = value;
        if (value == 0f) state = COLLAPSED;
        else if (value == 1f) state = EXPANDED;
        setVisibility(value == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }

    /** Index of the layout attribute with this name (any namespace), or -1. */
    private static int attr(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) return i;
            }
        }
        return -1;
    }
}
