/*
 * A dated event with an id, a long price and a text, filled by Gson or by one of two constructors.
 * Neither constructor sets date, so it is null until setDate or Gson fills it.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

public class CalendarEvent {

    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private String date;

    @SerializedName("price")
    private long price;

    @SerializedName("text")
    private String text;

    /**
     * Leaves date null.
     */
    public CalendarEvent(int id, long price, String text) {
        this.id = id;
        this.price = price;
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public long getPrice() {
        return price;
    }

    public String getText() {
        return text;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Leaves id at 0 and date null, for events not yet given an id.
     */
    public CalendarEvent(long price, String text) {
        this.price = price;
        this.text = text;
    }
}
