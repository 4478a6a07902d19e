/*
 * Navigation directions for moving to the share value and interval step.
 * toAddMpShareValueAndInterval builds an action holding is_coaching, is_transfer_box and the
 * zenmetec JSON, from which the navigation controller reads the action id and an argument Bundle.
 * Arguments live in a map under the keys the target fragment reads, and equality, hashing and
 * toString are all based on those values and the action id.
 */
package ir.brireto.cashbox.fragments.createZenmetec;

import res.Ids;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class AddMpShareValueAndIntervalDirections {
  /**
   * zenmetecJson must not be null; the constructor throws IllegalArgumentException otherwise.
   */
  public static ToAddMpShareValueAndIntervalAction toAddMpShareValueAndInterval(boolean is_coaching,
      boolean is_transfer_box, @NonNull String zenmetecJson) {
    return new ToAddMpShareValueAndIntervalAction(is_coaching, is_transfer_box, zenmetecJson);
  }

  public static class ToAddMpShareValueAndIntervalAction implements NavDirections {
    /**
     * Maps each argument key to its value; the booleans are stored boxed and unboxed by the
     * getters.
     */
    private final HashMap arguments = new HashMap();

    private ToAddMpShareValueAndIntervalAction(boolean is_coaching, boolean is_transfer_box,
        @NonNull String zenmetecJson) {
      arguments.put("is_coaching", is_coaching);
      arguments.put("is_transfer_box", is_transfer_box);
      // Checked at runtime because @NonNull alone does not stop a null from being passed.
      if (zenmetecJson == null) {
        throw new IllegalArgumentException("Argument \"zenmetec_json\" is marked as non-null but was passed a null value.");
      }
      arguments.put("zenmetec_json", zenmetecJson);
    }


    public boolean isCoaching() {
      return (boolean) arguments.get("is_coaching");
    }

    public boolean isTransferBox() {
      return (boolean) arguments.get("is_transfer_box");
    }

    @NonNull
    public String getZenmetecJson() {
      return (String) arguments.get("zenmetec_json");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The keys match the ones the target fragment reads: is_coaching, is_transfer_box and
      // zenmetec_json.
      Bundle __result = new Bundle();
      // The constructor puts all three keys, so each of these branches runs.
      if (arguments.containsKey("is_coaching")) {
        boolean is_coaching = (boolean) arguments.get("is_coaching");
        __result.putBoolean("is_coaching", is_coaching);
      }
      if (arguments.containsKey("is_transfer_box")) {
        boolean is_transfer_box = (boolean) arguments.get("is_transfer_box");
        __result.putBoolean("is_transfer_box", is_transfer_box);
      }
      if (arguments.containsKey("zenmetec_json")) {
        String zenmetecJson = (String) arguments.get("zenmetec_json");
        __result.putString("zenmetec_json", zenmetecJson);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that leads to the share value and interval step.
      return Ids.to_addMpShareValueAndInterval;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing with getClass means an instance of a subclass is never equal to this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAddMpShareValueAndIntervalAction that = (ToAddMpShareValueAndIntervalAction) object;
      if (arguments.containsKey("is_coaching") != that.arguments.containsKey("is_coaching")) {
        return false;
      }
      if (isCoaching() != that.isCoaching()) {
        return false;
      }
      if (arguments.containsKey("is_transfer_box") != that.arguments.containsKey("is_transfer_box")) {
        return false;
      }
      if (isTransferBox() != that.isTransferBox()) {
        return false;
      }
      if (arguments.containsKey("zenmetec_json") != that.arguments.containsKey("zenmetec_json")) {
        return false;
      }
      // Null-safe comparison of the JSON strings by content.
      if (getZenmetecJson() != null ? !getZenmetecJson().equals(that.getZenmetecJson()) : that.getZenmetecJson() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier hash that wraps on int overflow; with both flags false it works out
      // to 923521 + 31 * jsonHash + actionId.
      int result = 1;
      result = 31 * result + (isCoaching() ? 1 : 0);
      result = 31 * result + (isTransferBox() ? 1 : 0);
      result = 31 * result + (getZenmetecJson() != null ? getZenmetecJson().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The output includes the full zenmetec JSON.
      return "ToAddMpShareValueAndInterval(actionId=" + getActionId() + "){"
          + "isCoaching=" + isCoaching()
          + ", isTransferBox=" + isTransferBox()
          + ", zenmetecJson=" + getZenmetecJson()
          + "}";
    }
  }
}
