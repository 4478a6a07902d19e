/*
 * Builds a navigation request that carries an int month_id, stored in a private HashMap and copied
 * into a new Bundle on getArguments. Its getActionId returns ResourceIds.toCoach, the same action
 * id as CoachDirections.ToCoach, so navigating with either request triggers the same action.
 * StartRoadMapFragment uses it with month 1.
 */
package ir.brireto.cashbox.fragments.boxCoach;

import app.res.ResourceIds;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import java.util.HashMap;

public abstract class RoadMapDirections {

    /**
     * Accepts any month value without validation.
     */
    public static ToRoadMap toRoadMap(int monthId) {
        return new ToRoadMap(monthId);
    }

    public static class ToRoadMap implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToRoadMap(int monthId) {
            // Stored as a boxed Integer in the raw map.
            arguments.put("month_id", monthId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Fresh Bundle per call with month_id as an int.
            Bundle __result = new Bundle();
            if (arguments.containsKey("month_id")) {
                int monthId = (Integer) arguments.get("month_id");
                __result.putInt("month_id", monthId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The same resource id that CoachDirections.ToCoach returns, so both classes start the
            // same navigation action.
            return ResourceIds.toCoach;
        }

        @SuppressWarnings("unchecked")
        public int getMonthId() {
            // Unboxes the stored value. The constructor always sets the key.
            return (Integer) arguments.get("month_id");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Instances compare by month_id and getActionId(). A CoachDirections.ToCoach with the same
            // values is still unequal because the classes differ.
            if (object != null && getClass() == object.getClass()) {
                ToRoadMap that = (ToRoadMap) object;
                if (arguments.containsKey("month_id") != that.arguments.containsKey("month_id")) {
                    return false;
                }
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
            // Example: monthId=1 gives 32*31 + getActionId() = 992 + getActionId().
            result = 31 * result + getMonthId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToCoach(actionId=" + getActionId() + "){"
                    + "monthId=" + getMonthId()
                    + "}";
        }
    }
}
