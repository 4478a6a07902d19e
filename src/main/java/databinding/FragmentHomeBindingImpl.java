/*
 * Turns an inflated fragment_home view tree into a typed InvoiceBinding. The public constructor
 * has mapBindings fill a 114-slot array, putting each view whose id appears in sViewsWithIds at
 * the slot stored for that id. The private constructor then casts each slot to its widget type and
 * passes them, in slot order, to the superclass. After that it clears the root's tag, registers
 * the binding on root and marks itself dirty. The only state that changes after construction is
 * mDirtyFlags, guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.InvoiceBinding;

/**
 * Binds layout fragment_home: its views by id into the fields of InvoiceBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentHomeBindingImpl extends InvoiceBinding {

    /**
     * Stays null because the layout maps no included layouts; mapBindings receives it as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to the slot in the bindings array where mapBindings puts the matching
     * view. Each slot number must equal the index the private constructor casts and the argument
     * position the superclass expects. For example, depositsFundsContainer goes to slot 10, and
     * bindings[10] is cast to LinearLayout. Moving an id to another slot without changing both
     * places gives a ClassCastException, or silently binds the view to the wrong field when the
     * types happen to match.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Filled once when the class loads, so every instance shares this one table. The slots run
        // from 1 to 113 with no gaps, and slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the superclass constructor's parameter order, not the order of views
        // in the layout; the day and weekday texts for days four, one, three and two take slots 1
        // to 8.
        sViewsWithIds.put(R.id.dayFourDayText, 1);
        sViewsWithIds.put(R.id.dayFourWeekdayText, 2);
        sViewsWithIds.put(R.id.dayOneDayText, 3);
        sViewsWithIds.put(R.id.dayOneWeekdayText, 4);
        sViewsWithIds.put(R.id.dayThreeDayText, 5);
        sViewsWithIds.put(R.id.dayThreeWeekdayText, 6);
        sViewsWithIds.put(R.id.dayTwoDayText, 7);
        sViewsWithIds.put(R.id.dayTwoWeekdayText, 8);
        sViewsWithIds.put(R.id.depositsBlockedText, 9);
        sViewsWithIds.put(R.id.depositsFundsContainer, 10);
        sViewsWithIds.put(R.id.managedFundsReorderHint, 11);
        sViewsWithIds.put(R.id.dayFourEventDot, 12);
        sViewsWithIds.put(R.id.managedFundsSection, 13);
        sViewsWithIds.put(R.id.dayOneEventDot, 14);
        sViewsWithIds.put(R.id.managedFundsTitle, 15);
        sViewsWithIds.put(R.id.dayThreeEventDot, 16);
        sViewsWithIds.put(R.id.payablesContent, 17);
        sViewsWithIds.put(R.id.dayTwoEventDot, 18);
        sViewsWithIds.put(R.id.depositsContent, 19);
        sViewsWithIds.put(R.id.payablesError, 20);
        sViewsWithIds.put(R.id.depositsLoading, 21);
        sViewsWithIds.put(R.id.payablesLoading, 22);
        sViewsWithIds.put(R.id.payablesNothingText, 23);
        sViewsWithIds.put(R.id.depositsCard, 24);
        sViewsWithIds.put(R.id.card2, 25);
        sViewsWithIds.put(R.id.card3, 26);
        sViewsWithIds.put(R.id.card4, 27);
        // Slot 28 is the only EditText cast, so managedFundsSearch must name an EditText or a
        // subclass of it in the layout.
        sViewsWithIds.put(R.id.managedFundsSearch, 28);
        sViewsWithIds.put(R.id.image1, 29);
        sViewsWithIds.put(R.id.image2, 30);
        sViewsWithIds.put(R.id.image3, 31);
        sViewsWithIds.put(R.id.image4, 32);
        sViewsWithIds.put(R.id.image5, 33);
        sViewsWithIds.put(R.id.image6, 34);
        sViewsWithIds.put(R.id.image7, 35);
        sViewsWithIds.put(R.id.image8, 36);
        sViewsWithIds.put(R.id.image9, 37);
        // actionButton sits at slot 38 between the image slots and is cast to Button rather than
        // ImageView, so the image numbering steps over it: image9 is 37 and image10 is 39.
        sViewsWithIds.put(R.id.actionButton, 38);
        sViewsWithIds.put(R.id.image10, 39);
        sViewsWithIds.put(R.id.image11, 40);
        sViewsWithIds.put(R.id.image12, 41);
        sViewsWithIds.put(R.id.image13, 42);
        sViewsWithIds.put(R.id.image14, 43);
        sViewsWithIds.put(R.id.image15, 44);
        sViewsWithIds.put(R.id.image16, 45);
        sViewsWithIds.put(R.id.image17, 46);
        sViewsWithIds.put(R.id.image18, 47);
        sViewsWithIds.put(R.id.image19, 48);
        sViewsWithIds.put(R.id.image20, 49);
        sViewsWithIds.put(R.id.image21, 50);
        sViewsWithIds.put(R.id.image22, 51);
        sViewsWithIds.put(R.id.image23, 52);
        // Slots 53 through 65 are all cast to LinearLayout. This includes todayEventDot at 57,
        // while the other event dots at 12, 14, 16 and 18 are cast to ConstraintLayout.
        sViewsWithIds.put(R.id.payablesOtherRow, 53);
        sViewsWithIds.put(R.id.payablesOverdueRow, 54);
        sViewsWithIds.put(R.id.payablesRows, 55);
        sViewsWithIds.put(R.id.payablesRowsDivider, 56);
        sViewsWithIds.put(R.id.todayEventDot, 57);
        sViewsWithIds.put(R.id.section20, 58);
        sViewsWithIds.put(R.id.section21, 59);
        sViewsWithIds.put(R.id.section22, 60);
        sViewsWithIds.put(R.id.section23, 61);
        sViewsWithIds.put(R.id.section24, 62);
        sViewsWithIds.put(R.id.section25, 63);
        sViewsWithIds.put(R.id.section26, 64);
        sViewsWithIds.put(R.id.section27, 65);
        // bannerList and managedFundsList take slots 66 and 67, the only RecyclerView casts in the
        // constructor.
        sViewsWithIds.put(R.id.bannerList, 66);
        sViewsWithIds.put(R.id.managedFundsList, 67);
        // From slot 68 through 109 every view is cast to TextView. Ids named as buttons, such as
        // depositsMoreButton at 69, must therefore resolve to a TextView or a subclass such as
        // Button.
        sViewsWithIds.put(R.id.depositsFundsCountText, 68);
        sViewsWithIds.put(R.id.depositsMoreButton, 69);
        sViewsWithIds.put(R.id.depositsOpenRequestsButton, 70);
        sViewsWithIds.put(R.id.depositsRequestButton, 71);
        sViewsWithIds.put(R.id.depositsSupportedLoansText, 72);
        sViewsWithIds.put(R.id.depositsTotalText, 73);
        sViewsWithIds.put(R.id.guaranteesOverdueText, 74);
        sViewsWithIds.put(R.id.guaranteesSummaryText, 75);
        sViewsWithIds.put(R.id.managedFundsMoreButton, 76);
        sViewsWithIds.put(R.id.payablesOtherSummaryText, 77);
        sViewsWithIds.put(R.id.payablesOtherTitleText, 78);
        sViewsWithIds.put(R.id.payablesOverdueAmountText, 79);
        sViewsWithIds.put(R.id.payablesOverdueCountText, 80);
        sViewsWithIds.put(R.id.payablesPayAllButton, 81);
        sViewsWithIds.put(R.id.payablesRecordsText, 82);
        sViewsWithIds.put(R.id.payablesTotalText, 83);
        sViewsWithIds.put(R.id.todayDayText, 84);
        sViewsWithIds.put(R.id.todayWeekdayText, 85);
        sViewsWithIds.put(R.id.bankCardsButton, 86);
        sViewsWithIds.put(R.id.calendarButton, 87);
        sViewsWithIds.put(R.id.calendarHeader, 88);
        sViewsWithIds.put(R.id.coachBanner, 89);
        sViewsWithIds.put(R.id.dayFourCalendarItem, 90);
        sViewsWithIds.put(R.id.dayOneCalendarItem, 91);
        sViewsWithIds.put(R.id.dayThreeCalendarItem, 92);
        sViewsWithIds.put(R.id.dayTwoCalendarItem, 93);
        sViewsWithIds.put(R.id.faqButton, 94);
        sViewsWithIds.put(R.id.guaranteesCard, 95);
        sViewsWithIds.put(R.id.guaranteesShortcut, 96);
        sViewsWithIds.put(R.id.inviteButton, 97);
        sViewsWithIds.put(R.id.managedFundsReorderButton, 98);
        sViewsWithIds.put(R.id.newsButton, 99);
        sViewsWithIds.put(R.id.payablesDuesButton, 100);
        sViewsWithIds.put(R.id.payablesOverdueButton, 101);
        sViewsWithIds.put(R.id.payablesRetryButton, 102);
        sViewsWithIds.put(R.id.policyButton, 103);
        sViewsWithIds.put(R.id.successStoryButton, 104);
        sViewsWithIds.put(R.id.supportButton, 105);
        sViewsWithIds.put(R.id.todayCalendarItem, 106);
        sViewsWithIds.put(R.id.walletButton, 107);
        sViewsWithIds.put(R.id.whereToStartButton, 108);
        sViewsWithIds.put(R.id.text42, 109);
        // The four divider slots 110 to 113 are cast to plain View, so any view class fits them.
        // Slot 113 is the highest, which is why the public constructor asks for 114 entries.
        sViewsWithIds.put(R.id.divider1, 110);
        sViewsWithIds.put(R.id.divider2, 111);
        sViewsWithIds.put(R.id.divider3, 112);
        sViewsWithIds.put(R.id.divider4, 113);
    }

    /**
     * Holds slot 0 cast to LinearLayout, so the layout's root must be a LinearLayout or
     * construction throws ClassCastException.
     */
    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    /**
     * mapBindings returns the filled array, which goes straight to the private constructor, so all
     * casting happens in one place. The private constructor reads bindings[113], so the count of
     * 114 must stay one more than the largest slot in sViewsWithIds. A smaller count would make
     * that read throw ArrayIndexOutOfBoundsException.
     */
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 113 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 114, sIncludes, sViewsWithIds));
    }

    /**
     * Runs in a fixed order: the superclass gets the views first, then the root's tag is cleared,
     * then the binding is stored on root, and invalidateAll comes last.
     */
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, since nothing is watched, followed by
        // the 113 cast views in slot order. Each cast must match the view's real class. A slot
        // that mapBindings left null, because its id is absent from the layout, reaches the
        // superclass field as null.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[16],
                (android.widget.LinearLayout) bindings[17],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[18],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[19],
                (android.widget.LinearLayout) bindings[20],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[21],
                (android.widget.LinearLayout) bindings[22],
                (android.widget.LinearLayout) bindings[23],
                (androidx.cardview.widget.CardView) bindings[24],
                (androidx.cardview.widget.CardView) bindings[25],
                (androidx.cardview.widget.CardView) bindings[26],
                (androidx.cardview.widget.CardView) bindings[27],
                (android.widget.EditText) bindings[28],
                (android.widget.ImageView) bindings[29],
                (android.widget.ImageView) bindings[30],
                (android.widget.ImageView) bindings[31],
                (android.widget.ImageView) bindings[32],
                (android.widget.ImageView) bindings[33],
                (android.widget.ImageView) bindings[34],
                (android.widget.ImageView) bindings[35],
                (android.widget.ImageView) bindings[36],
                (android.widget.ImageView) bindings[37],
                (android.widget.Button) bindings[38],
                (android.widget.ImageView) bindings[39],
                (android.widget.ImageView) bindings[40],
                (android.widget.ImageView) bindings[41],
                (android.widget.ImageView) bindings[42],
                (android.widget.ImageView) bindings[43],
                (android.widget.ImageView) bindings[44],
                (android.widget.ImageView) bindings[45],
                (android.widget.ImageView) bindings[46],
                (android.widget.ImageView) bindings[47],
                (android.widget.ImageView) bindings[48],
                (android.widget.ImageView) bindings[49],
                (android.widget.ImageView) bindings[50],
                (android.widget.ImageView) bindings[51],
                (android.widget.ImageView) bindings[52],
                (android.widget.LinearLayout) bindings[53],
                (android.widget.LinearLayout) bindings[54],
                (android.widget.LinearLayout) bindings[55],
                (android.widget.LinearLayout) bindings[56],
                (android.widget.LinearLayout) bindings[57],
                (android.widget.LinearLayout) bindings[58],
                (android.widget.LinearLayout) bindings[59],
                (android.widget.LinearLayout) bindings[60],
                (android.widget.LinearLayout) bindings[61],
                (android.widget.LinearLayout) bindings[62],
                (android.widget.LinearLayout) bindings[63],
                (android.widget.LinearLayout) bindings[64],
                (android.widget.LinearLayout) bindings[65],
                (androidx.recyclerview.widget.RecyclerView) bindings[66],
                (androidx.recyclerview.widget.RecyclerView) bindings[67],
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
                (android.widget.TextView) bindings[85],
                (android.widget.TextView) bindings[86],
                (android.widget.TextView) bindings[87],
                (android.widget.TextView) bindings[88],
                (android.widget.TextView) bindings[89],
                (android.widget.TextView) bindings[90],
                (android.widget.TextView) bindings[91],
                (android.widget.TextView) bindings[92],
                (android.widget.TextView) bindings[93],
                (android.widget.TextView) bindings[94],
                (android.widget.TextView) bindings[95],
                (android.widget.TextView) bindings[96],
                (android.widget.TextView) bindings[97],
                (android.widget.TextView) bindings[98],
                (android.widget.TextView) bindings[99],
                (android.widget.TextView) bindings[100],
                (android.widget.TextView) bindings[101],
                (android.widget.TextView) bindings[102],
                (android.widget.TextView) bindings[103],
                (android.widget.TextView) bindings[104],
                (android.widget.TextView) bindings[105],
                (android.widget.TextView) bindings[106],
                (android.widget.TextView) bindings[107],
                (android.widget.TextView) bindings[108],
                (android.widget.TextView) bindings[109],
                (android.view.View) bindings[110],
                (android.view.View) bindings[111],
                (android.view.View) bindings[112],
                (android.view.View) bindings[113]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag now that mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can later be looked up from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // Leaves the flag at 1 and asks for a pass, so hasPendingBindings returns true from the
        // end of construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0, replacing the all-ones starting value with 1. Any nonzero value
            // counts as pending, so both values mean the same to hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the monitor is not held while a pass is
        // requested; the base class later runs executeBindings for it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings and invalidateAll use, so a
        // change made on one thread is seen by a check on another.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only clears the flag, because the layout binds no variables. Example: construction leaves
     * the flag at 1, and this pass sets it to 0. After that, hasPendingBindings returns false
     * until invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
