/*
 * A Tag used as a sort choice whose icon resource holds its state: sortAsc means ascending,
 * sortDesc descending, and no icon means disabled. The setters return the same object for
 * chaining, and isAsc and isDesc check for null before comparing the icon.
 */
package ir.brireto.cashbox.models;

import res.Drawables;

public class SortingTag extends Tag {

    // ====== Constructor =======

    public SortingTag(int id, String name, String commands) {
        super(id, name, commands, null);
    }

    // ====== Main Methods =======

    public SortingTag disable() {
        setIconResId(null);
        return this;
    }

    public boolean isAsc() {
        return getIconResId() != null && getIconResId() == Drawables.sortAsc;
    }

    public boolean isDesc() {
        return getIconResId() != null && getIconResId() == Drawables.sortDesc;
    }

    public boolean isDisabled() {
        return getIconResId() == null;
    }

    public SortingTag setAsc() {
        setIconResId(Drawables.sortAsc);
        return this;
    }

    public SortingTag setDesc() {
        setIconResId(Drawables.sortDesc);
        return this;
    }
}
