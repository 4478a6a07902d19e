/*
 * Keeps typed references to every view of a profile listing screen. These include the search input
 * and button, two insert buttons, filter and sort containers, title and parent headers, action
 * rows, and a recycler view with fixed scrollbars for the list. A subclass resolves the views from
 * the inflated hierarchy and passes them to the protected constructor. The constructor stores each
 * one in a final field after the data binding base is set up. Nothing in this type reads or
 * changes the views, and the references stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProfileBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnInsertMoein;
    @NonNull
    public final android.widget.Button btnInsertTafsil;
    @NonNull
    public final android.widget.Button btnSearch;
    @NonNull
    public final android.view.View ivSeparator;
    @NonNull
    public final android.widget.EditText txtFind;
    @NonNull
    public final android.widget.ImageView ivFilters;
    @NonNull
    public final android.widget.ImageView ivList;
    @NonNull
    public final android.widget.RelativeLayout laySortFilters;
    @NonNull
    public final android.widget.LinearLayout layActions;
    @NonNull
    public final android.widget.LinearLayout layButtonsMoein;
    @NonNull
    public final android.widget.RelativeLayout layFilters;
    @NonNull
    public final android.widget.RelativeLayout layParents;
    @NonNull
    public final android.widget.RelativeLayout layTitle;
    @NonNull
    public final android.widget.LinearLayout layWrapper;
    @NonNull
    public final ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView rvMoeinProfile;
    @NonNull
    public final android.widget.TextView txtFilters;
    @NonNull
    public final android.widget.TextView txtMoeinFilter;
    @NonNull
    public final android.widget.TextView txtTafsilFilter;

    /**
     * Eighteen views arrive by position, and several share a type: three Buttons, four
     * RelativeLayouts, three LinearLayouts, three TextViews and two ImageViews. The subclass call
     * must keep this exact order, or views end up in the wrong fields with no compile error.
     */
    protected AbstractProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnInsertMoein
            , android.widget.Button btnInsertTafsil
            , android.widget.Button btnSearch
            , android.view.View ivSeparator
            , android.widget.EditText txtFind
            , android.widget.ImageView ivFilters
            , android.widget.ImageView ivList
            , android.widget.RelativeLayout laySortFilters
            , android.widget.LinearLayout layActions
            , android.widget.LinearLayout layButtonsMoein
            , android.widget.RelativeLayout layFilters
            , android.widget.RelativeLayout layParents
            , android.widget.RelativeLayout layTitle
            , android.widget.LinearLayout layWrapper
            , ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView rvMoeinProfile
            , android.widget.TextView txtFilters
            , android.widget.TextView txtMoeinFilter
            , android.widget.TextView txtTafsilFilter
    ) {
        // Base setup comes first. _localFieldCount tells ViewDataBinding how many observable
        // locals it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnInsertMoein = btnInsertMoein;
        this.btnInsertTafsil = btnInsertTafsil;
        this.btnSearch = btnSearch;
        this.ivSeparator = ivSeparator;
        this.txtFind = txtFind;
        this.ivFilters = ivFilters;
        this.ivList = ivList;
        this.laySortFilters = laySortFilters;
        this.layActions = layActions;
        this.layButtonsMoein = layButtonsMoein;
        this.layFilters = layFilters;
        this.layParents = layParents;
        this.layTitle = layTitle;
        this.layWrapper = layWrapper;
        this.rvMoeinProfile = rvMoeinProfile;
        this.txtFilters = txtFilters;
        this.txtMoeinFilter = txtMoeinFilter;
        this.txtTafsilFilter = txtTafsilFilter;
    }
}
