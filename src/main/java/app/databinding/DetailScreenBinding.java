/*
 * Gives a screen typed access to its views through public final fields that are filled once, while
 * the binding is built. The views arrive in two ways: a subclass constructor passes one set as
 * arguments, and the rest are found by id under the root view in the same constructor. Callers get
 * an instance from either inflate overload, and both end in ViewDataBinding.inflateInternal with
 * the detail screen layout id. Every field is set before the constructor returns and is never
 * reassigned, so every read after construction sees the same view objects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.imageview.ShapeableImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import ir.brireto.cashbox.customViews.MyToolbar;
import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class DetailScreenBinding extends ViewDataBinding {
    /**
     * The fields from here down to viewfour are filled from constructor arguments, often under a
     * different name than the argument. The constructor body shows how each argument pairs with
     * its field.
     */
    public final Button primaryAction;

    public final Button secondaryAction;

    public final CardView cardHeader;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout overlayLayout;

    public final ConstraintLayout panelLayout;

    public final ConstraintLayout sideLayout;

    public final ConstraintLayout cnsLayoutTen;

    public final Group groupOne;

    public final Group groupTwo;

    public final ImageView imageTwo;

    public final ShapeableImageView imgAvatarBg;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final ImageView loanStatusIcon;

    public final ImageView imgLogout;

    public final TextView caption1;

    public final TextView caption2;

    public final TextView caption3;

    public final TextView caption4;

    public final TextView caption5;

    public final TextView caption7;

    public final TextView caption11;

    public final TextView caption13;

    public final TextView caption14;

    public final TextView caption15;

    public final TextView caption16;

    public final TextView caption17;

    public final TextView caption18;

    public final TextView loanStatusText;

    public final TextView txtStatusValue;

    public final TextView txtTotalNumber;

    public final TextView txtTotalValue;

    public final TextView txtUserName;

    public final View dividerOne;

    public final View viewThree;

    public final View viewTwo;

    public final View viewfour;
    /**
     * The fields from here to the end of the list are found by id under the root view, so each one
     * stays null if the inflated layout has no view with that id. The binding only holds these
     * references and sets no listeners on them, including expandAllButton.
     */
    public final ImageView expandAllIcon;
    public final TextView expandAllText;
    public final ExpandableLayout membershipSection;
    public final ExpandableLayout shareValueRow;
    public final ExpandableLayout unpaidAmountRow;
    public final ExpandableLayout commitmentsRow;
    public final ExpandableLayout balanceSection;
    public final ExpandableLayout assetRow;
    public final ExpandableLayout debtRow;
    public final ExpandableLayout loansSection;
    public final ExpandableLayout loansCountRow;
    public final ExpandableLayout loansAmountRow;
    public final ExpandableLayout unpaidCountRow;
    public final ExpandableLayout delayedCountRow;
    public final LinearLayout expandAllButton;
    public final MyToolbar toolbar;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final TextView nameText;
    public final TextView joinDateText;
    public final ImageView joinDateInfo;
    public final Button editButton;
    public final TextView capitalText;
    public final LinearLayout capitalRow;
    public final LinearLayout sharesRow;
    public final TextView sharesText;
    public final TextView debitText;
    public final LinearLayout debitRow;
    public final LinearLayout recommenderRow;
    public final TextView recommenderText;
    public final TextView capitalWithIncomeText;
    public final LinearLayout capitalWithIncomeRow;
    public final LinearLayout guarantorRow;
    public final TextView guarantorText;
    public final TextView shareValueText;
    public final TextView unpaidAmountText;
    public final TextView commitmentsText;
    public final TextView assetText;
    public final TextView debtText;
    public final TextView loansCountText;
    public final TextView loansAmountText;
    public final TextView unpaidCountText;
    public final TextView delayedCountText;

    /**
     * Takes the parent's three arguments first, then the views a subclass resolved for this
     * layout. Views are matched only by position, and several share a type, so swapping two
     * TextView arguments in the calling constructor compiles but puts each view in the other's
     * field.
     */
    protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button btnPrimary, Button btnSecondary, CardView cardHeader,
                                  ConstraintLayout cnsHeader, ConstraintLayout cnsLayout,
                                  ConstraintLayout cnsLayoutFive, ConstraintLayout cnsLayoutNine,
                                  ConstraintLayout cnsLayoutOne, ConstraintLayout cnsLayoutTen,
                                  Group group, Group groupFive,
                                  ImageView imgAvatar, ShapeableImageView imgAvatarBg,
                                  ImageView imgChangeInfo, ImageView imgCopy, ImageView imgEdit,
                                  ImageView imgLogout, TextView txtAccount,
                                  TextView txtAccountValue, TextView txtAddress,
                                  TextView txtAddressValue, TextView txtAmount,
                                  TextView txtAmountValue, TextView txtCardHolder,
                                  TextView txtCardHolderValue,
                                  TextView txtCardValue, TextView txtChangeInfo,
                                  TextView txtEnTitle, TextView txtShebaNumber,
                                  TextView txtShebaValue, TextView txtStatus,
                                  TextView txtStatusValue, TextView txtTotalNumber,
                                  TextView txtTotalValue, TextView txtUserName, View viewOne,
                                  View viewThree, View viewTwo, View viewfour) {
        // The parent must be constructed before any field is set. The lookups below read _root, so
        // it must be the inflated root view; a null _root throws a NullPointerException at the
        // first findViewById.
        super(_bindingComponent, _root, _localFieldCount);
        // Each lookup is the generic findViewById, and its result is cast to the field's type when
        // assigned. A view of another class under that id therefore fails here with a
        // ClassCastException rather than at first use.
        this.expandAllIcon = _root.findViewById(ir.brireto.cashbox.R.id.expandAllIcon);
        this.expandAllText = _root.findViewById(ir.brireto.cashbox.R.id.expandAllText);
        this.membershipSection = _root.findViewById(ir.brireto.cashbox.R.id.membershipSection);
        this.shareValueRow = _root.findViewById(ir.brireto.cashbox.R.id.shareValueRow);
        this.unpaidAmountRow = _root.findViewById(ir.brireto.cashbox.R.id.unpaidAmountRow);
        this.commitmentsRow = _root.findViewById(ir.brireto.cashbox.R.id.commitmentsRow);
        this.balanceSection = _root.findViewById(ir.brireto.cashbox.R.id.balanceSection);
        this.assetRow = _root.findViewById(ir.brireto.cashbox.R.id.assetRow);
        this.debtRow = _root.findViewById(ir.brireto.cashbox.R.id.debtRow);
        this.loansSection = _root.findViewById(ir.brireto.cashbox.R.id.loansSection);
        this.loansCountRow = _root.findViewById(ir.brireto.cashbox.R.id.loansCountRow);
        this.loansAmountRow = _root.findViewById(ir.brireto.cashbox.R.id.loansAmountRow);
        this.unpaidCountRow = _root.findViewById(ir.brireto.cashbox.R.id.unpaidCountRow);
        this.delayedCountRow = _root.findViewById(ir.brireto.cashbox.R.id.delayedCountRow);
        this.expandAllButton = _root.findViewById(ir.brireto.cashbox.R.id.expandAllButton);
        this.toolbar = _root.findViewById(ir.brireto.cashbox.R.id.toolbar);
        this.viewPager = _root.findViewById(ir.brireto.cashbox.R.id.viewPager);
        this.tabLayout = _root.findViewById(ir.brireto.cashbox.R.id.tabLayout);
        this.nameText = _root.findViewById(ir.brireto.cashbox.R.id.nameText);
        this.joinDateText = _root.findViewById(ir.brireto.cashbox.R.id.joinDateText);
        this.joinDateInfo = _root.findViewById(ir.brireto.cashbox.R.id.joinDateInfo);
        this.editButton = _root.findViewById(ir.brireto.cashbox.R.id.editButton);
        this.capitalText = _root.findViewById(ir.brireto.cashbox.R.id.capitalText);
        this.capitalRow = _root.findViewById(ir.brireto.cashbox.R.id.capitalRow);
        this.sharesRow = _root.findViewById(ir.brireto.cashbox.R.id.sharesRow);
        this.sharesText = _root.findViewById(ir.brireto.cashbox.R.id.sharesText);
        this.debitText = _root.findViewById(ir.brireto.cashbox.R.id.debitText);
        this.debitRow = _root.findViewById(ir.brireto.cashbox.R.id.debitRow);
        this.recommenderRow = _root.findViewById(ir.brireto.cashbox.R.id.recommenderRow);
        this.recommenderText = _root.findViewById(ir.brireto.cashbox.R.id.recommenderText);
        this.capitalWithIncomeText = _root.findViewById(ir.brireto.cashbox.R.id.capitalWithIncomeText);
        this.capitalWithIncomeRow = _root.findViewById(ir.brireto.cashbox.R.id.capitalWithIncomeRow);
        this.guarantorRow = _root.findViewById(ir.brireto.cashbox.R.id.guarantorRow);
        this.guarantorText = _root.findViewById(ir.brireto.cashbox.R.id.guarantorText);
        this.shareValueText = _root.findViewById(ir.brireto.cashbox.R.id.shareValueText);
        this.unpaidAmountText = _root.findViewById(ir.brireto.cashbox.R.id.unpaidAmountText);
        this.commitmentsText = _root.findViewById(ir.brireto.cashbox.R.id.commitmentsText);
        this.assetText = _root.findViewById(ir.brireto.cashbox.R.id.assetText);
        this.debtText = _root.findViewById(ir.brireto.cashbox.R.id.debtText);
        this.loansCountText = _root.findViewById(ir.brireto.cashbox.R.id.loansCountText);
        this.loansAmountText = _root.findViewById(ir.brireto.cashbox.R.id.loansAmountText);
        this.unpaidCountText = _root.findViewById(ir.brireto.cashbox.R.id.unpaidCountText);
        this.delayedCountText = _root.findViewById(ir.brireto.cashbox.R.id.delayedCountText);
        // From here on, each argument is copied into its field. Several are renamed: for example
        // btnPrimary becomes primaryAction, cnsHeader becomes headerLayout, cnsLayoutFive becomes
        // overlayLayout and cnsLayoutOne becomes sideLayout.
        this.primaryAction = btnPrimary;
        this.secondaryAction = btnSecondary;
        this.cardHeader = cardHeader;
        this.headerLayout = cnsHeader;
        this.bodyLayout = cnsLayout;
        this.overlayLayout = cnsLayoutFive;
        this.panelLayout = cnsLayoutNine;
        this.sideLayout = cnsLayoutOne;
        this.cnsLayoutTen = cnsLayoutTen;
        this.groupOne = group;
        this.groupTwo = groupFive;
        // imgAvatar is stored as imageTwo while imgAvatarBg keeps its name, so code that needs the
        // imgAvatar view must read imageTwo.
        this.imageTwo = imgAvatar;
        this.imgAvatarBg = imgAvatarBg;
        this.imageThree = imgChangeInfo;
        this.imageFour = imgCopy;
        // The view passed as imgEdit is stored in loanStatusIcon, and further down txtStatus is
        // stored in loanStatusText. These two fields hold whatever views the layout gives those
        // ids.
        this.loanStatusIcon = imgEdit;
        this.imgLogout = imgLogout;
        // Text arguments fill the numbered caption fields in argument order. txtAccount through
        // txtAddressValue go to caption1 through caption4, txtAmount goes to caption5 and
        // txtAmountValue to caption7, and txtCardHolder through txtShebaValue go to caption11 and
        // caption13 through caption18.
        this.caption1 = txtAccount;
        this.caption2 = txtAccountValue;
        this.caption3 = txtAddress;
        this.caption4 = txtAddressValue;
        this.caption5 = txtAmount;
        this.caption7 = txtAmountValue;
        this.caption11 = txtCardHolder;
        this.caption13 = txtCardHolderValue;
        this.caption14 = txtCardValue;
        this.caption15 = txtChangeInfo;
        this.caption16 = txtEnTitle;
        this.caption17 = txtShebaNumber;
        this.caption18 = txtShebaValue;
        this.loanStatusText = txtStatus;
        this.txtStatusValue = txtStatusValue;
        this.txtTotalNumber = txtTotalNumber;
        this.txtTotalValue = txtTotalValue;
        this.txtUserName = txtUserName;
        // viewOne is stored as dividerOne; viewTwo, viewThree and viewfour keep their argument
        // names.
        this.dividerOne = viewOne;
        this.viewThree = viewThree;
        this.viewTwo = viewTwo;
        this.viewfour = viewfour;
    }

    /**
     * Inflates through the four-argument overload with a null binding component. When attachToRoot
     * is true the new root view is added to root; when it is false, a non-null root only supplies
     * layout parameters.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Returns the binding that inflateInternal creates for the detail screen layout id. The cast
     * throws a ClassCastException if that layout's binding class does not extend
     * DetailScreenBinding.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              Object component) {
        return (DetailScreenBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.detailScreen, root, attachToRoot, component);
    }
}
