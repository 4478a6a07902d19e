/*
 * Fragment bottom sheet that shows a list of options in a two-column right-to-left grid through
 * NumberAdapter. Tapping an item passes its position to the listener and closes the sheet. The
 * list is handed over in the constructor and bound to the adapter when the view is created.
 */
package app.zenmetec.ui2;

import res.StyleRes;
import app.databinding.ListScreenBinding3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.zenmetec.NumberAdapter;

import ir.brireto.cashbox.utils.RtlGridLayoutManager;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet for picking one option from a list.
 */
public class OptionPickerSheet extends BottomSheetDialogFragment {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }

    /**
     * Passed to the adapter unchanged; the raw type leaves element types unchecked.
     */
    private final ArrayList items;
    private NumberAdapter adapter;
    /**
     * Must be set before an option is tapped, because the click handler calls it directly.
     */
    private OnOptionSelectedListener listener;
    private ListScreenBinding3 binding;

    public OptionPickerSheet() {
        // Builds the sheet with an empty list, so a sheet made this way shows no options.
        this(new ArrayList());
    }

    public OptionPickerSheet(ArrayList options) {
        // Set in the constructor so the style is in place before the dialog is created.
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            StyleRes.bottom_sheet
        );
        items = options;
    }

    public void setOnOptionSelectedListener(
        OnOptionSelectedListener listener
    ) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = ListScreenBinding3.inflate(
            inflater,
            container,
            false
        );

        setupList();

        return binding.getRoot();
    }

    private void setupList() {
        // Items are already in hand, so no loading state is shown.
        binding.progressBar.setVisibility(View.GONE);

        adapter = new NumberAdapter(getContext());

        adapter.setOnNumberClickListener(pos -> {
            listener.onOptionSelected(pos);
            dismiss();
        });
        binding.recyclerView.setLayoutManager(
            new RtlGridLayoutManager(
                getContext(),
                2
            )
        );
        binding.recyclerView.setAdapter(adapter);

        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // The icon acts as a close button.
        binding.iconImage.setOnClickListener(view -> dismiss());
    }
}
