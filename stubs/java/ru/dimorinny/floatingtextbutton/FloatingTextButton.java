/*
 * Stand-in for ru.dimorinny.floatingtextbutton.FloatingTextButton, which no registry serves: a
 * rounded, raised button with a title (attributes floating_title, floating_title_color and
 * floating_background_color). The app only sets its click listener.
 */
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library, it reads no floating_left_icon or floating_right_icon attribute and has no
 * setters for the title or colours, so all of them are fixed when the view is inflated.
 */
public class FloatingTextButton extends FrameLayout {

    private final TextView titleView;

    public FloatingTextButton(Context context) {
        this(context, null);
    }

    public FloatingTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int padH = Math.round(16 * density), padV = Math.round(10 * density);
        titleView.setPadding(padH, padV, padH, padV);
        String title = null;
        int titleColor = Color.WHITE, background = Color.rgb(0x26, 0x7D, 0xCF);
        int titleAttr = attr(attrs, "floating_title");
        if (titleAttr >= 0) {
            int titleRes = attrs.getAttributeResourceValue(titleAttr, 0);
            title = titleRes != 0 ? context.getString(titleRes) : attrs.getAttributeValue(titleAttr);
        }
        titleColor = colorAttr(context, attrs, "floating_title_color", titleColor);
        background = colorAttr(context, attrs, "floating_background_color", background);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(24 * density);
        shape.setColor(background);
        setBackground(shape);
        setElevation(6 * density);
        setClickable(true);
        setFocusable(true);
    }

    private static int colorAttr(Context context, AttributeSet attrs, String name, int fallback) {
        int i = attr(attrs, name);
        if (i < 0) return fallback;
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) return context.getColor(res);
        return attrs.getAttributeIntValue(i, fallback);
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
