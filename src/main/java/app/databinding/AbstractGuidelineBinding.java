/*
 * Binds the views of a build information layout and offers static factories that inflate that
 * layout. The views are two guidelines, a logo, build date and build number texts, a description
 * and a divider. These seven come from the subclass constructor. Four more (titleText, bodyText,
 * subtitleText and logoImage) are found by id on the root inside the constructor and stay null
 * when absent. Callers normally use inflate, which passes a null binding component to
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractGuidelineBinding extends ViewDataBinding {
    @NonNull
    public final Guideline layEnd;
    @NonNull
    public final Guideline layStart;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView txtBuildDate;
    @NonNull
    public final TextView txtBuildNumber;
    @NonNull
    public final TextView txtDescription;
    @NonNull
    public final View vDivider1;
    /**
     * Looked up by id in the constructor, so each of these is null if the inflated layout has no
     * view with that id.
     */
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView subtitleText;
    public final ImageView logoImage;

    protected AbstractGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline layEnd
            , Guideline layStart
            , ImageView ivLogo
            , TextView txtBuildDate
            , TextView txtBuildNumber
            , TextView txtDescription
            , View vDivider1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // These lookups run only after the base setup, and each cast happens on assignment. A view
        // of a different class under one of these ids throws ClassCastException.
        this.titleText = _root.findViewById(ir.brireto.cashbox.R.id.titleText);
        this.bodyText = _root.findViewById(ir.brireto.cashbox.R.id.bodyText);
        this.subtitleText = _root.findViewById(ir.brireto.cashbox.R.id.subtitleText);
        this.logoImage = _root.findViewById(ir.brireto.cashbox.R.id.logoImage);
        this.layEnd = layEnd;
        this.layStart = layStart;
        this.ivLogo = ivLogo;
        this.txtBuildDate = txtBuildDate;
        this.txtBuildNumber = txtBuildNumber;
        this.txtDescription = txtDescription;
        this.vDivider1 = vDivider1;
    }

    /**
     * Same contract as LayoutInflater.inflate: a non-null root with attachToRoot true receives the
     * new view as a child.
     */
    @NonNull
    public static AbstractGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static AbstractGuidelineBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_build_info through the data binding library. The result is returned as
        // this type, so that layout must yield a binding of it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_build_info, root, attachToRoot, component);
    }
}
