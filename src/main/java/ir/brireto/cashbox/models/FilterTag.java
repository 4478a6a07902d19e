/*
 * A Tag used as a filter choice with an on/off flag that starts off; enable and disable return the
 * same object so calls can be chained.
 */
package ir.brireto.cashbox.models;

public class FilterTag extends Tag {

    // ====== Fields =======

    private boolean enabled = false;

    // ====== Constructor =======

    public FilterTag(int id, String name, String commands) {
        super(id, name, commands, null);
    }

    // ====== Main Methods =======

    public FilterTag disable() {
        this.enabled = false;
        return this;
    }

    public FilterTag enable() {
        this.enabled = true;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
