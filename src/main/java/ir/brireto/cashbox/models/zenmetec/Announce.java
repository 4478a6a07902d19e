/*
 * Holds one announcement request as the API returns it: an id, text, tags, SMS and Bale cost
 * totals, a creation time string, per-channel values and a receiver count. Plain accessors read
 * and write most fields, but channels and the receiver count can only be read.
 */
package ir.brireto.cashbox.models.zenmetec;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Announce {

    private int announce_request_id;
    private String text;
    private String tags;
    private long total_sms_cost;
    private double total_bale_cost;
    private String created_at;
    private ArrayList<AnnounceValue> channels;
    /**
     * No setter writes this field, so only deserialization can replace the -1; a negative count
     * therefore means the count was absent.
     */
    private int receivers_count = -1; // -1 when not provided

    public int getAnnounce_request_id() {
        return announce_request_id;
    }

    public ArrayList<AnnounceValue> getChannels() {
        return channels;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getReceiversCount() {
        return receivers_count;
    }

    public String getTags() {
        return tags;
    }

    public String getText() {
        return text;
    }

    public double getTotal_bale_cost() {
        return total_bale_cost;
    }

    public long getTotal_sms_cost() {
        return total_sms_cost;
    }

    public void setAnnounce_request_id(int announce_request_id) {
        this.announce_request_id = announce_request_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotal_bale_cost(double total_bale_cost) {
        this.total_bale_cost = total_bale_cost;
    }

    public void setTotal_sms_cost(long total_sms_cost) {
        this.total_sms_cost = total_sms_cost;
    }
}
