/*
 * Gson-mapped group of messages sharing a date string and a numeric timestamp, with the date also
 * exposed as Jalali year, month and day. Each Jalali getter builds its own calendar through
 * getJalaliPayDate, so reading all three converts the date three times.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class MessageData
{
    @SerializedName("date")
    private String date;

    @SerializedName("timestamp")
    private long timeStamp;

    @SerializedName("messages")
    private ArrayList<Message> messages;


    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }


    public int getJalaliDateYear()
    {
        return getJalaliPayDate().getJalaliYear();
    }


    public int getJalaliDateMonth()
    {
        return getJalaliPayDate().getJalaliMonth();
    }


    public int getJalaliDateDay()
    {
        return getJalaliPayDate().getJalaliDay();
    }


    /**
     * Constructs and returns jalali calendar based on gregorian date value
     */
    public JalaliCalendar getJalaliPayDate()
    {
        // A new calendar is built on every call; nothing is cached between calls.
        JalaliCalendar jalaliCalendar = new JalaliCalendar();

        return jalaliCalendar.setGregorianDate(this.getDate());
    }


    public long getTimeStamp()
    {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    public ArrayList<Message> getMessages()
    {
        return messages;
    }

    public void setMessages(ArrayList<Message> messages)
    {
        this.messages = messages;
    }

    /**
     * Replaces all three fields with the other object's values; the messages list reference is
     * shared, not copied.
     */
    public void update(MessageData data)
    {
        this.date = data.date;
        this.timeStamp = data.timeStamp;
        this.messages = data.messages;
    }
}
