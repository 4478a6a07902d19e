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
