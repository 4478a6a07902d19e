package ir.brireto.cashbox.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.brireto.cashbox.R;

/**
 * Read-only form field: a label (with an info icon once a listener is set), a value that the
 * screen fills (often from a picker opened by a click on the field) and its unit. The layout sets
 * labelText, unitText, labelIcon and android:hint.
 */
public class CustomTextView extends LinearLayout {
    private final TextView labelView;
    private final ImageView labelIcon;
    private final TextView valueView;
    private final TextView unitView;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.custom_text_view, this, true);
        labelView = findViewById(R.id.cet_label);
        labelIcon = findViewById(R.id.cet_label_icon);
        valueView = findViewById(R.id.cet_value);
        unitView = findViewById(R.id.cet_unit);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        try {
            labelView.setText(a.getString(R.styleable.CustomTextView_labelText));
            CharSequence unit = a.getString(R.styleable.CustomTextView_unitText);
            unitView.setText(unit);
            unitView.setVisibility(unit == null || unit.length() == 0 ? GONE : VISIBLE);
            if (a.hasValue(R.styleable.CustomTextView_labelIcon)) {
                labelIcon.setImageResource(a.getResourceId(R.styleable.CustomTextView_labelIcon, 0));
            }
            valueView.setHint(a.getString(R.styleable.CustomTextView_android_hint));
        } finally {
            a.recycle();
        }
    }

    public TextView getTextView() {
        return valueView;
    }

    public String getText() {
        return valueView.getText().toString();
    }

    public void setText(String text) {
        valueView.setText(text);
    }

    public void addTextWatcher(TextWatcher watcher) {
        valueView.addTextChangedListener(watcher);
    }

    /**
     * Shows the info icon beside the label; a tap on it goes to the listener.
     */
    public void setOnLabelIconClickListener(View.OnClickListener listener) {
        labelIcon.setVisibility(VISIBLE);
        labelIcon.setOnClickListener(listener);
    }
}
