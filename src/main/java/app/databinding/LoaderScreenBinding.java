package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.DotsLoader;

/**
 * Stores a title text, a dots loader view, a linear content layout and a list as final fields. A
 * subclass supplies them, in that order and non-null, to the protected constructor, after the
 * component, root view and flag that go to ViewDataBinding.
 */
public abstract class LoaderScreenBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final DotsLoader dotsLoader;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView itemsList;

    protected LoaderScreenBinding(@NonNull Object component, @NonNull View rootView, int flag,
            @NonNull TextView titleText, @NonNull DotsLoader dotsLoader, @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView itemsList) {
        super(component, rootView, flag);
        this.titleText = titleText;
        this.dotsLoader = dotsLoader;
        this.contentLayout = contentLayout;
        this.itemsList = itemsList;
    }
}
