/*
 * Wraps the list of AnnounceReceiver entries held in announce_messages, with one getter and one
 * setter; the field has no initializer, so it stays null until it is set or filled.
 */
package ir.brireto.cashbox.models.zenmetec;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class AnnounceReceiversResponse {

    private ArrayList<AnnounceReceiver> announce_messages;

    public ArrayList<AnnounceReceiver> getAnnounce_messages() {
        return announce_messages;
    }

    public void setAnnounce_messages(ArrayList<AnnounceReceiver> announce_messages) {
        this.announce_messages = announce_messages;
    }
}
