/*
 * Binds the support section for a Zenmetec item and opens a dialog listing its contact channels.
 * bindSupportView shows the support content when the item has support with at least one way. It
 * shows a setup nudge instead when support exists with no ways, the member is an owner or manager,
 * and the nudge was not dismissed for this id. Otherwise the whole section is hidden.
 * formatSupportNames joins channel names into one localised phrase, each button records an
 * analytics event before acting, and a channel row starts a dial or view intent for its URL. Nudge
 * dismissal is stored per id in PreferenceStore and read back on the next bind.
 */
package app.ui;

import analytics.Analytics;
import app.dialog.BaseDialog;
import app.network2.PreferenceStore;
import app.res.AppResources.LayoutIds;
import app.res.AppResources.ResourceIds;
import app.res.AppResources.ResourceIds2;
import app.util.IntentNavigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class ZenmetecSupportViews {

    public static void bindSupportView(Activity activity, View supportView, Zenmetec zenmetec) {
        Zenmetec.Support support = zenmetec.getSupport();
        // Null support is treated as having no ways, so both boxes stay hidden.
        Map<String, Zenmetec.Way> ways = support == null ? Collections.emptyMap() : support.ways();
        // A null membership counts as not being an owner or manager.
        boolean isManager = zenmetec.getMembership() != null && zenmetec.getMembership().isRoleOwnerOrManager();
        int poolId = zenmetec.getId();
        boolean showSupport = support != null && !ways.isEmpty();
        boolean showNudge = support != null && ways.isEmpty() && isManager && !isNudgeDismissed(poolId);
        supportView.setVisibility(showSupport || showNudge ? View.VISIBLE : View.GONE);

        View supportBox = supportView.findViewById(ResourceIds.supportContent);
        // Both boxes are set to visible or gone on every bind, so rebinding the same view moves
        // cleanly between states.
        supportBox.setVisibility(showSupport ? View.VISIBLE : View.GONE);

        View nudgeBox = supportView.findViewById(ResourceIds.supportNudge);
        nudgeBox.setVisibility(showNudge ? View.VISIBLE : View.GONE);

        if (showSupport) {
            TextView textView = supportView.findViewById(ResourceIds.supportWaysText);
            // Example: a map holding two channel keys produces their names joined by the two-item
            // string pattern.
            textView.setText(activity.getString(ResourceIds2.supportAvailableVia, formatSupportNames(activity, ways.keySet())));

            View setupView = supportView.findViewById(ResourceIds.supportSettingsButton);
            // Only managers see the settings button, while the contact button is available to
            // everyone.
            setupView.setVisibility(isManager ? View.VISIBLE : View.GONE);
            setupView.setOnClickListener(v -> IntentNavigator.openFundSupportSettings(activity, poolId));

            Map<String, Zenmetec.Way> finalWays = ways;
            View supportButton = supportView.findViewById(ResourceIds.supportContactButton);
            supportButton.setOnClickListener(v -> {
                // The three boolean properties record which known channel keys the ways map holds.
                Analytics.capture("fund_support_opened", Analytics.newProperties()
                        .put("fund_id", poolId)
                        .put("role", zenmetec.getRole())
                        .put("has_bale", finalWays.containsKey("bale"))
                        .put("has_eitaa", finalWays.containsKey("eitaa"))
                        .put("has_phone", finalWays.containsKey("phone")));
                showSupportDialog(activity, zenmetec, finalWays);
            });
        }
        if (showNudge) {
            View nudgeButton = supportView.findViewById(ResourceIds.supportNudgeButton);
            nudgeButton.setOnClickListener(v -> {
                Analytics.capture("fund_support_nudge_clicked", Analytics.newProperties().put("fund_id", poolId));
                IntentNavigator.openFundSupportSettings(activity, poolId);
            });

            View dismissButton = supportView.findViewById(ResourceIds.supportNudgeDismissButton);
            dismissButton.setOnClickListener(v -> {
                PreferenceStore.getInstance().putBoolean("fund_support_nudge_dismissed_" + poolId, true);
                Analytics.capture("fund_support_nudge_dismissed", Analytics.newProperties().put("fund_id", poolId));
                // Hiding takes effect at once, and the stored flag keeps the nudge hidden on later
                // binds through isNudgeDismissed.
                supportView.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Any id other than the two named channel keys is labelled as phone. Names follow the
     * collection's iteration order. Three or two names use list patterns, one name is returned
     * alone, and none gives an empty string. Four or more return only the first name.
     */
    public static String formatSupportNames(Context context, Collection<String> ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            int labelRes = "bale".equals(id)
                    ? ResourceIds2.channelBale
                    : "eitaa".equals(id)
                    ? ResourceIds2.channelEitaa
                    : ResourceIds2.channelPhone;
            names.add(context.getString(labelRes));
        }
        if (names.size() == 3) {
            return context.getString(ResourceIds2.listOfThree, names.get(0), names.get(1), names.get(2));
        }
        if (names.size() == 2) {
            return context.getString(ResourceIds2.listOfTwo, names.get(0), names.get(1));
        }
        return names.isEmpty() ? "" : names.get(0);
    }

    /**
     * Returns null when support is missing and the number of ways otherwise, which can be 0.
     */
    public static Integer countSupportWays(Zenmetec zenmetec) {
        if (zenmetec.getSupport() == null) {
            return null;
        }
        return zenmetec.getSupport().ways().size();
    }

    private static boolean isNudgeDismissed(int poolId) {
        // The key must match the one written by the dismiss button in bindSupportView.
        return PreferenceStore.getInstance().getBoolean("fund_support_nudge_dismissed_" + poolId, false);
    }

    private static void showSupportDialog(Activity activity, Zenmetec zenmetec, Map<String, Zenmetec.Way> ways) {
        BaseDialog dialog = new BaseDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.dialogSupport);

        // A name that is null, or blank after trimming, falls back to the title without a name.
        String fundName = zenmetec.getName() == null ? "" : zenmetec.getName().trim();
        TextView titleView = dialog.findViewById(ResourceIds.supportDialogTitle);
        titleView.setText(TextUtils.isEmpty(fundName) ? activity.getString(ResourceIds2.supportDialogTitle)
                : activity.getString(ResourceIds2.supportDialogTitleWithName, fundName));

        ViewGroup waysContainer = dialog.findViewById(ResourceIds.supportWaysContainer);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Rows appear in the map's iteration order.
        for (Map.Entry<String, Zenmetec.Way> entry : ways.entrySet()) {
            String id = entry.getKey();
            Zenmetec.Way way = entry.getValue();

            View row = inflater.inflate(LayoutIds.itemSupportWay, waysContainer, false);
            TextView titleTextView = row.findViewById(ResourceIds.supportWayTitle);
            int labelRes = "bale".equals(id)
                    ? ResourceIds2.wayBale
                    : "eitaa".equals(id)
                    ? ResourceIds2.wayEitaa
                    : ResourceIds2.wayPhone;
            titleTextView.setText(labelRes);
            ((TextView) row.findViewById(ResourceIds.supportWayLabel)).setText(way.getLabel());
            row.findViewById(ResourceIds.supportWayRow).setOnClickListener(v -> {
                Analytics.capture("fund_support_channel_clicked", Analytics.newProperties()
                        .put("fund_id", zenmetec.getId())
                        .put("channel", id)
                        .put("role", zenmetec.getRole()));
                // The dialog closes before the intent starts, so it is gone if the user comes
                // back.
                dialog.dismiss();
                openContact(activity, id, way.getUrl());
            });
            waysContainer.addView(row);
        }

        dialog.findViewById(ResourceIds.supportDialogClose).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static void openContact(Activity activity, String id, String url) {
        try {
            // Phone ways use ACTION_DIAL and every other way uses ACTION_VIEW, with the way's URL
            // parsed as given.
            Intent intent = new Intent("phone".equals(id) ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            // If no activity can handle the intent, or anything else in the block throws, the user
            // sees an error banner instead of a crash.
            TopNoticeHelper.showNotice(activity, activity.getString(ResourceIds2.openLinkFailed));
        }
    }
}
