/*
 * Finds sixty-two views of activity_member_record by id and passes them, cast to their types, to
 * the ReportsBindingBase constructor. They include many text views, several cards, a line chart
 * from MPAndroidChart, a chip group, three RecyclerViews, a nested scroll view inside a swipe
 * refresh layout, and a toolbar. The sixty-three-slot array from mapBindings is the only source of
 * these arguments. Unlike the other bindings in this package, this class keeps no field for slot 0
 * and instead clears the tag on the inherited rootLayout. After construction each pass only clears
 * mDirtyFlags, and hasPendingBindings reports whether a pass is still due.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.ReportsBindingBase;

/**
 * Binds layout activity_member_record: its views by id into the fields of ReportsBindingBase. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class ActivityMemberRecordBindingImpl extends ReportsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null, so mapBindings builds no bindings for included layouts and fills slots only from
        // the id table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must be unique and below 63, the array size given to mapBindings. The
        // constructor reads them back by number, so an entry renumbered here must be matched
        // there.
        sViewsWithIds.put(R.id.capitalNote, 1);
        sViewsWithIds.put(R.id.capitalValue, 2);
        sViewsWithIds.put(R.id.grantButton, 3);
        sViewsWithIds.put(R.id.depositedValue, 4);
        sViewsWithIds.put(R.id.errorText, 5);
        sViewsWithIds.put(R.id.capitalChart, 6);
        sViewsWithIds.put(R.id.scoreButton, 7);
        sViewsWithIds.put(R.id.scrollTopButton, 8);
        sViewsWithIds.put(R.id.nudgeButton, 9);
        sViewsWithIds.put(R.id.contentView, 10);
        sViewsWithIds.put(R.id.errorView, 11);
        sViewsWithIds.put(R.id.guaranteesCard, 12);
        sViewsWithIds.put(R.id.guaranteesHint, 13);
        sViewsWithIds.put(R.id.portionGrid, 14);
        sViewsWithIds.put(R.id.portionLegend, 15);
        sViewsWithIds.put(R.id.shareEntries, 16);
        sViewsWithIds.put(R.id.loadingView, 17);
        sViewsWithIds.put(R.id.portionCard, 18);
        sViewsWithIds.put(R.id.loansSection, 19);
        sViewsWithIds.put(R.id.guaranteesList, 20);
        sViewsWithIds.put(R.id.loansList, 21);
        sViewsWithIds.put(R.id.transactionsList, 22);
        sViewsWithIds.put(R.id.scrollView, 23);
        sViewsWithIds.put(R.id.swipeRefresh, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.errorTitle, 26);
        sViewsWithIds.put(R.id.exposureValue, 27);
        sViewsWithIds.put(R.id.firstLabel, 28);
        sViewsWithIds.put(R.id.hiddenHistoryText, 29);
        sViewsWithIds.put(R.id.joinedDate, 30);
        sViewsWithIds.put(R.id.lateInstallmentsText, 31);
        sViewsWithIds.put(R.id.memberName, 32);
        sViewsWithIds.put(R.id.membershipGuaranteesText, 33);
        sViewsWithIds.put(R.id.onTimeRateText, 34);
        sViewsWithIds.put(R.id.outstandingValue, 35);
        sViewsWithIds.put(R.id.overdueGuaranteeValue, 36);
        sViewsWithIds.put(R.id.phoneNumber, 37);
        sViewsWithIds.put(R.id.portionSummaryText, 38);
        sViewsWithIds.put(R.id.rankText, 39);
        sViewsWithIds.put(R.id.relationsText, 40);
        sViewsWithIds.put(R.id.repaymentOverdueValue, 41);
        sViewsWithIds.put(R.id.scoreDetails, 42);
        sViewsWithIds.put(R.id.scoreFootnote, 43);
        sViewsWithIds.put(R.id.secondLabel, 44);
        sViewsWithIds.put(R.id.shareCountText, 45);
        sViewsWithIds.put(R.id.shareEmptyText, 46);
        sViewsWithIds.put(R.id.thirdLabel, 47);
        sViewsWithIds.put(R.id.titleLabel, 48);
        sViewsWithIds.put(R.id.transactionsLinkText, 49);
        sViewsWithIds.put(R.id.unpaidText, 50);
        sViewsWithIds.put(R.id.upcomingText, 51);
        sViewsWithIds.put(R.id.withdrawnValue, 52);
        sViewsWithIds.put(R.id.scoreCard, 53);
        sViewsWithIds.put(R.id.scoreToggle, 54);
        sViewsWithIds.put(R.id.shareCard, 55);
        sViewsWithIds.put(R.id.transactionsCard, 56);
        sViewsWithIds.put(R.id.reportsText51, 57);
        sViewsWithIds.put(R.id.reportsText50, 58);
        sViewsWithIds.put(R.id.reportsText20, 59);
        sViewsWithIds.put(R.id.retryButton, 60);
        sViewsWithIds.put(R.id.shareMoreButton, 61);
        // progressBar takes the highest slot, 62, but it is the twentieth view argument to the
        // superclass, passed between slots 19 and 20.
        sViewsWithIds.put(R.id.progressBar, 62);
    }

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * Adding a view needs three changes: a new entry in the table above, a count here larger than
     * the new highest slot, and an argument below in the position the superclass parameter
     * expects.
     */
    public ActivityMemberRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 62 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    private ActivityMemberRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so bindings[62] sits
        // between bindings[19] and bindings[20]. Slot 0 is never read. Each cast must match the
        // view's actual class in the layout, or inflation throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.Button) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (com.github.mikephil.charting.charts.LineChart) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.cardview.widget.CardView) bindings[8],
                (androidx.cardview.widget.CardView) bindings[9],
                (androidx.cardview.widget.CardView) bindings[10],
                (androidx.cardview.widget.CardView) bindings[11],
                (androidx.cardview.widget.CardView) bindings[12],
                (android.widget.ImageView) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[17],
                (com.google.android.material.chip.ChipGroup) bindings[18],
                (android.widget.LinearLayout) bindings[19],
                (android.widget.ProgressBar) bindings[62],
                (androidx.recyclerview.widget.RecyclerView) bindings[20],
                (androidx.recyclerview.widget.RecyclerView) bindings[21],
                (androidx.recyclerview.widget.RecyclerView) bindings[22],
                (androidx.core.widget.NestedScrollView) bindings[23],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[24],
                (ir.brireto.cashbox.customViews.MyToolbar) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[40],
                (android.widget.TextView) bindings[41],
                (android.widget.TextView) bindings[42],
                (android.widget.TextView) bindings[43],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[45],
                (android.widget.TextView) bindings[46],
                (android.widget.TextView) bindings[47],
                (android.widget.TextView) bindings[48],
                (android.widget.TextView) bindings[49],
                (android.widget.TextView) bindings[50],
                (android.widget.TextView) bindings[51],
                (android.widget.TextView) bindings[52],
                (android.widget.TextView) bindings[53],
                (android.widget.TextView) bindings[54],
                (android.widget.TextView) bindings[55],
                (android.widget.TextView) bindings[56],
                (android.widget.TextView) bindings[57],
                (android.widget.TextView) bindings[58],
                (android.widget.TextView) bindings[59],
                (android.widget.Button) bindings[60],
                (android.widget.Button) bindings[61]);
        // rootLayout is not declared in this class, so it comes from ReportsBindingBase. Its tag
        // is cleared before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field initializer's -1 is replaced here during construction, so once the
            // constructor returns the flag is 1 until the first pass runs.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means invalidateAll has run since the last executeBindings. The
            // check holds the lock so it sees the latest write from either method.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views because the layout has no variables. Resetting the
            // flag to 0 is all that marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
