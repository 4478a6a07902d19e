/*
 * Inflates activity_aptbox_select_aptships without a parent and keeps its toolbar, search,
 * select-all, list and progress views in public final fields, each looked up once by id. Only
 * inflate builds one, and getRoot hands the unattached root to the screen that shows it. Each
 * field's type is the cast that findViewById makes, so a layout view of another type fails here
 * with ClassCastException, and a missing id leaves its field null.
 */
package yi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * The views of activity_aptbox_select_aptships, looked up once by id.
 */
public class AptboxSelectAptshipsBinding {

    private final View root;
    /**
     * MyToolbar is the app's own view class, so the layout must use that class, or a subclass of
     * it, under this id.
     */
    public final MyToolbar toolbar;
    public final EditText searchEditText;
    public final ImageView searchButton;
    public final Button doneButton;
    public final LinearLayout selectAllLayout;
    public final CheckBox selectAllCheckBox;
    public final TextView selectAllTextView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    private AptboxSelectAptshipsBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        searchEditText = root.findViewById(R.id.searchEditText);
        searchButton = root.findViewById(R.id.searchButton);
        doneButton = root.findViewById(R.id.doneButton);
        selectAllLayout = root.findViewById(R.id.selectAllLayout);
        selectAllCheckBox = root.findViewById(R.id.selectAllCheckBox);
        selectAllTextView = root.findViewById(R.id.selectAllTextView);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public static AptboxSelectAptshipsBinding inflate(LayoutInflater inflater) {
        return new AptboxSelectAptshipsBinding(inflater.inflate(R.layout.activity_aptbox_select_aptships, null, false));
    }

    public View getRoot() {
        return root;
    }
}
