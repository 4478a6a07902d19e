/*
 * Describes one receiver of an announcement: a phone number, a name, and separate AnnouncePlatform
 * entries for the SMS and the Bale send, each read and written through plain accessors.
 */
package ir.brireto.cashbox.models.zenmetec;

import androidx.annotation.Keep;

@Keep
public class AnnounceReceiver {

    private String phone_number;
    private String name;
    private AnnouncePlatform sms_message;
    private AnnouncePlatform bale_message;

    public AnnouncePlatform getBale_message() {
        return bale_message;
    }

    public String getName() {
        return name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public AnnouncePlatform getSms_message() {
        return sms_message;
    }

    public void setBale_message(AnnouncePlatform bale_message) {
        this.bale_message = bale_message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setSms_message(AnnouncePlatform sms_message) {
        this.sms_message = sms_message;
    }
}
