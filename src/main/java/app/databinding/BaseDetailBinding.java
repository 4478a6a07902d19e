/*
 * Declares the typed view fields for a detail screen layout and fills them from a long positional
 * constructor. A subclass resolves every view first and passes them in parameter order. The
 * constructor forwards obj, view and i to ViewDataBinding, then looks up one extra layout by id
 * under the root view before storing the rest. The fields are public and final, so callers read
 * views directly and cannot reassign them after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ir.brireto.cashbox.customViews.MyToolbar;
import android.widget.LinearLayout;

public abstract class BaseDetailBinding extends ViewDataBinding {

    /**
     * Parameters are matched only by position: a Button, nine ConstraintLayouts, a Group, two
     * Guidelines, twenty image views with the ShapeableImageView in eighteenth place, seven
     * TextViews, the toolbar, thirteen more TextViews and two plain Views. Many neighbours share a
     * type, so swapping two arguments in a subclass compiles and only shows up as the wrong view
     * in a field.
     */
    protected BaseDetailBinding(Object obj, View view, int i, Button button, ConstraintLayout constraintLayout,
                                ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
                                ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8,
                                ConstraintLayout constraintLayout9, Group group, Guideline guideline, Guideline guideline2, ImageView imageView,
                                ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
                                ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11,
                                ImageView imageView12, ImageView imageView13, ImageView imageView14,
                                ImageView imageView15, ImageView imageView16, ImageView imageView17, ShapeableImageView shapeableImageView, ImageView imageView18, ImageView imageView19,
                                TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7,
                                MyToolbar myToolbar, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12,
                                TextView textView13, TextView textView14, TextView textView15, TextView textView16,
                                TextView textView17, TextView textView18, TextView textView19, TextView textView20, View view2, View view3) {
        super(obj, view, i);
        // editInfoLayout is not among the arguments. It is found under the root view with
        // findViewById, which returns null when no descendant has that id, so this field can be
        // null for a layout that lacks that view.
        this.editInfoLayout = view.findViewById(ir.brireto.cashbox.R.id.editInfoLayout);
        // The remaining assignments copy arguments in order. For example, the ninth
        // ConstraintLayout argument becomes bottomLayout, and the two trailing Views become
        // dividerTop and dividerBottom.
        submitButton = button;
        headerLayout = constraintLayout;
        contentLayout = constraintLayout2;
        footerLayout = constraintLayout3;
        summaryLayout = constraintLayout4;
        detailsLayout = constraintLayout5;
        priceLayout = constraintLayout6;
        actionLayout = constraintLayout7;
        statusLayout = constraintLayout8;
        bottomLayout = constraintLayout9;
        optionsGroup = group;
        startGuideline = guideline;
        endGuideline = guideline2;
        firstImage = imageView;
        secondImage = imageView2;
        thirdImage = imageView3;
        fourthImage = imageView4;
        fifthImage = imageView5;
        sixthImage = imageView6;
        seventhImage = imageView7;
        eighthImage = imageView8;
        ninthImage = imageView9;
        tenthImage = imageView10;
        eleventhImage = imageView11;
        twelfthImage = imageView12;
        thirteenthImage = imageView13;
        fourteenthImage = imageView14;
        fifteenthImage = imageView15;
        sixteenthImage = imageView16;
        seventeenthImage = imageView17;
        // The ShapeableImageView argument sits between the seventeenth and eighteenth ImageView
        // arguments, so imageView18 becomes badgeImage and imageView19 becomes closeImage.
        avatarImage = shapeableImageView;
        badgeImage = imageView18;
        closeImage = imageView19;
        titleText = textView;
        subtitleText = textView2;
        captionText = textView3;
        valueText = textView4;
        labelText = textView5;
        hintText = textView6;
        noteText = textView7;
        toolbar = myToolbar;
        firstLabel = textView8;
        secondLabel = textView9;
        thirdLabel = textView10;
        fourthLabel = textView11;
        fifthLabel = textView12;
        sixthLabel = textView13;
        seventhLabel = textView14;
        eighthLabel = textView15;
        ninthLabel = textView16;
        tenthLabel = textView17;
        eleventhLabel = textView18;
        twelfthLabel = textView19;
        thirteenthLabel = textView20;
        dividerTop = view2;
        dividerBottom = view3;
    }

    /**
     * The fields are declared after the constructor, which Java allows. Each final field must
     * still be assigned exactly once in the constructor, or the class does not compile.
     */
    public final TextView captionText;
    public final Button submitButton;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView noteText;
    public final MyToolbar toolbar;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final TextView ninthLabel;
    public final TextView tenthLabel;
    public final TextView eleventhLabel;
    public final TextView twelfthLabel;
    public final TextView thirteenthLabel;
    public final View dividerTop;
    public final View dividerBottom;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout summaryLayout;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout priceLayout;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout statusLayout;
    public final ConstraintLayout bottomLayout;
    public final Group optionsGroup;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final ImageView sixthImage;
    public final ImageView seventhImage;
    public final ImageView eighthImage;
    public final ImageView ninthImage;
    public final ImageView tenthImage;
    public final ImageView eleventhImage;
    public final ImageView twelfthImage;
    public final ImageView thirteenthImage;
    public final ImageView fourteenthImage;
    public final ImageView fifteenthImage;
    public final ImageView sixteenthImage;
    public final ImageView seventeenthImage;
    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView closeImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    /**
     * This is the only field not supplied by a constructor argument. It holds whatever the id
     * lookup on the root view returned, possibly null.
     */
    public final LinearLayout editInfoLayout;
}
