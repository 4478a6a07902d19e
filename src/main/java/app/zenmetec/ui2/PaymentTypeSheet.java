/*
 * Dialog listing every PaymentType except TYPE_INVALID as a radio-style row. The current type is
 * drawn in the accent color, bold and activated. Tapping any row dismisses the sheet and passes
 * that type to the listener. The constructor builds all rows at once and then measures the list at
 * screen width, capping the scroll container at 70 percent of the screen height when the list is
 * taller. show expands the sheet fully on every call.
 */
package app.zenmetec.ui2;

import res.ColorIds;
import res.LayoutIds;
import res.ResourceIds;
import res.StyleRes;

import app.databinding.RadioScrollBinding;

import app.util.AppUtils;
import app.util.BottomSheetSwipeHelper;
import app.util.TextStyler;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;

/**
 * Bottom sheet showing all payment types for the user to choose from.
 */
public class PaymentTypeSheet extends BottomSheetDialog {

    private final RadioScrollBinding binding;

    public PaymentTypeSheet(
            Activity activity,
            MpMoneyFlow.PaymentType currentType,
            OnPaymentTypeSelectedListener listener
    ) {
        super(activity, StyleRes.bottom_sheet);

        LayoutInflater inflater = LayoutInflater.from(activity);
        binding = RadioScrollBinding.inflate(inflater);

        setContentView(binding.getRoot());

        BottomSheetSwipeHelper.enableSwipeToDismiss(this, binding.separator);

        // Rows follow the enum's declaration order; a null currentType leaves every row
        // unselected.
        for (MpMoneyFlow.PaymentType pt : MpMoneyFlow.PaymentType.values()) {
            if (pt == MpMoneyFlow.PaymentType.TYPE_INVALID) continue;
            addOption(pt, pt == currentType, listener);
        }

        // Limit the list to 70% of the screen height
        int maxHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.7f);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Measuring at the exact screen width with an unspecified height gives the list's full
        // natural height before layout. For example, on a 2000 px screen the cap is 1400 px, so an
        // 1800 px list scrolls inside 1400 px, while a 1200 px list keeps its own height.
        binding.optionGroup.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int contentHeight = binding.optionGroup.getMeasuredHeight();
        if (contentHeight > maxHeight) {
            ViewGroup.LayoutParams params = binding.scrollContainer.getLayoutParams();
            params.height = maxHeight;
            binding.scrollContainer.setLayoutParams(params);
        }
    }

    private void addOption(
            MpMoneyFlow.PaymentType paymentType,
            boolean isSelected,
            OnPaymentTypeSelectedListener listener
    ) {
        // Inflated against the option group for its layout parameters, then attached explicitly at
        // the end.
        View itemView = LayoutInflater.from(getContext()).inflate(LayoutIds.item_payment_type, binding.optionGroup, false);

        TextView title = itemView.findViewById(ResourceIds.option_title);
        title.setText(paymentType.title);
        int titleColor = isSelected
                ? ColorIds.accent
                : ColorIds.text_primary;
        title.setTextColor(ContextCompat.getColor(getContext(), titleColor));
        TextStyler textStyler = TextStyler.getInstance();
        Typeface typeface = isSelected
                ? textStyler.getBoldTypeface()
                : textStyler.getRegularTypeface();
        title.setTypeface(typeface);

        TextView desc = itemView.findViewById(ResourceIds.option_meaning);
        desc.setText(paymentType.meaning);

        View indicator = itemView.findViewById(ResourceIds.option_indicator);
        // The activated state marks the indicator of the selected row.
        indicator.setActivated(isSelected);


        // Gives the row a radio button's checked or unchecked accessibility state.
        AppUtils.setRadioAccessibility(
            itemView,
            null,
            isSelected
        );

        itemView.setOnClickListener(v -> {
            // The sheet is dismissed before the listener runs, so the listener acts on a closing
            // sheet.
            dismiss();
            listener.onPaymentTypeSelected(paymentType);
        });

        binding.optionGroup.addView(itemView);
    }

    @Override
    public void show() {
        super.show();
        BottomSheetBehavior behavior = getBehavior();
        behavior.setSkipCollapsed(true);
        // 3 is BottomSheetBehavior's expanded state; skipCollapsed makes a downward drag hide the
        // sheet instead of collapsing it.
        behavior.setState(3);
    }

    /**
     * Receives the payment type of the tapped row.
     */
    public interface OnPaymentTypeSelectedListener {
        void onPaymentTypeSelected(MpMoneyFlow.PaymentType paymentType);
    }
}
