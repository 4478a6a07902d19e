/*
 * A static logging front end. Callers either get a Tagged logger for a tag or use the static
 * shortcuts, which log under DEFAULT_TAG. Each line is formatted with Locale.US and handed to the
 * installed sinks in install order. tag, forTag and withTag all build the same kind of logger. e,
 * error, exception, logError and logException each log one throwable at ERROR.
 */
package logging;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's logger: static calls log under the default tag, tag(...) gives a logger for one tag.
 * Every line goes to each sink that install(...) added; with none installed nothing is written.
 */
public final class Logger2 {

    public static final String DEFAULT_TAG = "Cashbox";

    /** Receives the lines; priority is one of android.util.Log's (VERBOSE ... ASSERT). */
    public interface Sink {
        void log(int priority, String tag, String message, Throwable t);
    }

    /**
     * CopyOnWriteArrayList lets install run while another thread logs. Each write loops over a
     * snapshot, so a sink added during a write first receives the next line.
     */
    private static final List<Sink> sinks = new CopyOnWriteArrayList<>();
    private static final Tagged DEFAULT = new Tagged(DEFAULT_TAG);

    private Logger2() {
    }

    public static void install(Sink sink) {
        // A sink added twice receives each line twice.
        sinks.add(sink);
    }

    /**
     * A new Tagged on every call; it holds nothing but the tag.
     */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged forTag(String tag) {
        return tag(tag);
    }

    public static Tagged withTag(String tag) {
        return tag(tag);
    }

    public static void e(Throwable t) {
        DEFAULT.logError(t);
    }

    public static void error(Throwable t) {
        DEFAULT.logError(t);
    }

    public static void exception(Throwable t) {
        DEFAULT.logError(t);
    }

    public static void logError(Throwable t) {
        DEFAULT.logError(t);
    }

    public static void logException(Throwable t) {
        DEFAULT.logError(t);
    }

    public static void error(String format, Object... args) {
        DEFAULT.error(format, args);
    }

    public static void info(String format, Object... args) {
        DEFAULT.info(format, args);
    }

    /**
     * Goes through Tagged.log, so it writes at DEBUG, not INFO.
     */
    public static void log(String message) {
        DEFAULT.log(message);
    }

    private static void write(int priority, String tag, String message, Throwable t) {
        for (Sink sink : sinks) {
            sink.log(priority, tag, message, t);
        }
    }

    private static String format(String format, Object... args) {
        // Without arguments the text is kept as it is, so log("100%") writes "100%" rather than
        // failing in String.format. A null format becomes the text "null".
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        // With arguments, info("%d items", 3) gives "3 items"; a format that does not fit its
        // arguments throws here, before any sink sees the line.
        return String.format(Locale.US, format, args);
    }

    /** A logger for one tag. */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void debug(String format, Object... args) {
            write(Log.DEBUG, tag, format(format, args), null);
        }

        public void log(String format, Object... args) {
            write(Log.DEBUG, tag, format(format, args), null);
        }

        public void info(String format, Object... args) {
            write(Log.INFO, tag, format(format, args), null);
        }

        public void warn(String format, Object... args) {
            write(Log.WARN, tag, format(format, args), null);
        }

        public void error(String format, Object... args) {
            write(Log.ERROR, tag, format(format, args), null);
        }

        public void e(String format, Object... args) {
            error(format, args);
        }

        public void logError(Throwable t) {
            // The message is String.valueOf(t), the class name followed by the message when there
            // is one, and the throwable itself is passed on for its stack trace.
            write(Log.ERROR, tag, String.valueOf(t), t);
        }
    }
}
