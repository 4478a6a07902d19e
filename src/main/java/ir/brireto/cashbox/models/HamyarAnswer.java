/*
 * Holds the id and text of one answer choice, which Gson fills from the JSON keys "id" and "text".
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a hamyar question.
 */
public class HamyarAnswer {

    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
