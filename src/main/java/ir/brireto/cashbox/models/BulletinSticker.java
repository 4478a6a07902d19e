package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

/**
 * A sticker that can be sent with a bulletin: its id and the address of its picture.
 */
public class BulletinSticker {

    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
