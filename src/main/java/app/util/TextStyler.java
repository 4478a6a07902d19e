/*
 * A lazily created singleton that loads three typefaces from font resources once, through the
 * application context, and applies them to views. The style setters take a color and a style code:
 * 0 for regular, 1 for bold and 2 for medium. Any other code sets only the color and leaves the
 * typeface as it was. Error texts are wrapped in a span with the regular typeface before being set
 * as the view's error.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.res.R;

import ir.brireto.cashbox.MyApp;

public class TextStyler {
    private static TextStyler instance;
    /**
     * Null until loadTypefaces runs; set once and shared by every caller of the singleton.
     */
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private Typeface mediumTypeface;

    private TextStyler() {
    }

    /**
     * The typefaces are loaded on first use, so MyApp.getAppContext() must already return a
     * context when getInstance is first called.
     */
    public static TextStyler getInstance() {
        if (instance == null) {
            instance = new TextStyler();
            instance.loadTypefaces();
        }
        return instance;
    }

    private void loadTypefaces() {
        Context context = MyApp.getAppContext();
        regularTypeface = ResourcesCompat.getFont(context, R.font.pinar_regular);
        boldTypeface = ResourcesCompat.getFont(context, R.font.pinar_bold);
        mediumTypeface = ResourcesCompat.getFont(context, R.font.pinar_medium);
    }

    public void setErrorText(EditText editText, String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The span covers the whole message, and SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at
        // its end take the same typeface.
        ssb.setSpan(new TypefaceStyleSpan("", getRegularTypeface()), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        editText.setError(ssb);
    }

    public void setErrorText(TextView textView, String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new TypefaceStyleSpan("", getRegularTypeface()), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setError(ssb);
    }

    public void setButtonColor(Button button, int color) {
        button.setTextColor(color);
    }

    public void setButtonStyle(Button button, int color, int style) {
        button.setTextColor(color);
        if (style == 0) {
            button.setTypeface(regularTypeface);
        } else if (style == 1) {
            button.setTypeface(boldTypeface);
        } else if (style == 2) {
            button.setTypeface(mediumTypeface);
        }
    }

    public void setTextColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    public void setTextStyle(TextView textView, int color, int style) {
        textView.setTextColor(color);
        if (style == 0) {
            textView.setTypeface(regularTypeface);
        } else if (style == 1) {
            textView.setTypeface(boldTypeface);
        } else if (style == 2) {
            textView.setTypeface(mediumTypeface);
        }
    }

    public Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public Typeface getBoldTypeface() {
        return boldTypeface;
    }

}
