package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

/**
 * The id and name that every server model carries.
 */
public class _BaseModel {

    @SerializedName("id")
    protected int id;

    @SerializedName("name")
    protected String name;

    public _BaseModel() {
    }

    public _BaseModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Copies the id and name of another model. */
    public void update(_BaseModel model) {
        id = model.id;
        name = model.name;
    }
}
