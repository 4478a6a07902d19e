/*
 * Shows a fund's invite promotion card to its owners and managers. showInviteCard hides the card,
 * then checks the user's role and any saved dismissal. It then requests the invite from the API
 * and fills the card through bindInviteCard, but only if the activity is still running and the
 * invite asks for a card. Dismissal is offered only in the fund placement and is remembered per
 * fund under the preference key that isDismissed reads.
 */
package app.ui;

import app.res.ResourceIds;
import app.res.StringIds;

import api2.ApiClient;
import api2.CashboxApi2;

import analytics.Analytics;
import app.network2.PreferenceStore;
import app.util.IntentNavigator;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import ir.brireto.cashbox.models.zenmetec.FundInvite;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

public abstract class FundInviteCards {
  public static void bindInviteCard(Activity activity, View card, int fundId, FundInvite invite, String placement) {
    FundInvite.Reach reach = invite.getReach();
    TextView textReach = card.findViewById(ResourceIds.textReach);
    textReach.setText(activity.getString(StringIds.stringInviteReach, reach.getMessenger(), reach.getTotal()));
    TextView textOff = card.findViewById(ResourceIds.textOff);
    textOff.setText(activity.getString("plans".equals(placement) ? StringIds.stringOffPlans : StringIds.stringOffFund, reach.getOff()));
    // The placement is recorded in analytics and appended to the source passed to the invite
    // screen, for example invite_card_plans.
    card.findViewById(ResourceIds.inviteCard).setOnClickListener(v -> {
      Analytics.capture("invite_card_clicked", Analytics.newProperties().put("fund_id", fundId).put("placement", placement));
      IntentNavigator.openFundInvite(activity, fundId, "invite_card_" + placement);
    });
    View dismissButton = card.findViewById(ResourceIds.dismissButton);
    boolean canBeDismissed = "fund".equals(placement);
    dismissButton.setVisibility(canBeDismissed ? View.VISIBLE : View.GONE);
    // For any other placement, the listener is cleared to null and the button stays hidden.
    dismissButton.setOnClickListener(canBeDismissed ? v -> {
      PreferenceStore.getInstance().putBoolean("invite_card_dismissed_" + fundId, true);
      Analytics.capture("invite_card_dismissed", Analytics.newProperties().put("fund_id", fundId).put("placement", placement));
      card.setVisibility(View.GONE);
    } : null);
    card.setVisibility(View.VISIBLE);
  }

  public static boolean isDismissed(int fundId) {
    return PreferenceStore.getInstance().getBoolean("invite_card_dismissed_" + fundId, false);
  }
  public static void showInviteCard(Activity activity, View inviteCard, Zenmetec fund, String placement) {
    // The card is hidden first so that it stays hidden when a check fails or the request fails,
    // since onFailure does nothing.
    inviteCard.setVisibility(View.GONE);
    if (fund == null || fund.getMembership() == null || !fund.getMembership().isRoleOwnerOrManager()) return;
    if ("fund".equals(placement) && isDismissed(fund.getId())) return;

    final int fundId = fund.getId();
    CashboxApi2.getFundInvite(fundId, new ApiClient.BaseCallback<FundInvite>() {
      @Override public void onSuccess(FundInvite invite) {
        if (activity.isFinishing()) return;
        if (invite == null || !invite.showsCard()) return;
        bindInviteCard(activity, inviteCard, fundId, invite, placement);
      }
      @Override public void onFailure(Throwable t, int message) {}
    });
  }
}
