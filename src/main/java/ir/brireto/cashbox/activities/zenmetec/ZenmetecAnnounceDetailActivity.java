/*
 * Shows one announcement's details and pages through its receivers. onCreate reads the EMPID and
 * EMPANNOUNCEID extras and requests page 1. Each successful response refreshes the header from the
 * announce object, appends receivers to the adapter and records the page. The action button asks
 * for currentPage + 1. A single analytics event is captured from the first page. The public static
 * formatCost and formatDate helpers turn raw cost and date values into display strings.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.PersianDateUtils;
import app.util.NumberFormatUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import ui.zenmetec.ReceiverAdapter;

import ir.brireto.cashbox.models.zenmetec.Announce;
import ir.brireto.cashbox.models.zenmetec.AnnouncePlatform;
import ir.brireto.cashbox.models.zenmetec.AnnounceReceiver;
import ir.brireto.cashbox.models.zenmetec.AnnounceValue;

import analytics.Analytics;

import api2.ApiClient;
import api2.ZenmetecApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.databinding.ScrollScreenBinding;

public class ZenmetecAnnounceDetailActivity extends BaseActivity {

    private ScrollScreenBinding binding;
    /**
     * Both ids default to -1 when the extra is absent and are passed to the API unchanged.
     */
    private int empId;
    private int announceId;
    /**
     * Last page loaded successfully; only handleResponse sets it, so after a failed request the
     * next tap asks for the same page again.
     */
    private int currentPage;
    private ReceiverAdapter adapter;
    /**
     * Keeps the detail-viewed event to one capture per activity instance, even if page 1 arrives
     * again.
     */
    private boolean detailsTracked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.scroll_screen);
        setContentView(binding.getRoot());
        applyDarkStatusBar(this);

        empId = getIntent().getIntExtra("EMPID", -1);
        announceId = getIntent().getIntExtra("EMPANNOUNCEID", -1);

        binding.toolbar.setTitle(getString(ResourceIds2.announcementMessages));
        binding.toolbar.applyTitle();

        adapter = new ReceiverAdapter(getActivityContext());
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        binding.itemList.setAdapter(adapter);
        binding.actionButton.setOnClickListener(v -> loadAnnounce(currentPage + 1));

        loadAnnounce(1);
    }

    private void loadAnnounce(final int page) {
        if (page > 1) {
            setLoadingState(true);
        }

        ZenmetecApi.getAnnounceDetails(empId, announceId, page, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((Map<String, Object>) data);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                // The activity may have closed while the request was in flight, so views are not
                // touched then.
                if (isFinishing()) return;
                setLoadingState(false);
                // False hides the more button; the list or the empty text reflects what was loaded
                // before.
                updateListState(false);
            }

            public void handleResponse(Map<String, Object> data) {
                if (isFinishing()) return;

                Object announceObject = data.get("announce");
                // A missing or differently typed "announce" value becomes null, leaving the header
                // as it was instead of failing a cast.
                Announce announce = announceObject instanceof Announce ? (Announce) announceObject : null;
                List<AnnounceReceiver> receivers = (List<AnnounceReceiver>) data.get("announce_messages");
                // A missing list counts as an empty page and still feeds the empty-state check.
                if (receivers == null) receivers = new ArrayList<>();

                currentPage = page;
                if (announce != null) {
                    showAnnounce(announce);
                }
                // Only page-1 receivers are counted, so the delivered and failed figures describe
                // that page alone.
                if (page == 1 && announce != null && !detailsTracked) {
                    detailsTracked = true;
                    trackDetailViewed(announce, receivers);
                }

                adapter.addReceivers(receivers);
                setLoadingState(false);
                // Five or more receivers mean more may follow: 5 returned shows the more button, 3
                // returned hides it.
                updateListState(receivers.size() >= 5);
            }
        });
    }

    private void showAnnounce(Announce announce) {
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.textField4.setText(announce.getText());

        // Null or whitespace-only tags show the notSet text without the tag background.
        String tags = announce.getTags() == null ? "" : announce.getTags().trim();
        binding.textField9.setText(tags.isEmpty() ? getString(ResourceIds2.notSet) : tags);
        if (tags.isEmpty()) {
            binding.textField9.setBackground(null);
        } else {
            binding.textField9.setBackgroundResource(DrawableIds.tagBackground);
        }

        List<String> channels = new ArrayList<>();
        if (announce.getChannels() != null) {
            for (AnnounceValue channel : announce.getChannels()) {
                // Null channels and empty titles are dropped; if none remain, notSet replaces the
                // separator-joined list.
                if (channel != null && !TextUtils.isEmpty(channel.getTitle())) {
                    channels.add(channel.getTitle());
                }
            }
        }
        binding.textField2.setText(channels.isEmpty() ? getString(ResourceIds2.notSet)
                : TextUtils.join(getString(ResourceIds2.listSeparator), channels));

        binding.textField3.setText(formatDate(this, announce.getCreated_at()));

        int receiversCount = announce.getReceiversCount();
        // With zero receivers the footer and textField7 are hidden, though their texts are still
        // filled in.
        binding.footerLayout.setVisibility(receiversCount > 0 ? View.VISIBLE : View.GONE);
        binding.textField6.setText(getString(ResourceIds2.recipients, receiversCount));
        binding.textField7.setVisibility(receiversCount > 0 ? View.VISIBLE : View.GONE);
        binding.textField7.setText(getString(ResourceIds2.senderCount, receiversCount));
        binding.textField8.setText(formatCost(this, announce.getTotal_sms_cost()));

        // The bale cost row appears only for a positive total.
        boolean showBaleCost = announce.getTotal_bale_cost() > 0;
        binding.contentLayout.setVisibility(showBaleCost ? View.VISIBLE : View.GONE);
        binding.textField1.setText(formatCost(this, announce.getTotal_bale_cost()));
    }

    private void trackDetailViewed(Announce announce, List<AnnounceReceiver> receivers) {
        int delivered = 0;
        int failed = 0;

        // Each receiver gives up to two statuses, one per platform. A missing platform yields -1,
        // and only levels 1 and 2 are counted. A receiver with sms level 1 and bale level 2 adds
        // one delivered and one failed.
        for (AnnounceReceiver receiver : receivers) {
            AnnouncePlatform smsMessage = receiver.getSms_message();
            AnnouncePlatform baleMessage = receiver.getBale_message();
            int[] statuses = new int[]{
                    smsMessage == null ? -1 : ReceiverAdapter.getSmsStatusInfo(smsMessage.getStatus()).level,
                    baleMessage == null ? -1 : ReceiverAdapter.getBaleStatusInfo(baleMessage.getStatus()).level
            };

            for (int status : statuses) {
                if (status == 1) delivered++;
                else if (status == 2) failed++;
            }
        }

        Analytics.capture("announce_detail_viewed", Analytics.newProperties()
                .put("zenmetec_id", empId)
                .put("announce_id", announceId)
                .put("receivers_count", announce.getReceiversCount())
                .put("sms_cost_rial", announce.getTotal_sms_cost())
                .put("bale_cost_rial", announce.getTotal_bale_cost())
                .put("delivered_count", delivered)
                .put("failed_count", failed));
    }

    public static String formatCost(Context context, double costInTomans) {
        // The value is divided by 10 and rounded: 25 gives 3, since 2.5 rounds up, and 4 gives 0.
        // Any input below 5, negatives included, therefore shows the free text.
        long costInRials = Math.round(costInTomans / 10.0);
        if (costInRials <= 0) {
            return context.getString(ResourceIds2.free);
        }

        return context.getString(ResourceIds2.rialPaid, NumberFormatUtils.formatAmountArabic(costInRials));
    }

    private void setLoadingState(boolean loading) {
        binding.actionButton.setEnabled(!loading);
        binding.actionButton.setAlpha(loading ? 0.5f : 1f);
        binding.actionButton.setText(loading ? ResourceIds2.loadingThreeDots : ResourceIds2.moreAnnouncement);
    }

    private void updateListState(boolean hasMore) {
        binding.loadingProgress.setVisibility(View.GONE);
        binding.scrollContainer.setVisibility(View.VISIBLE);

        // Emptiness is judged on everything the adapter holds across pages, not on the latest
        // response.
        boolean isEmpty = adapter.getItemCount() == 0;
        binding.itemList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.textField5.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.actionButton.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    public static String formatDate(Context context, String value) {
        // Null or blank input shows notSet.
        String date = value == null ? "" : value.trim();
        if (date.isEmpty()) return context.getString(ResourceIds2.notSet);

        // The date part is reformatted; a following time part is cut to HH:mm
        String[] parts = date.split("\\s+");
        PersianDateUtils.SimpleDate parsed = PersianDateUtils.parseSlashDate(parts[0]);
        // If the first token is not a parsable slash date with a positive year, the trimmed input
        // is returned unchanged, time included.
        if (parsed == null || parsed.year <= 0) return date;
        date = PersianDateUtils.formatFullDate(parsed);

        // A time token of at least 5 characters is cut to its first five, so "14:30:15" shows as
        // "14:30". A shorter or absent time gives the formatted date alone.
        if (parts.length >= 2 && parts[1].length() >= 5) {
            return context.getString(ResourceIds2.dateAtTime, date, parts[1].substring(0, 5));
        }
        return date;
    }
}
