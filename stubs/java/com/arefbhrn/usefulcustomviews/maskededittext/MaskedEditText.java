/*
 * Stand-in for com.arefbhrn.usefulcustomviews.maskededittext.MaskedEditText (UsefulCustomViews),
 * which no registry serves: an edit text that lays what is typed into a mask (attribute mask,
 * each '#' takes one typed character, every other character is shown as is, e.g.
 * "#### #### #### ####" for a card number). getRawText gives the typed characters alone. Without a
 * mask it is a plain edit text.
 */
package com.arefbhrn.usefulcustomviews.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private final String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        String value = null;
        int maskAttr = attr(attrs, "mask");
        if (maskAttr >= 0) {
            int res = attrs.getAttributeResourceValue(maskAttr, 0);
            value = res != 0 ? context.getString(res) : attrs.getAttributeValue(maskAttr);
        }
        mask = value == null || value.isEmpty() ? null : value;
        if (mask != null) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formatting) return;
                    String masked = applyMask(raw(s.toString()));
                    if (masked.equals(s.toString())) return;
                    formatting = true;
                    s.replace(0, s.length(), masked);
                    formatting = false;
                }
            });
        }
    }

    /** The typed characters without the mask's own characters. */
    public String getRawText() {
        CharSequence text = getText();
        String value = text == null ? "" : text.toString();
        return mask == null ? value : raw(value);
    }

    /** Keeps the characters that stand in '#' slots: those that are not the mask's literal at their place. */
    private String raw(String shown) {
        StringBuilder out = new StringBuilder();
        int m = 0;
        for (int i = 0; i < shown.length(); i++) {
            char c = shown.charAt(i);
            while (m < mask.length() && mask.charAt(m) != '#' && mask.charAt(m) != c) m++;
            if (m < mask.length() && mask.charAt(m) != '#' && mask.charAt(m) == c) {
                m++;
                continue;
            }
            out.append(c);
            m++;
        }
        return out.toString();
    }

    private String applyMask(String raw) {
        StringBuilder out = new StringBuilder();
        int r = 0;
        for (int m = 0; m < mask.length() && r < raw.length(); m++) {
            char mc = mask.charAt(m);
            out.append(mc == '#' ? raw.charAt(r++) : mc);
        }
        return out.toString();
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
