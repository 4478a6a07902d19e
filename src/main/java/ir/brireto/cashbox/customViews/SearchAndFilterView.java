/*
 * Search bar with a date-range filter that reports queries and chosen ranges to a SearchListener.
 * The constructor only calls super, so init(Activity) must be called before use: it inflates the
 * layout, finds the views and attaches the click and editor listeners. The filter button opens a
 * ChequeEntryDialog whose confirmed dates become a read-only label in the input. The search icon,
 * the keyboard search action and the clear and close buttons switch between collapsedLayout and
 * expandedLayout and send queries.
 */
package ir.brireto.cashbox.customViews;

import app.util.KeyboardUtils;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cashbox.dialogs.ChequeEntryDialog;

public class SearchAndFilterView extends ConstraintLayout {
    private boolean persianDigitsEnabled = false;
    private long lastSearchTime = -1;
    private boolean suppressTextChange;
    private String selectedRange;
    private Activity activity;

    private ConstraintLayout filterButton;
    private ConstraintLayout collapsedLayout;
    private ConstraintLayout expandedLayout;
    private ImageView searchIcon;
    private ImageView clearButton;
    private ImageView closeButton;
    private EditText searchInput;
    private SearchListener itemClickListener;
    /**
     * Reports the trimmed input as a search with isImmediate true and mode 1; the removeCallbacks
     * calls in resetSearch and performSearch cancel it if it is pending.
     */
    private final Runnable debounceRunnable = () -> {
        if (itemClickListener != null) {
            itemClickListener.onSearch(true, searchInput.getText().toString().trim(), 1);
        }
    };

    public SearchAndFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindListeners() {
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChequeEntryDialog dialog = new ChequeEntryDialog(activity);
                dialog.show();
                dialog.setListener(new ChequeEntryDialog.ChequeEntryListener() {
                    @Override
                    public void onConfirm(String fromDate, String toDate) {
                        // The two dates are joined by a comma: a from date A and a to date B give
                        // the range "A,B", which is stored in selectedRange and sent to
                        // onDateRangeSelected.
                        String date = fromDate + "," + toDate;
                        expandSearch();
                        selectedRange = date;
                        String txt = "";
                        if (date.indexOf(',') != -1) {
                            // Builds the read-only label from the two halves of the range.
                            txt = "از تاریخ " + date.split(",")[0] + " تا تاریخ " + date.split(",")[1];
                        }
                        suppressTextChange = true;
                        searchInput.setText(txt);
                        suppressTextChange = false;
                        searchInput.setTextColor(getResources().getColor(ir.brireto.cashbox.R.color.blue_700));
                        // The input stays disabled while it shows the range; expandSearch enables
                        // it again.
                        searchInput.setEnabled(false);
                        if (itemClickListener != null) {
                            itemClickListener.onDateRangeSelected(date, 1);
                        }
                    }
                });
            }
        });

        searchIcon.setOnClickListener(v -> expandSearch());

        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is consumed; other actions return false so their default
            // handling applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(true);
                return true;
            }
            return false;
        });

        clearButton.setOnClickListener(v -> resetSearch());
        closeButton.setOnClickListener(v -> resetSearch());
    }

    /**
     * Hides collapsedLayout, shows expandedLayout, cancels any pending search and empties the
     * input, then reports an empty search with isImmediate false.
     */
    private void resetSearch() {
        collapsedLayout.setVisibility(GONE);
        expandedLayout.setVisibility(VISIBLE);
        removeCallbacks(debounceRunnable);
        suppressTextChange = true;
        searchInput.setText(null);
        suppressTextChange = false;
        performSearch(false);
    }

    private void expandSearch() {
        // Shows collapsedLayout with the input focused and enabled, and opens the keyboard.
        collapsedLayout.setVisibility(VISIBLE);
        expandedLayout.setVisibility(GONE);
        searchInput.requestFocus();
        searchInput.setEnabled(true);
        KeyboardUtils.showKeyboard(searchInput);
    }

    private void performSearch(boolean fromEnter) {
        removeCallbacks(debounceRunnable);
        searchInput.clearFocus();
        KeyboardUtils.hideKeyboard(searchInput);

        String query = searchInput.getText().toString().trim();
        // When Persian digits are not enabled, the query is replaced by stripPhonePrefix applied
        // to the raw input text.
        if (!persianDigitsEnabled) {
            query = PersianTextHelper.stripPhonePrefix(searchInput.getText().toString());
        }

        if (itemClickListener != null) {
            itemClickListener.onSearch(fromEnter, query, 1);
        }
    }

    public void init(Activity activity) {
        this.activity = activity;

        inflate(getContext(), ir.brireto.cashbox.R.layout.view_search_and_filter, this);
        filterButton = findViewById(ir.brireto.cashbox.R.id.filterButton);
        collapsedLayout = findViewById(ir.brireto.cashbox.R.id.collapsedLayout);
        expandedLayout = findViewById(ir.brireto.cashbox.R.id.expandedLayout);
        searchIcon = findViewById(ir.brireto.cashbox.R.id.searchIcon);
        clearButton = findViewById(ir.brireto.cashbox.R.id.clearButton);
        closeButton = findViewById(ir.brireto.cashbox.R.id.closeButton);
        searchInput = findViewById(ir.brireto.cashbox.R.id.searchInput);

        bindListeners();
    }

    public void setOnItemClickListener(SearchListener listener) {
        itemClickListener = listener;
    }

    public interface SearchListener {
        void onSearch(boolean isImmediate, String query, int mode);

        void onDateRangeSelected(String range, int mode);
    }
}
