/*
 * Gson model of a bulletin: its id, text, the int from the "box" key and an optional sticker. The
 * sticker can only be set by Gson, as it has no setter.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

public class Bulletin {

    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    @SerializedName("box")
    private int box;

    /**
     * Nested object. It stays null when the JSON has no "sticker" key.
     */
    @SerializedName("sticker")
    private BulletinSticker sticker;

    public int getBox() {
        return box;
    }

    public int getId() {
        return id;
    }

    public BulletinSticker getSticker() {
        return sticker;
    }

    public String getText() {
        return text;
    }

    public void setBox(int box) {
        this.box = box;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

}
