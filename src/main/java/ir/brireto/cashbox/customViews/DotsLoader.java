package ir.brireto.cashbox.customViews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Loading indicator of the list and form screens: the pulsing dots of TypingDots.
 */
public class DotsLoader extends TypingDots {

    public DotsLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
