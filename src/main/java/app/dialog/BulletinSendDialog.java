/*
 * Lets the user pick a sticker for bulletin text that is already written, then posts it through
 * the Cashbox or Zenmetec API, whichever box was passed. onCreate builds a three-column sticker
 * grid and starts two independent requests. The sticker request switches between the loading and
 * content views and closes the dialog if it fails. The reach request fills an audience summary
 * and, for a Zenmetec, an SMS option and an invite link. The accept button closes the dialog; the
 * cancel button validates the chosen sticker and submits, and a successful post goes to the sent
 * listener before the dialog closes.
 */
package app.dialog;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import api2.ApiClient;
import api2.CashboxApi;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.GridSpacingItemDecoration;
import app.util.IntentNavigator;

import app.adapters.BulletinStickerAdapter;

import analytics.Analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.databinding.AbstractCheckoutBinding;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.Bulletin;
import ir.brireto.cashbox.models.BulletinReach;
import ir.brireto.cashbox.models.BulletinSticker;
import ir.brireto.cashbox.models.BulletinStickerResponse;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.utils.RtlGridLayoutManager;

import java.util.List;

public class BulletinSendDialog extends BaseDialog {

    private AbstractCheckoutBinding binding;
    private Cashbox cashbox;
    private Zenmetec zenmetec;
    private BulletinSentListener listener;
    private Activity activity;
    private String text;
    private BulletinStickerAdapter stickerAdapter;
    /**
     * Null until loadReach succeeds. A failed load leaves it null and showReach is never called.
     */
    private BulletinReach reach;
    /**
     * Raw list from the sticker response. Its entries are cast to BulletinSticker on submit, and
     * it stays null until stickers load.
     */
    private List stickers;

    public BulletinSendDialog(Activity activity, Box box, String text) {
        super(activity);
        this.activity = activity;
        this.text = text;
        if (box instanceof Cashbox)
            this.cashbox = (Cashbox) box;
        else if (box instanceof Zenmetec)
            this.zenmetec = (Zenmetec) box;
    }

    /**
     * Rejects an unloaded list, an out-of-range selected position or a null entry with a toast.
     * submitBulletin indexes stickers with this same position and relies on the check.
     */
    private boolean validateSelection() {
        int position = stickerAdapter.getSelectedPosition();
        if (stickers == null || position < 0 || position >= stickers.size() || stickers.get(position) == null) {
            AppUtils.showErrorToast(activity, getContext().getString(ResourceIds2.bulletin_sticker_required));
            return false;
        }
        return true;
    }

    /**
     * Failures are ignored, so the dialog works without reach data. A reply arriving after the
     * dialog closed is stored but not shown.
     */
    private void loadReach() {
        ApiClient.BaseCallback callback = new ApiClient.BaseCallback<BulletinReach>() {
            @Override
            public void onSuccess(BulletinReach response) {
                reach = response;
                if (isShowing()) showReach();
            }
            @Override
            public void onFailure(Throwable t, int requestCode) {
            }
        };
        if (cashbox != null)
            CashboxApi.getBulletinReach(cashbox.getId(), callback);
        else if (zenmetec != null)
            ZenmetecApi.getBulletinReach(zenmetec.getId(), callback);
    }

    /**
     * Hides the loading wrapper and shows the content header; showLoading does the reverse.
     */
    private void showStickers() {
        binding.llWrapper.setVisibility(View.GONE);
        binding.clHeader.setVisibility(View.VISIBLE);
    }

    private void setupViews() {
        stickerAdapter = new BulletinStickerAdapter(getContext());
        binding.rvCheckout.setLayoutManager(new RtlGridLayoutManager(getContext(), 3));
        // Three columns with 8dp spacing between stickers.
        binding.rvCheckout.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dpToPx(8.0F), true, 0));
        binding.rvCheckout.setAdapter(stickerAdapter);
        // btnCancel sends and btnAccept closes the dialog.
        binding.btnCancel.setOnClickListener(view -> {
            if (validateSelection()) submitBulletin();
        });
        binding.btnAccept.setOnClickListener(view -> dismiss());
    }

    /**
     * Picks one of four strings by box type and by whether any recipients are app-only. Total and
     * messenger counts are always passed, and appOnly only when positive. Example: total 40,
     * messenger 30 and appOnly 10 use the app-only string with all three numbers. reach must be
     * non-null.
     */
    public static String reachSummary(Context context, BulletinReach reach, boolean isZenmetec) {
        if (reach.getAppOnly() <= 0) {
            return context.getString(isZenmetec ? ResourceIds2.bulletin_reach_fund : ResourceIds2.bulletin_reach_cashbox, reach.getTotal(), reach.getMessenger());
        } else {
            return context.getString(isZenmetec ? ResourceIds2.bulletin_reach_fund_app_only : ResourceIds2.bulletin_reach_cashbox_app_only, reach.getTotal(), reach.getMessenger(), reach.getAppOnly());
        }
    }

    private void showReach() {
        // The whole reach row is hidden when reach is missing or its total is 0 or less.
        if (reach != null && reach.getTotal() > 0) {
            binding.clList.setVisibility(View.VISIBLE);
            binding.txtCustomer.setText(reachSummary(getContext(), reach, zenmetec != null));
            // SMS is offered only for a zenmetec. A hidden checkbox is also unchecked, so an
            // earlier tick cannot carry over.
            boolean offersSms = zenmetec != null && reach.offersSms();
            binding.chbAgree.setVisibility(offersSms ? View.VISIBLE : View.GONE);
            if (offersSms) {
                binding.chbAgree.setText(getContext().getString(ResourceIds2.bulletin_send_sms, reach.getSmsCount()));
            } else {
                binding.chbAgree.setChecked(false);
            }
            // The app-only notice and invite link are only for a Zenmetec with appOnly above zero.
            boolean showAppOnly = zenmetec != null && reach.getAppOnly() > 0;
            binding.txtAmount.setVisibility(showAppOnly ? View.VISIBLE : View.GONE);
            binding.txtCommodity.setVisibility(showAppOnly ? View.VISIBLE : View.GONE);
            // Clicks come only while subtitleText is visible, which requires a zenmetec, so
            // zenmetec is non-null here.
            binding.txtCommodity.setOnClickListener(v -> {
                Analytics.capture("invite_card_clicked", Analytics.newProperties().put("fund_id", zenmetec.getId()).put("placement", "bulletin_sheet"));
                IntentNavigator.openFundInvite(activity, zenmetec.getId(), "bulletin_sheet");
            });
        } else {
            binding.clList.setVisibility(View.GONE);
        }
    }

    private void updateStickers() {
        stickerAdapter.setStickers(stickers);
        // notifyDataSetChanged redraws the grid after the list is replaced.
        stickerAdapter.notifyDataSetChanged();
    }

    private void showLoading() {
        binding.llWrapper.setVisibility(View.VISIBLE);
        binding.clHeader.setVisibility(View.GONE);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                LayoutIds.dialog_bulletin_send, null, false);
        setContentView(binding.getRoot());
        setupViews();
        // Stickers and reach load in parallel and can finish in either order. The reach callback
        // checks isShowing before it touches views.
        loadStickers();
        loadReach();
    }

    public void submitBulletin() {
        // SMS is sent only when the checkbox is shown and ticked for a zenmetec.
        boolean sendSms = zenmetec != null && binding.chbAgree.getVisibility() == View.VISIBLE && binding.chbAgree.isChecked();
        // Shows the loading view during the request; both outcomes restore the content view
        // through showStickers.
        showLoading();
        ApiClient.BaseCallback<Bulletin> callback = new ApiClient.BaseCallback<Bulletin>() {
            @Override
            public void onSuccess(Bulletin bulletin) {
                // Reach counts are logged when loaded and null otherwise, and sms_count is 0
                // unless SMS was sent. box_type is "csb" for a cashbox and "mnp" otherwise.
                Analytics.capture("bulletin_posted", Analytics.newProperties()
                        .put("box_type", cashbox != null ? "csb" : "mnp")
                        .put("send_sms", sendSms)
                        .put("total", reach == null ? null : reach.getTotal())
                        .put("messenger", reach == null ? null : reach.getMessenger())
                        .put("app_only", reach == null ? null : reach.getAppOnly())
                        .put("sms_count", sendSms && reach != null ? reach.getSmsCount() : 0));
                // The listener is called with no null check, so setSentListener has to be called
                // before a post can succeed.
                listener.onBulletinSent(bulletin);
                AppUtils.showSuccessToast(activity, getContext().getString(ResourceIds2.bulletin_posted));
                dismiss();
                // Leaves the views in their content state after closing.
                showStickers();
            }

            @Override
            public void onFailure(Throwable t, int requestCode) {
                super.onFailure(t, requestCode);
                showStickers();
                AppUtils.showHttpErrorToast(activity, t, requestCode);
            }
        };
        if (cashbox != null) {
            // Cashbox posts take no SMS flag. Both calls read the sticker id from the list entry
            // at the validated position.
            CashboxApi.sendSticker(cashbox.getId(), text, ((BulletinSticker) stickers.get(stickerAdapter.getSelectedPosition())).getId(), callback);
        } else if (zenmetec != null) {
            ZenmetecApi.createBulletin(zenmetec.getId(), text, ((BulletinSticker) stickers.get(stickerAdapter.getSelectedPosition())).getId(), sendSms, callback);
        }
    }

    public void loadStickers() {
        showLoading();
        ApiClient.BaseCallback<BulletinStickerResponse> callback = new ApiClient.BaseCallback<BulletinStickerResponse>() {
            @Override
            public void onSuccess(BulletinStickerResponse response) {
                stickers = response.getStickers();
                updateStickers();
                showStickers();
            }
            @Override
            public void onFailure(Throwable t, int requestCode) {
                super.onFailure(t, requestCode);
                showStickers();
                AppUtils.showHttpErrorToast(activity, t, requestCode);
                // With no stickers the dialog can't be used, so a failed load shows the error and
                // closes it.
                dismiss();
            }
        };
        // If neither box is set, no request starts and the loading view stays.
        if (cashbox != null) CashboxApi.getBulletinStickers(callback);
        else if (zenmetec != null) ZenmetecApi.getBulletinStickers(callback);
    }

    public void setSentListener(BulletinSentListener listener) {
        this.listener = listener;
    }

    public interface BulletinSentListener {
        void onBulletinSent(Bulletin bulletin);
    }
}
