/*
 * Exposes the views of a main screen layout through two kinds of fields. Twenty-seven @NonNull
 * views are handed in by a subclass through the constructor. Four radio buttons and two radio
 * groups are looked up by id in the root view by the constructor itself. Those lookups use a fully
 * qualified R class rather than this package's R, and they yield null whenever the inflated layout
 * lacks that id, so callers must check them. The constructor runs super first, then the lookups,
 * then the assignments.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class MainScreenBinding3 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final RadioButton radioOption1;
    @NonNull
    public final RadioButton radioOption2;
    @NonNull
    public final RadioButton radioOption3;
    @NonNull
    public final RadioButton radioOption4;
    @NonNull
    public final RadioButton radioOption5;
    @NonNull
    public final RadioButton radioOption6;
    @NonNull
    public final RadioButton radioOption7;
    @NonNull
    public final RadioButton radioOption8;
    @NonNull
    public final RadioButton radioOption9;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final RadioGroup radioGroupA;
    @NonNull
    public final RadioGroup radioGroupB;
    @NonNull
    public final HorizontalScrollView tabScrollView;
    @NonNull
    public final HorizontalScrollView tabScrollViewTwo;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final MyToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View overlay;
    /**
     * These fields are not passed in; they are found by id in the constructor and can therefore be
     * null, unlike the fields above.
     */
    public final RadioButton tagAllOption;
    public final RadioButton tagLoanOption;
    public final RadioButton tagOverdueOption;
    public final RadioButton tagStoppedOption;
    /**
     * tagGroup and sortGroup are RadioGroups found the same way, so a missing id leaves them null
     * too.
     */
    public final RadioGroup tagGroup;
    public final RadioGroup sortGroup;

    /**
     * The 27 view parameters must arrive non-null and in this exact order, because each is stored
     * into the field of the same name with no check.
     */
    protected MainScreenBinding3(@NonNull Object component, @NonNull View rootView, int flag,
            @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout constraintContainer,
            @NonNull ConstraintLayout footerLayout, @NonNull EditText searchInput, @NonNull ImageView logoImage, @NonNull View divider,
            @NonNull LinearLayout filterLayout, @NonNull RadioButton radioOption1, @NonNull RadioButton radioOption2,
            @NonNull RadioButton radioOption3, @NonNull RadioButton radioOption4, @NonNull RadioButton radioOption5,
            @NonNull RadioButton radioOption6, @NonNull RadioButton radioOption7, @NonNull RadioButton radioOption8,
            @NonNull RadioButton radioOption9, @NonNull RecyclerView resultsList, @NonNull RadioGroup radioGroupA,
            @NonNull RadioGroup radioGroupB, @NonNull HorizontalScrollView tabScrollView, @NonNull HorizontalScrollView tabScrollViewTwo,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull MyToolbar toolbar, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull View overlay) {
        // Java requires this call first; the lookups below then search the whole tree under
        // rootView.
        super(component, rootView, flag);
        // findViewById searches rootView and its descendants and returns null when no view carries
        // the id, so this field may stay null.
        this.tagAllOption = rootView.findViewById(ir.brireto.cashbox.R.id.tagAllOption);
        this.tagLoanOption = rootView.findViewById(ir.brireto.cashbox.R.id.tagLoanOption);
        this.tagOverdueOption = rootView.findViewById(ir.brireto.cashbox.R.id.tagOverdueOption);
        this.tagStoppedOption = rootView.findViewById(ir.brireto.cashbox.R.id.tagStoppedOption);
        // Group lookups work the same way. The RadioGroup type comes from findViewById's generic
        // return, so a view of another type with this id fails with ClassCastException at this
        // assignment.
        this.tagGroup = rootView.findViewById(ir.brireto.cashbox.R.id.tagGroup);
        this.sortGroup = rootView.findViewById(ir.brireto.cashbox.R.id.sortGroup);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.constraintContainer = constraintContainer;
        this.footerLayout = footerLayout;
        this.searchInput = searchInput;
        this.logoImage = logoImage;
        this.divider = divider;
        this.filterLayout = filterLayout;
        // The nine radio options are stored independently of radioGroupA and radioGroupB; which
        // group holds each option is decided by the layout, not here.
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.radioOption3 = radioOption3;
        this.radioOption4 = radioOption4;
        this.radioOption5 = radioOption5;
        this.radioOption6 = radioOption6;
        this.radioOption7 = radioOption7;
        this.radioOption8 = radioOption8;
        this.radioOption9 = radioOption9;
        this.resultsList = resultsList;
        this.radioGroupA = radioGroupA;
        this.radioGroupB = radioGroupB;
        this.tabScrollView = tabScrollView;
        this.tabScrollViewTwo = tabScrollViewTwo;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.overlay = overlay;
    }
}
