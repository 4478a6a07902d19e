/*
 * Keeps 62 view references of a reports screen layout in public final fields of an abstract
 * ViewDataBinding, for a subclass to fill. The longer constructor takes all 62 views after the
 * three values it hands to ViewDataBinding. The shorter one takes the first 60 and forwards to the
 * longer one with retryButton and shareMoreButton set to null. Nothing here inflates a layout or
 * reads data. The class only stores what it is given, so each field holds exactly the object
 * passed for its parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.ChipGroup;
import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of ReportsBinding.
 * The views after the first 60 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class ReportsBindingBase extends ViewDataBinding {
    /**
     * Fields are declared in the order of the constructor parameters. Adding a view means adding a
     * field and a parameter at the same spot in the longer constructor, plus one assignment. If
     * the view comes before retryButton, it also needs a parameter in the shorter constructor and
     * a place in that constructor's forwarding call.
     */
    public final TextView capitalNote;
    public final TextView capitalValue;
    public final Button grantButton;
    public final TextView depositedValue;
    public final TextView errorText;
    /**
     * Typed as the MPAndroidChart LineChart, so callers set its data, axes and styling through
     * that library's API rather than through plain View members.
     */
    public final LineChart capitalChart;
    public final ConstraintLayout scoreButton;
    public final CardView scrollTopButton;
    public final CardView nudgeButton;
    public final CardView contentView;
    public final CardView errorView;
    public final CardView guaranteesCard;
    public final ImageView guaranteesHint;
    public final LinearLayout portionGrid;
    public final LinearLayout portionLegend;
    public final LinearLayout shareEntries;
    public final LinearLayout loadingView;
    /**
     * portionCard is typed ChipGroup and rootLayout below is typed ProgressBar. Their types, not
     * their names, decide which members callers can reach without a cast.
     */
    public final ChipGroup portionCard;
    public final LinearLayout loansSection;
    public final ProgressBar rootLayout;
    public final RecyclerView guaranteesList;
    public final RecyclerView loansList;
    public final RecyclerView transactionsList;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * toolbar is the app's own MyToolbar type, so the members available on it come from that
     * class.
     */
    public final MyToolbar toolbar;
    public final TextView errorTitle;
    public final TextView exposureValue;
    public final TextView firstLabel;
    public final TextView hiddenHistoryText;
    public final TextView joinedDate;
    public final TextView lateInstallmentsText;
    public final TextView memberName;
    public final TextView membershipGuaranteesText;
    public final TextView onTimeRateText;
    public final TextView outstandingValue;
    public final TextView overdueGuaranteeValue;
    public final TextView phoneNumber;
    public final TextView portionSummaryText;
    public final TextView rankText;
    public final TextView relationsText;
    public final TextView repaymentOverdueValue;
    public final TextView scoreDetails;
    public final TextView scoreFootnote;
    public final TextView secondLabel;
    public final TextView shareCountText;
    public final TextView shareEmptyText;
    public final TextView thirdLabel;
    public final TextView titleLabel;
    public final TextView transactionsLinkText;
    public final TextView unpaidText;
    public final TextView upcomingText;
    public final TextView withdrawnValue;
    public final TextView scoreCard;
    public final TextView scoreToggle;
    public final TextView shareCard;
    public final TextView transactionsCard;
    public final TextView reportsText51;
    public final TextView reportsText50;
    public final TextView reportsText20;
    /**
     * retryButton and shareMoreButton are the two fields the shorter constructor sets to null.
     * Code that reaches them must check for null unless it knows the longer constructor built the
     * binding.
     */
    public final Button retryButton;
    public final Button shareMoreButton;

    /**
     * Passes bindingComponent, root and localFieldCount unchanged to ViewDataBinding, which uses
     * localFieldCount to size its tracking of observable local fields. It then stores each view
     * argument in the field of the same name. Java requires every final field to be set exactly
     * once on each constructor path, which is why the shorter constructor delegates here instead
     * of assigning fields itself. No argument is checked, so a null view passed in stays null in
     * its field.
     */
    protected ReportsBindingBase(Object bindingComponent, View root, int localFieldCount, TextView capitalNote, TextView capitalValue, Button grantButton, TextView depositedValue, TextView errorText, LineChart capitalChart, ConstraintLayout scoreButton, CardView scrollTopButton, CardView nudgeButton, CardView contentView, CardView errorView, CardView guaranteesCard, ImageView guaranteesHint, LinearLayout portionGrid, LinearLayout portionLegend, LinearLayout shareEntries, LinearLayout loadingView, ChipGroup portionCard, LinearLayout loansSection, ProgressBar rootLayout, RecyclerView guaranteesList, RecyclerView loansList, RecyclerView transactionsList, NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh, MyToolbar toolbar, TextView errorTitle, TextView exposureValue, TextView firstLabel, TextView hiddenHistoryText, TextView joinedDate, TextView lateInstallmentsText, TextView memberName, TextView membershipGuaranteesText, TextView onTimeRateText, TextView outstandingValue, TextView overdueGuaranteeValue, TextView phoneNumber, TextView portionSummaryText, TextView rankText, TextView relationsText, TextView repaymentOverdueValue, TextView scoreDetails, TextView scoreFootnote, TextView secondLabel, TextView shareCountText, TextView shareEmptyText, TextView thirdLabel, TextView titleLabel, TextView transactionsLinkText, TextView unpaidText, TextView upcomingText, TextView withdrawnValue, TextView scoreCard, TextView scoreToggle, TextView shareCard, TextView transactionsCard, TextView reportsText51, TextView reportsText50, TextView reportsText20, Button retryButton, Button shareMoreButton) {
        // super must run first, so ViewDataBinding is set up with root before any field of this
        // class is assigned.
        super(bindingComponent, root, localFieldCount);
        this.capitalNote = capitalNote;
        this.capitalValue = capitalValue;
        this.grantButton = grantButton;
        this.depositedValue = depositedValue;
        this.errorText = errorText;
        // From here the assignment order departs from declaration order, for example nudgeButton
        // before scoreButton and capitalChart after scrollTopButton. This has no effect, since
        // each final field is written once before the constructor returns.
        this.nudgeButton = nudgeButton;
        this.scoreButton = scoreButton;
        this.scrollTopButton = scrollTopButton;
        this.capitalChart = capitalChart;
        this.contentView = contentView;
        this.errorView = errorView;
        this.guaranteesCard = guaranteesCard;
        this.guaranteesHint = guaranteesHint;
        this.portionGrid = portionGrid;
        this.portionLegend = portionLegend;
        this.shareEntries = shareEntries;
        this.loadingView = loadingView;
        this.portionCard = portionCard;
        this.loansSection = loansSection;
        this.rootLayout = rootLayout;
        this.guaranteesList = guaranteesList;
        this.loansList = loansList;
        this.transactionsList = transactionsList;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.errorTitle = errorTitle;
        this.exposureValue = exposureValue;
        this.firstLabel = firstLabel;
        this.hiddenHistoryText = hiddenHistoryText;
        this.joinedDate = joinedDate;
        this.lateInstallmentsText = lateInstallmentsText;
        this.memberName = memberName;
        this.membershipGuaranteesText = membershipGuaranteesText;
        this.onTimeRateText = onTimeRateText;
        this.outstandingValue = outstandingValue;
        this.overdueGuaranteeValue = overdueGuaranteeValue;
        this.phoneNumber = phoneNumber;
        this.portionSummaryText = portionSummaryText;
        this.rankText = rankText;
        this.relationsText = relationsText;
        this.repaymentOverdueValue = repaymentOverdueValue;
        this.scoreDetails = scoreDetails;
        this.scoreFootnote = scoreFootnote;
        this.secondLabel = secondLabel;
        this.shareCountText = shareCountText;
        this.shareEmptyText = shareEmptyText;
        this.thirdLabel = thirdLabel;
        this.titleLabel = titleLabel;
        this.transactionsLinkText = transactionsLinkText;
        this.unpaidText = unpaidText;
        this.upcomingText = upcomingText;
        this.withdrawnValue = withdrawnValue;
        this.scoreCard = scoreCard;
        this.scoreToggle = scoreToggle;
        this.shareCard = shareCard;
        this.transactionsCard = transactionsCard;
        this.reportsText51 = reportsText51;
        this.reportsText50 = reportsText50;
        this.reportsText20 = reportsText20;
        this.retryButton = retryButton;
        // After this last assignment all 62 final fields are set, and control returns to the
        // subclass constructor.
        this.shareMoreButton = shareMoreButton;
    }

    /**
     * Serves callers that have only the first 60 views: it passes them in the same positions and
     * fills the last two parameters with null. For example, a subclass using this form ends with
     * retryButton == null and shareMoreButton == null, while every other field holds the view it
     * was given.
     */
    protected ReportsBindingBase(Object bindingComponent, View root, int localFieldCount, TextView capitalNote, TextView capitalValue, Button grantButton, TextView depositedValue, TextView errorText, LineChart capitalChart, ConstraintLayout scoreButton, CardView scrollTopButton, CardView nudgeButton, CardView contentView, CardView errorView, CardView guaranteesCard, ImageView guaranteesHint, LinearLayout portionGrid, LinearLayout portionLegend, LinearLayout shareEntries, LinearLayout loadingView, ChipGroup portionCard, LinearLayout loansSection, ProgressBar rootLayout, RecyclerView guaranteesList, RecyclerView loansList, RecyclerView transactionsList, NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh, MyToolbar toolbar, TextView errorTitle, TextView exposureValue, TextView firstLabel, TextView hiddenHistoryText, TextView joinedDate, TextView lateInstallmentsText, TextView memberName, TextView membershipGuaranteesText, TextView onTimeRateText, TextView outstandingValue, TextView overdueGuaranteeValue, TextView phoneNumber, TextView portionSummaryText, TextView rankText, TextView relationsText, TextView repaymentOverdueValue, TextView scoreDetails, TextView scoreFootnote, TextView secondLabel, TextView shareCountText, TextView shareEmptyText, TextView thirdLabel, TextView titleLabel, TextView transactionsLinkText, TextView unpaidText, TextView upcomingText, TextView withdrawnValue, TextView scoreCard, TextView scoreToggle, TextView shareCard, TextView transactionsCard, TextView reportsText51, TextView reportsText50, TextView reportsText20) {
        // The call reaches the longer constructor because that is the only one taking 65
        // arguments: 3 for ViewDataBinding plus 62 views. The (Button) casts give each null the
        // declared parameter type.
        this(bindingComponent, root, localFieldCount, capitalNote, capitalValue, grantButton, depositedValue, errorText, capitalChart, scoreButton, scrollTopButton, nudgeButton, contentView, errorView, guaranteesCard, guaranteesHint, portionGrid, portionLegend, shareEntries, loadingView, portionCard, loansSection, rootLayout, guaranteesList, loansList, transactionsList, scrollView, swipeRefresh, toolbar, errorTitle, exposureValue, firstLabel, hiddenHistoryText, joinedDate, lateInstallmentsText, memberName, membershipGuaranteesText, onTimeRateText, outstandingValue, overdueGuaranteeValue, phoneNumber, portionSummaryText, rankText, relationsText, repaymentOverdueValue, scoreDetails, scoreFootnote, secondLabel, shareCountText, shareEmptyText, thirdLabel, titleLabel, transactionsLinkText, unpaidText, upcomingText, withdrawnValue, scoreCard, scoreToggle, shareCard, transactionsCard, reportsText51, reportsText50, reportsText20, (Button) null, (Button) null);
    }
}
