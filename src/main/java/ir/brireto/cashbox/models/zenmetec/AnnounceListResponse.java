/*
 * Holds the announcements returned for one box as a box id plus a list of Announce objects, with
 * plain getters and setters; @Keep keeps the field names as written, the capitalized Announcements
 * included.
 */
package ir.brireto.cashbox.models.zenmetec;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class AnnounceListResponse {

    private int box_id;
    private ArrayList<Announce> Announcements;

    public ArrayList<Announce> getAnnouncements() {
        return Announcements;
    }

    public int getBox_id() {
        return box_id;
    }

    public void setAnnouncements(ArrayList<Announce> announcements) {
        Announcements = announcements;
    }

    public void setBox_id(int box_id) {
        this.box_id = box_id;
    }
}
