package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * Holds 49 views of a detail layout as public final fields that cannot be reassigned after
 * construction.
 */
public abstract class BaseDetailBinding2 extends ViewDataBinding {
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final TextView text10;
    public final TextView text11;
    public final TextView text12;
    public final TextView text13;
    public final TextView text14;
    public final EditText input1;
    public final EditText input2;
    public final ChipGroup chipGroup1;
    public final ChipGroup chipGroup2;
    public final View divider1;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layout5;
    public final LinearLayout layout6;
    public final LinearLayout layout7;
    public final LinearLayout layout8;
    public final LinearLayout layout9;
    public final LinearLayout layout10;
    public final LinearLayout layout11;
    public final LinearLayout layout12;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MyToolbar toolbar;
    public final TextView text15;
    public final TextView text16;
    public final TextView text17;
    public final TextView text18;
    public final TextView text19;
    public final TextView text20;
    public final TextView text21;
    public final TextView text22;
    public final TextView text23;
    public final TextView text24;
    public final TextView text25;
    public final TextView text26;
    public final TextView text27;
    public final TextView text28;
    public final View divider2;
    /**
     * Subclasses pass views by position, and most of them share a type. There are 28 TextViews:
     * text1 to text14 come first, and text15 to text28 follow the toolbar. There are also 12
     * LinearLayouts, two EditTexts, two ChipGroups and two plain Views. Reordering parameters of
     * one type still compiles but binds fields to the wrong views, so every subclass call must
     * change with this list. divider1 and divider2 are typed View, so any view type is accepted
     * for them.
     */
    protected BaseDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView text1,
            TextView text2,
            TextView text3,
            TextView text4,
            TextView text5,
            TextView text6,
            TextView text7,
            TextView text8,
            TextView text9,
            TextView text10,
            TextView text11,
            TextView text12,
            TextView text13,
            TextView text14,
            EditText input1,
            EditText input2,
            ChipGroup chipGroup1,
            ChipGroup chipGroup2,
            View divider1,
            LinearLayout layout1,
            LinearLayout layout2,
            LinearLayout layout3,
            LinearLayout layout4,
            LinearLayout layout5,
            LinearLayout layout6,
            LinearLayout layout7,
            LinearLayout layout8,
            LinearLayout layout9,
            LinearLayout layout10,
            LinearLayout layout11,
            LinearLayout layout12,
            NestedScrollView scrollView,
            SwipeRefreshLayout swipeRefresh,
            MyToolbar toolbar,
            TextView text15,
            TextView text16,
            TextView text17,
            TextView text18,
            TextView text19,
            TextView text20,
            TextView text21,
            TextView text22,
            TextView text23,
            TextView text24,
            TextView text25,
            TextView text26,
            TextView text27,
            TextView text28,
            View divider2) {
        // Only references are stored; no view is changed here.
        super(_bindingComponent, _root, _localFieldCount);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.input1 = input1;
        this.input2 = input2;
        this.chipGroup1 = chipGroup1;
        this.chipGroup2 = chipGroup2;
        this.divider1 = divider1;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.layout9 = layout9;
        this.layout10 = layout10;
        this.layout11 = layout11;
        this.layout12 = layout12;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
        this.text20 = text20;
        this.text21 = text21;
        this.text22 = text22;
        this.text23 = text23;
        this.text24 = text24;
        this.text25 = text25;
        this.text26 = text26;
        this.text27 = text27;
        this.text28 = text28;
        this.divider2 = divider2;
    }

}
