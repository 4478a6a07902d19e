/*
 * Room type converters for the per-box parts of an ApiTransaction, all sharing one Gson instance.
 * Each nested data class has a pair: the writer serialises the object with toJson, and the reader
 * rebuilds it with fromJson given that same class. Room picks the pair by the column's declared
 * type.
 */
package converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

/**
 * Room type converters of the pending-transaction table: each box-specific part of an
 * ApiTransaction is stored as its JSON text (null stays null).
 */
public class Converters {
    /**
     * Gson fills fields by name. A field missing from the stored text keeps its default value.
     * Text that isn't valid JSON for the class makes fromJson throw.
     */
    private final Gson gson = new Gson();

    @TypeConverter
    public String zenmetecToString(ApiTransaction.ZenmetecData data) {
        return data == null ? null : gson.toJson(data);
    }

    @TypeConverter
    public ApiTransaction.ZenmetecData zenmetecFromString(String json) {
        return json == null ? null : gson.fromJson(json, ApiTransaction.ZenmetecData.class);
    }

    @TypeConverter
    public String cycleToString(ApiTransaction.CycleData data) {
        return data == null ? null : gson.toJson(data);
    }

    @TypeConverter
    public ApiTransaction.CycleData cycleFromString(String json) {
        return json == null ? null : gson.fromJson(json, ApiTransaction.CycleData.class);
    }

    @TypeConverter
    public String aptboxToString(ApiTransaction.AptboxData data) {
        return data == null ? null : gson.toJson(data);
    }

    @TypeConverter
    public ApiTransaction.AptboxData aptboxFromString(String json) {
        return json == null ? null : gson.fromJson(json, ApiTransaction.AptboxData.class);
    }

    @TypeConverter
    public String roscaboxToString(ApiTransaction.RoscaboxData data) {
        return data == null ? null : gson.toJson(data);
    }

    @TypeConverter
    public ApiTransaction.RoscaboxData roscaboxFromString(String json) {
        return json == null ? null : gson.fromJson(json, ApiTransaction.RoscaboxData.class);
    }
}
