package ir.brireto.cashbox.models;

import Y2.b_2;

import java.util.List;

/**
 * The getter returns the list as stored, with no copy or null check.
 */
public class BulletinStickerResponse {
    @b_2("results")
    private List<BulletinSticker> stickers;

    public List<BulletinSticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<BulletinSticker> stickers) {
        this.stickers = stickers;
    }
}
