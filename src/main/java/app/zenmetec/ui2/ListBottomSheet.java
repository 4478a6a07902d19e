/*
 * Bottom sheet that lists ranked items and can show a loading state, a title and a subtitle. Its
 * views exist only after onCreate, so each fluent setter stores its value in a field and applies
 * it at once only when binding already exists. onCreate then replays the stored fields onto the
 * new views, so callers can configure the sheet before or after it is created.
 */
package app.zenmetec.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.customViews.CustomLayoutManager;

import app.databinding.ListScreenBinding6;
import app.res.StyleRes;
import ui.adapter.RankedItemAdapter;
import design.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ListBottomSheet extends BottomSheetDialog {
    private final Activity activity;
    /**
     * onCreate uses this when setTitle was never called.
     */
    private final String defaultTitle;
    private final String heading;
    /**
     * Null until onCreate runs; the setters check it to decide whether to apply their value now or
     * leave it for onCreate.
     */
    private ListScreenBinding6 binding;
    private RankedItemAdapter adapter;
    private boolean selectable = true;
    private RankedItemAdapter.OnItemClickListener listener;
    private List items;
    private String title;
    private String footerText;
    private String subtitle;
    private boolean loading;

    public ListBottomSheet(Activity activity, String heading, String title) {
        super(activity, StyleRes.bottomSheetDialogTheme);
        this.activity = activity;
        this.heading = heading;
        defaultTitle = title;
    }

    /**
     * When the list has no items, the list view is swapped for titleText, which serves as the
     * empty-state view.
     */
    private void showItems(List list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            binding.itemsList.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.itemsList.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
        }
    }

    private void applyTitle(String value) {
        // A null or empty value hides emptyText, the view that carries the title.
        boolean visible = value != null && !value.isEmpty();
        binding.emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) binding.emptyText.setText(value);
    }

    private void applySubtitle(String value) {
        boolean visible = value != null && !value.isEmpty();
        binding.subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) binding.subtitleText.setText(value);
    }

    /**
     * Turning loading on hides both the list and the empty view. Turning it off only hides the
     * bar, so showItems has to decide what appears afterwards.
     */
    private void applyLoading(boolean state) {
        binding.loadingBar.setVisibility(state ? View.VISIBLE : View.GONE);
        if (state) {
            binding.itemsList.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        }
    }

    public ListBottomSheet setSubtitle(String value) {
        subtitle = value;
        if (binding != null) applySubtitle(value);
        return this;
    }

    public ListBottomSheet setLoading(boolean state) {
        loading = state;
        if (binding != null) {
            applyLoading(state);
            // Leaving the loading state redraws the stored items, or shows the empty view if no
            // items were set.
            if (!state) showItems(items == null ? new ArrayList() : items);
        }
        return this;
    }

    public ListBottomSheet setListener(RankedItemAdapter.OnItemClickListener value) {
        listener = value;
        if (adapter != null) adapter.setOnItemClickListener(value);
        return this;
    }

    public ListBottomSheet setItems(List value) {
        items = value == null ? new ArrayList() : value;
        // Setting new items ends any loading state.
        loading = false;
        if (binding != null) {
            showItems(items);
            // With false, this only hides the bar and leaves the list visibility that showItems
            // just set.
            applyLoading(false);
        }
        return this;
    }

    public ListBottomSheet setSelectable(boolean value) {
        selectable = value;
        if (adapter != null) {
            // The selectable flag controls whether the adapter shows item positions.
            adapter.setShowPosition(value);
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    public ListBottomSheet setTitle(String value) {
        title = value;
        if (binding != null) applyTitle(value);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding6.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new RankedItemAdapter(activity);
        adapter.setShowPosition(selectable);
        adapter.setOnItemClickListener(listener);
        binding.itemsList.setLayoutManager(new CustomLayoutManager(activity));
        binding.itemsList.setAdapter(adapter);
        binding.errorText.setText(heading);
        applyTitle(title == null ? defaultTitle : title);
        // Values set before creation are replayed here; loading is applied last so that a pending
        // load hides the list again.
        if (items != null) showItems(items);
        if (subtitle != null) applySubtitle(subtitle);
        if (footerText != null) binding.titleText.setText(footerText);
        applyLoading(loading);
    }

    @Override
    public void show() {
        super.show();
        View _parent = findViewById(ViewIds.designBottomSheet);
        // 3 is BottomSheetBehavior.STATE_EXPANDED; nothing happens when the sheet view isn't
        // found.
        if (_parent != null) BottomSheetBehavior.from(_parent).setState(3);
    }
}
