package ir.brireto.cashbox.customViews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.List;

import app.util.DisplayUtils;
import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.Box;

/**
 * Toolbar of the package purchase screens: a back button, a title and, when several boxes can
 * take the package, a picker of the box. The title is the plain title given by setPureTitle, or
 * else the box title given by setTitle or setBoxes.
 */
public class BuyPackageToolbar extends LinearLayout {

    public interface OnBoxItemSelectedCallback {
        void onBoxItemSelected(int index);
    }

    private final TextView backView;
    private final TextView titleView;
    private final TextView boxView;
    private String pureTitle;
    private String title;
    private List<? extends Box> boxes;
    private int selectedBox;
    private OnBoxItemSelectedCallback boxCallback;

    public BuyPackageToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DisplayUtils.dpToPx(56));
        LayoutInflater.from(context).inflate(R.layout.view_buy_package_toolbar, this, true);
        backView = findViewById(R.id.bpt_back);
        titleView = findViewById(R.id.bpt_title);
        boxView = findViewById(R.id.bpt_box);
        boxView.setOnClickListener(v -> showBoxPicker());
    }

    /**
     * Shows the back button; until a listener is set, it closes the screen.
     */
    public void init() {
        showBackButton();
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
    }

    public void showBackButton() {
        backView.setVisibility(VISIBLE);
    }

    public void setBackOnClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setPureTitle(String pureTitle) {
        this.pureTitle = pureTitle;
        refreshTitle();
    }

    /**
     * Shows the plain title alone, without the box picker.
     */
    public void applyPureTitle() {
        boxView.setVisibility(GONE);
        refreshTitle();
    }

    public void setTitle(String title) {
        this.title = title;
        refreshTitle();
    }

    public void refreshTitle() {
        titleView.setText(pureTitle != null ? pureTitle : title);
    }

    /**
     * The boxes to choose from and the chosen one, whose name becomes the title.
     */
    public void setBoxes(List<? extends Box> boxes, int selected) {
        this.boxes = boxes;
        this.selectedBox = selected;
        if (selected >= 0 && selected < boxes.size()) title = boxes.get(selected).getName();
        refresh();
    }

    public void setOnBoxItemSelectedCallback(OnBoxItemSelectedCallback callback) {
        this.boxCallback = callback;
    }

    /**
     * Shows the title, and the box picker when there is more than one box.
     */
    public void refresh() {
        refreshTitle();
        boolean picker = boxes != null && boxes.size() > 1;
        boxView.setVisibility(picker ? VISIBLE : GONE);
        if (picker) boxView.setText(selectedBox >= 0 && selectedBox < boxes.size()
                ? boxes.get(selectedBox).getName() : "");
    }

    private void showBoxPicker() {
        if (boxes == null) return;
        PopupMenu menu = new PopupMenu(getContext(), boxView);
        for (int i = 0; i < boxes.size(); i++) {
            menu.getMenu().add(0, i, i, boxes.get(i).getName());
        }
        menu.setOnMenuItemClickListener(item -> {
            if (boxCallback != null) boxCallback.onBoxItemSelected(item.getItemId());
            return true;
        });
        menu.show();
    }
}
