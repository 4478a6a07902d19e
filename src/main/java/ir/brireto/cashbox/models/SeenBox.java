/*
 * Box operation recording that a box was seen, built from a box or an id with a time.
 */
package ir.brireto.cashbox.models;

import androidx.annotation.Keep;

@Keep
public class SeenBox extends BoxOperation {
    public SeenBox(Box box) {
        super(box);
    }

    public SeenBox(Box box, long l) {
        super(box, l);
    }

    public SeenBox(String id, long time) {
        super(id, time);
    }
}
