/*
 * Keeps fixed lookup tables that map a small integer position to a resource id, a code or a
 * number; callers index the arrays directly. Several tables keep 0 at index 0 so that a 1-based
 * value indexes them without subtracting one, while the others start at index 0.
 */
package app.data.constants;

import app.res.StringIds;
import app.res.DrawableIds;
import app.res.ResourceIds2;

public abstract class CategoryIdTables {

    /**
     * Index 0 holds 0 and indexes 1 to 3 hold level-specific drawables; index 4 is
     * DrawableIds.levelEnd, shared with SECOND_LEVEL_IDS, SOURCE_IDS and PRIORITY_IDS.
     */
    public static final int[] FIRST_LEVEL_IDS = new int[]{0, DrawableIds.firstLevel1, DrawableIds.firstLevel2, DrawableIds.firstLevel3, DrawableIds.levelEnd};
    public static final int[] SECOND_LEVEL_IDS = new int[]{0, DrawableIds.secondLevel1, DrawableIds.secondLevel2, DrawableIds.secondLevel3, DrawableIds.levelEnd};
    public static final int[] SOURCE_IDS = new int[]{0, DrawableIds.source1, DrawableIds.source2, DrawableIds.source3, DrawableIds.levelEnd};
    /**
     * Four entries with no levelEnd slot, so index 4 is out of bounds here.
     */
    public static final int[] GROUP_IDS = new int[]{0, StringIds.group1, StringIds.group2, StringIds.group3};
    public static final int[] PRIORITY_IDS = new int[]{0, DrawableIds.priority1, DrawableIds.priority2, DrawableIds.priority3, DrawableIds.levelEnd};
    /**
     * Twelve consecutive values, so ROW_IDS[i] equals 1200 + i for i from 0 to 11.
     */
    public static final int[] ROW_IDS = new int[]{1200, 1201, 1202, 1203, 1204, 1205, 1206, 1207, 1208, 1209, 1210, 1211};

    /**
     * Ten codes read by position from index 0, so CATEGORY_CODES[9] is the last.
     */
    public static final String[] CATEGORY_CODES = new String[]{"fam", "frn", "clg", "rlg", "nbr", "chr", "prc", "sav", "bsn", "oth"};

    /**
     * Thirteen entries, 1-based: MONTH_IDS[1] is month1 and MONTH_IDS[12] is month12.
     */
    public static final int[] MONTH_IDS = new int[]{0, ResourceIds2.month1, ResourceIds2.month2, ResourceIds2.month3, ResourceIds2.month4, ResourceIds2.month5, ResourceIds2.month6, ResourceIds2.month7, ResourceIds2.month8, ResourceIds2.month9, ResourceIds2.month10, ResourceIds2.month11, ResourceIds2.month12};
    public static final int[] WEEKDAY_IDS = new int[]{0, ResourceIds2.weekday1, ResourceIds2.weekday2, ResourceIds2.weekday3, ResourceIds2.weekday4, ResourceIds2.weekday5, ResourceIds2.weekday6, ResourceIds2.weekday7};
    /**
     * Same three group strings as GROUP_IDS with the last two swapped: ORDER_IDS[2] is group3 and
     * ORDER_IDS[3] is group2.
     */
    public static final int[] ORDER_IDS = new int[]{0, StringIds.group1, StringIds.group3, StringIds.group2};
    public static final int[] HEADER_IDS = new int[]{DrawableIds.header1, DrawableIds.header2, DrawableIds.header3, DrawableIds.header4};
    public static final int[] FOOTER_IDS = new int[]{DrawableIds.footer1, DrawableIds.footer2, DrawableIds.footer3, DrawableIds.footer4};
    /**
     * Unlike MONTH_IDS this table is 0-based: ALT_TITLE_IDS[0] is altTitle1 and index 11 is
     * altTitle12.
     */
    public static final int[] ALT_TITLE_IDS = new int[]{ResourceIds2.altTitle1, ResourceIds2.altTitle2, ResourceIds2.altTitle3, ResourceIds2.altTitle4, ResourceIds2.altTitle5, ResourceIds2.altTitle6, ResourceIds2.altTitle7, ResourceIds2.altTitle8, ResourceIds2.altTitle9, ResourceIds2.altTitle10, ResourceIds2.altTitle11, ResourceIds2.altTitle12};
    /**
     * Thirty-one entries with a 0 placeholder, so HISTORY_IDS[n] is the history entry numbered n
     * for n from 1 to 30.
     */
    public static final int[] HISTORY_IDS = new int[]{0, ResourceIds2.history1, ResourceIds2.history2, ResourceIds2.history3, ResourceIds2.history4, ResourceIds2.history5, ResourceIds2.history6, ResourceIds2.history7, ResourceIds2.history8, ResourceIds2.history9, ResourceIds2.history10, ResourceIds2.history11, ResourceIds2.history12, ResourceIds2.history13, ResourceIds2.history14, ResourceIds2.history15, ResourceIds2.history16, ResourceIds2.history17, ResourceIds2.history18, ResourceIds2.history19, ResourceIds2.history20, ResourceIds2.history21, ResourceIds2.history22, ResourceIds2.history23, ResourceIds2.history24, ResourceIds2.history25, ResourceIds2.history26, ResourceIds2.history27, ResourceIds2.history28, ResourceIds2.history29, ResourceIds2.history30};
}
