package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout activity_farashenasa (generated in the real build): the activity's root
 * and its toolbar. FaraShenasaActivity inflates the layout and checks the views itself.
 */
public final class FarashenasaBinding {
    private final ConstraintLayout rootView;
    public final MaterialToolbar tbFarsahenasaActivity;

    public FarashenasaBinding(ConstraintLayout rootView, MaterialToolbar tbFarsahenasaActivity) {
        this.rootView = rootView;
        this.tbFarsahenasaActivity = tbFarsahenasaActivity;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
