/*
 * Builds navigation requests for two destinations: a month coach screen (int month_id) and the
 * coach description screen (description_type string). Each request stores its arguments in a
 * private HashMap, copies them into a new Bundle on getArguments, and compares and hashes by those
 * values plus a fixed action id. ToCoachDescription here uses the same key and action id as the
 * class of the same name in CoachDescriptionDirections, but the two are distinct types, so their
 * instances never compare equal.
 */
package ir.brireto.cashbox.fragments.boxCoach;

import app.res.ResourceIds;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import java.util.HashMap;

public abstract class CoachDirections {

    /**
     * Accepts any int, including 0 or negative values. No range is checked here.
     */
    public static ToCoach toCoach(int monthId) {
        return new ToCoach(monthId);
    }

    public static ToCoachDescription toCoachDescription(
            String descriptionType) {
        return new ToCoachDescription(descriptionType);
    }

    /**
     * Request for the coach action with a month number argument.
     */
    public static class ToCoach implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToCoach(int monthId) {
            // The int is autoboxed to Integer for storage in the raw map.
            arguments.put("month_id", monthId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("month_id")) {
                // Unboxes the Integer put in the constructor, so this cast never sees null.
                int monthId = (Integer) arguments.get("month_id");
                __result.putInt("month_id", monthId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Constant action id, shared by every ToCoach.
            return ResourceIds.toCoach;
        }

        @SuppressWarnings("unchecked")
        public int getMonthId() {
            // Reads back the boxed month value. The constructor always sets the key, so this never
            // unboxes null.
            return (Integer) arguments.get("month_id");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToCoach that = (ToCoach) object;
                if (arguments.containsKey("month_id") != that.arguments.containsKey("month_id")) {
                    return false;
                }
                // Primitive comparison after unboxing both sides.
                if (getMonthId() != that.getMonthId()) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: monthId=3 gives (31 + 3)*31 + getActionId() = 1054 + getActionId().
            result = 31 * result + getMonthId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Debug string such as ToCoach(actionId=…){monthId=3}.
            return "ToCoach(actionId=" + getActionId() + "){"
                    + "monthId=" + getMonthId()
                    + "}";
        }
    }

    /**
     * Request for the description screen. CoachHelpListener builds these through
     * toCoachDescription.
     */
    public static class ToCoachDescription implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToCoachDescription(String descriptionType) {
            // Rejects null up front, so getDescriptionType is non-null on every instance.
            if (descriptionType == null) {
                throw new IllegalArgumentException("Argument \"description_type\" is marked as non-null but was passed a null value.");
            }
            arguments.put("description_type", descriptionType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Copies the stored string into a fresh Bundle under description_type.
            Bundle __result = new Bundle();
            if (arguments.containsKey("description_type")) {
                String descriptionType = (String) arguments.get("description_type");
                __result.putString("description_type", descriptionType);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed action id for the description destination.
            return ResourceIds.toCoachDescription;
        }

        @SuppressWarnings("unchecked")
        public String getDescriptionType() {
            return (String) arguments.get("description_type");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToCoachDescription that = (ToCoachDescription) object;
                if (arguments.containsKey("description_type") != that.arguments.containsKey("description_type")) {
                    return false;
                }
                // Null-safe string equality on the stored description key.
                if (getDescriptionType() != null ? !getDescriptionType().equals(that.getDescriptionType()) : that.getDescriptionType() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: descriptionType hash h gives (31 + h)*31 + getActionId(). Equal strings give equal
            // hashes, which keeps this consistent with equals.
            result = 31 * result + (getDescriptionType() != null ? getDescriptionType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Debug string with the action id and the description key.
            return "ToCoachDescription(actionId=" + getActionId() + "){"
                    + "descriptionType=" + getDescriptionType()
                    + "}";
        }
    }
}
