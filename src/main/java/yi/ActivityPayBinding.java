/*
 * Inflates activity_pay without a parent and looks up each of its views once by id. The views are
 * kept in public final fields, so PayActivity reads them without searching again. Build one only
 * through inflate, then hand getRoot to whatever shows it. Each field's declared type is the cast
 * that findViewById makes. A layout view of another type fails here with ClassCastException, and
 * an id missing from the layout leaves its field null.
 */
package yi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.R;

/**
 * The views of activity_pay (PayActivity), looked up once by id.
 */
public class ActivityPayBinding {

    /**
     * The inflated layout itself, reached from outside only through getRoot.
     */
    private final View root;
    public final ImageView headerImage;
    public final ImageView statusIcon;
    public final View bannerView;
    public final TextView hintTv;
    public final TextView walletTv;
    public final TextView amountTv;
    public final ImageView selectAmountBtn;
    public final TextView tipAmountTv;
    public final LinearLayout amountLayout;
    public final EditText amountEt;
    public final ImageView editIcon;
    public final LinearLayout walletLayout;
    public final TextView useWalletTv;
    /**
     * Typed as CompoundButton, so the layout may hold any compound button, such as a switch or a
     * check box, under this id and the cast still holds.
     */
    public final CompoundButton walletSwitch;
    public final TextView payButtonTv;
    public final RecyclerView walletRv;
    public final Button gatewayBtn;
    public final Button optionsBtn;
    public final Button splitOptionsBtn;
    public final View loadingAnimation;
    public final View progressLayout;
    public final View footerView;
    /**
     * Declared as a ViewGroup, unlike the plain View fields, so views can be added to it or
     * removed from it.
     */
    public final ViewGroup overlayContainer;

    private ActivityPayBinding(View root) {
        this.root = root;
        headerImage = root.findViewById(R.id.headerImage);
        statusIcon = root.findViewById(R.id.statusIcon);
        bannerView = root.findViewById(R.id.bannerView);
        hintTv = root.findViewById(R.id.hintTv);
        walletTv = root.findViewById(R.id.walletTv);
        amountTv = root.findViewById(R.id.amountTv);
        selectAmountBtn = root.findViewById(R.id.selectAmountBtn);
        tipAmountTv = root.findViewById(R.id.tipAmountTv);
        amountLayout = root.findViewById(R.id.amountLayout);
        amountEt = root.findViewById(R.id.amountEt);
        editIcon = root.findViewById(R.id.editIcon);
        walletLayout = root.findViewById(R.id.walletLayout);
        useWalletTv = root.findViewById(R.id.useWalletTv);
        walletSwitch = root.findViewById(R.id.walletSwitch);
        payButtonTv = root.findViewById(R.id.payButtonTv);
        walletRv = root.findViewById(R.id.walletRv);
        gatewayBtn = root.findViewById(R.id.gatewayBtn);
        optionsBtn = root.findViewById(R.id.optionsBtn);
        splitOptionsBtn = root.findViewById(R.id.splitOptionsBtn);
        loadingAnimation = root.findViewById(R.id.loadingAnimation);
        progressLayout = root.findViewById(R.id.progressLayout);
        footerView = root.findViewById(R.id.footerView);
        overlayContainer = root.findViewById(R.id.overlayContainer);
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached and without layout
        // params from a parent; whoever shows it attaches it.
        return new ActivityPayBinding(inflater.inflate(R.layout.activity_pay, null, false));
    }

    public View getRoot() {
        return root;
    }
}
