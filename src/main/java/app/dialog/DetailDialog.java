/*
 * Builds a multi-line detail message from four spannable parts (header, optional note, time,
 * footer) and hands it to the parent dialog as styled text each time it is shown. The footer text
 * is fixed in the constructor, while the header, note and time can be replaced through setters at
 * any point before show().
 */
package app.dialog;

import app.res.ResourceIds2;

import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import android.content.Context;
import android.text.SpannableStringBuilder;

public class DetailDialog extends MessageDialog2 {
    private SpannableStringBuilder headerText = new SpannableStringBuilder();
    private SpannableStringBuilder noteText = new SpannableStringBuilder();
    private SpannableStringBuilder timeText = new SpannableStringBuilder();
    private SpannableStringBuilder footerText = new SpannableStringBuilder();
    public DetailDialog(Context context) {
        super(context);
        footerText.append(getContext().getString(ResourceIds2.detail_footer));
    }
    /**
     * Replaces any earlier time line. The total is formatted with comma grouping, inserted into
     * the time format resource through String.format, and then wrapped in a bold span.
     */
    public void setTimeText(long total) {
        timeText.clear();
        timeText.append(PersianTextHelper.createBoldSpan(String.format(getContext().getString(ResourceIds2.time_format_), NumberFormatUtils.formatWithCommas(total))));
    }
    public void setNoteText(String text) {
        noteText.clear();
        noteText.append(PersianTextHelper.createBoldSpan(text));
    }

    @Override
    public void show() {
        // super.show() must run first so the parent's onCreate has inflated its layout before
        // setStyledMessage writes into it.
        super.show();
        SpannableStringBuilder body = new SpannableStringBuilder();
        // An empty header falls back to the placeholder resource text.
        if (headerText == null || headerText.length() == 0) setHeaderText(getContext().getString(ResourceIds2.details_placeholder));
        body.append(headerText).append("\n");
        // The note line is added only when a note was set, so the body is the header, an optional
        // note, the time and the footer, each on its own line.
        if (noteText != null && noteText.length() > 0) body.append(noteText).append("\n");
        body.append(timeText).append("\n");
        body.append(footerText);
        setStyledMessage(body);
    }
    public void setHeaderText(String text) {
        headerText.clear();
        headerText.append(text);
    }
}
