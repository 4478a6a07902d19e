package ir.brireto.cashbox.models;

/**
 * A named choice of a list's filter or sort bar, with the query it stands for and an optional icon.
 */
public class Tag extends _BaseModel {

    private final String commands;
    private Integer iconResId;

    public Tag(int id, String name, String commands, Integer iconResId) {
        super(id, name);
        this.commands = commands;
        this.iconResId = iconResId;
    }

    public String getCommands() {
        return commands;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }
}
