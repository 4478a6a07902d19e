/*
 * A titled entry in a list of changes: feature strings plus a flag that marks it as new. All
 * values come from the constructor and can be replaced through setters.
 */
package ir.brireto.cashbox.models;

import java.util.ArrayList;

public class ChangeLog {
    private String title;
    /**
     * Holds the caller's list object itself, not a copy.
     */
    private ArrayList<String> feature;
    private boolean isNew;

    /**
     * The parameter order is title, isNew, then feature, which differs from the field order.
     */
    public ChangeLog(String title, boolean isNew, ArrayList<String> feature) {
        this.title = title;
        this.isNew = isNew;
        this.feature = feature;
    }

    public ArrayList<String> getFeature() {
        return feature;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setFeature(ArrayList<String> feature) {
        this.feature = feature;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
