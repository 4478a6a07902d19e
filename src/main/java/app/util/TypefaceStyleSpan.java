package app.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span that applies a specific typeface, faking the bold/italic style
 * the previous typeface had but the new one lacks.
 */
public class TypefaceStyleSpan extends TypefaceSpan {
    private final Typeface typeface;

    public TypefaceStyleSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Drawing and measuring both apply the same typeface, so the measured width matches what
        // is drawn.
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        // Strip the style the new typeface bakes in from the span's algorithmic
        // fallbacks so an already-bold/italic typeface is never doubled.
        Typeface old = paint.getTypeface();
        int oldStyle = old != null ? old.getStyle() : 0;
        // For example, an old BOLD_ITALIC style with a BOLD typeface leaves ITALIC, which is faked
        // with a -0.25 skew. The fake flags are only ever set here, never cleared.
        int fakeStyle = oldStyle & ~typeface.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
