/*
 * Builds the navigation request that opens the coach description screen with a description_type
 * string. The private constructor rejects null, stores the value in a HashMap, and getArguments
 * copies it into a new Bundle. equals and hashCode use that string plus the fixed action id.
 * Instances are created only through the static factory.
 */
package ir.brireto.cashbox.fragments.boxCoach;

import app.res.ResourceIds;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import java.util.HashMap;

public abstract class CoachDescriptionDirections {

    /**
     * Only way to build a request. A null descriptionType throws IllegalArgumentException in the
     * constructor.
     */
    public static ToCoachDescription toCoachDescription(
            String descriptionType) {
        return new ToCoachDescription(descriptionType);
    }

    public static class ToCoachDescription implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToCoachDescription(String descriptionType) {
            // Checked before the put, so the map never holds a null description type.
            if (descriptionType == null) {
                throw new IllegalArgumentException("Argument \"description_type\" is marked as non-null but was passed a null value.");
            }
            arguments.put("description_type", descriptionType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Fresh Bundle per call, with the value under description_type, the key
            // CoachDescriptionFragment reads.
            Bundle __result = new Bundle();
            if (arguments.containsKey("description_type")) {
                String descriptionType = (String) arguments.get("description_type");
                __result.putString("description_type", descriptionType);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Same constant for every instance of this class.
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
                // Null-safe comparison, although the stored string is always non-null.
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
            // Seeded with 1, so the result is 31*31 + 31*h + actionId for string hash h, wrapping
            // on int overflow.
            result = 31 * result + (getDescriptionType() != null ? getDescriptionType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Debug string with the action id and the description type.
            return "ToCoachDescription(actionId=" + getActionId() + "){"
                    + "descriptionType=" + getDescriptionType()
                    + "}";
        }
    }
}
