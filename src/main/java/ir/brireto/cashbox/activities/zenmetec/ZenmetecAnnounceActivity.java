/*
 * Shows a paged list of announcements for the zenmetec given by the EMPID extra, filtered by a tag
 * picked from a horizontal list. setupViews builds both adapters and the endless scroll listener,
 * then asks for the tags. When the tags arrive, an "All" entry is put first and resetList loads
 * page 1. pageNumber, isLoading and isLastPage are shared by loadAnnounces and the scroll
 * listener, and requestToken lets replies to requests made before a reset be dropped. After a
 * non-empty page 1, page 2 is fetched at once so the list-viewed event can report whether more
 * items exist.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import util.EndlessScrollListener;
import app.util.IntentNavigator;
import app.util.PersianDateUtils;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.zenmetec.AnnounceAdapter;
import ui.zenmetec.ValueAdapter;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Announce;
import ir.brireto.cashbox.models.zenmetec.AnnounceValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.FundInviteCards;

import app.databinding.RecyclerScreenBinding;

import analytics.Analytics;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.network2.ModelManager;

/**
 * Paged list of zenmetec announcements with a tag filter. List views, failures, filter changes
 * and detail opens are sent to Tracker.
 */
public class ZenmetecAnnounceActivity extends BaseActivity {

    private RecyclerScreenBinding binding;
    private int zenmetecId;

    private AnnounceAdapter announceAdapter;
    private ValueAdapter valueAdapter;
    private EndlessScrollListener endlessScrollListener;

    /**
     * Null means no tag filter, which is the "All" entry.
     */
    private String selectedTag = null;
    /**
     * The next page to request. It advances only after a non-empty page arrives.
     */
    private int pageNumber = 1;
    private boolean isLoading;
    private boolean isLastPage;
    /**
     * Incremented by each reset. Every request captures the value current when it was sent.
     */
    private int requestToken;
    /**
     * Holds -1 when no list-viewed event is pending. While the page-2 request is in flight it
     * holds the size of page 1.
     */
    private int firstPageCount = -1;

    private void resetList() {
        // Bumping the token first makes replies to earlier requests, including a pending page-2
        // request, be ignored once they arrive.
        requestToken++;
        pageNumber = 1;
        isLoading = false;
        isLastPage = false;
        firstPageCount = -1;
        announceAdapter.clearAnnounces();
        endlessScrollListener.resetState();
        loadAnnounces(pageNumber);
    }

    /**
     * firstPageCount is cleared first so the event is sent once per list. hasMore is null when
     * page 2 failed to load.
     */
    private void trackListViewed(int itemCount, Boolean hasMore) {
        firstPageCount = -1;
        Analytics.capture("announce_list_viewed",
                Analytics.newProperties()
                        .put("zenmetec_id", zenmetecId)
                        .put("tag_key", getTagKey())
                        .put("item_count", itemCount)
                        .put("has_more", hasMore));
    }

    private void showLoading() {
        binding.pagingBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.pagingBar.setVisibility(View.GONE);
    }

    private void showList() {
        binding.emptyGroup.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        binding.emptyGroup.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    private String getTagKey() {

        // An empty string is sent to analytics when no filter is set.
        return selectedTag == null ? "" : selectedTag;
    }

    private void setupViews() {

        FundInviteCards.showInviteCard(this, binding.divider,
                ModelManager.getInstance().getZenmetecById(zenmetecId), "announce");
        loadTags(zenmetecId);

        this.valueAdapter = new ValueAdapter(getActivityContext());
        this.valueAdapter.setOnValueClickListener(value -> {

            // The "All" key maps to a null filter. Picking the tag that is already active returns
            // without reloading.
            String tagKey = "All".equals(value.getKey()) ? null : value.getKey();
            if (tagKey == null ? selectedTag == null : tagKey.equals(selectedTag)) {

                return;
            }
            selectedTag = tagKey;
            Analytics.capture("announce_tag_filter_changed",
                    Analytics.newProperties()
                            .put("zenmetec_id", zenmetecId)
                            .put("tag_key", getTagKey()));
            resetList();
        });

        binding.contentList.setHasFixedSize(true);
        // A horizontal layout with reverseLayout set to true.
        binding.contentList.setLayoutManager(new LinearLayoutManager(getActivityContext(), RecyclerView.HORIZONTAL, true));
        binding.contentList.setAdapter(valueAdapter);

        this.announceAdapter = new AnnounceAdapter(getActivityContext(), this::openAnnounceDetail);

        CustomLayoutManager customLayoutManager = new CustomLayoutManager(getActivityContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // The smooth scroller comes from AppUtils.createPaddingDecoration and is aimed at
                // the requested position.
                RecyclerView.SmoothScroller smoothScroller = AppUtils.createPaddingDecoration(getActivityContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };


        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(customLayoutManager);
        binding.recyclerView.setAdapter(announceAdapter);

        // The page argument is ignored; loading always continues from pageNumber.
        endlessScrollListener = new EndlessScrollListener((LinearLayoutManager) binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int cardCount, RecyclerView recyclerView) {

                // Skips a load while one is running or after an empty page has ended paging.
                if (isLoading || isLastPage) {
                    return;
                }
                loadAnnounces(pageNumber);
            }
        };
        binding.recyclerView.addOnScrollListener(endlessScrollListener);
    }

    private void loadAnnounces(int page) {

        isLoading = true;
        showLoading();

        // responses of requests made before the last reset are ignored
        final int token = requestToken;
        // The page and tag are captured when the call is made, so the callbacks see the values of
        // this request even if a reset changes the fields meanwhile.
        final int pageAtRequest = page;
        final String tagAtRequest = selectedTag;
        ZenmetecApi.getAnnouncements(zenmetecId, page, tagAtRequest, new ApiClient.BaseCallback() {

            @Override
            public void onSuccess(Object response) {

                handleAnnounces((Map) response);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {

                super.onFailure(error, statusCode);

                if (token != requestToken) {
                    return;
                }
                isLoading = false;
                hideLoading();

                Analytics.capture("announce_list_load_failed",
                        Analytics.newProperties()
                                .put("zenmetec_id", zenmetecId)
                                .put("tag_key", getTagKey())
                                .put("page", pageAtRequest)
                                .put("status", statusCode > 0 ? statusCode : null));

                // If the page-2 request fails, the pending viewed event is still sent, with
                // has_more null.
                if (pageAtRequest == 2 && firstPageCount >= 0) {
                    trackListViewed(firstPageCount, null);
                }
            }

            private void handleAnnounces(Map response) {

                if (token != requestToken) {
                    return;
                }
                isLoading = false;
                hideLoading();

                // A missing Announcements key is treated as an empty page.
                List<Announce> announces = (List<Announce>) response.get("Announcements");
                if (announces == null) {
                    announces = new ArrayList<>();
                }

                if (!announces.isEmpty()) {

                    showList();
                    announceAdapter.addAnnounces(announces);
                    announceAdapter.notifyDataSetChanged();
                    // Set from the requested page rather than incremented. For example, page 1
                    // sets it to 2, page 2 then sets it to 3, and the scroll listener asks for
                    // page 3 next.
                    pageNumber = pageAtRequest + 1;
                } else {
                    // An empty page ends paging. The empty state is shown only when page 1 is
                    // empty.
                    isLastPage = true;

                    if(pageAtRequest == 1){
                        showEmptyState();
                    }
                }

                // the viewed event is sent once it is known whether a second page exists
                if (pageAtRequest == 1) {

                    if (announces.isEmpty()) {
                        trackListViewed(0, false);
                    } else {
                        firstPageCount = announces.size();
                        loadAnnounces(2);
                    }
                } else if (pageAtRequest == 2 && firstPageCount >= 0) {

                    // For example, 20 items on page 1 and a non-empty page 2 give item_count 20
                    // and has_more true.
                    trackListViewed(firstPageCount, !announces.isEmpty());
                }
            }
        });
    }

    /**
     * Announcements are loaded only after the tags succeed. On failure only a toast is shown and
     * the list stays unloaded.
     */
    private void loadTags(int itemId) {
        binding.loadingBar.setVisibility(View.VISIBLE);
        ZenmetecApi.getAnnounceTags(itemId, new ApiClient.BaseCallback() {

            @Override
            public void onSuccess(Object response) {

                handleValues((ArrayList) response);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {

                super.onFailure(error, statusCode);
                binding.loadingBar.setVisibility(View.GONE);
                AppUtils.showHttpErrorToast(getActivityContext(), error, statusCode);
            }

            private void handleValues(ArrayList values) {

                binding.loadingBar.setVisibility(View.GONE);
                // The entry with key "All" is put first, so it leads the tag list.
                values.add(0, new AnnounceValue("همه", "All"));
                valueAdapter.setValues(values);
                valueAdapter.notifyDataSetChanged();
                resetList();
            }
        });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(ResourceIds2.announces_title));
        binding.toolbar.applyTitle();
    }

    private void openAnnounceDetail(Announce announce) {

        // Null channels and channels without a key are skipped.
        List<String> channels = new ArrayList<>();
        if (announce.getChannels() != null) {
            for (AnnounceValue channel : announce.getChannels()) {
                if (channel != null && channel.getKey() != null) {
                    channels.add(channel.getKey());
                }
            }
        }

        Analytics.capture("announce_detail_opened",
                Analytics.newProperties()
                        .put("zenmetec_id", zenmetecId)
                        .put("tag_key", getTagKey())
                        .put("channels", channels)
                        .put("receivers_count",
                                announce.getReceiversCount() >= 0 ? announce.getReceiversCount() : null)
                        .put("total_sms_cost_rial", announce.getTotal_sms_cost())
                        .put("total_bale_cost_rial", announce.getTotal_bale_cost())
                        .put("age_days", PersianDateUtils.daysUntil(announce.getCreated_at())));

        IntentNavigator.openAnnounceDetail(this, zenmetecId, announce.getAnnounce_request_id());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_zenmetec_announce);
        setContentView(binding.getRoot());

        applyDarkStatusBar(this);
        // Holds -1 when the EMPID extra is missing, and that id is used for every request.
        zenmetecId = getIntent().getIntExtra("EMPID", -1);
        setupToolbar();
        setupViews();
    }
}
