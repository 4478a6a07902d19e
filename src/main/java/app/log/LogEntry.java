/*
 * Holds one parsed log line in four public fields that callers fill directly.
 */
package app.log;

import java.util.GregorianCalendar;

/**
 * 紀錄log項目,屬性包含時間,等級,標籤,訊息
 */
public class LogEntry {

    public String level;
    public GregorianCalendar time;
    public String tag;
    public String message;
}
