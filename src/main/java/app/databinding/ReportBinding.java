/*
 * Holds typed references to the 86 views of a report screen, to be filled by a subclass: value,
 * label and detail texts, two BarCharts, eight CardViews, fifteen RadioButtons in four
 * RadioGroups' worth of fields, four RecyclerViews, a ProgressBar, a NestedScrollView and a
 * SwipeRefreshLayout. The protected constructor is the only code. It forwards the binding
 * component, root view and local field count to ViewDataBinding, then copies each view argument
 * into the final field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ReportBinding extends ViewDataBinding {

    /**
     * Four value texts are declared first. Field order matches constructor parameter order
     * throughout, and that is the order in which a subclass must pass views.
     */
    public final TextView firstValueText;
    public final TextView secondValueText;
    public final TextView thirdValueText;
    public final TextView fourthValueText;
    /**
     * BarChart views from the charting library. Declaring them as BarChart lets callers set chart
     * data and axes without casting.
     */
    public final BarChart incomeChart;
    public final BarChart expenseChart;
    /**
     * The only ConstraintLayout field in this class.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Eight CardViews, numbered 1 to 8 in constructor order.
     */
    public final CardView summaryCard1;
    public final CardView summaryCard2;
    public final CardView summaryCard3;
    public final CardView summaryCard4;
    public final CardView summaryCard5;
    public final CardView summaryCard6;
    public final CardView summaryCard7;
    public final CardView summaryCard8;
    /**
     * Five section layouts. Three more LinearLayouts (footerLayout1, footerLayout2 and
     * emptyStateLayout) appear later in the list, so the LinearLayout arguments are not contiguous
     * and must be placed by position.
     */
    public final LinearLayout sectionLayout1;
    public final LinearLayout sectionLayout2;
    public final LinearLayout sectionLayout3;
    public final LinearLayout sectionLayout4;
    public final LinearLayout sectionLayout5;
    public final ProgressBar loadingProgress;
    /**
     * Fifteen RadioButtons are passed back to back. They all share one type, so only their
     * position in the constructor call ties each field to a view.
     */
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioButton radioButton4;
    public final RadioButton radioButton5;
    public final RadioButton radioButton6;
    public final RadioButton radioButton7;
    public final RadioButton radioButton8;
    public final RadioButton radioButton9;
    public final RadioButton radioButton10;
    public final RadioButton radioButton11;
    public final RadioButton radioButton12;
    public final RadioButton radioButton13;
    public final RadioButton radioButton14;
    public final RadioButton radioButton15;
    /**
     * Four RecyclerViews. Each shows no rows until callers give it an adapter and a layout
     * manager.
     */
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final RecyclerView recyclerView3;
    public final RecyclerView recyclerView4;
    /**
     * Four RadioGroups. A RadioGroup keeps at most one checked RadioButton among its direct
     * children; which buttons belong to which group is decided by the layout, not here.
     */
    public final RadioGroup radioGroup1;
    public final RadioGroup radioGroup2;
    public final RadioGroup radioGroup3;
    public final RadioGroup radioGroup4;
    public final LinearLayout footerLayout1;
    public final LinearLayout footerLayout2;
    /**
     * After a user pull, a SwipeRefreshLayout keeps showing its spinner until setRefreshing(false)
     * is called on refreshLayout.
     */
    public final NestedScrollView scrollContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout emptyStateLayout;
    /**
     * Typed as MyToolbar, so callers reach its own members without a cast.
     */
    public final MyToolbar toolbar;
    /**
     * labelText1 to labelText6 come before the detail texts, and labelText7 and labelText8 come
     * after them. The numbering follows the constructor's parameter order rather than forming one
     * continuous block.
     */
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    public final TextView labelText5;
    public final TextView labelText6;
    /**
     * Twenty-six detail texts in one run of identical TextView parameters. This is the longest
     * stretch in the constructor where a misplaced argument goes unnoticed by the compiler.
     */
    public final TextView detailText1;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final TextView detailText8;
    public final TextView detailText9;
    public final TextView detailText10;
    public final TextView detailText11;
    public final TextView detailText12;
    public final TextView detailText13;
    public final TextView detailText14;
    public final TextView detailText15;
    public final TextView detailText16;
    public final TextView detailText17;
    public final TextView detailText18;
    public final TextView detailText19;
    public final TextView detailText20;
    public final TextView detailText21;
    public final TextView detailText22;
    public final TextView detailText23;
    public final TextView detailText24;
    public final TextView detailText25;
    public final TextView detailText26;
    /**
     * Declared after detailText26, matching their place in the parameter list.
     */
    public final TextView labelText7;
    public final TextView labelText8;
    /**
     * Plain View dividers, the last two parameters.
     */
    public final View divider1;
    public final View divider2;



    /**
     * Takes the binding component, root view and local field count, then 86 views in field order.
     * component is typed Object to match ViewDataBinding's own constructor parameter.
     */
    protected ReportBinding(Object component, View view, int flag,
                            TextView firstValueText,
                            TextView secondValueText,
                            TextView thirdValueText,
                            TextView fourthValueText,
                            BarChart incomeChart,
                            BarChart expenseChart,
                            ConstraintLayout contentLayout,
                            CardView summaryCard1,
                            CardView summaryCard2,
                            CardView summaryCard3,
                            CardView summaryCard4,
                            CardView summaryCard5,
                            CardView summaryCard6,
                            CardView summaryCard7,
                            CardView summaryCard8,
                            LinearLayout sectionLayout1,
                            LinearLayout sectionLayout2,
                            LinearLayout sectionLayout3,
                            LinearLayout sectionLayout4,
                            LinearLayout sectionLayout5,
                            ProgressBar loadingProgress,
                            RadioButton radioButton1,
                            RadioButton radioButton2,
                            RadioButton radioButton3,
                            RadioButton radioButton4,
                            RadioButton radioButton5,
                            RadioButton radioButton6,
                            RadioButton radioButton7,
                            RadioButton radioButton8,
                            RadioButton radioButton9,
                            RadioButton radioButton10,
                            RadioButton radioButton11,
                            RadioButton radioButton12,
                            RadioButton radioButton13,
                            RadioButton radioButton14,
                            RadioButton radioButton15,
                            RecyclerView recyclerView1,
                            RecyclerView recyclerView2,
                            RecyclerView recyclerView3,
                            RecyclerView recyclerView4,
                            RadioGroup radioGroup1,
                            RadioGroup radioGroup2,
                            RadioGroup radioGroup3,
                            RadioGroup radioGroup4,
                            LinearLayout footerLayout1,
                            LinearLayout footerLayout2,
                            NestedScrollView scrollContainer,
                            SwipeRefreshLayout refreshLayout,
                            LinearLayout emptyStateLayout,
                            MyToolbar toolbar,
                            TextView labelText1,
                            TextView labelText2,
                            TextView labelText3,
                            TextView labelText4,
                            TextView labelText5,
                            TextView labelText6,
                            TextView detailText1,
                            TextView detailText2,
                            TextView detailText3,
                            TextView detailText4,
                            TextView detailText5,
                            TextView detailText6,
                            TextView detailText7,
                            TextView detailText8,
                            TextView detailText9,
                            TextView detailText10,
                            TextView detailText11,
                            TextView detailText12,
                            TextView detailText13,
                            TextView detailText14,
                            TextView detailText15,
                            TextView detailText16,
                            TextView detailText17,
                            TextView detailText18,
                            TextView detailText19,
                            TextView detailText20,
                            TextView detailText21,
                            TextView detailText22,
                            TextView detailText23,
                            TextView detailText24,
                            TextView detailText25,
                            TextView detailText26,
                            TextView labelText7,
                            TextView labelText8,
                            View divider1,
                            View divider2) {

        // Must run first, as Java requires. ViewDataBinding keeps the root view and takes flag as
        // its local field count.
        super(component, view, flag);

        // Each assignment copies the argument into the field of the same name. There is no null
        // check, so a null argument leaves a null field.
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.incomeChart = incomeChart;
        this.expenseChart = expenseChart;
        this.contentLayout = contentLayout;
        this.summaryCard1 = summaryCard1;
        this.summaryCard2 = summaryCard2;
        this.summaryCard3 = summaryCard3;
        this.summaryCard4 = summaryCard4;
        this.summaryCard5 = summaryCard5;
        this.summaryCard6 = summaryCard6;
        this.summaryCard7 = summaryCard7;
        this.summaryCard8 = summaryCard8;
        this.sectionLayout1 = sectionLayout1;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.sectionLayout5 = sectionLayout5;
        this.loadingProgress = loadingProgress;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.radioButton9 = radioButton9;
        this.radioButton10 = radioButton10;
        this.radioButton11 = radioButton11;
        this.radioButton12 = radioButton12;
        this.radioButton13 = radioButton13;
        this.radioButton14 = radioButton14;
        this.radioButton15 = radioButton15;
        // The RecyclerView, RadioGroup and container assignments follow the same declaration order
        // as the fields, so the list can be checked line by line against the field block.
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.radioGroup1 = radioGroup1;
        this.radioGroup2 = radioGroup2;
        this.radioGroup3 = radioGroup3;
        this.radioGroup4 = radioGroup4;
        this.footerLayout1 = footerLayout1;
        this.footerLayout2 = footerLayout2;
        this.scrollContainer = scrollContainer;
        this.refreshLayout = refreshLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.toolbar = toolbar;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        // The detail texts are assigned in one run, mirroring their unbroken run of parameters.
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.detailText14 = detailText14;
        this.detailText15 = detailText15;
        this.detailText16 = detailText16;
        this.detailText17 = detailText17;
        this.detailText18 = detailText18;
        this.detailText19 = detailText19;
        this.detailText20 = detailText20;
        this.detailText21 = detailText21;
        this.detailText22 = detailText22;
        this.detailText23 = detailText23;
        this.detailText24 = detailText24;
        this.detailText25 = detailText25;
        this.detailText26 = detailText26;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }
}
