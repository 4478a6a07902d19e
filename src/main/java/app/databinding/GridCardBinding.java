/*
 * Gives typed access to a grid card layout with five ConstraintLayout cells, five images, six
 * texts and a divider, and can inflate that layout itself. inflate() goes through
 * inflateWithComponent(), which inflates the layout detached from any parent, looks up each view
 * by id and returns an anonymous subclass holding them. The constructor only assigns fields, so
 * the order of its arguments decides which view lands in which field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.R;
import res.LayoutIds;

public abstract class GridCardBinding extends ViewDataBinding {

    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutTwo;
    public final ConstraintLayout layoutThree;
    public final ConstraintLayout layoutFour;
    public final ConstraintLayout layoutFive;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final View divider;

    /**
     * Any id that findViewById does not find in the inflated layout arrives here as null and is
     * stored as null without a check.
     */
    protected GridCardBinding(Object obj, View view, int n, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, ConstraintLayout layoutFour, ConstraintLayout layoutFive, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, View divider) {
        super(obj, view, n);
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.divider = divider;
    }

    /**
     * Each call inflates a new view tree, so every returned binding points at its own separate
     * card.
     */
    public static GridCardBinding inflate(LayoutInflater layoutInflater) {
        // DataBindingUtil.getDefaultComponent() runs before inflation; no binding component is passed.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, null);
    }

    /**
     * bindingComponent is handed to the binding unchanged; inflate() passes null.
     */
    public static GridCardBinding inflateWithComponent(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container.
        // grid_card has no data-binding mapper entry: its views are looked up by id (id = field).
        View root = layoutInflater.inflate(LayoutIds.gridCard, null, false);
        // Each findViewById result is cast to the matching parameter type, so an id whose view has
        // a different class fails here with a ClassCastException. The trailing empty braces create
        // an anonymous subclass, which is how this abstract class is instantiated.
        return new GridCardBinding(bindingComponent, root, 0, root.findViewById(R.id.layoutOne), root.findViewById(R.id.layoutTwo),
                root.findViewById(R.id.layoutThree), root.findViewById(R.id.layoutFour), root.findViewById(R.id.layoutFive),
                root.findViewById(R.id.imageOne), root.findViewById(R.id.imageTwo), root.findViewById(R.id.imageThree),
                root.findViewById(R.id.imageFour), root.findViewById(R.id.imageFive), root.findViewById(R.id.textOne),
                root.findViewById(R.id.textTwo), root.findViewById(R.id.textThree), root.findViewById(R.id.textFour),
                root.findViewById(R.id.textFive), root.findViewById(R.id.textSix), root.findViewById(R.id.divider)) {
        };
    }
}
