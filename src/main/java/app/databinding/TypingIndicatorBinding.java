/*
 * Abstract base for the typing_indicator layout. It stores the TypingDots view, the bubble, the
 * indicator and two texts as public final fields. Its inflate helpers inflate that layout and cast
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.TypingDots;

import app.res.LayoutIds;

public abstract class TypingIndicatorBinding extends ViewDataBinding {
    public final TypingDots typingDots;
    public final LinearLayout bubble;
    public final View indicator;
    public final TextView messageText, timeText;

    /**
     * A subclass passes the views in this order, and the constructor assigns each one once.
     */
    protected TypingIndicatorBinding(
        Object obj,
        View view,
        int i,
        TypingDots typingDots,
        LinearLayout bubble,
        View indicator,
        TextView messageText,
        TextView timeText) {
        super(obj, view, i);
        this.typingDots = typingDots;
        this.bubble = bubble;
        this.indicator = indicator;
        this.messageText = messageText;
        this.timeText = timeText;
    }

    public static TypingIndicatorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2) {
        // The default component is read but not used; inflation proceeds with a null component
        // object.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z2, null);
    }

    public static TypingIndicatorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2, Object obj) {
        // The cast holds only if the layout's binding extends this class.
        return (TypingIndicatorBinding) inflateInternal(layoutInflater, LayoutIds.typing_indicator, viewGroup, z2, obj);
    }
}
