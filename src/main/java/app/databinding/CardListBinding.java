/*
 * Abstract data-binding holder for a card layout with a check box, an input field, icons,
 * guidelines, labels and a RecyclerView, each exposed as a final public field. The static inflate
 * pair creates the layout under an optional parent and casts the result back to this type. A
 * concrete subclass supplies the views through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import databinding.R.LayoutIds;

public abstract class CardListBinding extends ViewDataBinding {

    public final CardView cardView;
    public final CheckBox checkBox;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final EditText inputField;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final RecyclerView itemList;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final View divider;

    /**
     * Views arrive by position and are only stored, so a null passed in stays null in the matching
     * field.
     */
    protected CardListBinding(Object component
            , View root , int immediate
            , CardView cardView
            , CheckBox checkBox
            , ConstraintLayout firstLayout
            , ConstraintLayout secondLayout
            , EditText edit
            , Guideline guide1
            , Guideline guide2
            , ImageView icon1
            , ImageView icon2
            , RecyclerView list
            , TextView label1
            , TextView label2
            , View separator){
        super(component, root, immediate);
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.inputField = edit;
        this.startGuideline = guide1;
        this.endGuideline = guide2;
        this.firstIcon = icon1;
        this.secondIcon = icon2;
        this.itemList = list;
        this.firstLabel = label1;
        this.secondLabel = label2;
        this.divider = separator;
    }

    /**
     * Unlike the calendar factory, this one takes a parent. With attachToRoot false the parent
     * only supplies layout params; with true the inflated view is added to it. The binding
     * component is null either way.
     */
    public static CardListBinding inflate(LayoutInflater inflater, ViewGroup root
            ,boolean attachToRoot){DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater,root,attachToRoot,null);}

    /**
     * Any binding component may be passed. The cast throws ClassCastException if the binding
     * created for this layout is of another type.
     */
    public static CardListBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
    {return (CardListBinding) ViewDataBinding.inflateInternal(inflater ,LayoutIds.cardListLayout ,root , attachToRoot ,bindingComponent);}


}
