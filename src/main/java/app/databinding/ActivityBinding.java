/*
 * Holds final public references to the views of one screen layout, so callers reach them without
 * lookups. A subclass finds the views and hands them to the protected constructor, which stores
 * each one in its field once. The class sets no values on the views, and it passes component, root
 * and localFieldCount straight to ViewDataBinding, which owns rebinding. Every field is final and
 * assigned only in the constructor, so the references cannot change after construction. A field is
 * null only if the subclass passed null for it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.codegames.aparatview.AparatView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ActivityBinding extends ViewDataBinding {
    public final Button submitButton;
    public final ConstraintLayout zenmetecLayout;
    public final ConstraintLayout cashBoxLayout;
    public final ConstraintLayout transferOption;
    public final ConstraintLayout newCashBoxOption;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout constraintLayout6;
    public final ConstraintLayout constraintLayout7;
    public final ConstraintLayout constraintLayout8;
    public final CardView cardView1;
    public final CardView cardView2;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final NestedScrollView scrollView;
    public final RadioButton zenmetecRadio;
    public final RadioButton cashBoxRadio;
    public final RadioButton transferRadio;
    public final RadioButton newCashBoxRadio;
    public final TextView zenmetecTitle;
    public final TextView zenmetecDescription;
    public final TextView cashBoxTitle;
    public final TextView cashBoxDescription;
    /**
     * toolbar is a MyToolbar from the customViews package. In the constructor it sits between the
     * fourth and fifth TextView arguments, which is easy to get wrong when adding views.
     */
    public final MyToolbar toolbar;
    public final TextView transferText;
    public final TextView newCashBoxText;
    public final TextView supportText;
    public final TextView scrollToSupportButton;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final View dividerView;
    public final AparatView aparatView;

    /**
     * Arguments are matched to fields by position, not by name. The first RadioButton becomes
     * zenmetecRadio and the fifth TextView becomes transferText, so a subclass must pass the views
     * in exactly this order. Swapping two arguments of the same type still compiles but puts each
     * view in the other's field.
     */
    protected ActivityBinding(Object component, View root, int localFieldCount, Button button, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, CardView cardView1, CardView cardView2, ImageView imageView1, ImageView imageView2, ImageView imageView3, NestedScrollView scrollView, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, TextView textView1, TextView textView2, TextView textView3, TextView textView4, MyToolbar toolbar, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, View dividerView, AparatView aparatView) {
        // Java requires super to run first, so the base binding is set up with the root before any
        // view field is filled.
        super(component, root, localFieldCount);
    this.submitButton = button;
    this.zenmetecLayout = constraintLayout1;
    this.cashBoxLayout = constraintLayout2;
    this.transferOption = constraintLayout3;
    this.newCashBoxOption = constraintLayout4;
    this.detailsLayout = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.scrollView = scrollView;
    this.zenmetecRadio = radioButton1;
    this.cashBoxRadio = radioButton2;
    this.transferRadio = radioButton3;
    this.newCashBoxRadio = radioButton4;
    this.zenmetecTitle = textView1;
    this.zenmetecDescription = textView2;
    this.cashBoxTitle = textView3;
    this.cashBoxDescription = textView4;
    this.toolbar = toolbar;
    this.transferText = textView5;
    this.newCashBoxText = textView6;
    this.supportText = textView7;
    this.scrollToSupportButton = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.dividerView = dividerView;
    this.aparatView = aparatView;
    }
}
