/*
 * Shows a bottom sheet where the user narrows a transaction list by box, kind and date range, then
 * applies or confirms the choice. The sheet keeps its own filter and swaps it for the result of a
 * with... call whenever a box row, kind chip or calendar range changes. Nothing reaches the caller
 * until the apply button passes the current filter to onApply. Each render method rebuilds one
 * area from the filter: renderBoxes the box rows and empty-state panel, renderKinds the kind
 * chips, renderRange the date label and calendar toggle. A box change re-runs both renderBoxes and
 * renderKinds because the offered kinds depend on the box type.
 */
package app.cashbox.dialogs;

import app.databinding.CalendarBinding;
import res.Colors;
import res.Drawables;
import res.Strings;
import res.Styles;
import app.util.AppUtils;
import app.util.BottomSheetSwipeHelper;
import app.util.ChipGroupHelper;
import app.util.DisplayUtils;
import app.util.TextStyler;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.models.newPaymentMethod.MyTransactionFilter;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactionWords;

import java.util.List;

public class FilterSheet extends BottomSheetDialog {

    /**
     * Supplies box data and receives the sheet's actions; getBoxes must return a list of
     * MyTransactionFilter.Box, because the sheet casts it to that element type when rendering.
     */
    public interface FilterCallbacks {


        List getBoxes();

        boolean hasDefaultBoxes();

        boolean isFundAvailable();

        String boxLabel(String type, int id);

        void onApply(MyTransactionFilter filter);

        void onConfirm();

        void onClear();

    }


    private final FilterCallbacks callbacks;


    /**
     * Box chosen when the sheet opened, fixed for the sheet's lifetime so renderBoxes can keep a
     * row for it even after getBoxes stops listing that box.
     */
    private final int boxId;
    private final String boxType;

    private final CalendarBinding binding;

    /**
     * Current filter, not yet applied; each user change assigns a new value here instead of
     * editing the old one.
     */
    private MyTransactionFilter filter;

     public FilterSheet(Activity activity, MyTransactionFilter filter, FilterCallbacks callbacks) {
        super(activity, Styles.bottomSheetDialog);
        this.callbacks = callbacks;

        this.filter = filter;

        this.boxType = filter.boxType;
        this.boxId = filter.boxId;

        binding = CalendarBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        BottomSheetSwipeHelper.enableSwipeToDismiss(this, binding.separator);

        binding.firstPanel.setClipToOutline(true);

        binding.icon.setOnClickListener(v -> cancel());

        // This link is visible only together with the fund hint set up in renderBoxes; the action
        // itself is left to the caller.
        binding.startText.setOnClickListener(v -> {
            callbacks.onClear();
        });


        // Clears the dates; the calendar widget is reset only while open, because
        // setCalendarVisible reloads it from the filter each time it opens.
        binding.rangeText.setOnClickListener(v -> {
            this.filter = this.filter.withDays(null, null);
            if (isCalendarVisible()) binding.calendar.setRange(null, null);
            renderRange();
        });

        binding.endText.setOnClickListener(v -> setCalendarVisible(!isCalendarVisible()));

        // Each range picked in the calendar goes straight into the filter and the label is
        // redrawn; nothing is applied yet.
        binding.calendar.setOnRangeChanged((start, end) -> {
            this.filter = this.filter.withDays(start, end);
            renderRange();
        });

         // Dismisses first, then hands the current filter to the caller; the second button calls
         // onConfirm, which receives no filter.
         binding.firstButton.setOnClickListener(v -> {

            dismiss();

            callbacks.onApply(this.filter);
        });

        binding.secondButton.setOnClickListener(v -> {
            dismiss();

            callbacks.onConfirm();
        });


        // Initial fill of all three areas from the filter passed in.
        renderBoxes();

        renderKinds();
        renderRange();
    }


    /**
     * Adds one selectable row for a box, or for all boxes when type is null. A null type is
     * selected when the filter has no box type; otherwise type and id must both match. For
     * example, with filter box cashbox/5 only the cashbox/5 row is selected, while cashbox/6 and
     * the all row are not.
     */
    private void addBoxChip(String type, int id, String label) {
        Context context = getContext();
        boolean selected = type == null ? filter.boxType == null : type.equals(filter.boxType) && id == filter.boxId;

        AppCompatTextView chip = new AppCompatTextView(context);
        chip.setText(label);
        chip.setTextSize(14);
        chip.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        chip.setMinHeight(DisplayUtils.dpToPx(48.0f));

        int padding = DisplayUtils.dpToPx(16.0f);
        int verticalPadding = DisplayUtils.dpToPx(10.0f);
        chip.setPadding(padding, verticalPadding, padding, verticalPadding);
        chip.setCompoundDrawablePadding(DisplayUtils.dpToPx(8.0f));

        chip.setTextColor(ContextCompat.getColor(context, selected ? Colors.selectedBox : Colors.primaryText));

        TextStyler styler = TextStyler.getInstance();
        chip.setTypeface(selected ? styler.getBoldTypeface() : styler.getRegularTypeface());

        // Selected rows get a tinted background and a trailing check icon; the others get the
        // theme's ripple background so taps show feedback.
        if (selected) {
            chip.setBackgroundColor(ContextCompat.getColor(context, Colors.selectedBoxBackground));
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(chip, 0, 0, Drawables.check, 0);
            TextViewCompat.setCompoundDrawableTintList(chip, ContextCompat.getColorStateList(context, Colors.selectedBox));
        } else {
            TypedValue ripple = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
            chip.setBackgroundResource(ripple.resourceId);
        }

        AppUtils.setRadioAccessibility(chip, null, selected);

        // Tapping the selected row does nothing. Any other row switches the box and rebuilds both
        // lists, which is also how every row's captured selected flag is refreshed.
        chip.setOnClickListener(v -> {
            if (selected) return;
            this.filter = this.filter.withBox(type, id);
            renderBoxes();
            renderKinds();
        });

        binding.firstPanel.addView(chip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * The third panel holds the calendar, so its visibility is the only record of whether the
     * calendar is open.
     */
    private boolean isCalendarVisible() {
        return binding.thirdPanel.getVisibility() == View.VISIBLE;
    }



    /**
     * Matches a box on both type and id; the unchecked cast assumes the list from getBoxes holds
     * MyTransactionFilter.Box items.
     */
    private static boolean containsBox(List boxes, String type, int id) {
        for (MyTransactionFilter.Box box : (List<MyTransactionFilter.Box>) boxes) {
            if (!(box.type.equals(type) && box.id == id)) continue;
            return true;
        }
        return false;
    }

    /**
     * Opening loads the filter's dates into the calendar and scrolls to it; closing only hides the
     * panel.
     */
    private void setCalendarVisible(boolean visible) {
        binding.thirdPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            binding.calendar.setRange(filter.from, filter.to);

            // Posted so the panel is laid out after becoming visible; read earlier, getBottom
            // would still give its old position.
            binding.thirdPanel.post(() -> {
                View content = binding.scrollView.getChildAt(0);

                // Scroll just far enough to bring the calendar panel's bottom edge,
                // plus the content's bottom padding, into view.
                int panelBottom = binding.thirdPanel.getBottom() + content.getPaddingBottom();
                // For example, a panel bottom of 1400 px in a 1000 px high scroll view scrolls to
                // 400; if the panel already fits, max clamps the target to 0.
                int scrollTo = Math.max(0, panelBottom - binding.scrollView.getHeight());
                binding.scrollView.smoothScrollTo(0, scrollTo);
            });
        }
        // Runs in both cases so the toggle text switches between hide and pick or change.
        renderRange();
    }

    /**
     * Rebuilds the box rows in order: all boxes, then the opening box if getBoxes no longer lists
     * it, then each listed box. removeAllViews keeps repeat calls from refresh or a box tap from
     * stacking duplicate rows.
     */
    private void renderBoxes() {
        binding.firstPanel.removeAllViews();
        Context context = getContext();

        addBoxChip(null, 0, context.getString(Strings.allBoxes));


        List boxes = callbacks.getBoxes();

        // Keeps the box the sheet opened with selectable after it drops out of the list, labelled
        // through boxLabel.
        if (boxType != null && !containsBox(boxes, boxType, boxId)) {
            addBoxChip(boxType, boxId, callbacks.boxLabel(boxType, boxId));
        }

        for (MyTransactionFilter.Box box : (List<MyTransactionFilter.Box>) boxes) {
            String title = MyTransactionWords.boxTitle(context, box.type, box.name);
            addBoxChip(box.type, box.id, title);
        }

        // Both flags need an empty list and they disagree on hasDefaultBoxes, so at most one is
        // true; with neither, the empty-state panel stays hidden.
        boolean hasDefaults = boxes.isEmpty() && callbacks.hasDefaultBoxes();
        boolean showFundHint = boxes.isEmpty() && !callbacks.hasDefaultBoxes() && callbacks.isFundAvailable();

        binding.secondPanel.setVisibility((hasDefaults || showFundHint) ? View.VISIBLE : View.GONE);

        // The label text and the action link switch together on showFundHint.
        binding.firstLabel.setText(showFundHint ? Strings.noBoxesWithAction : Strings.noBoxes);

        binding.startText.setVisibility(showFundHint ? View.VISIBLE : View.GONE);
    }


    /**
     * Redraws the date summary and both date links from the filter and from whether the calendar
     * is open.
     */
    private void renderRange() {
        Context context = getContext();
        boolean hasDays = filter.hasDays();

        binding.secondLabel.setText(hasDays ? MyTransactionWords.rangeText(context, filter.from, filter.to) : context.getString(Strings.anyDate));
        binding.secondLabel.setTextColor(ContextCompat.getColor(context, hasDays ? Colors.primaryText : Colors.hintText));

        TextStyler styler = TextStyler.getInstance();
        binding.secondLabel.setTypeface(hasDays ? styler.getBoldTypeface() : styler.getRegularTypeface());

        // The clear link appears only when there are dates to clear.
        binding.rangeText.setVisibility(hasDays ? View.VISIBLE : View.GONE);

        boolean calendarVisible = isCalendarVisible();

        // Three cases: an open calendar offers hide; otherwise change when dates are set and pick
        // when they are not.
        binding.endText.setText(calendarVisible ? Strings.hideCalendar : hasDays ? Strings.changeDates : Strings.pickDates);

        // A spoken description is set only for the hide state; otherwise it is reset to null so
        // the visible text is read.
        binding.endText.setContentDescription(calendarVisible ? context.getString(Strings.hideCalendarDescription) : null);
    }

    /**
     * Builds the kind chips allowed for the current box type, with a leading all entry.
     */
    private void renderKinds() {
        List<MyTransactionFilter.Kind> kinds = MyTransactionFilter.Kind.fitting(filter.boxType);


        // One extra slot for the all entry at index 0; for example, two fitting kinds give keys
        // all, first kind, second kind.
        String[] keys = new String[kinds.size() + 1];
        int[] labels = new int[kinds.size() + 1];

        keys[0] = "all";

        labels[0] = Strings.allKinds;


        for (int i = 0; i < kinds.size(); i++) {
            keys[i+1] = kinds.get(i).key;
            labels[i+1] = kinds.get(i).label;
        }

        // A filter without a kind selects the all chip.
        String selectedKey = filter.kind != null ? filter.kind.key : "all";

        // Choosing a chip only updates the filter; the chip group is not rebuilt here.
        ChipGroupHelper.setupSingleChoiceWithDescriptions(binding.chipGroup, keys, labels, new int[]{Strings.kindsDescription}, selectedKey, key -> {
            this.filter = filter.withKind(MyTransactionFilter.Kind.of(key));
        });
    }


    /**
     * Rebuilds only the box rows, so a caller can push a changed box list into an open sheet; does
     * nothing while the sheet is hidden.
     */
    public void refresh() {
        if (!isShowing()) return;
        renderBoxes();
    }


    /**
     * Opens fully expanded, and skipping the collapsed state means a drag down dismisses rather
     * than stopping half way.
     */
    @Override
    public void show() {
        super.show();
        BottomSheetBehavior<?> behavior = getBehavior();
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
