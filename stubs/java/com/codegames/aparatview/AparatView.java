/*
 * Stand-in for com.codegames.aparatview.AparatView, which no registry serves (a player for videos of
 * the Aparat site). The app only places it in layouts and calls none of its members, so it is a
 * plain container here; it loads nothing from any server.
 */
package com.codegames.aparatview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AparatView extends FrameLayout {

    public AparatView(Context context) {
        this(context, null);
    }

    public AparatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
