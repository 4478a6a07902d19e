/*
 * Gives code typed access to the thirteen views of the bank-account list item. A subclass passes
 * each view to a constructor, which stores it in a public final field, and callers then read those
 * fields directly. The static inflate method builds the layout through DataBindingUtil and returns
 * the binding that data binding creates for it. The two constructors differ only in whether
 * leftIcon and rightIcon are supplied.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of CardListBinding2.
 * The views after the first 11 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class CompactBankAccountBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView bankLogo;
    public final AppCompatImageView selectButton;
    public final ImageView hiddenIcon;
    public final AppCompatImageView cardLayout;
    public final RelativeLayout accountLayout;
    public final View defaultBadge;
    public final TextView hiddenLabel;
    public final TextView holderText;
    public final TextView numberText;
    public final TextView accountText9;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    /**
     * Hands bindingComponent, root and localFieldCount unchanged to ViewDataBinding, then copies
     * each view argument into the field of the same name. Nothing is checked, and the fields are
     * final, so a null argument leaves its field null for the life of the binding.
     */
    protected CompactBankAccountBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView bankLogo, AppCompatImageView selectButton, ImageView hiddenIcon, AppCompatImageView cardLayout, RelativeLayout accountLayout, View defaultBadge, TextView hiddenLabel, TextView holderText, TextView numberText, TextView accountText9, ImageView leftIcon, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.bankLogo = bankLogo;
        this.selectButton = selectButton;
        this.hiddenIcon = hiddenIcon;
        this.cardLayout = cardLayout;
        this.accountLayout = accountLayout;
        this.defaultBadge = defaultBadge;
        this.hiddenLabel = hiddenLabel;
        this.holderText = holderText;
        this.numberText = numberText;
        this.accountText9 = accountText9;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    protected CompactBankAccountBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView bankLogo, AppCompatImageView selectButton, ImageView hiddenIcon, AppCompatImageView cardLayout, RelativeLayout accountLayout, View defaultBadge, TextView hiddenLabel, TextView holderText, TextView numberText, TextView accountText9) {
        // Delegates to the full constructor with ImageView-cast nulls, so leftIcon and rightIcon
        // are null under this form and must be tested before use.
        this(bindingComponent, root, localFieldCount, cardView, bankLogo, selectButton, hiddenIcon, cardLayout, accountLayout, defaultBadge, hiddenLabel, holderText, numberText, accountText9, (ImageView) null, (ImageView) null);
    }

    /**
     * When attachToRoot is true the inflated view is added to root; when false, root (which may be
     * null) only supplies layout parameters. The generic result is cast to this type at the call
     * site, so a layout bound to another class fails with ClassCastException.
     */
    public static CompactBankAccountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, ir.brireto.cashbox.R.layout.list_item_bank_account, root, attachToRoot);
    }
}
