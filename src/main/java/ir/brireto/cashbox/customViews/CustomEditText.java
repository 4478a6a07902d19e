/*
 * Combines a label, an info icon, an EditText and a unit text into one vertical field, and
 * configures it from layout attributes once, in the constructor. Screens then read and write the
 * value through getText and setText, or reach the inner EditText directly, and follow edits with
 * addTextWatcher. The unit view is hidden whenever its text is null or empty, so a field without a
 * unit leaves no space for one.
 */
package ir.brireto.cashbox.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.brireto.cashbox.R;

/**
 * Form field: a label (with an info icon once a listener is set), the input and its unit. The
 * layout sets labelText, unitText, labelIcon, android:hint, android:inputType and
 * android:maxLength.
 */
public class CustomEditText extends LinearLayout {
    private final TextView labelView;
    private final ImageView labelIcon;
    private final EditText editText;
    private final TextView unitView;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text, this, true);
        labelView = findViewById(R.id.cet_label);
        labelIcon = findViewById(R.id.cet_label_icon);
        editText = findViewById(R.id.cet_input);
        unitView = findViewById(R.id.cet_unit);

        // The styled attributes are read once here, and recycle in the finally block returns the
        // TypedArray even if one of the setters throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        try {
            labelView.setText(a.getString(R.styleable.CustomEditText_labelText));
            setUnitText(a.getString(R.styleable.CustomEditText_unitText));
            // The icon image changes only when the attribute is present; otherwise the image from
            // the inflated layout stays.
            if (a.hasValue(R.styleable.CustomEditText_labelIcon)) {
                labelIcon.setImageResource(a.getResourceId(R.styleable.CustomEditText_labelIcon, 0));
            }
            editText.setHint(a.getString(R.styleable.CustomEditText_android_hint));
            // The input type is set only when the attribute is given, so the inner EditText
            // otherwise keeps the type from its layout.
            if (a.hasValue(R.styleable.CustomEditText_android_inputType)) {
                editText.setInputType(a.getInt(R.styleable.CustomEditText_android_inputType, 0));
            }
            if (a.hasValue(R.styleable.CustomEditText_android_maxLength)) {
                // Replaces the whole filter array with a single LengthFilter; for example,
                // maxLength 10 stops input at ten characters.
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(a.getInt(R.styleable.CustomEditText_android_maxLength, 0))});
            }
        } finally {
            a.recycle();
        }
    }

    private void setUnitText(CharSequence unit) {
        unitView.setText(unit);
        unitView.setVisibility(unit == null || unit.length() == 0 ? GONE : VISIBLE);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Each call adds one more watcher, and earlier watchers stay attached.
     */
    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * Shows the info icon beside the label; a tap on it goes to the listener.
     */
    public void setOnLabelIconClickListener(View.OnClickListener listener) {
        labelIcon.setVisibility(VISIBLE);
        labelIcon.setOnClickListener(listener);
    }

    public void setLabelText(String text) {
        labelView.setText(text);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setUnitTextColor(int color) {
        unitView.setTextColor(color);
    }

    public void setLabelTextColor(int color) {
        labelView.setTextColor(color);
    }
}
