/*
 * Holds one page of a member listing that Gson fills from JSON, along with the tag and sort it was
 * built for, paging data, per-tag counts and the member rows. The collection getters never return
 * null. When a key is absent, they return a new empty collection that is not stored, so adding to
 * it leaves this object unchanged.
 */
package ir.brireto.cashbox.models.zenmetec.dashboard;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.zenmetec.MemberScore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminMembersList implements Serializable {

    /**
     * These are tag names, and Row.hasTag matches them by exact, case-sensitive string equality.
     * TAG_OVERDUE and SORT_OVERDUE hold the same text, so a value on its own does not say whether
     * it is a tag or a sort.
     */
    public static final String TAG_ALL = "all";
    public static final String TAG_LOAN = "loan";
    public static final String TAG_OVERDUE = "overdue";
    public static final String TAG_STOPPED = "stopped";

    public static final String SORT_OWED = "owed";
    public static final String SORT_SCORE = "score";
    public static final String SORT_LATE = "late";
    public static final String SORT_CAPITAL = "capital";
    public static final String SORT_OVERDUE = "overdue";

    @SerializedName("tag")             private String tag;
    @SerializedName("sort")            private String sort;
    /**
     * Primitive paging fields stay 0 or false when the JSON omits them, so a missing has_next
     * reads as no next page.
     */
    @SerializedName("page")            private int page;
    @SerializedName("page_size")       private int pageSize;
    @SerializedName("has_next")        private boolean hasNext;
    @SerializedName("count")           private int count;
    @SerializedName("members_count")   private int membersCount;
    @SerializedName("start_date")      private String startDate;
    @SerializedName("start_date_jalali") private String startDateJalali;
    @SerializedName("early_multiplier")   private float earlyMultiplier;
    @SerializedName("overdue_multiplier") private float overdueMultiplier;
    /** Counts per tag. */
    @SerializedName("counts")          private Map<String, Integer> counts;
    @SerializedName("results")         private List<Row> results;

    public String getTag() { return tag; }
    public String getSort() { return sort; }
    public int getPage() { return page; }
    public int getPageSize() { return pageSize; }
    public boolean hasNext() { return hasNext; }
    public int getCount() { return count; }
    public int getMembersCount() { return membersCount; }
    public String getStartDate() { return startDate; }
    public String getStartDateJalali() { return startDateJalali; }
    public float getEarlyMultiplier() { return earlyMultiplier; }
    public float getOverdueMultiplier() { return overdueMultiplier; }
    public Map<String, Integer> getCounts() {
        return counts != null ? counts : new HashMap<>();
    }
    public List<Row> getResults() { return results != null ? results : new ArrayList<>(); }

    /**
     * One listed member, carrying what MemberScore holds plus its tag names.
     */
    public static class Row extends MemberScore {
        @SerializedName("tags") private List<String> tags;

        public List<String> getTags() {
            return tags != null ? tags : new ArrayList<>();
        }

        /**
         * Goes through getTags, so a row with no tags key answers false for every tag instead of
         * throwing.
         */
        public boolean hasTag(String tag) {
            return getTags().contains(tag);
        }
    }
}
