/*
 * Maps the "results" array of a JSON response to a list of BulletinSticker.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulletinStickerResponse {
    @SerializedName("results")
    private List<BulletinSticker> stickers;

    public List<BulletinSticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<BulletinSticker> stickers) {
        this.stickers = stickers;
    }
}
