package app.util;

import app.res.StringIds;
import app.res.StyleRes;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

/**
 * Helper for setting up Material Design chip groups with single/multi-select behavior.
 */
public abstract class ChipGroupHelper {

    /**
     * Listener for chip group selection changes.
     */
    public interface ChipSelectListener {
        void onChipSelected(String tag);
    }

    /**
     * Listener for checkable chip toggles.
     */
    public interface ChipCheckListener {
        void onChipChecked(int index, boolean checked);
    }

    /**
     * Sets up a ChipGroup with single-choice selection (one chip active at a time).
     *
     * @param chipGroup    the ChipGroup to configure
     * @param tags         array of tag identifiers for each chip
     * @param labelResIds  array of string resource IDs for chip labels
     * @param selectedTag  currently selected tag (null for none)
     * @param listener     callback when selection changes
     */
    public static void setupSingleChoice(
            ChipGroup chipGroup,
            String[] tags,
            int[] labelResIds,
            String selectedTag,
            ChipSelectListener listener) {
        setupSingleChoiceWithDescriptions(chipGroup, tags, labelResIds, null, selectedTag, listener);
    }

    /**
     * Sets up a ChipGroup with single-choice selection and per-chip content
     * descriptions for screen readers.
     *
     * @param chipGroup       the ChipGroup to configure
     * @param tags            chip identifiers
     * @param labelResIds     visible chip labels
     * @param descriptionResIds optional TalkBack descriptions parallel to tags
     * @param selectedTag     currently selected tag
     * @param listener        callback when selection changes
     */
    public static void setupSingleChoiceWithDescriptions(
            ChipGroup chipGroup,
            String[] tags,
            int[] labelResIds,
            int[] descriptionResIds,
            String selectedTag,
            ChipSelectListener listener) {
        // allowDeselect is false here, so no click handlers that reset to the first chip are
        // added.
        setupChips(
                chipGroup,
                tags,
                labelResIds,
                descriptionResIds,
                selectedTag,
                false,
                listener
        );
    }

    private static void setupChips(
            ChipGroup chipGroup,
            String[] tags,
            int[] labelResIds,
            int[] descriptionResIds,
            String selectedTag,
            boolean allowDeselect,
            ChipSelectListener listener
    ) {
        // Disable listener to avoid multiple callbacks
        chipGroup.setOnCheckedChangeListener(null);
        // Every call rebuilds all chips. labelResIds must be at least as long as tags, and no tag
        // may be null. A selectedTag that matches no tag leaves every chip unchecked.
        chipGroup.removeAllViews();

        final Context context = chipGroup.getContext();
        String currentSelection = selectedTag != null ? selectedTag : "";

        // Create chips
        for (int i = 0; i < tags.length; i++) {
            Chip chip = createChip(context);

            chip.setTag(tags[i]);
            chip.setText(labelResIds[i]);
            if (descriptionResIds != null && i < descriptionResIds.length) {
                chip.setContentDescription(context.getString(descriptionResIds[i]));
            }
            chipGroup.addView(chip);

            if (tags[i].equals(currentSelection)) {
                // The listener is attached only after this loop, so checking the initial chip
                // never reaches the callback.
                chipGroup.check(chip.getId());
            }
        }

        // Setup single-choice listener
        final String[] previousSelection = {currentSelection};
        // One-element arrays give the lambdas mutable state, since captured locals must be
        // effectively final.
        final boolean[] keepDeselectedState = {false};

        chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            java.util.List<Integer> checkedIds = group.getCheckedChipIds();
            // An empty checked list is ignored. The callback fires only when the tag differs from
            // the last one reported, so re-checking the same chip stays silent.
            if (checkedIds.isEmpty()) {
                return;
            }

            View selectedView = group.findViewById(checkedIds.get(0));
            if (selectedView == null || !(selectedView.getTag() instanceof String)) {
                return;
            }

            String newSelection = (String) selectedView.getTag();
            if (!newSelection.equals(previousSelection[0])) {
                previousSelection[0] = newSelection;
                keepDeselectedState[0] = true;
                listener.onChipSelected(newSelection);
            }
        });

        if (allowDeselect) {
            // The loop starts at 1 because the first chip is the default and gets no handler. A
            // click that has just produced a new selection only clears the flag. A later click on
            // the chip that is already selected checks the first chip instead, and the listener
            // above then reports the first tag.
            for (int i = 1; i < chipGroup.getChildCount(); i++) {
                chipGroup.getChildAt(i).setOnClickListener(view -> {
                    if (keepDeselectedState[0]) {
                        keepDeselectedState[0] = false;
                        return;
                    }
                    Object tag = view.getTag();
                    if (tag != null && tag.equals(previousSelection[0])) {
                        chipGroup.check(chipGroup.getChildAt(0).getId());
                        keepDeselectedState[0] = false;
                    }
                });
            }
        }
    }

    /**
     * Sets up a ChipGroup where the selected chip can be toggled closed.
     * Clicking the selected chip again selects the first chip.
     *
     * @param chipGroup      the ChipGroup to configure
     * @param tags           array of tag identifiers; the first tag is the default
     * @param labelResIds    array of string resource IDs for chip labels
     * @param selectedTag    currently selected tag (null for none)
     * @param listener       callback when selection changes
     */
    public static void setupChipsWithDeselect(
            ChipGroup chipGroup,
            String[] tags,
            int[] labelResIds,
            String selectedTag,
            ChipSelectListener listener) {
        setupChips(chipGroup, tags, labelResIds, null, selectedTag, true, listener);
    }

    /**
     * Creates a standard chip with unified styling.
     */
    private static Chip createChip(Context context) {
        Chip chip = new Chip(context);
        ChipDrawable chipDrawable = ChipDrawable.createFromAttributes(
                context,
                null,
                0,
                com.google.android.material.R.style.Widget_MaterialComponents_Chip_Choice
        );
        chip.setChipDrawable(chipDrawable);
        // A generated id is needed because selection is tracked through chip ids in check() and
        // checkedIds.
        chip.setId(View.generateViewId());
        chip.setCheckable(true);
        chip.setCheckedIconVisible(false);
        chip.setChipBackgroundColor(ContextCompat.getColorStateList(context, StringIds.stringLoB));
        chip.setChipStrokeColor(ContextCompat.getColorStateList(context, StringIds.stringLoD));
        chip.setChipStrokeWidth(DisplayUtils.dpToPx(1f));
        chip.setTextAppearanceResource(StyleRes.textAppearance);
        chip.setTextColor(ContextCompat.getColorStateList(context, StringIds.stringLoE));
        chip.setTextSize(13f);
        chip.setChipMinHeight(DisplayUtils.dpToPx(34f));
        // This keeps the chip at its 34dp minimum height instead of padding it out to the default
        // minimum touch target.
        chip.setEnsureMinTouchTargetSize(false);
        return chip;
    }

    /**
     * Sets up a chip-like multi-select checkbox group.
     *
     * @param group    the ChipGroup to configure
     * @param labels   array of string resource IDs for labels
     * @param states   initial checked state
     * @param onChange callback for individual checkbox state changes
     */
    public static void setupCheckableChips(
            ChipGroup group, int[] labels, boolean[] states, ChipCheckListener onChange) {
        // states must be at least as long as labels. Each checked state is set before its listener
        // is attached, so initial values do not trigger onChange. The index passed to onChange is
        // the label position.
        group.removeAllViews();
        Context ctx = group.getContext();
        for (int i = 0; i < labels.length; i++) {
            Chip chip = createChip(ctx);
            chip.setText(labels[i]);
            chip.setChecked(states[i]);
            final int index = i;
            chip.setOnCheckedChangeListener((b, checked) -> onChange.onChipChecked(index, checked));
            group.addView(chip);
        }
    }
}
