package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a list section header (layout item_account_section_header): a divider, a title and a
 * subtitle, looked up by id (holder field X = view id X).
 */
public class SectionHeaderBinding extends ViewDataBinding {
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;

    protected SectionHeaderBinding(View root) {
        super(null, root, 0);
        this.divider = root.findViewById(ir.brireto.cashbox.R.id.divider);
        this.titleText = root.findViewById(ir.brireto.cashbox.R.id.titleText);
        this.subtitleText = root.findViewById(ir.brireto.cashbox.R.id.subtitleText);
    }

    public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(ir.brireto.cashbox.R.layout.item_account_section_header, parent, false);
        if (attachToRoot && parent != null) {
            parent.addView(root);
        }
        return new SectionHeaderBinding(root);
    }
}
