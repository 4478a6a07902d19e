package ir.brireto.cashbox.models;

/**
 * A short message shown in the lightbox strip above the box list until it is dismissed.
 */
public class LightboxMessage {

    private String body;

    public LightboxMessage() {
    }

    public LightboxMessage(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
