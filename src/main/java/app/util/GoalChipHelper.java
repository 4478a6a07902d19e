package app.util;

import analytics.Analytics;
import app.data.constants.CategoryIdTables;
import app.res.ResourceIds2;

import com.google.android.material.chip.ChipGroup;

/**
 * Helper for setting up goal chips and tracking the selected goal.
 */
public abstract class GoalChipHelper {
    /**
     * Interface for handling goal selection changes.
     */
    public interface GoalSelectionListener {
        void onGoalSelected(String categoryId);
    }

    private static final int[] goalChipIds = {
            ResourceIds2.goalChip1,
            ResourceIds2.goalChip2,
            ResourceIds2.goalChip3,
            ResourceIds2.goalChip4,
            ResourceIds2.goalChip5,
            ResourceIds2.goalChip6,
            ResourceIds2.goalChip7,
            ResourceIds2.goalChip8,
            ResourceIds2.goalChip9,
            ResourceIds2.goalChip10,
    };

    /**
     * Sets up goal chips with initial selection and listener.
     *
     * @param chipGroup    ChipGroup containing the goal chips
     * @param currentGoal  Current goal category ID to select (empty/null for none)
     * @param boxKind      Box type for analytics
     * @param listener     Callback for goal selection changes
     */
    public static void setupGoalChips(
            ChipGroup chipGroup,
            String currentGoal,
            String boxKind,
            GoalSelectionListener listener) {

        // A one-element array lets the lambda update the last selection. Null becomes "", so the
        // isEmpty check below never sees null.
        final String[] selectedGoal = {currentGoal == null ? "" : currentGoal};

        ChipGroupHelper.setupSingleChoice(
                chipGroup,
                CategoryIdTables.CATEGORY_CODES,
                goalChipIds,
                selectedGoal[0],
                categoryId -> {
                    Analytics.capture("fund_goal_selected", Analytics.newProperties()
                            .put("goal", categoryId)
                            .put("box_kind", boxKind)
                            .put("changed", !selectedGoal[0].isEmpty()));

                    selectedGoal[0] = categoryId;
                    listener.onGoalSelected(categoryId);
                }
        );
    }
}
