/*
 * Declares the typed view references of a form layout as fifteen public final fields, each set
 * once by the protected constructor. It also nests SettingsFormImpl, a concrete binding for a
 * separate base, FormBinding2. SettingsFormImpl builds an id-to-slot table when the class loads,
 * has mapBindings collect 22 views from the given root, and casts them into FormBinding2's
 * constructor. It then clears the tag on relativeLayout2, registers itself on the root and
 * invalidates itself, so it stays pending until the first executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;
import android.util.SparseIntArray;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import com.arefbhrn.usefulcustomviews.JustifiedTextView;
import app.res.ResourceIds;

public abstract class FormBinding extends ViewDataBinding {
    public final Button submitButton;

    public final CardView cardView;

    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final EditText addressInput;

    public final TextView titleText;
    public final TextView subtitleText;

    public final ImageView avatarImage;
    public final ProgressBar loadingBar;
    public final MyToolbar toolbar;


    public final View topDivider;
    public final View middleDivider;
    public final View lowerDivider;
    public final View footerDivider;


    /**
     * Several parameters share a type (four EditTexts, two TextViews, four Views), so a subclass
     * that passes them out of order still compiles and fills the wrong fields.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, CardView cardView, EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput, ImageView avatarImage, ProgressBar loadingBar, MyToolbar toolbar, TextView titleText, TextView subtitleText, View topDivider, View middleDivider, View lowerDivider, View footerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.avatarImage = avatarImage;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.lowerDivider = lowerDivider;
        this.footerDivider = footerDivider;
    }

    /**
     * The binding of the settings form of FormBinding2 (moved here from FormBinding.2.java): it maps
     * the form's views by id and binds no variables.
     */
    public static class SettingsFormImpl extends FormBinding2 {

        /**
         * Null, so mapBindings is given no included layouts to resolve for this form.
         */
        private static final ViewDataBinding.IncludedLayouts includes = null;

        private static final SparseIntArray viewsWithIds;

        /**
         * All bits are set, so hasPendingBindings() returns true until executeBindings() runs.
         */
        private long dirtyFlags = -1;

        // view id -> slot in the bound views array
        static {
            // Slots start at 1 because slot 0 holds the root view. Each id needs its own entry,
            // since a second put for the same id replaces the first value and leaves that earlier
            // slot unfilled.
            viewsWithIds = new SparseIntArray();
            viewsWithIds.put(ResourceIds.toolbar, 1);
            viewsWithIds.put(ResourceIds.avatarImage, 2);
            viewsWithIds.put(ResourceIds.firstPicture, 3);
            viewsWithIds.put(ResourceIds.firstDivider, 4);
            viewsWithIds.put(ResourceIds.secondDivider, 5);
            viewsWithIds.put(ResourceIds.secondPicture,6);
            viewsWithIds.put(ResourceIds.firstInput,7);
            viewsWithIds.put(ResourceIds.inputContainer,8);
            viewsWithIds.put(ResourceIds.firstHint, 9);
            viewsWithIds.put(ResourceIds.secondInput, 10);
            viewsWithIds.put(ResourceIds.secondHint, 11);
            viewsWithIds.put(ResourceIds.thirdHint, 12);
            viewsWithIds.put(ResourceIds.fourthHint, 13);
            viewsWithIds.put(ResourceIds.firstSwitch, 14);
            viewsWithIds.put(ResourceIds.secondSwitch, 15);
            viewsWithIds.put(ResourceIds.thirdSwitch, 16);
            viewsWithIds.put(ResourceIds.noticeLayout,17);
            viewsWithIds.put(ResourceIds.noticeText,18);
            viewsWithIds.put(ResourceIds.fifthHint,19);
            viewsWithIds.put(ResourceIds.formButton,20);
            // The highest slot is 21, which is why the count passed to mapBindings is 22; a new
            // view would need slot 22 and a count of 23.
            viewsWithIds.put(ResourceIds.progressBar,21);
        }

        public SettingsFormImpl(DataBindingComponent dataBindingComponent, View view) {
            // mapBindings runs inside this() so its array can feed the super call, which Java
            // requires as the first statement of a constructor.
            this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, includes, viewsWithIds));

        }

        /**
         * Nothing is written to the views, so clearing the flag is the whole pass; the lock
         * matches hasPendingBindings and invalidateAll.
         */
        @Override
        protected void executeBindings() {
            synchronized (this) {
                this.dirtyFlags = 0L;
            }
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                return this.dirtyFlags != 0L;
            }
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                this.dirtyFlags = 1L;
            }
            // Called outside the lock, so scheduling the rebind does not hold this binding's
            // monitor.
            this.requestRebind();
        }

        private SettingsFormImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
            // Arguments follow FormBinding2's parameter order, not slot order. Slot 0 is passed as
            // a RelativeLayout, slot 18 as a JustifiedTextView and slots 4 and 5 as plain Views. A
            // cast that disagrees with the actual view throws ClassCastException during
            // construction.
            super(dataBindingComponent, view, 0, (Button) objArr[20], (EditText) objArr[7],  (EditText) objArr[10],(ImageView)   objArr[2], (ImageView) objArr[3], (ImageView) objArr[6], (LinearLayout) objArr[8], (RelativeLayout) objArr[17], (RelativeLayout) objArr[0], (ProgressBar) objArr[21],  (SwitchCompat)  objArr[15], (SwitchCompat) objArr[14], (SwitchCompat) objArr[16],  (MyToolbar) objArr[1], (TextView) objArr[9],  (TextView) objArr[11], (TextView)  objArr[12],(TextView)  objArr[13],  (TextView)  objArr[19],  (JustifiedTextView)  objArr[18],(View) objArr[4], (View) objArr[5]);
            this.relativeLayout2.setTag((Object) null);
            this.setRootTag(view);
            // Marks the binding dirty and schedules a rebind only after all views are assigned, so
            // hasPendingBindings is true until the first executeBindings.
            this.invalidateAll();
        }
    }
}
