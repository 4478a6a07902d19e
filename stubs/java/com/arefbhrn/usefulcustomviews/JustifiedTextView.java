/*
 * Stand-in for com.arefbhrn.usefulcustomviews.JustifiedTextView (UsefulCustomViews), which no
 * registry serves: a text view whose lines are justified to both edges (inter-word justification,
 * which the platform does from API 26 on).
 */
package com.arefbhrn.usefulcustomviews;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifiedTextView extends AppCompatTextView {

    public JustifiedTextView(Context context) {
        this(context, null);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= 26) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
