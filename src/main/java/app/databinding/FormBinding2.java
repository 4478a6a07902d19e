/*
 * Holds final public references to the views of a form screen: a button, two EditTexts, three
 * switches, a toolbar, a progress bar, text views, a JustifiedTextView and two divider views. A
 * subclass finds these views and passes them to the protected constructor. The constructor stores
 * each argument in the field of the same name and hands component, root and localFieldCount to
 * ViewDataBinding. It sets no view state.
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
 * Abstract, so only a subclass that supplies the views can be built.
 */
public abstract class FormBinding2 extends ViewDataBinding {
    public final Button button;
    public final EditText editText1;
    public final EditText editText2;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout1;
    public final RelativeLayout relativeLayout2;
    public final ProgressBar progressBar;
    public final SwitchCompat switchCompat1;
    public final SwitchCompat switchCompat2;
    public final SwitchCompat switchCompat3;
    public final MyToolbar toolbar;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final JustifiedTextView justifiedTextView;
    public final View dividerView1;
    public final View dividerView2;

    /**
     * Parameters and fields share names, so the mapping is one-to-one by name, but callers still
     * pass arguments by position. For example, the three SwitchCompat arguments in a row are told
     * apart only by their order.
     */
    protected FormBinding2(Object component, View root, int localFieldCount, Button button, EditText editText1, EditText editText2, ImageView imageView1, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, ProgressBar progressBar, SwitchCompat switchCompat1, SwitchCompat switchCompat2, SwitchCompat switchCompat3, MyToolbar toolbar, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, JustifiedTextView justifiedTextView, View dividerView1, View dividerView2) {
        // Java requires super first, so the base binding holds the root before any field is
        // filled.
        super(component, root, localFieldCount);
    this.button = button;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.progressBar = progressBar;
    this.switchCompat1 = switchCompat1;
    this.switchCompat2 = switchCompat2;
    this.switchCompat3 = switchCompat3;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.justifiedTextView = justifiedTextView;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    }
}
