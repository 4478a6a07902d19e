package ir.brireto.cashbox.models;

import Y2.b_2;

/**
 * sticker has no setter here. box holds an int id, not a Box object.
 */
public class Bulletin {

    @b_2("id")
    private int id;

    @b_2("text")
    private String text;

    @b_2("box")
    private int box;

    @b_2("sticker")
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
