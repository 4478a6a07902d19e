/*
 * Packs the arguments of the owner-records navigation action: a transfer-box flag, a box type and
 * the JSON, with both strings required to be non-null. The factory passes them to a private
 * constructor, which checks each string and stores the values in a map. getArguments later copies
 * them into a new Bundle under the same keys, and getActionId supplies the action from
 * ResourceIds. equals and hashCode are computed over those three values and the action id, so
 * actions with equal arguments work as equal keys.
 */
package ir.brireto.cashbox.fragments.createZenmetec;

import app.res.ResourceIds;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;
import java.util.HashMap;

public abstract class ToAddMpOwnerRecordsDirections {
    /**
     * box_type and zenmetec_json must not be null. A null value makes the constructor throw
     * IllegalArgumentException.
     */
    public static ToAddMpOwnerRecordsAction toAddMpOwnerRecordsFragment(boolean is_transfer_box, @NonNull String box_type, @NonNull String zenmetec_json) {
        return new ToAddMpOwnerRecordsAction(is_transfer_box, box_type, zenmetec_json);
    }

    public static class ToAddMpOwnerRecordsAction implements NavDirections {
        /**
         * Maps each argument key, which is also its Bundle key, to a boxed Boolean or a String.
         * The getters cast the values back and rely on the constructor having stored all three.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToAddMpOwnerRecordsAction(boolean is_transfer_box, @NonNull String box_type, @NonNull String zenmetec_json) {
            this.arguments.put("is_transfer_box", is_transfer_box);
            // box_type is checked before zenmetec_json, so when both are null the exception names
            // box_type.
            if (box_type == null) {
                throw new IllegalArgumentException("Argument \"box_type\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("box_type", box_type);
                if (zenmetec_json == null) {
                    throw new IllegalArgumentException("Argument \"zenmetec_json\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("zenmetec_json", zenmetec_json);
                }
            }
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Each key is copied only if it is present. For constructed instances all three are
            // present, so the Bundle always has the flag and both strings.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("is_transfer_box")) {
                boolean is_transfer_box = (boolean) this.arguments.get("is_transfer_box");
                __result.putBoolean("is_transfer_box", is_transfer_box);
            }

            if (this.arguments.containsKey("box_type")) {
                String box_type = (String) this.arguments.get("box_type");
                __result.putString("box_type", box_type);
            }

            if (this.arguments.containsKey("zenmetec_json")) {
                String zenmetec_json = (String) this.arguments.get("zenmetec_json");
                __result.putString("zenmetec_json", zenmetec_json);
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return ResourceIds.toAddMpOwnerRecordsFragment;
        }

        @NonNull
        public String getBoxType() {
            return (String) this.arguments.get("box_type");
        }

        public boolean isTransferBox() {
            return (boolean) this.arguments.get("is_transfer_box");
        }

        @NonNull
        public String getZenmetecJson() {
            return (String) this.arguments.get("zenmetec_json");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (object != null && this.getClass() == object.getClass()) {
                    // Compares in a fixed order and returns false at the first difference: flag
                    // presence and value, then box type presence and value, then JSON presence and
                    // value, then the action id.
                    ToAddMpOwnerRecordsAction that = (ToAddMpOwnerRecordsAction) object;
                    if (this.arguments.containsKey("is_transfer_box") != that.arguments.containsKey("is_transfer_box")) {
                        return false;
                    } else if (this.isTransferBox() != that.isTransferBox()) {
                        return false;
                    } else if (this.arguments.containsKey("box_type") != that.arguments.containsKey("box_type")) {
                        return false;
                    } else if (this.getBoxType() != null) {
                        if (!this.getBoxType().equals(that.getBoxType())) {
                            return false;
                        }
                    } else if (that.getBoxType() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("zenmetec_json") != that.arguments.containsKey("zenmetec_json")) {
                        return false;
                    } else {
                        if (this.getZenmetecJson() != null) {
                            if (!this.getZenmetecJson().equals(that.getZenmetecJson())) {
                                return false;
                            }
                        } else if (that.getZenmetecJson() != null) {
                            return false;
                        }
                        return this.getActionId() == that.getActionId();
                    }
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the same 31-multiplier folding. With isTransferBox true, result becomes 31*1+1
            // = 32, then 32*31 = 992 plus the box type hash, then that times 31 plus the JSON
            // hash, and finally that times 31 plus the action id.
            result = 31 * result + (this.isTransferBox() ? 1 : 0);
            result = 31 * result + (this.getBoxType() != null ? this.getBoxType().hashCode() : 0);
            result = 31 * result + (this.getZenmetecJson() != null ? this.getZenmetecJson().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The text opens with the factory method's name, capitalized, rather than the class
            // name.
            return "ToAddMpOwnerRecordsFragment(actionId=" + this.getActionId() + "){isTransferBox=" + this.isTransferBox() + ", boxType=" + this.getBoxType() + ", zenmetecJson=" + this.getZenmetecJson() + "}";
        }
    }
}
