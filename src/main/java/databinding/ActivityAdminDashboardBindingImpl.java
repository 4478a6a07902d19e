/*
 * Wraps an inflated dashboard layout in a binding object with 86 typed view fields, among them
 * value texts, two bar charts, cards, radio groups and lists. An id table built once per class
 * maps each view id to a slot; the public constructor has the library fill an 87-slot array from
 * the view tree, and the private constructor casts the slots in order and passes them to the
 * superclass. invalidateAll, hasPendingBindings and executeBindings share one dirty-flag field
 * under the object's lock, but a binding pass never sets any view value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ReportBinding;

/**
 * Binds layout activity_admin_dashboard: its views by id into the fields of ReportBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAdminDashboardBindingImpl extends ReportBinding {

    /**
     * Null, so mapBindings is told of no included layouts and fills slots from the id table alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values slot numbers; SparseIntArray keeps keys sorted and finds
        // them by binary search, and putting the same id twice would replace the first slot and
        // leave it empty.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 reach the superclass first, as TextViews; the slot number is the only link
        // between this table and the constructor's casts, so renumbering an entry means editing
        // both places.
        sViewsWithIds.put(R.id.firstValueText, 1);
        sViewsWithIds.put(R.id.secondValueText, 2);
        sViewsWithIds.put(R.id.thirdValueText, 3);
        sViewsWithIds.put(R.id.fourthValueText, 4);
        // Slots 5 and 6 are cast to the charting library's BarChart; any other view type under
        // these ids would make construction throw ClassCastException.
        sViewsWithIds.put(R.id.incomeChart, 5);
        sViewsWithIds.put(R.id.expenseChart, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        // Slots 8 to 15 are passed on as eight CardViews in exactly this order.
        sViewsWithIds.put(R.id.summaryCard1, 8);
        sViewsWithIds.put(R.id.summaryCard2, 9);
        sViewsWithIds.put(R.id.summaryCard3, 10);
        sViewsWithIds.put(R.id.summaryCard4, 11);
        sViewsWithIds.put(R.id.summaryCard5, 12);
        sViewsWithIds.put(R.id.summaryCard6, 13);
        sViewsWithIds.put(R.id.summaryCard7, 14);
        sViewsWithIds.put(R.id.summaryCard8, 15);
        sViewsWithIds.put(R.id.sectionLayout1, 16);
        sViewsWithIds.put(R.id.sectionLayout2, 17);
        sViewsWithIds.put(R.id.sectionLayout3, 18);
        sViewsWithIds.put(R.id.sectionLayout4, 19);
        sViewsWithIds.put(R.id.sectionLayout5, 20);
        sViewsWithIds.put(R.id.loadingProgress, 21);
        // Slots 22 to 36 must stay contiguous, because the constructor passes bindings[22] to
        // bindings[36] as fifteen RadioButtons; adding an id inside this run shifts every later
        // slot, the array size of 87 and all casts after it.
        sViewsWithIds.put(R.id.radioButton1, 22);
        sViewsWithIds.put(R.id.radioButton2, 23);
        sViewsWithIds.put(R.id.radioButton3, 24);
        sViewsWithIds.put(R.id.radioButton4, 25);
        sViewsWithIds.put(R.id.radioButton5, 26);
        sViewsWithIds.put(R.id.radioButton6, 27);
        sViewsWithIds.put(R.id.radioButton7, 28);
        sViewsWithIds.put(R.id.radioButton8, 29);
        sViewsWithIds.put(R.id.radioButton9, 30);
        sViewsWithIds.put(R.id.radioButton10, 31);
        sViewsWithIds.put(R.id.radioButton11, 32);
        sViewsWithIds.put(R.id.radioButton12, 33);
        sViewsWithIds.put(R.id.radioButton13, 34);
        sViewsWithIds.put(R.id.radioButton14, 35);
        sViewsWithIds.put(R.id.radioButton15, 36);
        // Slots 37 to 40 are the four RecyclerViews.
        sViewsWithIds.put(R.id.recyclerView1, 37);
        sViewsWithIds.put(R.id.recyclerView2, 38);
        sViewsWithIds.put(R.id.recyclerView3, 39);
        sViewsWithIds.put(R.id.recyclerView4, 40);
        // Slot order follows the superclass parameter list, not where views sit in the tree: the
        // four RadioGroups come after the lists, not beside their buttons at 22 to 36.
        sViewsWithIds.put(R.id.radioGroup1, 41);
        sViewsWithIds.put(R.id.radioGroup2, 42);
        sViewsWithIds.put(R.id.radioGroup3, 43);
        sViewsWithIds.put(R.id.radioGroup4, 44);
        sViewsWithIds.put(R.id.footerLayout1, 45);
        sViewsWithIds.put(R.id.footerLayout2, 46);
        sViewsWithIds.put(R.id.scrollContainer, 47);
        sViewsWithIds.put(R.id.refreshLayout, 48);
        sViewsWithIds.put(R.id.emptyStateLayout, 49);
        // Slot 50 is cast to the app's MyToolbar type.
        sViewsWithIds.put(R.id.toolbar, 50);
        // labelText1 to labelText6 take slots 51 to 56, so labelTextN sits at 50 + N.
        sViewsWithIds.put(R.id.labelText1, 51);
        sViewsWithIds.put(R.id.labelText2, 52);
        sViewsWithIds.put(R.id.labelText3, 53);
        sViewsWithIds.put(R.id.labelText4, 54);
        sViewsWithIds.put(R.id.labelText5, 55);
        sViewsWithIds.put(R.id.labelText6, 56);
        // detailText1 to detailText26 fill slots 57 to 82 in numeric order, so detailTextN sits at
        // 56 + N; detailText10, for instance, is slot 66.
        sViewsWithIds.put(R.id.detailText1, 57);
        sViewsWithIds.put(R.id.detailText2, 58);
        sViewsWithIds.put(R.id.detailText3, 59);
        sViewsWithIds.put(R.id.detailText4, 60);
        sViewsWithIds.put(R.id.detailText5, 61);
        sViewsWithIds.put(R.id.detailText6, 62);
        sViewsWithIds.put(R.id.detailText7, 63);
        sViewsWithIds.put(R.id.detailText8, 64);
        sViewsWithIds.put(R.id.detailText9, 65);
        sViewsWithIds.put(R.id.detailText10, 66);
        sViewsWithIds.put(R.id.detailText11, 67);
        sViewsWithIds.put(R.id.detailText12, 68);
        sViewsWithIds.put(R.id.detailText13, 69);
        sViewsWithIds.put(R.id.detailText14, 70);
        sViewsWithIds.put(R.id.detailText15, 71);
        sViewsWithIds.put(R.id.detailText16, 72);
        sViewsWithIds.put(R.id.detailText17, 73);
        sViewsWithIds.put(R.id.detailText18, 74);
        sViewsWithIds.put(R.id.detailText19, 75);
        sViewsWithIds.put(R.id.detailText20, 76);
        sViewsWithIds.put(R.id.detailText21, 77);
        sViewsWithIds.put(R.id.detailText22, 78);
        sViewsWithIds.put(R.id.detailText23, 79);
        sViewsWithIds.put(R.id.detailText24, 80);
        sViewsWithIds.put(R.id.detailText25, 81);
        sViewsWithIds.put(R.id.detailText26, 82);
        // labelText7 and labelText8 take 83 and 84, after the detail texts, so the 50 + N rule for
        // labels stops here and the superclass receives the labels in this split order.
        sViewsWithIds.put(R.id.labelText7, 83);
        sViewsWithIds.put(R.id.labelText8, 84);
        // The dividers close the table at 85 and 86; 86 is the highest slot, which is why the
        // array is sized 87.
        sViewsWithIds.put(R.id.divider1, 85);
        sViewsWithIds.put(R.id.divider2, 86);
    }

    /**
     * Root view from slot 0; its plain tag is cleared during construction.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Any id from the table not found in the inflated tree leaves its slot null, and the matching
     * superclass field then stays null.
     */
    public ActivityAdminDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 86 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }

    private ActivityAdminDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, since nothing here is observable; the 86
        // casts that follow must match the superclass parameters one by one in type and order.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (com.github.mikephil.charting.charts.BarChart) bindings[5],
                (com.github.mikephil.charting.charts.BarChart) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.cardview.widget.CardView) bindings[8],
                (androidx.cardview.widget.CardView) bindings[9],
                (androidx.cardview.widget.CardView) bindings[10],
                (androidx.cardview.widget.CardView) bindings[11],
                (androidx.cardview.widget.CardView) bindings[12],
                (androidx.cardview.widget.CardView) bindings[13],
                (androidx.cardview.widget.CardView) bindings[14],
                (androidx.cardview.widget.CardView) bindings[15],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.LinearLayout) bindings[19],
                (android.widget.LinearLayout) bindings[20],
                (android.widget.ProgressBar) bindings[21],
                (android.widget.RadioButton) bindings[22],
                (android.widget.RadioButton) bindings[23],
                (android.widget.RadioButton) bindings[24],
                (android.widget.RadioButton) bindings[25],
                (android.widget.RadioButton) bindings[26],
                (android.widget.RadioButton) bindings[27],
                (android.widget.RadioButton) bindings[28],
                (android.widget.RadioButton) bindings[29],
                (android.widget.RadioButton) bindings[30],
                (android.widget.RadioButton) bindings[31],
                (android.widget.RadioButton) bindings[32],
                (android.widget.RadioButton) bindings[33],
                (android.widget.RadioButton) bindings[34],
                (android.widget.RadioButton) bindings[35],
                (android.widget.RadioButton) bindings[36],
                (androidx.recyclerview.widget.RecyclerView) bindings[37],
                (androidx.recyclerview.widget.RecyclerView) bindings[38],
                (androidx.recyclerview.widget.RecyclerView) bindings[39],
                (androidx.recyclerview.widget.RecyclerView) bindings[40],
                (android.widget.RadioGroup) bindings[41],
                (android.widget.RadioGroup) bindings[42],
                (android.widget.RadioGroup) bindings[43],
                (android.widget.RadioGroup) bindings[44],
                (android.widget.LinearLayout) bindings[45],
                (android.widget.LinearLayout) bindings[46],
                (androidx.core.widget.NestedScrollView) bindings[47],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[48],
                (android.widget.LinearLayout) bindings[49],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[50],
                (android.widget.TextView) bindings[51],
                (android.widget.TextView) bindings[52],
                (android.widget.TextView) bindings[53],
                (android.widget.TextView) bindings[54],
                (android.widget.TextView) bindings[55],
                (android.widget.TextView) bindings[56],
                (android.widget.TextView) bindings[57],
                (android.widget.TextView) bindings[58],
                (android.widget.TextView) bindings[59],
                (android.widget.TextView) bindings[60],
                (android.widget.TextView) bindings[61],
                (android.widget.TextView) bindings[62],
                (android.widget.TextView) bindings[63],
                (android.widget.TextView) bindings[64],
                (android.widget.TextView) bindings[65],
                (android.widget.TextView) bindings[66],
                (android.widget.TextView) bindings[67],
                (android.widget.TextView) bindings[68],
                (android.widget.TextView) bindings[69],
                (android.widget.TextView) bindings[70],
                (android.widget.TextView) bindings[71],
                (android.widget.TextView) bindings[72],
                (android.widget.TextView) bindings[73],
                (android.widget.TextView) bindings[74],
                (android.widget.TextView) bindings[75],
                (android.widget.TextView) bindings[76],
                (android.widget.TextView) bindings[77],
                (android.widget.TextView) bindings[78],
                (android.widget.TextView) bindings[79],
                (android.widget.TextView) bindings[80],
                (android.widget.TextView) bindings[81],
                (android.widget.TextView) bindings[82],
                (android.widget.TextView) bindings[83],
                (android.widget.TextView) bindings[84],
                (android.view.View) bindings[85],
                (android.view.View) bindings[86]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapping has already consumed; setRootTag then ties
        // this binding to the root under a keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so a first pass is owed right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists for this layout, so plain assignment marks everything dirty.
            mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so the lock is not held while a pass is being
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still owed; no child bindings need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when every flag bit is clear, as after executeBindings.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; zeroing the flags is the whole pass, after which
            // hasPendingBindings is false until invalidation.
            mDirtyFlags = 0;
        }
    }
}
