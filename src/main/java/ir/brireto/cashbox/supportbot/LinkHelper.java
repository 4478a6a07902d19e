package ir.brireto.cashbox.supportbot;

import app.util.DeepLinkParser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for links rendered inside bot bubbles: finds http(s) URLs and bare
 * domains in the message text, makes them clickable and opens a tapped link
 * through {@link DeepLinkParser}, falling back to the browser.
 */
public abstract class LinkHelper {

    /**
     * One link inside the message text.
     *
     * @param start inclusive start offset in the source string
     * @param end   exclusive end offset
     * @param url   the link target; a bare domain gets an {@code https://}
     *              prefix, while the displayed text is left unchanged.
     */
    public static final class Link {
        public final int start;
        public final int end;
        public final String url;

        Link(int start, int end, String url) {
            this.start = start;
            this.end = end;
            this.url = url;
        }
    }

    /** Receives a tapped link's raw target. */
    public interface LinkClickListener {
        void onLinkClick(String url);
    }

    // Optional http(s) scheme, a dotted host ending in a letters-only TLD and
    // an optional path that stops at whitespace, quotes, brackets and Persian
    // punctuation.
    private static final Pattern URL_PATTERN = Pattern.compile(
            "(?:https?://)?" +
            "(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+" +
            "[A-Za-z]{2,}" +
            "(?:/[^\\s،؛«»\"'()\\[\\]]*)?"
    );

    /** Trailing punctuation the regex can swallow but which isn't part of the target. */
    private static final String TRAILING_PUNCTUATION = ".،؛:!؟";

    public static List findLinks(CharSequence text) {
        List links = new ArrayList<>();
        if (text == null) return links;
        Matcher m = URL_PATTERN.matcher(text);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // Drop trailing punctuation that snuck in (e.g. "https://x.com." -> "https://x.com").
            while (end > start && TRAILING_PUNCTUATION.indexOf(text.charAt(end - 1)) >= 0) {
                end--;
            }
            if (end <= start) continue;
            String raw = text.subSequence(start, end).toString();
            String url = raw;
            // Only the url gets the prefix; start and end still cover the raw match, so the
            // visible text keeps its original form.
            if (!raw.startsWith("http://") && !raw.startsWith("https://")) {
                url = "https://" + raw;
            }
            links.add(new Link(start, end, url));
        }
        return links;
    }

    /**
     * Spans use the offsets findLinks computed on this same string, so they line up with the
     * builder's text. A tap passes the prefixed url, not the displayed text.
     */
    public static CharSequence linkify(String text, final int color, final LinkClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (final Link link : (List<Link>) findLinks(text)) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(link.url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            }, link.start, link.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Opens a tapped link's route through {@link DeepLinkParser}; a route the
     * parser does not open falls back to the browser.
     */
    public static void openLink(Activity activity, DeepLinkParser.Route route) {
        // A false return from the parser sends the route's url to the browser.
        if (!DeepLinkParser.openRoute(activity, route, "support_bot")) {
            openInBrowser(activity, route.url);
        }
    }

    /** Opens {@code url} in the system browser; a no-handler case is a no-op. */
    public static void openInBrowser(Activity activity, String url) {
        try {
            // Uri.parse does not validate, so a malformed url only fails when an activity is
            // looked up.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // No app can handle the URL.
        }
    }

    /** Resolves a tapped link's raw target to a {@link DeepLinkParser} route. */
    public static DeepLinkParser.Route resolveTarget(String url) {
        return DeepLinkParser.parseUrl(url);
    }

}
