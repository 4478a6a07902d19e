/*
 * Records a box together with a millisecond timestamp as a single "SimpleClassName_id" string. The
 * type and the id are parsed back from it on demand. Constructors take either a Box or a
 * ready-made key, and use the current time unless a timestamp is given.
 */
package ir.brireto.cashbox.models;

import androidx.annotation.Keep;

@Keep
public class BoxOperation {

    private String boxTypeAndId;
    private long timestamp;

    public BoxOperation(Box box) {
        // Key shape: for a subclass named Foo with id 42 this gives "Foo_42".
        this.boxTypeAndId = box.getClass().getSimpleName() + "_" + box.getId();
        this.timestamp = System.currentTimeMillis();
    }

    public int getBoxId() {
        // Splits on "_" and parses the second part, so "Foo_42" yields 42. A key without a numeric
        // second part throws.
        return Integer.parseInt(this.boxTypeAndId.split("_")[1]);
    }

    public String getBoxType() {
        // Returns the part before the first underscore, so "Foo_42" yields "Foo".
        return this.boxTypeAndId.split("_")[0];
    }

    public String getBoxTypeAndId() {
        return boxTypeAndId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBoxTypeAndId(String boxTypeAndId) {
        this.boxTypeAndId = boxTypeAndId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public BoxOperation(Box box, long timestamp) {
        this.boxTypeAndId = box.getClass().getSimpleName() + "_" + box.getId();
        this.timestamp = timestamp;
    }

    public BoxOperation(String boxTypeAndId) {
        this.boxTypeAndId = boxTypeAndId;
        this.timestamp = System.currentTimeMillis();
    }

    public BoxOperation(String boxTypeAndId, long timestamp) {
        this.boxTypeAndId = boxTypeAndId;
        this.timestamp = timestamp;
    }
}
