/*
 * Wraps the arguments of the management-info navigation action in an object the androidx
 * Navigation library can use. The static factory forwards to a private constructor, which checks
 * the JSON for null and stores all three values in a map. getArguments copies those values into a
 * fresh Bundle under the same keys, and getActionId gives the action from ResourceIds. equals,
 * hashCode and toString read the same three values plus the action id, so two actions built from
 * equal arguments compare and hash alike.
 */
package ir.brireto.cashbox.fragments.createZenmetec;

import app.res.ResourceIds;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;
import java.util.HashMap;

/**
 * Builds the navigation action for the management-info screen. The action carries two flags and
 * the zenmetec JSON.
 */
public abstract class ToAddMpManagementInfoDirections {
    /**
     * zenmetec_json must not be null. A null value makes the constructor throw
     * IllegalArgumentException.
     */
    public static ToAddMpManagementInfoAction toAddMpManagementInfo(boolean is_coaching, boolean is_transfer_box, @NonNull String zenmetec_json) {
        return new ToAddMpManagementInfoAction(is_coaching, is_transfer_box, zenmetec_json);
    }

    public static class ToAddMpManagementInfoAction implements NavDirections {
        /**
         * Each key here is also the key used in the Bundle. The raw map holds a Boolean for each
         * flag and a String for the JSON, and the getters cast them back. The constructor stores
         * all three keys before it returns, so the containsKey checks below find every key on any
         * instance it produced.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Needed because put on a raw HashMap is an unchecked call.
         */
        @SuppressWarnings("unchecked")
        private ToAddMpManagementInfoAction(boolean is_coaching, boolean is_transfer_box, @NonNull String zenmetec_json) {
            this.arguments.put("is_coaching", is_coaching);
            this.arguments.put("is_transfer_box", is_transfer_box);
            // The flags are already stored at this point, but a throw here means the object is
            // never returned, so no caller sees it half filled.
            if (zenmetec_json == null) {
                throw new IllegalArgumentException("Argument \"zenmetec_json\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("zenmetec_json", zenmetec_json);
            }
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changes a caller makes to one result reach
            // neither the map nor later results.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("is_coaching")) {
                boolean is_coaching = (boolean) this.arguments.get("is_coaching");
                __result.putBoolean("is_coaching", is_coaching);
            }

            if (this.arguments.containsKey("is_transfer_box")) {
                boolean is_transfer_box = (boolean) this.arguments.get("is_transfer_box");
                __result.putBoolean("is_transfer_box", is_transfer_box);
            }

            if (this.arguments.containsKey("zenmetec_json")) {
                String zenmetec_json = (String) this.arguments.get("zenmetec_json");
                __result.putString("zenmetec_json", zenmetec_json);
            }

            return __result;
        }

        @Override
        public int getActionId() {
            return ResourceIds.toAddMpManagementInfo;
        }

        public boolean isCoaching() {
            return (boolean) this.arguments.get("is_coaching");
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
                // Requires the exact same class, so an instance of a subclass never equals one of
                // this class.
                if (object != null && this.getClass() == object.getClass()) {
                    ToAddMpManagementInfoAction that = (ToAddMpManagementInfoAction) object;
                    if (this.arguments.containsKey("is_coaching") != that.arguments.containsKey("is_coaching")) {
                        return false;
                    } else if (this.isCoaching() != that.isCoaching()) {
                        return false;
                    } else if (this.arguments.containsKey("is_transfer_box") != that.arguments.containsKey("is_transfer_box")) {
                        return false;
                    } else if (this.isTransferBox() != that.isTransferBox()) {
                        return false;
                    } else if (this.arguments.containsKey("zenmetec_json") != that.arguments.containsKey("zenmetec_json")) {
                        return false;
                    } else {
                        // Null-safe string comparison. For instances from the constructor both
                        // sides are non-null, so this reduces to String.equals.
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
            // Folds each value in with the multiplier 31. With isCoaching true and isTransferBox
            // false, result goes from 1 to 31*1+1 = 32, then to 31*32+0 = 992, then to 992*31 plus
            // the JSON hash, and finally to that times 31 plus the action id.
            result = 31 * result + (this.isCoaching() ? 1 : 0);
            result = 31 * result + (this.isTransferBox() ? 1 : 0);
            result = 31 * result + (this.getZenmetecJson() != null ? this.getZenmetecJson().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToAddMpManagementInfo(actionId=" + this.getActionId() + "){isCoaching=" + this.isCoaching() + ", isTransferBox=" + this.isTransferBox() + ", zenmetecJson=" + this.getZenmetecJson() + "}";
        }
    }
}
