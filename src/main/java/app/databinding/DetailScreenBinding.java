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
import androidx.databinding.f_2;

import com.google.android.material.imageview.ShapeableImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * Holds the views of a detail screen. Every field is final and set once in the constructor.
 */
public abstract class DetailScreenBinding extends ViewDataBinding {
    public final Button btnPrimary;

    public final Button btnSecondary;

    public final CardView cardHeader;

    public final ConstraintLayout cnsHeader;

    public final ConstraintLayout cnsLayout;

    public final ConstraintLayout cnsLayoutFive;

    public final ConstraintLayout cnsLayoutNine;

    public final ConstraintLayout cnsLayoutOne;

    public final ConstraintLayout cnsLayoutTen;

    public final Group group;

    public final Group groupFive;

    public final ImageView imgAvatar;

    public final ShapeableImageView imgAvatarBg;

    public final ImageView imgChangeInfo;

    public final ImageView imgCopy;

    public final ImageView imgEdit;

    public final ImageView imgLogout;

    public final TextView txtAccount;

    public final TextView txtAccountValue;

    public final TextView txtAddress;

    public final TextView txtAddressValue;

    public final TextView txtAmount;

    public final TextView txtAmountValue;

    public final TextView txtCardHolder;

    public final TextView txtCardHolderValue;

    public final TextView txtCardValue;

    public final TextView txtChangeInfo;

    public final TextView txtEnTitle;

    public final TextView txtShebaNumber;

    public final TextView txtShebaValue;

    public final TextView txtStatus;

    public final TextView txtStatusValue;

    public final TextView txtTotalNumber;

    public final TextView txtTotalValue;

    public final TextView txtUserName;

    public final View viewOne;

    public final View viewThree;

    public final View viewTwo;

    public final View viewfour;
    public final ImageView expandAllIcon;
    public final TextView expandAllText;
    public final LinearLayout membershipSection;
    public final LinearLayout shareValueRow;
    public final LinearLayout unpaidAmountRow;
    public final LinearLayout commitmentsRow;
    public final LinearLayout balanceSection;
    public final LinearLayout assetRow;
    public final LinearLayout debtRow;
    public final LinearLayout loansSection;
    public final LinearLayout loansCountRow;
    public final LinearLayout loansAmountRow;
    public final LinearLayout unpaidCountRow;
    public final LinearLayout delayedCountRow;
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
     * The constructor takes 39 views in a fixed order: 2 Button, 1 CardView, 6 ConstraintLayout, 2
     * Group, 6 image views, 18 TextView and 4 View. Any two of the same type can be swapped
     * without a compile error.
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
        // Fields are assigned only after the base constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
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
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.cardHeader = cardHeader;
        this.cnsHeader = cnsHeader;
        this.cnsLayout = cnsLayout;
        this.cnsLayoutFive = cnsLayoutFive;
        this.cnsLayoutNine = cnsLayoutNine;
        this.cnsLayoutOne = cnsLayoutOne;
        this.cnsLayoutTen = cnsLayoutTen;
        this.group = group;
        this.groupFive = groupFive;
        this.imgAvatar = imgAvatar;
        this.imgAvatarBg = imgAvatarBg;
        this.imgChangeInfo = imgChangeInfo;
        this.imgCopy = imgCopy;
        this.imgEdit = imgEdit;
        this.imgLogout = imgLogout;
        this.txtAccount = txtAccount;
        this.txtAccountValue = txtAccountValue;
        this.txtAddress = txtAddress;
        this.txtAddressValue = txtAddressValue;
        this.txtAmount = txtAmount;
        this.txtAmountValue = txtAmountValue;
        this.txtCardHolder = txtCardHolder;
        this.txtCardHolderValue = txtCardHolderValue;
        this.txtCardValue = txtCardValue;
        this.txtChangeInfo = txtChangeInfo;
        this.txtEnTitle = txtEnTitle;
        this.txtShebaNumber = txtShebaNumber;
        this.txtShebaValue = txtShebaValue;
        this.txtStatus = txtStatus;
        this.txtStatusValue = txtStatusValue;
        this.txtTotalNumber = txtTotalNumber;
        this.txtTotalValue = txtTotalValue;
        this.txtUserName = txtUserName;
        this.viewOne = viewOne;
        this.viewThree = viewThree;
        this.viewTwo = viewTwo;
        this.viewfour = viewfour;
    }

    /**
     * Delegates to the four-argument overload with a null component.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        // Runs before delegating. The four-argument overload does not make this call.
        f_2.d();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static DetailScreenBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              Object component) {
        // Throws ClassCastException if the object returned for detailScreen is not a
        // DetailScreenBinding.
        return (DetailScreenBinding) ViewDataBinding.r(inflater, AppResources.LayoutIds.detailScreen, root, attachToRoot, component);
    }
}
