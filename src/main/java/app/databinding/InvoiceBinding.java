package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the invoice layout. Its fields are grouped by type, but the constructor takes
 * them in a different order, so subclasses must follow the parameter list rather than the field
 * list.
 */
public abstract class InvoiceBinding extends ViewDataBinding {

    /**
     * The only Button and the only EditText in the layout.
     */
    public final Button actionButton;
    public final EditText inputField;

    /**
     * Sections 1 to 14 alternate between LinearLayout and ConstraintLayout in no fixed pattern.
     * Check the declared type before reusing a section for other content.
     */
    public final LinearLayout section1;
    public final LinearLayout section2;
    public final ConstraintLayout section3;

    public final LinearLayout section4;
    public final ConstraintLayout section5;

    public final LinearLayout section6;
    public final ConstraintLayout section7;

    public final LinearLayout section8;
    public final ConstraintLayout section9;

    public final ConstraintLayout section10;
    public final LinearLayout section11;

    public final ConstraintLayout section12;
    public final LinearLayout section13;

    /**
     * Sections 14 to 27 are all LinearLayout, so passing them out of order compiles without
     * complaint.
     */
    public final LinearLayout section14;
    public final LinearLayout section15;
    public final LinearLayout section16;
    public final LinearLayout section17;

    public final LinearLayout section18;
    public final LinearLayout section19;
    public final LinearLayout section20;
    public final LinearLayout section21;
    public final LinearLayout section22;
    public final LinearLayout section23;
    public final LinearLayout section24;
    public final LinearLayout section25;
    public final LinearLayout section26;
    public final LinearLayout section27;

    /**
     * The two RecyclerViews are given as the pair list1, list2 near the end of the parameter list.
     */
    public final RecyclerView list1;
    public final RecyclerView list2;

    /**
     * The four cards are passed together, right after section14.
     */
    public final CardView card1;
    public final CardView card2;
    public final CardView card3;
    public final CardView card4;

    /**
     * The labels come first in the parameter list, ahead of every other view.
     */
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;

    /**
     * The 42 text views come near the end of the parameter list in numeric order. Being the same
     * type, any swap compiles and puts text in the wrong view.
     */
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final TextView text10;
    public final TextView text11;
    public final TextView text12;
    public final TextView text13;
    public final TextView text14;
    public final TextView text15;
    public final TextView text16;
    public final TextView text17;
    public final TextView text18;
    public final TextView text19;
    public final TextView text20;
    public final TextView text21;
    public final TextView text22;
    public final TextView text23;
    public final TextView text24;
    public final TextView text25;
    public final TextView text26;
    public final TextView text27;
    public final TextView text28;
    public final TextView text29;
    public final TextView text30;
    public final TextView text31;
    public final TextView text32;
    public final TextView text33;
    public final TextView text34;
    public final TextView text35;
    public final TextView text36;
    public final TextView text37;
    public final TextView text38;
    public final TextView text39;
    public final TextView text40;
    public final TextView text41;
    public final TextView text42;

    /**
     * The images are split in the parameter list: image1 to image9 come before actionButton and
     * image10 to image23 after it. Inserting a view there shifts every later image.
     */
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final ImageView image7;
    public final ImageView image8;
    public final ImageView image9;
    public final ImageView image10;
    public final ImageView image11;
    public final ImageView image12;
    public final ImageView image13;
    public final ImageView image14;
    public final ImageView image15;
    public final ImageView image16;
    public final ImageView image17;
    public final ImageView image18;
    public final ImageView image19;
    public final ImageView image20;
    public final ImageView image21;
    public final ImageView image22;
    public final ImageView image23;
    /**
     * The four dividers are the last parameters. As plain Views they accept any view type, so a
     * wrong argument here is not caught even at runtime.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;


    /**
     * The 114 views follow _localFieldCount in this exact order: labels, sections 1 to 14, cards,
     * inputField, image1 to image9, actionButton, image10 to image23, sections 15 to 27, lists,
     * texts and then dividers. A subclass passing mapped slots must match it position by position.
     */
    protected InvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView label1,TextView label2, TextView label3,
                             TextView label4,TextView label5, TextView label6,
                             TextView label7,TextView label8, TextView label9,
                             LinearLayout section1,LinearLayout section2, ConstraintLayout section3,
                             LinearLayout section4,ConstraintLayout section5, LinearLayout section6,
                             ConstraintLayout section7,LinearLayout section8, ConstraintLayout section9,
                             ConstraintLayout section10,LinearLayout section11, ConstraintLayout section12,
                             LinearLayout section13,LinearLayout section14, CardView card1,
                             CardView card2,CardView card3, CardView card4,
                             EditText inputField, ImageView image1,ImageView image2, ImageView image3,
                             ImageView image4,ImageView image5, ImageView image6,
                             ImageView image7,ImageView image8, ImageView image9,
                             Button actionButton,ImageView image10, ImageView image11,
                             ImageView image12,ImageView image13, ImageView image14,
                             ImageView image15,ImageView image16, ImageView image17,
                             ImageView image18,ImageView image19,ImageView image20,
                             ImageView image21,ImageView image22, ImageView image23,
                             LinearLayout section15,LinearLayout section16,LinearLayout section17,
                             LinearLayout section18,LinearLayout section19, LinearLayout section20,
                             LinearLayout section21,LinearLayout section22, LinearLayout section23,
                             LinearLayout section24,LinearLayout section25, LinearLayout section26,
                             LinearLayout section27,RecyclerView list1,RecyclerView list2,
                             TextView text1,TextView text2,TextView text3,TextView text4,
                             TextView text5,TextView text6,TextView text7,TextView text8,
                             TextView text9,TextView text10,TextView text11,TextView text12,
                             TextView text13,TextView text14,TextView text15,TextView text16,
                             TextView text17,TextView text18,TextView text19,TextView text20,
                             TextView text21,TextView text22,TextView text23,TextView text24,
                             TextView text25,TextView text26,TextView text27,TextView text28,
                             TextView text29,TextView text30,TextView text31,TextView text32,
                             TextView text33,TextView text34,TextView text35,TextView text36,
                             TextView text37,TextView text38,TextView text39,TextView text40,
                             TextView text41,TextView text42,View divider1,View divider2,
                             View divider3,View divider4) {
        // _localFieldCount is handed to ViewDataBinding unchanged. It must equal the number of
        // observable fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and set only here, so the view references never change after
        // construction.
        this.actionButton = actionButton;
        this.inputField = inputField;

        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;

        this.section4 = section4;
        this.section5 = section5;

        this.section6 = section6;
        this.section7 = section7;

        this.section8 = section8;
        this.section9 = section9;

        this.section10 = section10;
        this.section11 = section11;

        this.section12 = section12;
        this.section13 = section13;

        this.section14 = section14;
        this.section15 = section15;
        this.section16 = section16;
        this.section17 = section17;

        this.section18 = section18;
        this.section19 = section19;
        this.section20 = section20;
        this.section21 = section21;
        this.section22 = section22;
        this.section23 = section23;
        this.section24 = section24;
        this.section25 = section25;
        this.section26 = section26;
        this.section27 = section27;

        this.list1 = list1;
        this.list2 = list2;

        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;

        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;

        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
        this.text20 = text20;
        this.text21 = text21;
        this.text22 = text22;
        this.text23 = text23;
        this.text24 = text24;
        this.text25 = text25;
        this.text26 = text26;
        this.text27 = text27;
        this.text28 = text28;
        this.text29 = text29;
        this.text30 = text30;
        this.text31 = text31;
        this.text32 = text32;
        this.text33 = text33;
        this.text34 = text34;
        this.text35 = text35;
        this.text36 = text36;
        this.text37 = text37;
        this.text38 = text38;
        this.text39 = text39;
        this.text40 = text40;
        this.text41 = text41;
        this.text42 = text42;

        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.image10 = image10;
        this.image11 = image11;
        this.image12 = image12;
        this.image13 = image13;
        this.image14 = image14;
        this.image15 = image15;
        this.image16 = image16;
        this.image17 = image17;
        this.image18 = image18;
        this.image19 = image19;
        this.image20 = image20;
        this.image21 = image21;
        this.image22 = image22;
        this.image23 = image23;

        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }


}
