/*
 * Builds the navigation request for the create-box coach screen, carrying an int month_id. The
 * value sits in a private HashMap, goes into a new Bundle on getArguments, and together with a
 * fixed action id drives equals and hashCode. The static factory is the only way to build one.
 */
package ir.brireto.cashbox.fragments.boxCoach;

import app.res.ResourceIds;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import java.util.HashMap;

public abstract class CreateBoxCoachDirections {

    /**
     * No validation: any int month value is stored as given.
     */
    public static ToCreateBoxCoach toCreateBoxCoach(int monthId) {
        return new ToCreateBoxCoach(monthId);
    }

    public static class ToCreateBoxCoach implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToCreateBoxCoach(int monthId) {
            // Autoboxed into the raw map, so the month is stored as an Integer object.
            arguments.put("month_id", monthId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // New Bundle per call with month_id as an int.
            Bundle __result = new Bundle();
            if (arguments.containsKey("month_id")) {
                int monthId = (Integer) arguments.get("month_id");
                __result.putInt("month_id", monthId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Constant action id for this request type.
            return ResourceIds.toCreateBoxCoach;
        }

        @SuppressWarnings("unchecked")
        public int getMonthId() {
            return (Integer) arguments.get("month_id");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToCreateBoxCoach that = (ToCreateBoxCoach) object;
                if (arguments.containsKey("month_id") != that.arguments.containsKey("month_id")) {
                    return false;
                }
                // Compares the unboxed month values. Both are always present.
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
            // Example: monthId=1 gives (31 + 1)*31 + getActionId() = 992 + getActionId(). Int overflow wraps.
            result = 31 * result + getMonthId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Debug string with the action id and the month.
            return "ToCreateBoxCoach(actionId=" + getActionId() + "){"
                    + "monthId=" + getMonthId()
                    + "}";
        }
    }
}
