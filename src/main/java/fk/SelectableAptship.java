package fk;

import zj.Aptship;

/**
 * A unit in a list where units are ticked, and whether it is ticked.
 */
public class SelectableAptship<T extends Aptship> {

    private final T aptship;
    private boolean selected;

    public SelectableAptship(T aptship, boolean selected) {
        this.aptship = aptship;
        this.selected = selected;
    }

    public T getAptship() {
        return aptship;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
