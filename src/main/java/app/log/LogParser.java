/*
 * Turns one log text line into a LogEntry, or into null. parse first rejects section-marker lines,
 * then matches the full line pattern. It converts the date and time groups into a
 * GregorianCalendar, maps the one-letter level to a word, and copies the tag and message. The two
 * Matcher fields are reset for each line, so all calls on one instance share them.
 */
package app.log;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogParser {
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");    // 取得指定的時區 UTC 世界同步時間
    public static final Pattern BEGIN_MARKER_PATTERN = Pattern.compile("--------- beginning of (.*)");
    /**
     * Groups: 1 wraps the whole prefix, 2 is an optional year, 3 to 8 are month, day, hour,
     * minute, second and millisecond, 9 and 10 are two number columns, 11 is one level character,
     * 12 is the tag up to the first colon-space (lazy), and 13 is the rest.
     */
    private static final Pattern LOG_LINE_PATTERN = Pattern.compile( // 透過正規表達式將原始log字串分解成為LogEntry的物件資訊
            "((?:(\\d\\d\\d\\d)-)?(\\d\\d)-(\\d\\d)\\s+(\\d\\d):(\\d\\d):(\\d\\d)\\.(\\d\\d\\d)\\s+(\\d+)\\s+(\\d+)\\s+(.)\\s+)(.*?):\\s(.*)");

    private final Matcher beginMatcher = BEGIN_MARKER_PATTERN.matcher("");  // 用來取得不需要的資訊
    private final Matcher lineMatcher = LOG_LINE_PATTERN.matcher("");       // 用來分解log使用

    /**
     * A partial match counts as no match, because matches() must cover the whole line.
     */
    private static Matcher matchOrNull(Matcher matcher, String line) {
        matcher.reset(line);
        return matcher.matches() ? matcher : null;
    }

    // 將Group內的字串轉換成為GregorianCalendar物件
    private static GregorianCalendar parseTimestamp(Matcher m, int startGroup, boolean millis) {

        // Starts from the current time in the default time zone, so a line without a year keeps
        // the current year.
        GregorianCalendar time = new GregorianCalendar();
        if (m.group(startGroup) != null) {
            time.set(Calendar.YEAR, Integer.parseInt(m.group(startGroup)));
        }
        // Calendar months are zero-based, so a month group of "07" sets MONTH to 6.
        time.set(Calendar.MONTH, Integer.parseInt(m.group(startGroup + 1)) - 1);
        time.set(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(startGroup + 2)));
        time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(startGroup + 3)));
        time.set(Calendar.MINUTE, Integer.parseInt(m.group(startGroup + 4)));
        time.set(Calendar.SECOND, Integer.parseInt(m.group(startGroup + 5)));

        if (millis) {
            time.set(Calendar.MILLISECOND, Integer.parseInt(m.group(startGroup + 6)));
        }
        return time;
    }

    /**
     * 分析Log 其一行  (或傳回為Null)
     */
    public LogEntry parse(String line) {

        try {
            if (matchOrNull(beginMatcher, line) != null) {
                return null;
            }

            Matcher m = matchOrNull(lineMatcher, line);
            if (m != null) {

                LogEntry entry = new LogEntry();

                // Groups 2 to 8 feed the timestamp, with millis read from group 8; group 1 is
                // never read.
                entry.time = parseTimestamp(m, 2, true);    //取得起始時間

                char level = m.group(11).charAt(0);

                //取得log 等級
                switch (level) {
                    // E and F both map to error, and any other letter, such as D or V, falls
                    // through to debug.
                    case 'E':
                    case 'F':{
                        entry.level = "error";
                        break;
                    }
                    case 'W':{
                        entry.level = "warn";
                        break;
                    }
                    case 'I': {
                        entry.level = "info";
                        break;
                    }
                    default:{
                        entry.level = "debug";
                        break;
                    }
                }


                // For "MyTag: a: b", the lazy tag group stops at the first colon-space, giving tag
                // "MyTag" and message "a: b".
                entry.tag = m.group(12);
                entry.message = m.group(13);
                return entry;
            }

        } catch (Throwable ignored) { }
        // Reached for lines the pattern rejects and after any Throwable caught above.
        return null;
    }
}
