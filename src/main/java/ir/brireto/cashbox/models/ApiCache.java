/*
 * Holds one cached response under a key. The text is stored compressed through GzipUtils along
 * with an absolute expiry time in milliseconds. getStringData decompresses the text, and isValid
 * compares the expiry with the current clock.
 */
package ir.brireto.cashbox.models;

import app.util.GzipUtils;

import androidx.annotation.Keep;

import java.util.Calendar;

@Keep
public class ApiCache {

    private String key;
    private byte[] data;
    private long expirationTimestamp;

    public ApiCache() {
    }

    public ApiCache(String key, String data) {
        // By default the entry expires 10 * 1000 = 10000 ms, or ten seconds, after creation.
        this(key, data, Calendar.getInstance().getTimeInMillis() + 10 * 1000);
    }

    public ApiCache(String key, String data, long expirationTimestamp) {
        this.key = key;
        this.data = GzipUtils.compress(data);
        this.expirationTimestamp = expirationTimestamp;
    }

    public byte[] getData() {
        return data;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public String getKey() {
        return key;
    }

    public String getStringData() {
        return GzipUtils.decompress(data);
    }

    public boolean isValid() {
        // The check is inclusive, so the entry is still valid at the exact expiry millisecond. An
        // instance from the no-argument constructor has expiry 0 and so is never valid.
        return expirationTimestamp >= Calendar.getInstance().getTimeInMillis();
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setExpirationTimestamp(long expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
