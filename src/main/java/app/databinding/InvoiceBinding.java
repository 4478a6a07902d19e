/*
 * Maps a large layout of cards, calendar-day items, payable and deposit sections, two
 * RecyclerViews, an input, many icons and text actions onto public final fields. A subclass hands
 * every view to the protected constructor in a fixed positional order. The constructor renames
 * most of them, taking generic parameters such as label1, section3 or text17 and storing each
 * under a descriptive field. There is no behaviour beyond this one-time wiring, so the
 * parameter-to-field table in the constructor is the part to check whenever a view moves or
 * changes type.
 */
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

public abstract class InvoiceBinding extends ViewDataBinding {

    /**
     * actionButton is the only field typed Button; the fields further down whose names end in
     * Button are TextViews.
     */
    public final Button actionButton;
    /**
     * Filled from the constructor's single EditText parameter, inputField.
     */
    public final EditText managedFundsSearch;

    /**
     * From here to todayEventDot, the fields take section1 to section19 in order. The types
     * alternate between LinearLayout and ConstraintLayout because each field must match the type
     * of the parameter copied into it.
     */
    public final LinearLayout depositsFundsContainer;
    public final LinearLayout managedFundsReorderHint;
    /**
     * The dayFour, dayOne, dayThree and dayTwo event dots are ConstraintLayouts, taken from
     * section3, section5, section7 and section9. todayEventDot, by contrast, is a LinearLayout
     * taken from section19.
     */
    public final ConstraintLayout dayFourEventDot;

    public final LinearLayout managedFundsSection;
    public final ConstraintLayout dayOneEventDot;

    public final LinearLayout managedFundsTitle;
    public final ConstraintLayout dayThreeEventDot;

    public final LinearLayout payablesContent;
    public final ConstraintLayout dayTwoEventDot;

    /**
     * depositsContent and depositsLoading are ConstraintLayouts from section10 and section12,
     * while payablesError and payablesLoading are LinearLayouts from section11 and section13.
     */
    public final ConstraintLayout depositsContent;
    public final LinearLayout payablesError;

    public final ConstraintLayout depositsLoading;
    public final LinearLayout payablesLoading;

    /**
     * payablesNothingText is a LinearLayout, not a TextView, so TextView methods such as setText
     * are not available on it.
     */
    public final LinearLayout payablesNothingText;
    public final LinearLayout payablesOtherRow;
    public final LinearLayout payablesOverdueRow;
    public final LinearLayout payablesRows;

    /**
     * payablesRowsDivider is a LinearLayout from section18, unlike divider1 to divider4, which are
     * plain Views.
     */
    public final LinearLayout payablesRowsDivider;
    public final LinearLayout todayEventDot;
    /**
     * section20 to section27 keep their parameter names and are stored one-to-one.
     */
    public final LinearLayout section20;
    public final LinearLayout section21;
    public final LinearLayout section22;
    public final LinearLayout section23;
    public final LinearLayout section24;
    public final LinearLayout section25;
    public final LinearLayout section26;
    public final LinearLayout section27;

    /**
     * bannerList comes from list1 and managedFundsList from list2. Both are RecyclerView, so
     * swapping the two arguments would still compile.
     */
    public final RecyclerView bannerList;
    public final RecyclerView managedFundsList;

    /**
     * Only card1 is renamed, to depositsCard; card2 to card4 keep their names.
     */
    public final CardView depositsCard;
    public final CardView card2;
    public final CardView card3;
    public final CardView card4;

    /**
     * The nine label parameters fill these fields in order. label1 and label2 go to the dayFour
     * texts, label3 and label4 to dayOne, label5 and label6 to dayThree, label7 and label8 to
     * dayTwo, and label9 to depositsBlockedText.
     */
    public final TextView dayFourDayText;
    public final TextView dayFourWeekdayText;
    public final TextView dayOneDayText;
    public final TextView dayOneWeekdayText;
    public final TextView dayThreeDayText;
    public final TextView dayThreeWeekdayText;
    public final TextView dayTwoDayText;
    public final TextView dayTwoWeekdayText;
    public final TextView depositsBlockedText;

    /**
     * text1 to text41 are assigned to the fields from here to whereToStartButton in declaration
     * order, so the n-th field gets text n. For example, text17 goes to todayDayText and text20 to
     * calendarButton.
     */
    public final TextView depositsFundsCountText;
    /**
     * Fields named like buttons here and below, such as depositsMoreButton, walletButton and
     * payablesRetryButton, are TextViews. They expose TextView methods only, though
     * View.setOnClickListener still works on them.
     */
    public final TextView depositsMoreButton;
    public final TextView depositsOpenRequestsButton;
    public final TextView depositsRequestButton;
    public final TextView depositsSupportedLoansText;
    public final TextView depositsTotalText;
    public final TextView guaranteesOverdueText;
    public final TextView guaranteesSummaryText;
    public final TextView managedFundsMoreButton;
    public final TextView payablesOtherSummaryText;
    public final TextView payablesOtherTitleText;
    public final TextView payablesOverdueAmountText;
    public final TextView payablesOverdueCountText;
    public final TextView payablesPayAllButton;
    public final TextView payablesRecordsText;
    public final TextView payablesTotalText;
    public final TextView todayDayText;
    public final TextView todayWeekdayText;
    public final TextView bankCardsButton;
    public final TextView calendarButton;
    public final TextView calendarHeader;
    public final TextView coachBanner;
    public final TextView dayFourCalendarItem;
    public final TextView dayOneCalendarItem;
    public final TextView dayThreeCalendarItem;
    public final TextView dayTwoCalendarItem;
    public final TextView faqButton;
    /**
     * guaranteesCard is a TextView taken from text28, not one of the CardView fields.
     */
    public final TextView guaranteesCard;
    public final TextView guaranteesShortcut;
    public final TextView inviteButton;
    public final TextView managedFundsReorderButton;
    public final TextView newsButton;
    public final TextView payablesDuesButton;
    public final TextView payablesOverdueButton;
    public final TextView payablesRetryButton;
    public final TextView policyButton;
    public final TextView successStoryButton;
    public final TextView supportButton;
    public final TextView todayCalendarItem;
    public final TextView walletButton;
    public final TextView whereToStartButton;
    /**
     * text42 is the only text parameter stored under its own name, and the last of the 42 TextView
     * arguments.
     */
    public final TextView text42;

    /**
     * image1 to image23 are stored under their parameter names. In the parameter list,
     * actionButton sits between image9 and image10, so the image slots are not contiguous.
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
     * divider1 to divider4 are plain Views stored under their own names, the last four constructor
     * arguments.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;


    /**
     * Every argument is positional. The order is label1 to label9, section1 to section14 with
     * mixed layout types, card1 to card4, inputField, image1 to image9, actionButton, image10 to
     * image23, section15 to section27, list1 and list2, text1 to text42, and divider1 to divider4.
     * Same-typed neighbours, such as the 42 TextViews, can be swapped without a compile error, so
     * any reordering here changes which view each field holds.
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
        // _localFieldCount goes to ViewDataBinding unchanged; it sizes that class's table of
        // observable-field listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.managedFundsSearch = inputField;

        // Each assignment below copies one generic parameter into its descriptive field; the
        // pairing is fixed here and nowhere else.
        this.depositsFundsContainer = section1;
        this.managedFundsReorderHint = section2;
        this.dayFourEventDot = section3;

        this.managedFundsSection = section4;
        this.dayOneEventDot = section5;

        this.managedFundsTitle = section6;
        this.dayThreeEventDot = section7;

        this.payablesContent = section8;
        this.dayTwoEventDot = section9;

        this.depositsContent = section10;
        this.payablesError = section11;

        this.depositsLoading = section12;
        this.payablesLoading = section13;

        // section14 to section17 fill the payables rows in sequence: nothing text, other row,
        // overdue row, then the rows container.
        this.payablesNothingText = section14;
        this.payablesOtherRow = section15;
        this.payablesOverdueRow = section16;
        this.payablesRows = section17;

        this.payablesRowsDivider = section18;
        this.todayEventDot = section19;
        this.section20 = section20;
        this.section21 = section21;
        this.section22 = section22;
        this.section23 = section23;
        this.section24 = section24;
        this.section25 = section25;
        this.section26 = section26;
        this.section27 = section27;

        this.bannerList = list1;
        this.managedFundsList = list2;

        // depositsCard takes card1, which is the only renamed card.
        this.depositsCard = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;

        // The day texts are paired in the order four, one, three, two, following the label
        // parameters rather than calendar order. Keep this pairing if the labels are reordered.
        this.dayFourDayText = label1;
        this.dayFourWeekdayText = label2;
        this.dayOneDayText = label3;
        this.dayOneWeekdayText = label4;
        this.dayThreeDayText = label5;
        this.dayThreeWeekdayText = label6;
        this.dayTwoDayText = label7;
        this.dayTwoWeekdayText = label8;
        this.depositsBlockedText = label9;

        // The count runs from text1 to depositsFundsCountText through text41 to
        // whereToStartButton, with no gaps.
        this.depositsFundsCountText = text1;
        this.depositsMoreButton = text2;
        this.depositsOpenRequestsButton = text3;
        this.depositsRequestButton = text4;
        this.depositsSupportedLoansText = text5;
        this.depositsTotalText = text6;
        this.guaranteesOverdueText = text7;
        this.guaranteesSummaryText = text8;
        this.managedFundsMoreButton = text9;
        this.payablesOtherSummaryText = text10;
        this.payablesOtherTitleText = text11;
        this.payablesOverdueAmountText = text12;
        this.payablesOverdueCountText = text13;
        this.payablesPayAllButton = text14;
        this.payablesRecordsText = text15;
        this.payablesTotalText = text16;
        this.todayDayText = text17;
        this.todayWeekdayText = text18;
        this.bankCardsButton = text19;
        this.calendarButton = text20;
        this.calendarHeader = text21;
        this.coachBanner = text22;
        this.dayFourCalendarItem = text23;
        this.dayOneCalendarItem = text24;
        this.dayThreeCalendarItem = text25;
        this.dayTwoCalendarItem = text26;
        this.faqButton = text27;
        this.guaranteesCard = text28;
        this.guaranteesShortcut = text29;
        this.inviteButton = text30;
        this.managedFundsReorderButton = text31;
        this.newsButton = text32;
        this.payablesDuesButton = text33;
        this.payablesOverdueButton = text34;
        this.payablesRetryButton = text35;
        this.policyButton = text36;
        this.successStoryButton = text37;
        this.supportButton = text38;
        this.todayCalendarItem = text39;
        this.walletButton = text40;
        this.whereToStartButton = text41;
        this.text42 = text42;

        // The images keep a one-to-one name match, so image n here is always the parameter image
        // n, even though actionButton interrupts them in the parameter list.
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
