package ir.brireto.cashbox.models.zenmetec.dashboard;

import res.ResourceIds;

import app.util.PersianDateUtils;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's share-count change history.
 */
@Keep
public class ShareHistory {

    @SerializedName("results")
    private List<Entry> results;
    @SerializedName("poolship_id")
    private int poolshipId;
    @SerializedName("number_of_shares")
    private int numberOfShares;

    /** The member's current number of shares. */
    public int getNumberOfShares() {
        return numberOfShares;
    }

    public List<Entry> getResults() {
        // When results are absent, a new empty list is returned on each call, and adding to it is
        // not stored.
        return results == null ? new ArrayList<>() : results;
    }

/**
 * One change of the share count.
 */
@Keep
public static class Entry {

    @SerializedName("id")
    private int id;
    @SerializedName("new_number")
    private int newNumber;
    @SerializedName("old_number")
    private int oldNumber;
    @SerializedName("changed_at")
    private String changedAt;
    @SerializedName("effective_date")
    private String effectiveDate;
    /**
     * Optional — who made the change: {is_self, name}.
     */
    @SerializedName("changed_by")
    private ChangedBy changedBy;
    /**
     * Optional — raw source code (admin/android/ios/web/pwa/excel).
     */
    @SerializedName("source")
    private String source;
    /**
     * True for a reconstructed entry.
     */
    @SerializedName("is_reconstructed")
    private boolean reconstructed;

    public int getNewNumber() {
        return newNumber;
    }

    public int getOldNumber() { return oldNumber; }

    public boolean isReconstructed() {
        return reconstructed;
    }

    /**
     * Label for who made this change.
     *
     * @param youForm selects the second-person form for a self change.
     */
    public String changedBy(Context ctx, boolean youForm) {
        // The checks run in a fixed precedence: reconstructed, admin source, self, non-blank name,
        // excel, fallback. For example, an excel entry that carries a name shows the name rather
        // than the manager label.
        if (reconstructed) return ctx.getString(ResourceIds.share_history_changed_by_reconstructed);
        // An admin change shows the registrar label even when changedBy names someone.
        if ("admin".equals(source)) return ctx.getString(ResourceIds.share_history_changed_by_registrar);
        // ChangedBy's private fields are readable here because both classes are nested in
        // ShareHistory.
        if (changedBy != null && changedBy.self) {
            return ctx.getString(youForm ? ResourceIds.share_history_self_you : ResourceIds.share_history_self);
        }
        // A whitespace-only name falls through to the next check, and the returned name is
        // trimmed.
        if (changedBy != null && changedBy.name != null && !changedBy.name.trim().isEmpty())
            return changedBy.name.trim();
        // Excel import without a changer's name.
        if ("excel".equals(source)) return ctx.getString(ResourceIds.share_history_changed_by_manager);
        return ctx.getString(ResourceIds.share_history_no_changer);
    }

    /**
     * The meta line of this row: "day · source · effective day" (with a reconstructed-record marker).
     */
    public String meta(Context ctx) {
        StringBuilder b = new StringBuilder();
        if (reconstructed) b.append(ctx.getString(ResourceIds.share_history_reconstructed));
        b.append(longDay(changedAt));
        // raw source code → label; skipped for reconstructed entries and unknown values
        int sourceLabel = sourceLabel(source);
        if (!reconstructed && sourceLabel != 0)
            b.append(" · ").append(ctx.getString(ResourceIds.share_history_via, ctx.getString(sourceLabel)));
        // Dates are compared as raw strings, so the same day written in another form still shows
        // twice. A null changedAt with a set effective date shows the effective part.
        if (effectiveDate != null && !effectiveDate.equals(changedAt))
            b.append(" · ").append(ctx.getString(ResourceIds.share_history_effective, longDay(effectiveDate)));
        return b.toString();
    }

    private static String longDay(String slashDate) {
        PersianDateUtils.SimpleDate d = PersianDateUtils.parseSlashDate(slashDate);
        // An unparseable date is shown raw, and null becomes "".
        return d != null ? PersianDateUtils.formatFullDate(d) : (slashDate != null ? slashDate : "");
    }

    /** Raw source code → label (or 0 for unknown). */
    static int sourceLabel(String code) {
        if (code == null) return 0;
        switch (code) {
            case "android": return ResourceIds.share_history_source_android;
            case "ios": return ResourceIds.share_history_source_ios;
            case "pwa": return ResourceIds.share_history_source_pwa;
            case "web": return ResourceIds.share_history_source_web;
            case "excel": return ResourceIds.share_history_source_excel;
            default: return 0;
        }
    }
}

/**
 * Who made this change.
 */
@Keep
public static class ChangedBy {
    @SerializedName("is_self")
    private boolean self;
    @SerializedName("name")
    private String name;
}
}
