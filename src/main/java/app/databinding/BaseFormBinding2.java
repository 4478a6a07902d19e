/*
 * Abstract base of a data-binding class for a form screen with name, email and phone fields, a
 * switch, a toolbar and a confirm button. The super call hands bindingComponent, root and
 * localFieldCount to ViewDataBinding, and then each of the 21 views is stored once in a final
 * field. Code that uses the binding reads the views straight from these fields; none of them is
 * checked for null here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import com.arefbhrn.usefulcustomviews.JustifiedTextView;
import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of FormSettingsBinding.
 */
public abstract class BaseFormBinding2 extends ViewDataBinding {
    public final Button confirmButton;
    public final EditText emailEdit;
    public final EditText nameEdit;
    public final EditText phoneEdit;
    public final ImageView leftIcon;
    public final ImageView footerLayout;
    public final ImageView loadingBar;
    public final LinearLayout contentLayout;
    public final RelativeLayout switchLayout;
    public final RelativeLayout relativeLayout9;
    public final ProgressBar progressBar;
    public final SwitchCompat enableSwitch;
    public final JustifiedTextView justifiedText;
    public final MyToolbar toolbar;
    public final TextView countText;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View dividerBottom;
    public final View dividerTop;

    /**
     * Arguments are matched by position only. Several neighbours share a type (three EditTexts,
     * three ImageViews, two RelativeLayouts, five TextViews and two Views), so a swapped pair
     * still compiles and puts the wrong view in a field.
     */
    protected BaseFormBinding2(Object bindingComponent, View root, int localFieldCount, Button confirmButton, EditText emailEdit, EditText nameEdit, EditText phoneEdit, ImageView leftIcon, ImageView footerLayout, ImageView loadingBar, LinearLayout contentLayout, RelativeLayout switchLayout, RelativeLayout relativeLayout9, ProgressBar progressBar, SwitchCompat enableSwitch, JustifiedTextView justifiedText, MyToolbar toolbar, TextView countText, TextView dateText, TextView priceText, TextView subtitleText, TextView titleText, View dividerBottom, View dividerTop) {
        // Java requires the super call before any field is set, and since every field is final,
        // these lines are the only place each one is assigned.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.emailEdit = emailEdit;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.leftIcon = leftIcon;
        this.footerLayout = footerLayout;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.switchLayout = switchLayout;
        this.relativeLayout9 = relativeLayout9;
        this.progressBar = progressBar;
        this.enableSwitch = enableSwitch;
        this.justifiedText = justifiedText;
        this.toolbar = toolbar;
        this.countText = countText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
    }
}
