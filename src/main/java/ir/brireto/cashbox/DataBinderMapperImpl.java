/*
 * Turns a layout resource id plus the root view inflated from it into the data binding object for
 * that layout, as the app's DataBinderMapper. A static SparseIntArray first maps each known layout
 * id to a dense index from 1 to 229. getDataBinder checks that the view has a tag, then picks one
 * of five createBindingsGroup methods by splitting the index into blocks of 50. That method's
 * switch compares the tag string and builds the matching binding class. collectDependencies adds
 * two library mappers. The table is filled once and only read afterwards, so its index numbers and
 * the case labels must stay in step.
 */
package ir.brireto.cashbox;

import app.res.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance fields and reads only the one static table. The result of each lookup
 * therefore depends only on the arguments, whichever instance is asked.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids, taken from LayoutIds and R.layout. Values are the dense indices
   * 1 to 229 that the createBindingsGroup switches use. SparseIntArray.get returns 0 for a missing
   * key, so no index here is 0, and both getDataBinder overloads treat 0 as "not a layout of this
   * table".
   */
  private static final SparseIntArray sparseLayoutIds;

  static {
    // 223 is only the starting capacity. SparseIntArray grows its arrays as needed, so all 229
    // puts below are stored, including the six that go past that starting size.
    sparseLayoutIds = new SparseIntArray(223);
    // Numbering starts at 1 because 0 is what get returns for an absent key. Index i is served by
    // group (i - 1) / 50 + 1, so index 1 goes to createBindingsGroup1 and must be matched by case
    // 1 there.
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ADD_BOX, 1);
    // Index 2 pairs with case 2 and its tag "layout/activity_add_cashbox_member2_0". The number
    // here, the case label and the tag literal must all change together, or binding this layout
    // returns the wrong class or throws.
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ADD_CASHBOX_MEMBER2, 2);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ADD_MEMBER, 3);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ADD_ZENMETEC, 4);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ADD_ZENMETEC_MEMBER, 5);
    // The table is keyed by layout id, so insertion order does not matter. If two LayoutIds
    // constants ever held the same value, the later put would replace the earlier index for that
    // key, and the earlier layout's case would never be reached.
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ADD_TRANSITIONAL_STEP_ONE, 6);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ADMIN_DASHBOARD, 7);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ADMIN_MEMBERS, 8);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ADMIN_WITHDRAWAL_REQUESTS, 9);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ANNOUNCE_HISTORY, 10);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_AUTO_DRAW, 11);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_BANK_ACCOUNT, 12);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_BANKER_ACCESS, 13);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_BOX_COACH, 14);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_BOX_MANAGEMENT, 15);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_BULLETINS, 16);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_BUY_COMMISSION_PACKAGE, 17);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_CALENDAR, 18);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_CASHBOX_DETAIL, 19);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_CASHBOX_SETTINGS, 20);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_CHANGE_LOG, 21);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_CHOOSE_DRAFT_WINNER, 22);
    // Index 23 keeps the spelling used by the tag "layout/activity_draw_activitiy_0" in case 23.
    // That literal has to match the root view's tag exactly, letter for letter.
    sparseLayoutIds.put(LayoutIds.ACTIVITY_DRAW_ACTIVITIY, 23);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_DRAW_RESULT, 24);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_EASY_PAYMENT, 25);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_EDIT_BOX_MEMBERS, 26);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_EDIT_CASHBOX, 27);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_EDIT_CASHBOX_INFO, 28);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_EDIT_ZENMETEC_INFO, 29);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_FOLLOWUPS, 30);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_FUND_INVITE, 31);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_FUND_SUPPORT_SETTINGS, 32);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_GENERAL_GROUP_PAY, 33);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_GENERAL_PAY, 34);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_HAMYAN_IN_SOCIAL, 35);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_LOAN_DEMAND_DETAIL, 36);
    // Index 37's case builds app.databinding.WizardLoanGrantBinding rather than a
    // databinding.*BindingImpl class. If this index is renumbered, that case has to move to the
    // new label with its special class.
    sparseLayoutIds.put(LayoutIds.ACTIVITY_LOAN_GRANT, 37);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_LOGIN, 38);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MANUAL_DRAW, 39);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MANUAL_DRAW_SELECT_WINNER, 40);
    // Index 41's case returns app.databinding.ReportsBinding, which is again outside the
    // databinding.*BindingImpl family that most cases use.
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MEMBER_RECORD, 41);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_ADD_CASHIN, 42);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_ADD_CUSTOM_CASHOUT, 43);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_ADD_EXIT_REQUEST_NORMAL_USER, 44);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_ADD_LOAN_DEMAND, 45);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_ADD_TRANSITIONAL_LOAN, 46);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_ANNOUNCEMENT, 47);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_DETAIL, 48);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_DRAFT_INSTALLMENTS, 49);
    // Index 50 is the last one served by createBindingsGroup1: (50 - 1) / 50 = 0.
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_EDIT_INSTALLMENT, 50);
    // Index 51 opens the second block: (51 - 1) / 50 = 1, so createBindingsGroup2 handles it.
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_INCOME, 51);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_MEMBER_DETAIL, 52);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_SETTINGS, 53);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_STATUTE, 54);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_ZENMETEC_TRANSPARENCY, 55);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MP_ADD_LOAN_DEMANDS, 56);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MP_ADD_TRANSITIONAL_LOAN_PAY, 57);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MP_ANNOUNCE, 58);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MP_ANNOUNCE_DETAIL, 59);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MP_EXIT_REQUESTS_LIST, 60);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MP_WEB_VIEW, 61);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_MY_GUARANTEES, 62);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_NATIONAL_CODE_VERIFICATION, 63);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_NEW_ZENMETEC_DETAIL, 64);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_NOTIFICATION_SETTINGS, 65);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_OTP_CHECK, 66);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_PAY_RECEIPT, 67);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_PAYMENT_RESPONSE, 68);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_PLANS_FEATURE, 69);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_PRE_DRAW, 70);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_PROFILE, 71);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_START_FARASHENASA, 72);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_START_PROFILE, 73);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_SUBSCRIPTION_PACKAGE_PAY, 74);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_SUCCESS_OF_BOXES, 75);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_SUPPORT_CHAT, 76);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_WALLET, 77);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_WITHDRAWAL_REQUEST_DETAIL, 78);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_WITHDRAWAL_REQUESTS, 79);
    sparseLayoutIds.put(LayoutIds.ACTIVITY_WITHDRAWAL_WIZARD, 80);
    // Indices 81 to 97 are the bottom_sheet layouts. All of them sit in block 1 and are served by
    // createBindingsGroup2.
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_BANK_ACCOUNT_CONFIRMATION, 81);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_BANK_ACCOUNT_SETTINGS, 82);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_BEFORE_SCORE, 83);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_CASHIN_TYPE, 84);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_CHANGE_LOG, 85);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_DASHBOARD_LIST, 86);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_DATE_PICKER, 87);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_EDIT_MP_MEMBER_DEBT_AMOUNT, 88);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_EXIT_REQUEST, 89);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_EXIT_SETTLEMENT, 90);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_FUND_TRANSACTION, 91);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_MEMBER_SCORE, 92);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_MY_TRANSACTION, 93);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_MY_TX_FILTER, 94);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_SHARE_LINK, 95);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_SHOW_SHEBA, 96);
    sparseLayoutIds.put(LayoutIds.BOTTOM_SHEET_UNPAID_INSTALLMENTS, 97);
    // Indices 98 to 100 are the first dialog layouts and still belong to createBindingsGroup2,
    // because (100 - 1) / 50 = 1. The remaining dialogs spill into the next block.
    sparseLayoutIds.put(LayoutIds.DIALOG_ADD_CALENDAR_EVENT, 98);
    sparseLayoutIds.put(LayoutIds.DIALOG_ADD_LOAN, 99);
    sparseLayoutIds.put(LayoutIds.DIALOG_ADD_ZENMETEC_MEMBER, 100);
    // Index 101 gives (101 - 1) / 50 = 2, so from here createBindingsGroup3 takes over.
    sparseLayoutIds.put(LayoutIds.DIALOG_BULLETIN, 101);
    sparseLayoutIds.put(LayoutIds.DIALOG_BULLETIN_STICKERS, 102);
    sparseLayoutIds.put(LayoutIds.DIALOG_CASHBOX_LOGO_PICKER, 103);
    sparseLayoutIds.put(LayoutIds.DIALOG_CASHBOX_MEMBER_EDIT, 104);
    sparseLayoutIds.put(LayoutIds.DIALOG_CHANGE_LOG, 105);
    sparseLayoutIds.put(LayoutIds.DIALOG_CONECTION_ERROR, 106);
    sparseLayoutIds.put(LayoutIds.DIALOG_CREATE_ZENMETEC, 107);
    sparseLayoutIds.put(LayoutIds.DIALOG_EDIT_ZENMETEC_MEMBER, 108);
    sparseLayoutIds.put(LayoutIds.DIALOG_FUND_REPORT, 109);
    sparseLayoutIds.put(LayoutIds.DIALOG_GENDER, 110);
    sparseLayoutIds.put(LayoutIds.DIALOG_GUARANTOR_PICKER, 111);
    sparseLayoutIds.put(LayoutIds.DIALOG_HAMYAN_INFORMATION, 112);
    sparseLayoutIds.put(LayoutIds.DIALOG_INTERVAL_PICKER, 113);
    sparseLayoutIds.put(LayoutIds.DIALOG_LIST_ITEM_SINGLE_PICKER, 114);
    sparseLayoutIds.put(LayoutIds.DIALOG_MEMBER_IDENTITY, 115);
    sparseLayoutIds.put(LayoutIds.DIALOG_ZENMETEC_ADD_ARTICLE, 116);
    sparseLayoutIds.put(LayoutIds.DIALOG_ZENMETEC_LOGO_PICKER, 117);
    sparseLayoutIds.put(LayoutIds.DIALOG_MP_ADD_CASHOUT_TYPE, 118);
    sparseLayoutIds.put(LayoutIds.DIALOG_NORMAL_BANK_ACCOUNT_LIST, 119);
    sparseLayoutIds.put(LayoutIds.DIALOG_NOTICE_WITHOUT_BORDER, 120);
    sparseLayoutIds.put(LayoutIds.DIALOG_OK_CANCEL_VERTICAL, 121);
    sparseLayoutIds.put(LayoutIds.DIALOG_OK_CANCEL_VERTICAL_WITH_ICON, 122);
    sparseLayoutIds.put(LayoutIds.DIALOG_PAY_WITHDRAWAL_REQUEST, 123);
    sparseLayoutIds.put(LayoutIds.DIALOG_PICKER_VERTICAL, 124);
    sparseLayoutIds.put(LayoutIds.DIALOG_RECORD_INSTALLMENTS, 125);
    sparseLayoutIds.put(LayoutIds.DIALOG_REJECT_LOAN_DEMAND, 126);
    sparseLayoutIds.put(LayoutIds.DIALOG_SELECT_GUARANTOR_AND_INTRODUCER, 127);
    sparseLayoutIds.put(LayoutIds.DIALOG_SHARE_GROUP_EDIT, 128);
    sparseLayoutIds.put(LayoutIds.DIALOG_SHARE_PICKER, 129);
    sparseLayoutIds.put(LayoutIds.DIALOG_SOCIAL_MEDIA, 130);
    sparseLayoutIds.put(LayoutIds.DIALOG_STATUTE, 131);
    sparseLayoutIds.put(LayoutIds.DIALOG_SUBMIT_NATIONAL_CODE, 132);
    sparseLayoutIds.put(LayoutIds.DIALOG_SUBMIT_SUCCESSFUL_LOAN, 133);
    sparseLayoutIds.put(LayoutIds.DIALOG_SUBMIT_SUCCESSFUL_STATUTE, 134);
    sparseLayoutIds.put(LayoutIds.DIALOG_SUPPORT, 135);
    sparseLayoutIds.put(LayoutIds.DIALOG_TRIPLE_ACTION_VERTICAL, 136);
    // Indices 137 to 155 are the fragment layouts. They are split across blocks: 137 to 150 fall
    // in group 3 and 151 to 155 in group 4.
    sparseLayoutIds.put(LayoutIds.FRAGMENT_ADD_BANK_ACCOUNT, 137);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_ADD_MP_INFO, 138);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_ADD_MP_MANAGEMENT_INFO, 139);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_ADD_MP_OWNER_RECORDS_FRAGMENT, 140);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_ADD_MP_SHARE_VALUE_AND_INTERVAL, 141);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_BANK_ACCOUNT_LIST, 142);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_BANK_ACCOUNT_TRANSACTIONS, 143);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_BOX_COACH, 144);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_BOX_LIST, 145);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_COACH_DESCRIPTION, 146);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_CREATE_BOX_COACH, 147);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_DRAW_RESULT_1, 148);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_DRAW_RESULT_2, 149);
    // Index 150 is the last index of createBindingsGroup3, because (150 - 1) / 50 = 2.
    sparseLayoutIds.put(LayoutIds.FRAGMENT_HOME, 150);
    // Index 151 gives (151 - 1) / 50 = 3, so createBindingsGroup4 handles it.
    sparseLayoutIds.put(LayoutIds.FRAGMENT_MP_LOANS_DEMAND, 151);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_MP_STATUTE_SEASON, 152);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_START_BOX_COACH, 153);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_START_ROAD_MAP, 154);
    sparseLayoutIds.put(LayoutIds.FRAGMENT_TRANSACTIONS, 155);
    // Indices 156 to 187 are item layouts, all served by createBindingsGroup4.
    sparseLayoutIds.put(LayoutIds.ITEM_ACCOUNT_PICKER, 156);
    sparseLayoutIds.put(LayoutIds.ITEM_ADD_CALENDAR_EVENT, 157);
    sparseLayoutIds.put(LayoutIds.ITEM_ADD_LOAN_RECORD, 158);
    sparseLayoutIds.put(LayoutIds.ITEM_ADD_MP_STATUTE_ARTICLE, 159);
    sparseLayoutIds.put(LayoutIds.ITEM_AUTO_DRAW_MEMBER, 160);
    sparseLayoutIds.put(LayoutIds.ITEM_BANK_ACCOUNT, 161);
    sparseLayoutIds.put(LayoutIds.ITEM_BOX_COACH, 162);
    sparseLayoutIds.put(LayoutIds.ITEM_BOX_COACH_ITEM, 163);
    sparseLayoutIds.put(LayoutIds.ITEM_CALENDAR_DAY, 164);
    sparseLayoutIds.put(LayoutIds.ITEM_CALENDAR_EVENT, 165);
    sparseLayoutIds.put(LayoutIds.ITEM_CASHBOX, 166);
    sparseLayoutIds.put(LayoutIds.ITEM_CHANGE_LOG, 167);
    sparseLayoutIds.put(LayoutIds.ITEM_CHANGE_LOG_FEATURE, 168);
    sparseLayoutIds.put(LayoutIds.ITEM_HAMYAN_IN_SOCIAL, 169);
    sparseLayoutIds.put(LayoutIds.ITEM_HOME_HOR_BANNER, 170);
    sparseLayoutIds.put(LayoutIds.ITEM_INSTALLMENT, 171);
    sparseLayoutIds.put(LayoutIds.ITEM_INSTALLMENT_INDEX, 172);
    sparseLayoutIds.put(LayoutIds.ITEM_LOAN_RECORD, 173);
    sparseLayoutIds.put(LayoutIds.ITEM_MANUAL_DRAW_MEMBER, 174);
    sparseLayoutIds.put(LayoutIds.ITEM_ZENMETEC, 175);
    sparseLayoutIds.put(LayoutIds.ITEM_ZENMETEC_TRANSACTION, 176);
    sparseLayoutIds.put(LayoutIds.ITEM_MP_ANNOUNCE, 177);
    sparseLayoutIds.put(LayoutIds.ITEM_MP_ANNOUNCE_FILTER, 178);
    sparseLayoutIds.put(LayoutIds.ITEM_MP_ANNOUNCE_RECEIVER, 179);
    sparseLayoutIds.put(LayoutIds.ITEM_MP_STATUTE_ARTICLE, 180);
    sparseLayoutIds.put(LayoutIds.ITEM_MP_STATUTE_ARTICLE_ITEM, 181);
    sparseLayoutIds.put(LayoutIds.ITEM_PAYOUT_ACCOUNT_HEADER, 182);
    sparseLayoutIds.put(LayoutIds.ITEM_STARTER_MP_STATUTE_ARTICLE, 183);
    sparseLayoutIds.put(LayoutIds.ITEM_STATUTE, 184);
    sparseLayoutIds.put(LayoutIds.ITEM_STATUTE_ADD_LOGO, 185);
    sparseLayoutIds.put(LayoutIds.ITEM_SUPPORTED_BANK, 186);
    sparseLayoutIds.put(LayoutIds.ITEM_WINNER_MEMBER, 187);
    sparseLayoutIds.put(LayoutIds.LAYOUT_LOAN_DEMAND_LINK_CARD, 188);
    // Indices 189 to 211 are list_item layouts. The first twelve of them (189 to 200) are in group
    // 4 and the rest in group 5.
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_ADD_BULLETIN, 189);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_BANK_ACCOUNT, 190);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_BULLETIN, 191);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_BULLETIN_STICKER, 192);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_DASHBOARD_GUARANTOR, 193);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_DASHBOARD_MEMBER_AMOUNT, 194);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_DRAFT_INSTALLMENT, 195);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_EASY_PAYMENT_CONTAINER, 196);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_GENERAL_GROUP_PAY, 197);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_GROUP_PAY_CONTAINER, 198);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_GUARANTOR_AND_INTRODUCER, 199);
    // Index 200 closes block 3: (200 - 1) / 50 = 3.
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_HORIZONTAL_PROGRESS, 200);
    // Index 201 gives (201 - 1) / 50 = 4, the last block that getDataBinder dispatches.
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_MANUAL_DRAW_MEMBER, 201);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_MP_EXIT_REQUEST, 202);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_MP_MEMBER_NORMAL, 203);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_MP_SEARCH_MEMBER, 204);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_MY_GUARANTEE, 205);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_NORMAL_MEMBER, 206);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_PLAN_FEATURE, 207);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_RECEIVER_SINGLE_PICKER, 208);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_SHARE_GROUP_NORMAL, 209);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_WITHDRAWAL_CARTABLE, 210);
    sparseLayoutIds.put(LayoutIds.LIST_ITEM_WITHDRAWAL_REQUEST, 211);
    sparseLayoutIds.put(LayoutIds.MAIN_CONTENT, 212);
    sparseLayoutIds.put(LayoutIds.MENU_CASHBOX_DETAIL_OPTIONS, 213);
    sparseLayoutIds.put(LayoutIds.MENU_ZENMETEC_DETAIL_OPTIONS, 214);
    sparseLayoutIds.put(LayoutIds.VIEW_LOAN_DETAIL_TOP, 215);
    // Index 216's case returns app.databinding.DotsLoaderBinding. Indices 217 and 218 likewise
    // return app.databinding classes (LoanFormBinding, ChipFormBinding).
    sparseLayoutIds.put(LayoutIds.VIEW_LOAN_GRANT_PICK, 216);
    sparseLayoutIds.put(LayoutIds.VIEW_LOAN_GRANT_REVIEW, 217);
    sparseLayoutIds.put(LayoutIds.VIEW_LOAN_GRANT_TERMS, 218);
    sparseLayoutIds.put(LayoutIds.VIEW_LOAN_REQUEST_WHO_TOP, 219);
    sparseLayoutIds.put(LayoutIds.VIEW_MY_TX_TOP, 220);
    sparseLayoutIds.put(LayoutIds.VIEW_PAGE_HEADER, 221);
    sparseLayoutIds.put(LayoutIds.VIEW_PAYOUT_ACCOUNT, 222);
    // Index 223 is the last key taken from LayoutIds. The entries that follow use R.layout ids of
    // this package directly. They still land in createBindingsGroup5, since (224 - 1) / 50 = 4 and
    // (229 - 1) / 50 = 4.
    sparseLayoutIds.put(LayoutIds.VIEW_PAYOUT_ACCOUNT_FORM, 223);
    // Layouts of the loan fund screens that bind through their own binding classes.
    sparseLayoutIds.put(ir.brireto.cashbox.R.layout.layout_login, 224);
    // Index 225 pairs with case 225, which builds app.databinding.SingleTextBindingImpl. A further
    // entry numbered 251 would give methodIndex (251 - 1) / 50 = 5, which getDataBinder never
    // tests, so binding that layout would return null without error.
    sparseLayoutIds.put(ir.brireto.cashbox.R.layout.item_title_layout, 225);
    // Index 226 pairs with case 226 and app.databinding.BarrierLayoutBinding.
    sparseLayoutIds.put(ir.brireto.cashbox.R.layout.barrier_image, 226);
    // Index 227 pairs with case 227. Unlike its neighbours, that case returns a class from the
    // databinding package: EditMoneypoolMembersBinding.
    sparseLayoutIds.put(ir.brireto.cashbox.R.layout.activity_edit_zenmetec_members, 227);
    // Index 228 pairs with case 228 and app.databinding.TypingDotsBinding.
    sparseLayoutIds.put(ir.brireto.cashbox.R.layout.typing_indicator, 228);
    // Index 229 is the largest index in the table. It gives methodIndex 4, and its case is the
    // last one in createBindingsGroup5.
    sparseLayoutIds.put(ir.brireto.cashbox.R.layout.text_item, 229);
  }

  /**
   * Returns the other mappers the data binding runtime should use alongside this one. Layouts that
   * these mappers own are resolved by them, not by the table above. A fresh list with new mapper
   * instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper that ships with the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the persiancalendar package. Its layouts are not keys in sparseLayoutIds, so
    // they reach that mapper rather than the switches here.
    result.add(new ir.mirrajabi.persiancalendar.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root-view path. It yields a newly constructed binding for a layout in the table, and
   * null for an id that is not in the table. It throws RuntimeException when the view has no tag,
   * and IllegalArgumentException when the tag differs from the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Translates the resource id into the dense index. An id missing from the table gives 0.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    // Only indices of 1 or more go on to the tag checks. An unknown id skips them and falls
    // through to return null, even when the view has no tag.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so each group method compares the same object.
      final Object tag = view.getTag();
      // Rejecting null here means a missing tag produces the generic "view must have a tag" error.
      // Otherwise it would produce a per-layout IllegalArgumentException reporting "Received:
      // null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each group handles 50 consecutive layout indices
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: index 1 and index 50 both give methodIndex 0, 51 gives 1, 150 gives 2, 151
      // gives 3, and 229 gives 4. The tests are ordered so that each block reaches exactly one
      // method.
      if (methodIndex == 0) {
        return createBindingsGroup1(bindingComponent, view, localizedLayoutId, tag);
      }
      // Covers indices 51 to 100.
      if (methodIndex == 1) {
        return createBindingsGroup2(bindingComponent, view, localizedLayoutId, tag);
      }
      // Covers indices 101 to 150.
      if (methodIndex == 2) {
        return createBindingsGroup3(bindingComponent, view, localizedLayoutId, tag);
      }
      // Covers indices 151 to 200.
      if (methodIndex == 3) {
        return createBindingsGroup4(bindingComponent, view, localizedLayoutId, tag);
      }
      // Covers indices 201 to 250. Only 201 to 229 have cases in that method.
      if (methodIndex == 4) {
        return createBindingsGroup5(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when the id is not in the table, or when a group method returns null. It would also
    // be reached for a methodIndex above 4, which the current table, whose largest index is 229,
    // never produces.
    return null;
  }

  /**
   * Handles indices 1 to 50, which are all activity layouts. Each case follows one pattern:
   * compare the tag with the literal "layout/<name>_0", throw on mismatch, otherwise construct the
   * binding with the component and the root view. A tag that passes the check is the only way past
   * each case's guard.
   */
  private final ViewDataBinding createBindingsGroup1(DataBindingComponent binding,
      android.view.View view, int layoutId, java.lang.Object tag) {
    // layoutId here is the dense index from sparseLayoutIds, not the resource id the caller passed
    // to getDataBinder.
    switch (layoutId) {
      // Index 1, the first entry of the table.
      case 1:
        // The comparison runs from the literal, so a tag of another type, or a string with a
        // different name or suffix, fails and throws. For example, "layout/activity_add_box_1" is
        // rejected. The message includes the received tag so the offending view can be identified.
        if (!"layout/activity_add_box_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_box is invalid. Received: " + tag);
        }
        // Reached only after the tag matched, so the binding constructor never receives a root
        // view tagged for another layout.
        return new databinding.ActivityAddBoxBindingImpl(binding, view);
      case 2:
        if (!"layout/activity_add_cashbox_member2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_cashbox_member2 is invalid. Received: " + tag);
        }
        return new databinding.ActivityAddCashboxMember2BindingImpl(binding, view);
      case 3:
        if (!"layout/activity_add_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_member is invalid. Received: " + tag);
        }
        return new databinding.ActivityAddMemberBindingImpl(binding, view);
      case 4:
        if (!"layout/activity_add_zenmetec_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_zenmetec is invalid. Received: " + tag);
        }
        return new databinding.ActivityAddZenmetecBindingImpl(binding, view);
      case 5:
        if (!"layout/activity_add_zenmetec_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_zenmetec_member is invalid. Received: " + tag);
        }
        return new databinding.ActivityAddZenmetecMemberBindingImpl(binding, view);
      case 6:
        if (!"layout/activity_add_transitional_step_one_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_transitional_step_one is invalid. Received: " + tag);
        }
        return new databinding.ActivityAddTransitionalStepOneBindingImpl(binding, view);
      case 7:
        if (!"layout/activity_admin_dashboard_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_admin_dashboard is invalid. Received: " + tag);
        }
        return new databinding.ActivityAdminDashboardBindingImpl(binding, view);
      case 8:
        if (!"layout/activity_admin_members_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_admin_members is invalid. Received: " + tag);
        }
        return new databinding.ActivityAdminMembersBindingImpl(binding, view);
      case 9:
        if (!"layout/activity_admin_withdrawal_requests_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_admin_withdrawal_requests is invalid. Received: " + tag);
        }
        return new databinding.ActivityAdminWithdrawalRequestsBindingImpl(binding, view);
      case 10:
        if (!"layout/activity_announce_history_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_announce_history is invalid. Received: " + tag);
        }
        return new databinding.ActivityAnnounceHistoryBindingImpl(binding, view);
      case 11:
        if (!"layout/activity_auto_draw_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_auto_draw is invalid. Received: " + tag);
        }
        return new databinding.ActivityAutoDrawBindingImpl(binding, view);
      case 12:
        if (!"layout/activity_bank_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bank_account is invalid. Received: " + tag);
        }
        return new databinding.ActivityBankAccountBindingImpl(binding, view);
      case 13:
        if (!"layout/activity_banker_access_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_banker_access is invalid. Received: " + tag);
        }
        return new databinding.ActivityBankerAccessBindingImpl(binding, view);
      case 14:
        if (!"layout/activity_box_coach_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_box_coach is invalid. Received: " + tag);
        }
        return new databinding.ActivityBoxCoachBindingImpl(binding, view);
      case 15:
        if (!"layout/activity_box_management_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_box_management is invalid. Received: " + tag);
        }
        return new databinding.ActivityBoxManagementBindingImpl(binding, view);
      case 16:
        if (!"layout/activity_bulletins_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bulletins is invalid. Received: " + tag);
        }
        return new databinding.ActivityBulletinsBindingImpl(binding, view);
      case 17:
        if (!"layout/activity_buy_commission_package_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_buy_commission_package is invalid. Received: " + tag);
        }
        return new databinding.ActivityBuyCommissionPackageBindingImpl(binding, view);
      case 18:
        if (!"layout/activity_calendar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        return new databinding.ActivityCalendarBindingImpl(binding, view);
      case 19:
        if (!"layout/activity_cashbox_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_cashbox_detail is invalid. Received: " + tag);
        }
        return new databinding.ActivityCashboxDetailBindingImpl(binding, view);
      case 20:
        if (!"layout/activity_cashbox_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_cashbox_settings is invalid. Received: " + tag);
        }
        return new databinding.ActivityCashboxSettingsBindingImpl(binding, view);
      case 21:
        if (!"layout/activity_change_log_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_change_log is invalid. Received: " + tag);
        }
        return new databinding.ActivityChangeLogBindingImpl(binding, view);
      case 22:
        if (!"layout/activity_choose_draft_winner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_choose_draft_winner is invalid. Received: " + tag);
        }
        return new databinding.ActivityChooseDraftWinnerBindingImpl(binding, view);
      case 23:
        // This literal must stay identical, character for character, to the tag on that layout's
        // root view. Changing it here alone would make every bind of that layout throw.
        if (!"layout/activity_draw_activitiy_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_draw_activitiy is invalid. Received: " + tag);
        }
        return new databinding.ActivityDrawActivitiyBindingImpl(binding, view);
      case 24:
        if (!"layout/activity_draw_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_draw_result is invalid. Received: " + tag);
        }
        return new databinding.ActivityDrawResultBindingImpl(binding, view);
      case 25:
        if (!"layout/activity_easy_payment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_easy_payment is invalid. Received: " + tag);
        }
        return new databinding.ActivityEasyPaymentBindingImpl(binding, view);
      case 26:
        if (!"layout/activity_edit_box_members_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_box_members is invalid. Received: " + tag);
        }
        return new databinding.ActivityEditBoxMembersBindingImpl(binding, view);
      case 27:
        if (!"layout/activity_edit_cashbox_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_cashbox is invalid. Received: " + tag);
        }
        return new databinding.ActivityEditCashboxBindingImpl(binding, view);
      case 28:
        if (!"layout/activity_edit_cashbox_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_cashbox_info is invalid. Received: " + tag);
        }
        return new databinding.ActivityEditCashboxInfoBindingImpl(binding, view);
      case 29:
        if (!"layout/activity_edit_zenmetec_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_zenmetec_info is invalid. Received: " + tag);
        }
        return new databinding.ActivityEditZenmetecInfoBindingImpl(binding, view);
      case 30:
        if (!"layout/activity_followups_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_followups is invalid. Received: " + tag);
        }
        return new databinding.ActivityFollowupsBindingImpl(binding, view);
      case 31:
        if (!"layout/activity_fund_invite_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_fund_invite is invalid. Received: " + tag);
        }
        return new databinding.ActivityFundInviteBindingImpl(binding, view);
      case 32:
        if (!"layout/activity_fund_support_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_fund_support_settings is invalid. Received: " + tag);
        }
        return new databinding.ActivityFundSupportSettingsBindingImpl(binding, view);
      case 33:
        if (!"layout/activity_general_group_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_general_group_pay is invalid. Received: " + tag);
        }
        return new databinding.ActivityGeneralGroupPayBindingImpl(binding, view);
      case 34:
        if (!"layout/activity_general_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_general_pay is invalid. Received: " + tag);
        }
        return new databinding.ActivityGeneralPayBindingImpl(binding, view);
      case 35:
        if (!"layout/activity_hamyan_in_social_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_hamyan_in_social is invalid. Received: " + tag);
        }
        return new databinding.ActivityHamyanInSocialBindingImpl(binding, view);
      case 36:
        if (!"layout/activity_loan_demand_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_loan_demand_detail is invalid. Received: " + tag);
        }
        return new databinding.ActivityLoanDemandDetailBindingImpl(binding, view);
      case 37:
        if (!"layout/activity_loan_grant_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_loan_grant is invalid. Received: " + tag);
        }
        // This case returns app.databinding.WizardLoanGrantBinding. getDataBinder's declared type
        // is ViewDataBinding, so a caller that casts the result for this layout must cast to this
        // class, not to an ActivityLoanGrant binding.
        return new app.databinding.WizardLoanGrantBinding(binding, view);
      case 38:
        if (!"layout/activity_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new databinding.ActivityLoginBindingImpl(binding, view);
      case 39:
        if (!"layout/activity_manual_draw_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_manual_draw is invalid. Received: " + tag);
        }
        return new databinding.ActivityManualDrawBindingImpl(binding, view);
      case 40:
        if (!"layout/activity_manual_draw_select_winner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_manual_draw_select_winner is invalid. Received: " + tag);
        }
        return new databinding.ActivityManualDrawSelectWinnerBindingImpl(binding, view);
      case 41:
        if (!"layout/activity_member_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_member_record is invalid. Received: " + tag);
        }
        // Like case 37, this case constructs a class outside the databinding.*BindingImpl family,
        // here app.databinding.ReportsBinding. A caller casting the result for
        // activity_member_record must expect this type.
        return new app.databinding.ReportsBinding(binding, view);
      case 42:
        if (!"layout/activity_zenmetec_add_cashin_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_add_cashin is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecAddCashinBindingImpl(binding, view);
      case 43:
        if (!"layout/activity_zenmetec_add_custom_cashout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_add_custom_cashout is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecAddCustomCashoutBindingImpl(binding, view);
      case 44:
        if (!"layout/activity_zenmetec_add_exit_request_normal_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_add_exit_request_normal_user is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecAddExitRequestNormalUserBindingImpl(binding, view);
      case 45:
        if (!"layout/activity_zenmetec_add_loan_demand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_add_loan_demand is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecAddLoanDemandBindingImpl(binding, view);
      case 46:
        if (!"layout/activity_zenmetec_add_transitional_loan_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_add_transitional_loan is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecAddTransitionalLoanBindingImpl(binding, view);
      case 47:
        if (!"layout/activity_zenmetec_announcement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_announcement is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecAnnouncementBindingImpl(binding, view);
      case 48:
        if (!"layout/activity_zenmetec_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_detail is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecDetailBindingImpl(binding, view);
      case 49:
        if (!"layout/activity_zenmetec_draft_installments_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_draft_installments is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecDraftInstallmentsBindingImpl(binding, view);
      // The final index of the first block, matching the put of ACTIVITY_ZENMETEC_EDIT_INSTALLMENT
      // at 50.
      case 50:
        if (!"layout/activity_zenmetec_edit_installment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_edit_installment is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecEditInstallmentBindingImpl(binding, view);
    }
    // Reached only for an index outside 1 to 50. getDataBinder never passes one, because every
    // index in that block has a case.
    return null;
  }

  /**
   * Handles indices 51 to 100: the remaining activity layouts, the bottom_sheet layouts and the
   * first three dialog layouts. Each case uses the same tag-check-then-construct pattern as
   * createBindingsGroup1.
   */
  private final ViewDataBinding createBindingsGroup2(DataBindingComponent binding,
      android.view.View view, int layoutId, java.lang.Object tag) {
    switch (layoutId) {
      // First index of the block. getDataBinder sends it here because (51 - 1) / 50 = 1.
      case 51:
        if (!"layout/activity_zenmetec_income_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_income is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecIncomeBindingImpl(binding, view);
      case 52:
        if (!"layout/activity_zenmetec_member_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_member_detail is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecMemberDetailBindingImpl(binding, view);
      case 53:
        if (!"layout/activity_zenmetec_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_settings is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecSettingsBindingImpl(binding, view);
      case 54:
        if (!"layout/activity_zenmetec_statute_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_statute is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecStatuteBindingImpl(binding, view);
      case 55:
        if (!"layout/activity_zenmetec_transparency_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zenmetec_transparency is invalid. Received: " + tag);
        }
        return new databinding.ActivityZenmetecTransparencyBindingImpl(binding, view);
      case 56:
        if (!"layout/activity_mp_add_loan_demands_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mp_add_loan_demands is invalid. Received: " + tag);
        }
        return new databinding.ActivityMpAddLoanDemandsBindingImpl(binding, view);
      case 57:
        if (!"layout/activity_mp_add_transitional_loan_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mp_add_transitional_loan_pay is invalid. Received: " + tag);
        }
        return new databinding.ActivityMpAddTransitionalLoanPayBindingImpl(binding, view);
      case 58:
        if (!"layout/activity_mp_announce_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mp_announce is invalid. Received: " + tag);
        }
        return new databinding.ActivityMpAnnounceBindingImpl(binding, view);
      case 59:
        if (!"layout/activity_mp_announce_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mp_announce_detail is invalid. Received: " + tag);
        }
        return new databinding.ActivityMpAnnounceDetailBindingImpl(binding, view);
      case 60:
        if (!"layout/activity_mp_exit_requests_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mp_exit_requests_list is invalid. Received: " + tag);
        }
        return new databinding.ActivityMpExitRequestsListBindingImpl(binding, view);
      case 61:
        if (!"layout/activity_mp_web_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mp_web_view is invalid. Received: " + tag);
        }
        return new databinding.ActivityMpWebViewBindingImpl(binding, view);
      case 62:
        if (!"layout/activity_my_guarantees_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_guarantees is invalid. Received: " + tag);
        }
        return new databinding.ActivityMyGuaranteesBindingImpl(binding, view);
      case 63:
        if (!"layout/activity_national_code_verification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_national_code_verification is invalid. Received: " + tag);
        }
        return new databinding.ActivityNationalCodeVerificationBindingImpl(binding, view);
      case 64:
        if (!"layout/activity_new_zenmetec_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_new_zenmetec_detail is invalid. Received: " + tag);
        }
        return new databinding.ActivityNewZenmetecDetailBindingImpl(binding, view);
      case 65:
        if (!"layout/activity_notification_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
        }
        return new databinding.ActivityNotificationSettingsBindingImpl(binding, view);
      case 66:
        if (!"layout/activity_otp_check_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_otp_check is invalid. Received: " + tag);
        }
        return new databinding.ActivityOtpCheckBindingImpl(binding, view);
      case 67:
        if (!"layout/activity_pay_receipt_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_pay_receipt is invalid. Received: " + tag);
        }
        return new databinding.ActivityPayReceiptBindingImpl(binding, view);
      case 68:
        if (!"layout/activity_payment_response_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_payment_response is invalid. Received: " + tag);
        }
        return new databinding.ActivityPaymentResponseBindingImpl(binding, view);
      case 69:
        if (!"layout/activity_plans_feature_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_plans_feature is invalid. Received: " + tag);
        }
        return new databinding.ActivityPlansFeatureBindingImpl(binding, view);
      case 70:
        if (!"layout/activity_pre_draw_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_pre_draw is invalid. Received: " + tag);
        }
        return new databinding.ActivityPreDrawBindingImpl(binding, view);
      case 71:
        if (!"layout/activity_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        return new databinding.ActivityProfileBindingImpl(binding, view);
      case 72:
        if (!"layout/activity_start_farashenasa_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_start_farashenasa is invalid. Received: " + tag);
        }
        return new databinding.ActivityStartFarashenasaBindingImpl(binding, view);
      case 73:
        if (!"layout/activity_start_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_start_profile is invalid. Received: " + tag);
        }
        return new databinding.ActivityStartProfileBindingImpl(binding, view);
      case 74:
        if (!"layout/activity_subscription_package_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_subscription_package_pay is invalid. Received: " + tag);
        }
        return new databinding.ActivitySubscriptionPackagePayBindingImpl(binding, view);
      case 75:
        if (!"layout/activity_success_of_boxes_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_success_of_boxes is invalid. Received: " + tag);
        }
        return new databinding.ActivitySuccessOfBoxesBindingImpl(binding, view);
      case 76:
        if (!"layout/activity_support_chat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_support_chat is invalid. Received: " + tag);
        }
        return new databinding.ActivitySupportChatBindingImpl(binding, view);
      case 77:
        if (!"layout/activity_wallet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        return new databinding.ActivityWalletBindingImpl(binding, view);
      case 78:
        if (!"layout/activity_withdrawal_request_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_withdrawal_request_detail is invalid. Received: " + tag);
        }
        return new databinding.ActivityWithdrawalRequestDetailBindingImpl(binding, view);
      case 79:
        if (!"layout/activity_withdrawal_requests_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_withdrawal_requests is invalid. Received: " + tag);
        }
        return new databinding.ActivityWithdrawalRequestsBindingImpl(binding, view);
      case 80:
        if (!"layout/activity_withdrawal_wizard_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_withdrawal_wizard is invalid. Received: " + tag);
        }
        return new databinding.ActivityWithdrawalWizardBindingImpl(binding, view);
      // Index 81 starts the run of bottom_sheet layouts, 81 to 97. Their tags use the same
      // "layout/<name>_0" form as the activity layouts.
      case 81:
        if (!"layout/bottom_sheet_bank_account_confirmation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_bank_account_confirmation is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetBankAccountConfirmationBindingImpl(binding, view);
      case 82:
        if (!"layout/bottom_sheet_bank_account_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_bank_account_settings is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetBankAccountSettingsBindingImpl(binding, view);
      case 83:
        if (!"layout/bottom_sheet_before_score_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_before_score is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetBeforeScoreBindingImpl(binding, view);
      case 84:
        if (!"layout/bottom_sheet_cashin_type_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_cashin_type is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetCashinTypeBindingImpl(binding, view);
      case 85:
        if (!"layout/bottom_sheet_change_log_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_change_log is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetChangeLogBindingImpl(binding, view);
      case 86:
        if (!"layout/bottom_sheet_dashboard_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_dashboard_list is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetDashboardListBindingImpl(binding, view);
      case 87:
        if (!"layout/bottom_sheet_date_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_date_picker is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetDatePickerBindingImpl(binding, view);
      case 88:
        if (!"layout/bottom_sheet_edit_mp_member_debt_amount_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_edit_mp_member_debt_amount is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetEditMpMemberDebtAmountBindingImpl(binding, view);
      case 89:
        if (!"layout/bottom_sheet_exit_request_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_exit_request is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetExitRequestBindingImpl(binding, view);
      case 90:
        if (!"layout/bottom_sheet_exit_settlement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_exit_settlement is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetExitSettlementBindingImpl(binding, view);
      case 91:
        if (!"layout/bottom_sheet_fund_transaction_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_fund_transaction is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetFundTransactionBindingImpl(binding, view);
      case 92:
        if (!"layout/bottom_sheet_member_score_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_member_score is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetMemberScoreBindingImpl(binding, view);
      case 93:
        if (!"layout/bottom_sheet_my_transaction_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_my_transaction is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetMyTransactionBindingImpl(binding, view);
      case 94:
        if (!"layout/bottom_sheet_my_tx_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_my_tx_filter is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetMyTxFilterBindingImpl(binding, view);
      case 95:
        if (!"layout/bottom_sheet_share_link_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_share_link is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetShareLinkBindingImpl(binding, view);
      case 96:
        if (!"layout/bottom_sheet_show_sheba_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_show_sheba is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetShowShebaBindingImpl(binding, view);
      case 97:
        if (!"layout/bottom_sheet_unpaid_installments_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_sheet_unpaid_installments is invalid. Received: " + tag);
        }
        return new databinding.BottomSheetUnpaidInstallmentsBindingImpl(binding, view);
      // Index 98 starts the dialog layouts. They continue in createBindingsGroup3 after case 100.
      case 98:
        if (!"layout/dialog_add_calendar_event_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_add_calendar_event is invalid. Received: " + tag);
        }
        return new databinding.DialogAddCalendarEventBindingImpl(binding, view);
      case 99:
        if (!"layout/dialog_add_loan_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_add_loan is invalid. Received: " + tag);
        }
        return new databinding.DialogAddLoanBindingImpl(binding, view);
      // Last index of the second block, because (100 - 1) / 50 = 1.
      case 100:
        if (!"layout/dialog_add_zenmetec_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_add_zenmetec_member is invalid. Received: " + tag);
        }
        return new databinding.DialogAddZenmetecMemberBindingImpl(binding, view);
    }
    // Reached only for an index outside 51 to 100, which getDataBinder never passes.
    return null;
  }

  /**
   * Handles indices 101 to 150: the remaining dialog layouts and the first fragment layouts, up to
   * fragment_home. The pattern matches the other group methods.
   */
  private final ViewDataBinding createBindingsGroup3(DataBindingComponent binding,
      android.view.View view, int layoutId, java.lang.Object tag) {
    switch (layoutId) {
      // First index of the block, because (101 - 1) / 50 = 2.
      case 101:
        if (!"layout/dialog_bulletin_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_bulletin is invalid. Received: " + tag);
        }
        return new databinding.DialogBulletinBindingImpl(binding, view);
      case 102:
        if (!"layout/dialog_bulletin_stickers_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_bulletin_stickers is invalid. Received: " + tag);
        }
        return new databinding.DialogBulletinStickersBindingImpl(binding, view);
      case 103:
        if (!"layout/dialog_cashbox_logo_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_cashbox_logo_picker is invalid. Received: " + tag);
        }
        return new databinding.DialogCashboxLogoPickerBindingImpl(binding, view);
      case 104:
        if (!"layout/dialog_cashbox_member_edit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_cashbox_member_edit is invalid. Received: " + tag);
        }
        return new databinding.DialogCashboxMemberEditBindingImpl(binding, view);
      case 105:
        if (!"layout/dialog_change_log_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_change_log is invalid. Received: " + tag);
        }
        return new databinding.DialogChangeLogBindingImpl(binding, view);
      case 106:
        if (!"layout/dialog_conection_error_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_conection_error is invalid. Received: " + tag);
        }
        return new databinding.DialogConectionErrorBindingImpl(binding, view);
      case 107:
        if (!"layout/dialog_create_zenmetec_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_create_zenmetec is invalid. Received: " + tag);
        }
        return new databinding.DialogCreateZenmetecBindingImpl(binding, view);
      case 108:
        if (!"layout/dialog_edit_zenmetec_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_edit_zenmetec_member is invalid. Received: " + tag);
        }
        return new databinding.DialogEditZenmetecMemberBindingImpl(binding, view);
      case 109:
        if (!"layout/dialog_fund_report_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_fund_report is invalid. Received: " + tag);
        }
        return new databinding.DialogFundReportBindingImpl(binding, view);
      case 110:
        if (!"layout/dialog_gender_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_gender is invalid. Received: " + tag);
        }
        return new databinding.DialogGenderBindingImpl(binding, view);
      case 111:
        if (!"layout/dialog_guarantor_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_guarantor_picker is invalid. Received: " + tag);
        }
        return new databinding.DialogGuarantorPickerBindingImpl(binding, view);
      case 112:
        if (!"layout/dialog_hamyan_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_hamyan_information is invalid. Received: " + tag);
        }
        return new databinding.DialogHamyanInformationBindingImpl(binding, view);
      case 113:
        if (!"layout/dialog_interval_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_interval_picker is invalid. Received: " + tag);
        }
        return new databinding.DialogIntervalPickerBindingImpl(binding, view);
      case 114:
        if (!"layout/dialog_list_item_single_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_list_item_single_picker is invalid. Received: " + tag);
        }
        return new databinding.DialogListItemSinglePickerBindingImpl(binding, view);
      case 115:
        if (!"layout/dialog_member_identity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_member_identity is invalid. Received: " + tag);
        }
        return new databinding.DialogMemberIdentityBindingImpl(binding, view);
      case 116:
        if (!"layout/dialog_zenmetec_add_article_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_zenmetec_add_article is invalid. Received: " + tag);
        }
        return new databinding.DialogZenmetecAddArticleBindingImpl(binding, view);
      case 117:
        if (!"layout/dialog_zenmetec_logo_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_zenmetec_logo_picker is invalid. Received: " + tag);
        }
        return new databinding.DialogZenmetecLogoPickerBindingImpl(binding, view);
      case 118:
        if (!"layout/dialog_mp_add_cashout_type_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_mp_add_cashout_type is invalid. Received: " + tag);
        }
        return new databinding.DialogMpAddCashoutTypeBindingImpl(binding, view);
      case 119:
        if (!"layout/dialog_normal_bank_account_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_normal_bank_account_list is invalid. Received: " + tag);
        }
        return new databinding.DialogNormalBankAccountListBindingImpl(binding, view);
      case 120:
        if (!"layout/dialog_notice_without_border_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_notice_without_border is invalid. Received: " + tag);
        }
        return new databinding.DialogNoticeWithoutBorderBindingImpl(binding, view);
      case 121:
        if (!"layout/dialog_ok_cancel_vertical_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_ok_cancel_vertical is invalid. Received: " + tag);
        }
        return new databinding.DialogOkCancelVerticalBindingImpl(binding, view);
      case 122:
        if (!"layout/dialog_ok_cancel_vertical_with_icon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_ok_cancel_vertical_with_icon is invalid. Received: " + tag);
        }
        return new databinding.DialogOkCancelVerticalWithIconBindingImpl(binding, view);
      case 123:
        if (!"layout/dialog_pay_withdrawal_request_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_pay_withdrawal_request is invalid. Received: " + tag);
        }
        return new databinding.DialogPayWithdrawalRequestBindingImpl(binding, view);
      case 124:
        if (!"layout/dialog_picker_vertical_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_picker_vertical is invalid. Received: " + tag);
        }
        return new databinding.DialogPickerVerticalBindingImpl(binding, view);
      case 125:
        if (!"layout/dialog_record_installments_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_record_installments is invalid. Received: " + tag);
        }
        return new databinding.DialogRecordInstallmentsBindingImpl(binding, view);
      case 126:
        if (!"layout/dialog_reject_loan_demand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_reject_loan_demand is invalid. Received: " + tag);
        }
        return new databinding.DialogRejectLoanDemandBindingImpl(binding, view);
      case 127:
        if (!"layout/dialog_select_guarantor_and_introducer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_select_guarantor_and_introducer is invalid. Received: " + tag);
        }
        return new databinding.DialogSelectGuarantorAndIntroducerBindingImpl(binding, view);
      case 128:
        if (!"layout/dialog_share_group_edit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_share_group_edit is invalid. Received: " + tag);
        }
        return new databinding.DialogShareGroupEditBindingImpl(binding, view);
      case 129:
        if (!"layout/dialog_share_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_share_picker is invalid. Received: " + tag);
        }
        return new databinding.DialogSharePickerBindingImpl(binding, view);
      case 130:
        if (!"layout/dialog_social_media_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_social_media is invalid. Received: " + tag);
        }
        return new databinding.DialogSocialMediaBindingImpl(binding, view);
      case 131:
        if (!"layout/dialog_statute_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_statute is invalid. Received: " + tag);
        }
        return new databinding.DialogStatuteBindingImpl(binding, view);
      case 132:
        if (!"layout/dialog_submit_national_code_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_submit_national_code is invalid. Received: " + tag);
        }
        return new databinding.DialogSubmitNationalCodeBindingImpl(binding, view);
      case 133:
        if (!"layout/dialog_submit_successful_loan_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_submit_successful_loan is invalid. Received: " + tag);
        }
        return new databinding.DialogSubmitSuccessfulLoanBindingImpl(binding, view);
      case 134:
        if (!"layout/dialog_submit_successful_statute_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_submit_successful_statute is invalid. Received: " + tag);
        }
        return new databinding.DialogSubmitSuccessfulStatuteBindingImpl(binding, view);
      case 135:
        if (!"layout/dialog_support_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_support is invalid. Received: " + tag);
        }
        return new databinding.DialogSupportBindingImpl(binding, view);
      case 136:
        if (!"layout/dialog_triple_action_vertical_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_triple_action_vertical is invalid. Received: " + tag);
        }
        return new databinding.DialogTripleActionVerticalBindingImpl(binding, view);
      // Index 137 starts the fragment layouts, which run to 155 across this method and the next.
      case 137:
        if (!"layout/fragment_add_bank_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_add_bank_account is invalid. Received: " + tag);
        }
        return new databinding.FragmentAddBankAccountBindingImpl(binding, view);
      case 138:
        if (!"layout/fragment_add_mp_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_add_mp_info is invalid. Received: " + tag);
        }
        return new databinding.FragmentAddMpInfoBindingImpl(binding, view);
      case 139:
        if (!"layout/fragment_add_mp_management_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_add_mp_management_info is invalid. Received: " + tag);
        }
        return new databinding.FragmentAddMpManagementInfoBindingImpl(binding, view);
      case 140:
        if (!"layout/fragment_add_mp_owner_records_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_add_mp_owner_records_fragment is invalid. Received: " + tag);
        }
        return new databinding.FragmentAddMpOwnerRecordsFragmentBindingImpl(binding, view);
      case 141:
        if (!"layout/fragment_add_mp_share_value_and_interval_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_add_mp_share_value_and_interval is invalid. Received: " + tag);
        }
        return new databinding.FragmentAddMpShareValueAndIntervalBindingImpl(binding, view);
      case 142:
        if (!"layout/fragment_bank_account_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_bank_account_list is invalid. Received: " + tag);
        }
        return new databinding.FragmentBankAccountListBindingImpl(binding, view);
      case 143:
        if (!"layout/fragment_bank_account_transactions_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_bank_account_transactions is invalid. Received: " + tag);
        }
        return new databinding.FragmentBankAccountTransactionsBindingImpl(binding, view);
      case 144:
        if (!"layout/fragment_box_coach_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_box_coach is invalid. Received: " + tag);
        }
        return new databinding.FragmentBoxCoachBindingImpl(binding, view);
      case 145:
        if (!"layout/fragment_box_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_box_list is invalid. Received: " + tag);
        }
        return new databinding.FragmentBoxListBindingImpl(binding, view);
      case 146:
        if (!"layout/fragment_coach_description_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_coach_description is invalid. Received: " + tag);
        }
        return new databinding.FragmentCoachDescriptionBindingImpl(binding, view);
      case 147:
        if (!"layout/fragment_create_box_coach_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_create_box_coach is invalid. Received: " + tag);
        }
        return new databinding.FragmentCreateBoxCoachBindingImpl(binding, view);
      // Indices 148 and 149 are two separate layouts with their own tags and binding classes. A
      // view inflated from one cannot pass the other's tag check.
      case 148:
        if (!"layout/fragment_draw_result_1_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_draw_result_1 is invalid. Received: " + tag);
        }
        return new databinding.FragmentDrawResult1BindingImpl(binding, view);
      case 149:
        if (!"layout/fragment_draw_result_2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_draw_result_2 is invalid. Received: " + tag);
        }
        return new databinding.FragmentDrawResult2BindingImpl(binding, view);
      // Last index of the third block, because (150 - 1) / 50 = 2.
      case 150:
        if (!"layout/fragment_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        return new databinding.FragmentHomeBindingImpl(binding, view);
    }
    // Reached only for an index outside 101 to 150.
    return null;
  }

  /**
   * Handles indices 151 to 200: the last fragment layouts, the item layouts, the loan demand link
   * card and the first list_item layouts. The pattern matches the other group methods.
   */
  private final ViewDataBinding createBindingsGroup4(DataBindingComponent binding,
      android.view.View view, int layoutId, java.lang.Object tag) {
    switch (layoutId) {
      // First index of the block, because (151 - 1) / 50 = 3.
      case 151:
        if (!"layout/fragment_mp_loans_demand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_mp_loans_demand is invalid. Received: " + tag);
        }
        return new databinding.FragmentMpLoansDemandBindingImpl(binding, view);
      case 152:
        if (!"layout/fragment_mp_statute_season_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_mp_statute_season is invalid. Received: " + tag);
        }
        return new databinding.FragmentMpStatuteSeasonBindingImpl(binding, view);
      case 153:
        if (!"layout/fragment_start_box_coach_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_start_box_coach is invalid. Received: " + tag);
        }
        return new databinding.FragmentStartBoxCoachBindingImpl(binding, view);
      case 154:
        if (!"layout/fragment_start_road_map_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_start_road_map is invalid. Received: " + tag);
        }
        return new databinding.FragmentStartRoadMapBindingImpl(binding, view);
      case 155:
        if (!"layout/fragment_transactions_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
        }
        return new databinding.FragmentTransactionsBindingImpl(binding, view);
      // Index 156 starts the item layouts, which run to 187 in this method.
      case 156:
        if (!"layout/item_account_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_account_picker is invalid. Received: " + tag);
        }
        return new databinding.ItemAccountPickerBindingImpl(binding, view);
      case 157:
        if (!"layout/item_add_calendar_event_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_add_calendar_event is invalid. Received: " + tag);
        }
        return new databinding.ItemAddCalendarEventBindingImpl(binding, view);
      case 158:
        if (!"layout/item_add_loan_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_add_loan_record is invalid. Received: " + tag);
        }
        return new databinding.ItemAddLoanRecordBindingImpl(binding, view);
      case 159:
        if (!"layout/item_add_mp_statute_article_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_add_mp_statute_article is invalid. Received: " + tag);
        }
        return new databinding.ItemAddMpStatuteArticleBindingImpl(binding, view);
      case 160:
        if (!"layout/item_auto_draw_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_auto_draw_member is invalid. Received: " + tag);
        }
        return new databinding.ItemAutoDrawMemberBindingImpl(binding, view);
      case 161:
        if (!"layout/item_bank_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_bank_account is invalid. Received: " + tag);
        }
        return new databinding.ItemBankAccountBindingImpl(binding, view);
      case 162:
        if (!"layout/item_box_coach_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_box_coach is invalid. Received: " + tag);
        }
        return new databinding.ItemBoxCoachBindingImpl(binding, view);
      case 163:
        if (!"layout/item_box_coach_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_box_coach_item is invalid. Received: " + tag);
        }
        return new databinding.ItemBoxCoachItemBindingImpl(binding, view);
      case 164:
        if (!"layout/item_calendar_day_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_calendar_day is invalid. Received: " + tag);
        }
        return new databinding.ItemCalendarDayBindingImpl(binding, view);
      case 165:
        if (!"layout/item_calendar_event_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_calendar_event is invalid. Received: " + tag);
        }
        return new databinding.ItemCalendarEventBindingImpl(binding, view);
      case 166:
        if (!"layout/item_cashbox_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_cashbox is invalid. Received: " + tag);
        }
        return new databinding.ItemCashboxBindingImpl(binding, view);
      case 167:
        if (!"layout/item_change_log_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_change_log is invalid. Received: " + tag);
        }
        return new databinding.ItemChangeLogBindingImpl(binding, view);
      case 168:
        if (!"layout/item_change_log_feature_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_change_log_feature is invalid. Received: " + tag);
        }
        return new databinding.ItemChangeLogFeatureBindingImpl(binding, view);
      case 169:
        if (!"layout/item_hamyan_in_social_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_hamyan_in_social is invalid. Received: " + tag);
        }
        return new databinding.ItemHamyanInSocialBindingImpl(binding, view);
      case 170:
        if (!"layout/item_home_hor_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_home_hor_banner is invalid. Received: " + tag);
        }
        return new databinding.ItemHomeHorBannerBindingImpl(binding, view);
      case 171:
        if (!"layout/item_installment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_installment is invalid. Received: " + tag);
        }
        return new databinding.ItemInstallmentBindingImpl(binding, view);
      case 172:
        if (!"layout/item_installment_index_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_installment_index is invalid. Received: " + tag);
        }
        return new databinding.ItemInstallmentIndexBindingImpl(binding, view);
      case 173:
        if (!"layout/item_loan_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_loan_record is invalid. Received: " + tag);
        }
        return new databinding.ItemLoanRecordBindingImpl(binding, view);
      case 174:
        if (!"layout/item_manual_draw_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_manual_draw_member is invalid. Received: " + tag);
        }
        return new databinding.ItemManualDrawMemberBindingImpl(binding, view);
      case 175:
        if (!"layout/item_zenmetec_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_zenmetec is invalid. Received: " + tag);
        }
        return new databinding.ItemZenmetecBindingImpl(binding, view);
      case 176:
        if (!"layout/item_zenmetec_transaction_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_zenmetec_transaction is invalid. Received: " + tag);
        }
        return new databinding.ItemZenmetecTransactionBindingImpl(binding, view);
      case 177:
        if (!"layout/item_mp_announce_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_mp_announce is invalid. Received: " + tag);
        }
        return new databinding.ItemMpAnnounceBindingImpl(binding, view);
      case 178:
        if (!"layout/item_mp_announce_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_mp_announce_filter is invalid. Received: " + tag);
        }
        return new databinding.ItemMpAnnounceFilterBindingImpl(binding, view);
      case 179:
        if (!"layout/item_mp_announce_receiver_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_mp_announce_receiver is invalid. Received: " + tag);
        }
        return new databinding.ItemMpAnnounceReceiverBindingImpl(binding, view);
      case 180:
        if (!"layout/item_mp_statute_article_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_mp_statute_article is invalid. Received: " + tag);
        }
        return new databinding.ItemMpStatuteArticleBindingImpl(binding, view);
      case 181:
        if (!"layout/item_mp_statute_article_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_mp_statute_article_item is invalid. Received: " + tag);
        }
        return new databinding.ItemMpStatuteArticleItemBindingImpl(binding, view);
      case 182:
        if (!"layout/item_payout_account_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_payout_account_header is invalid. Received: " + tag);
        }
        return new databinding.ItemPayoutAccountHeaderBindingImpl(binding, view);
      case 183:
        if (!"layout/item_starter_mp_statute_article_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_starter_mp_statute_article is invalid. Received: " + tag);
        }
        return new databinding.ItemStarterMpStatuteArticleBindingImpl(binding, view);
      case 184:
        if (!"layout/item_statute_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_statute is invalid. Received: " + tag);
        }
        return new databinding.ItemStatuteBindingImpl(binding, view);
      case 185:
        if (!"layout/item_statute_add_logo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_statute_add_logo is invalid. Received: " + tag);
        }
        return new databinding.ItemStatuteAddLogoBindingImpl(binding, view);
      case 186:
        if (!"layout/item_supported_bank_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_supported_bank is invalid. Received: " + tag);
        }
        return new databinding.ItemSupportedBankBindingImpl(binding, view);
      case 187:
        if (!"layout/item_winner_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_winner_member is invalid. Received: " + tag);
        }
        return new databinding.ItemWinnerMemberBindingImpl(binding, view);
      // The only layout_ prefixed layout in the LayoutIds part of the table. Its tag follows the
      // same "layout/<name>_0" form.
      case 188:
        if (!"layout/layout_loan_demand_link_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_loan_demand_link_card is invalid. Received: " + tag);
        }
        return new databinding.LayoutLoanDemandLinkCardBindingImpl(binding, view);
      // Index 189 starts the list_item layouts, which continue into createBindingsGroup5 after
      // case 200.
      case 189:
        if (!"layout/list_item_add_bulletin_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_add_bulletin is invalid. Received: " + tag);
        }
        return new databinding.ListItemAddBulletinBindingImpl(binding, view);
      case 190:
        if (!"layout/list_item_bank_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_bank_account is invalid. Received: " + tag);
        }
        return new databinding.ListItemBankAccountBindingImpl(binding, view);
      case 191:
        if (!"layout/list_item_bulletin_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_bulletin is invalid. Received: " + tag);
        }
        return new databinding.ListItemBulletinBindingImpl(binding, view);
      case 192:
        if (!"layout/list_item_bulletin_sticker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_bulletin_sticker is invalid. Received: " + tag);
        }
        return new databinding.ListItemBulletinStickerBindingImpl(binding, view);
      case 193:
        if (!"layout/list_item_dashboard_guarantor_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_dashboard_guarantor is invalid. Received: " + tag);
        }
        return new databinding.ListItemDashboardGuarantorBindingImpl(binding, view);
      case 194:
        if (!"layout/list_item_dashboard_member_amount_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_dashboard_member_amount is invalid. Received: " + tag);
        }
        return new databinding.ListItemDashboardMemberAmountBindingImpl(binding, view);
      case 195:
        if (!"layout/list_item_draft_installment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_draft_installment is invalid. Received: " + tag);
        }
        return new databinding.ListItemDraftInstallmentBindingImpl(binding, view);
      case 196:
        if (!"layout/list_item_easy_payment_container_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_easy_payment_container is invalid. Received: " + tag);
        }
        return new databinding.ListItemEasyPaymentContainerBindingImpl(binding, view);
      case 197:
        if (!"layout/list_item_general_group_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_general_group_pay is invalid. Received: " + tag);
        }
        return new databinding.ListItemGeneralGroupPayBindingImpl(binding, view);
      case 198:
        if (!"layout/list_item_group_pay_container_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_group_pay_container is invalid. Received: " + tag);
        }
        return new databinding.ListItemGroupPayContainerBindingImpl(binding, view);
      case 199:
        if (!"layout/list_item_guarantor_and_introducer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_guarantor_and_introducer is invalid. Received: " + tag);
        }
        return new databinding.ListItemGuarantorAndIntroducerBindingImpl(binding, view);
      // Last index of the fourth block, because (200 - 1) / 50 = 3.
      case 200:
        if (!"layout/list_item_horizontal_progress_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_horizontal_progress is invalid. Received: " + tag);
        }
        return new databinding.ListItemHorizontalProgressBindingImpl(binding, view);
    }
    // Reached only for an index outside 151 to 200.
    return null;
  }

  /**
   * Handles indices 201 to 229. That is the last list_item layouts, main_content, the two menu
   * layouts, the view layouts, and the six R.layout entries added at the end of the table.
   * getDataBinder routes every index from 201 to 250 here.
   */
  private final ViewDataBinding createBindingsGroup5(DataBindingComponent binding,
      android.view.View view, int layoutId, java.lang.Object tag) {
    switch (layoutId) {
      // First index of the block, because (201 - 1) / 50 = 4.
      case 201:
        if (!"layout/list_item_manual_draw_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_manual_draw_member is invalid. Received: " + tag);
        }
        return new databinding.ListItemManualDrawMemberBindingImpl(binding, view);
      case 202:
        if (!"layout/list_item_mp_exit_request_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_mp_exit_request is invalid. Received: " + tag);
        }
        return new databinding.ListItemMpExitRequestBindingImpl(binding, view);
      case 203:
        if (!"layout/list_item_mp_member_normal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_mp_member_normal is invalid. Received: " + tag);
        }
        return new databinding.ListItemMpMemberNormalBindingImpl(binding, view);
      case 204:
        if (!"layout/list_item_mp_search_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_mp_search_member is invalid. Received: " + tag);
        }
        return new databinding.ListItemMpSearchMemberBindingImpl(binding, view);
      case 205:
        if (!"layout/list_item_my_guarantee_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_my_guarantee is invalid. Received: " + tag);
        }
        return new databinding.ListItemMyGuaranteeBindingImpl(binding, view);
      case 206:
        if (!"layout/list_item_normal_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_normal_member is invalid. Received: " + tag);
        }
        return new databinding.ListItemNormalMemberBindingImpl(binding, view);
      case 207:
        if (!"layout/list_item_plan_feature_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_plan_feature is invalid. Received: " + tag);
        }
        return new databinding.ListItemPlanFeatureBindingImpl(binding, view);
      case 208:
        if (!"layout/list_item_receiver_single_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_receiver_single_picker is invalid. Received: " + tag);
        }
        return new databinding.ListItemReceiverSinglePickerBindingImpl(binding, view);
      case 209:
        if (!"layout/list_item_share_group_normal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_share_group_normal is invalid. Received: " + tag);
        }
        return new databinding.ListItemShareGroupNormalBindingImpl(binding, view);
      case 210:
        if (!"layout/list_item_withdrawal_cartable_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_withdrawal_cartable is invalid. Received: " + tag);
        }
        return new databinding.ListItemWithdrawalCartableBindingImpl(binding, view);
      case 211:
        if (!"layout/list_item_withdrawal_request_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_withdrawal_request is invalid. Received: " + tag);
        }
        return new databinding.ListItemWithdrawalRequestBindingImpl(binding, view);
      // Index 212 uses the same tag form even though the layout name has no screen-type prefix.
      case 212:
        if (!"layout/main_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for main_content is invalid. Received: " + tag);
        }
        return new databinding.MainContentBindingImpl(binding, view);
      // Indices 213 and 214 are menu layouts that still bind through the same tag check. Their
      // tags are "layout/menu_..._0".
      case 213:
        if (!"layout/menu_cashbox_detail_options_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for menu_cashbox_detail_options is invalid. Received: " + tag);
        }
        return new databinding.MenuCashboxDetailOptionsBindingImpl(binding, view);
      case 214:
        if (!"layout/menu_zenmetec_detail_options_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for menu_zenmetec_detail_options is invalid. Received: " + tag);
        }
        return new databinding.MenuZenmetecDetailOptionsBindingImpl(binding, view);
      case 215:
        if (!"layout/view_loan_detail_top_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_loan_detail_top is invalid. Received: " + tag);
        }
        return new databinding.ViewLoanDetailTopBindingImpl(binding, view);
      case 216:
        if (!"layout/view_loan_grant_pick_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_loan_grant_pick is invalid. Received: " + tag);
        }
        // This case returns app.databinding.DotsLoaderBinding, so a caller casting the result for
        // view_loan_grant_pick must expect that class.
        return new app.databinding.DotsLoaderBinding(binding, view);
      case 217:
        if (!"layout/view_loan_grant_review_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_loan_grant_review is invalid. Received: " + tag);
        }
        // This case returns app.databinding.LoanFormBinding for the view_loan_grant_review tag.
        return new app.databinding.LoanFormBinding(binding, view);
      case 218:
        if (!"layout/view_loan_grant_terms_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_loan_grant_terms is invalid. Received: " + tag);
        }
        // This case returns app.databinding.ChipFormBinding for the view_loan_grant_terms tag.
        return new app.databinding.ChipFormBinding(binding, view);
      case 219:
        if (!"layout/view_loan_request_who_top_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_loan_request_who_top is invalid. Received: " + tag);
        }
        return new databinding.ViewLoanRequestWhoTopBindingImpl(binding, view);
      case 220:
        if (!"layout/view_my_tx_top_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_tx_top is invalid. Received: " + tag);
        }
        return new databinding.ViewMyTxTopBindingImpl(binding, view);
      case 221:
        if (!"layout/view_page_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_page_header is invalid. Received: " + tag);
        }
        return new databinding.ViewPageHeaderBindingImpl(binding, view);
      case 222:
        if (!"layout/view_payout_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_payout_account is invalid. Received: " + tag);
        }
        return new databinding.ViewPayoutAccountBindingImpl(binding, view);
      // The last index whose key comes from LayoutIds. Cases 224 to 229 below pair with the
      // R.layout puts at the end of the static block.
      case 223:
        if (!"layout/view_payout_account_form_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_payout_account_form is invalid. Received: " + tag);
        }
        return new databinding.ViewPayoutAccountFormBindingImpl(binding, view);
      // Pairs with the R.layout.layout_login entry at index 224. The tag literal uses the layout
      // name layout_login.
      case 224:
        if (!"layout/layout_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_login is invalid. Received: " + tag);
        }
        // This case returns app.databinding.SettingsFormBinding2, so a cast on the result for
        // layout_login must target that class.
        return new app.databinding.SettingsFormBinding2(binding, view);
      case 225:
        if (!"layout/item_title_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_title_layout is invalid. Received: " + tag);
        }
        // Pairs with the index-225 entry for R.layout.item_title_layout.
        return new app.databinding.SingleTextBindingImpl(binding, view);
      case 226:
        if (!"layout/barrier_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for barrier_image is invalid. Received: " + tag);
        }
        // Pairs with the index-226 entry for R.layout.barrier_image.
        return new app.databinding.BarrierLayoutBinding(binding, view);
      case 227:
        if (!"layout/activity_edit_zenmetec_members_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_zenmetec_members is invalid. Received: " + tag);
        }
        // This class comes from the databinding package rather than app.databinding, unlike the
        // other R.layout-keyed cases around it.
        return new databinding.EditMoneypoolMembersBinding(binding, view);
      case 228:
        if (!"layout/typing_indicator_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for typing_indicator is invalid. Received: " + tag);
        }
        // Pairs with the index-228 entry for R.layout.typing_indicator.
        return new app.databinding.TypingDotsBinding(binding, view);
      case 229:
        if (!"layout/text_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for text_item is invalid. Received: " + tag);
        }
        // The final case, for index 229, the largest value in sparseLayoutIds.
        return new app.databinding.TextItemImpl(binding, view);
    }
    // Indices 230 to 250 reach this method but have no case, so they return null.
    return null;
  }

  /**
   * Overload for a layout whose inflation yields several root views. It looks up the same table
   * and checks the first view's tag the same way, but no path constructs a binding. It returns
   * null in each case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: an id not in the table gives 0 and leads
    // straight to return null.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      // The same error as the single-view path. It is raised only for ids that are in the table.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids and for known ids whose first view has a tag, so callers get null
    // from this overload either way.
    return null;
  }
}
