package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

/**
 * Views of one row of the member picker list (item_ship_select): the member's name, the tappable
 * row, and the checked / unchecked marks. The layout declares no variables.
 */
public class ShipSelectBinding extends ViewDataBinding {
    public final TextView nameText;
    public final View selectButton;
    public final ImageView checkIcon;
    public final ImageView unselectedIcon;

    protected ShipSelectBinding(View root) {
        super(null, root, 0);
        this.nameText = root.findViewById(R.id.shipNameText);
        this.selectButton = root.findViewById(R.id.shipSelectButton);
        this.checkIcon = root.findViewById(R.id.shipCheckIcon);
        this.unselectedIcon = root.findViewById(R.id.shipUnselectedIcon);
    }

    public static ShipSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ShipSelectBinding(inflater.inflate(R.layout.item_ship_select, parent, attachToParent));
    }
}
