/*
 * Shows the actions the viewer may take on one zenmetec membership: edit shares, pick guarantor
 * and recommender, edit identity, change role, and activate or deactivate. Which button groups
 * appear depends on the target's role and active state and on whether the viewer holds the
 * membership or is an owner or manager. Confirmed changes go to the server either through
 * activateMember and deactivateMember or through the static changeMembership, which the share and
 * picker dialogs also use. On a success code each path records a BoxOperation, logs analytics,
 * shows a toast and runs afterAction; every failure logs analytics and shows an error toast.
 */
package app.zenmetec.dialogs;

import app.res.R;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import analytics.Analytics;
import app.network2.DataManager;
import app.databinding.ButtonGroupBinding3;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog2;

import logging.Logger2;

public class ZenmetecMemberDialog extends BaseDialog {
    private Activity activity;
    private Zenmetec zenmetec;
    private ZenmetecShip ship;
    private Runnable afterAction;
    private ButtonGroupBinding3 binding;

    public ZenmetecMemberDialog(Activity activity, Zenmetec zenmetec, ZenmetecShip ship) {
        super(activity);
        this.activity = activity;
        this.zenmetec = zenmetec;
        this.ship = ship;
    }

    public void setAfterAction(Runnable afterAction) {
        this.afterAction = afterAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.zenmetec_member_dialog, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        bindContent();
    }

    private void bindContent() {
        // A target whose role is banker has its name wrapped in the banker-name string before
        // going into the title.
        String shipName = ship.getName(getContext());
        binding.titleText.setText(getContext().getString(
                R.string.zenmetec_member_title,
                ship.isRoleBanker() ? getContext().getString(R.string.zenmetec_banker_name, shipName) : shipName));
        bindSharesButton();
        bindOptionsButton();
        bindRoleButtons();
        bindStatusButton();
        // Share editing through buttonSeven is shown only for active members, the same rule as the
        // picker group.
        binding.groupSix.setVisibility(ship.isActive() ? View.VISIBLE : View.GONE);
        binding.buttonSeven.setOnClickListener(v -> {
            dismiss();
            showSharesDialog(activity, zenmetec, ship, afterAction);
        });
        binding.buttonTwo.setOnClickListener(v -> dismiss());
    }

    /**
     * The picker opens only after this dialog is dismissed. Its afterAction wraps this dialog's
     * own afterAction, so a successful guarantor change in the picker still reaches the caller.
     */
    private void bindSharesButton() {
        binding.groupTwo.setVisibility(ship.isActive() ? View.VISIBLE : View.GONE);
        binding.buttonThree.setOnClickListener(v -> {
            dismiss();
            PoolShipPickerDialog dialog = new PoolShipPickerDialog(activity, zenmetec, ship);
            dialog.setAfterAction(() -> {
                dismiss();
                if (afterAction != null) afterAction.run();
            });
            dialog.show();
        });
    }

    private void bindOptionsButton() {
        ZenmetecShip myMembership = zenmetec.getMembership();
        // The viewer must hold a membership with an owner or manager role, and the target must not
        // be the owner. A viewer with no membership never sees the identity option.
        boolean visible = myMembership != null
                && myMembership.isRoleOwnerOrManager()
                && !ship.isRoleOwner();
        binding.groupThree.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.buttonFour.setOnClickListener(v -> {
            dismiss();
            new MemberIdentityDialog(activity, zenmetec, ship, afterAction).show();
        });
    }

    private void bindRoleButtons() {
        String[] roleOptions;
        // No role actions for the viewer's own membership, the owner or an inactive member. This
        // line skips the own-membership check when the viewer has no membership. Manager
        // can only be demoted. Banker can be demoted or made manager. A normal member can be made
        // manager or banker.
        if ((zenmetec.getMembership() != null && ship.getId() == zenmetec.getMembership().getId()) || ship.isRoleOwner() || !ship.isActive()) {
            roleOptions = new String[0];
        } else if (ship.isRoleManager()) {
            roleOptions = new String[]{"nrm"};
        } else if (ship.isRoleBanker()) {
            roleOptions = new String[]{"nrm", "mgr"};
        } else {
            roleOptions = new String[]{"mgr", "bnk"};
        }
        // The first option goes to buttonFive in groupFour and the second to buttonSix in
        // groupFive. With an empty array both groups are hidden. For example, a banker gets "nrm"
        // on buttonFive and "mgr" on buttonSix.
        bindRoleButton(binding.buttonFive, binding.groupFour, roleOptions.length > 0 ? roleOptions[0] : null);
        bindRoleButton(binding.buttonSix, binding.groupFive, roleOptions.length > 1 ? roleOptions[1] : null);
    }

    /**
     * A null role hides the whole group and leaves the button without a listener.
     */
    private void bindRoleButton(Button button, android.view.View group, final String role) {
        group.setVisibility(role == null ? View.GONE : View.VISIBLE);
        if (role == null) return;
        // Any role other than "mgr" or "bnk" gets the unset-manager label. Of the options built
        // above, that is only "nrm".
        button.setText("mgr".equals(role) ? R.string.zenmetec_set_manager
                : "bnk".equals(role) ? R.string.zenmetec_set_banker
                : R.string.zenmetec_unset_manager);
        button.setOnClickListener(v -> confirmRoleChange(role));
    }

    private void bindStatusButton() {
        if (ship.isActive()) {
            binding.buttonOne.setTextColor(ContextCompat.getColor(getContext(), R.color.deactivate_text));
            binding.buttonOne.setText(R.string.zenmetec_deactivate);
        } else {
            binding.buttonOne.setTextColor(ContextCompat.getColor(getContext(), R.color.action_text));
            binding.buttonOne.setText(R.string.zenmetec_activate);
        }
        // The status group is hidden for the viewer's own membership and for owner or manager
        // targets. Otherwise it keeps the visibility set in the layout.
        if ((zenmetec.getMembership() != null && ship.getId() == zenmetec.getMembership().getId())
                || ship.isRoleOwnerOrManager()) {
            binding.groupOne.setVisibility(View.GONE);
        }
        binding.buttonOne.setOnClickListener(v -> {
            MessageDialog2 messageDialog = new MessageDialog2(getContext());
            // show() comes before the setters, so Dialog.onCreate, which runs during the first
            // show(), has already run when the message and listener are applied.
            messageDialog.show();
            if (ship.isActive()) {
                SpannableStringBuilder message = new SpannableStringBuilder();
                message.append(getContext().getString(R.string.zenmetec_member_deactivate_confirm)).append("\n")
                        .append(PersianTextHelper.createBoldSpan(ship.getName(getContext()))).append("\n")
                        .append(getContext().getString(R.string.zenmetec_action_confirm_question));
                messageDialog.setStyledMessage(message);
                // Starts the request and then dismisses both dialogs. The toast, analytics and
                // afterAction happen later, in the request callback.
                messageDialog.setActionClickListener(v1 -> {
                    deactivateMember();
                    messageDialog.dismiss();
                    dismiss();
                });
            } else {
                SpannableStringBuilder message = new SpannableStringBuilder();
                message.append(getContext().getString(R.string.zenmetec_member_activate_confirm)).append("\n")
                        .append(PersianTextHelper.createBoldSpan(ship.getName(getContext()))).append("\n")
                        .append(getContext().getString(R.string.zenmetec_action_confirm_question));
                messageDialog.setStyledMessage(message);
                messageDialog.setActionClickListener(v1 -> {
                    activateMember();
                    messageDialog.dismiss();
                    dismiss();
                });
            }
        });
    }

    private void showLoading() {
        binding.rootLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rootLayout.setVisibility(View.GONE);
    }

    private void activateMember() {
        // hideLoading runs before the request and showLoading runs in both callbacks, so
        // rootLayout is hidden while the request is in flight.
        hideLoading();
        ZenmetecApi.activatePoolship(zenmetec.getId(), ship.getId(), new ApiClient.BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                showLoading();
                try {
                    int code = result.get("code").getAsInt();
                    // Any other code shows an error toast with the code in front. For example,
                    // 4001 gives "4001 - " followed by the activate-failed text, and afterAction
                    // is not run.
                    if (code == 2050) {
                        Analytics.capture("member_activated", Analytics.newProperties()
                                .put("fund_id", zenmetec.getId())
                                .put("poolship_id", ship.getId()));
                        // Records a pending operation for this zenmetec before afterAction runs.
                        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
                        AppUtils.showSuccessToast(getContext(), getContext().getString(R.string.zenmetec_member_activated));
                        if (afterAction != null) afterAction.run();
                    } else {
                        AppUtils.showErrorToast(getContext(), code + " - " + getContext().getString(R.string.zenmetec_member_activate_failed));
                    }
                } catch (Exception e) {
                    Logger2.forTag("_zenmetec").log(e.toString());
                    AppUtils.showErrorToast(getContext(), getContext().getString(R.string.zenmetec_member_activate_failed));
                }
            }

            // Reports the failure twice, through showHttpErrorToast and then through
            // showHttpError, and captures the HTTP status in analytics.
            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                AppUtils.showHttpErrorToast(getContext(), error, statusCode);
                Analytics.capture("member_action_failed", Analytics.newProperties()
                        .put("action", "activate")
                        .put("fund_id", zenmetec.getId())
                        .put("status", statusCode));
                AppUtils.showHttpError(getContext(), statusCode);
                showLoading();
            }
        });
    }

    /**
     * Mirrors activateMember through the deactivate endpoint, using the same 2050 check,
     * BoxOperation insert and afterAction call.
     */
    private void deactivateMember() {
        hideLoading();
        ZenmetecApi.deactivatePoolship(zenmetec.getId(), ship.getId(), new ApiClient.BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                showLoading();
                try {
                    int code = result.get("code").getAsInt();
                    if (code == 2050) {
                        Analytics.capture("member_deactivated", Analytics.newProperties()
                                .put("fund_id", zenmetec.getId())
                                .put("poolship_id", ship.getId()));
                        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
                        AppUtils.showSuccessToast(getContext(), getContext().getString(R.string.zenmetec_member_deactivated));
                        if (afterAction != null) afterAction.run();
                    } else {
                        AppUtils.showErrorToast(getContext(), code + " - " + getContext().getString(R.string.zenmetec_member_deactivate_failed));
                    }
                } catch (Exception e) {
                    Logger2.forTag("_zenmetec").log(e.toString());
                    AppUtils.showErrorToast(getContext(), getContext().getString(R.string.zenmetec_member_deactivate_failed));
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                AppUtils.showHttpErrorToast(getContext(), error, statusCode);
                Analytics.capture("member_action_failed", Analytics.newProperties()
                        .put("action", "deactivate")
                        .put("fund_id", zenmetec.getId())
                        .put("status", statusCode));
                AppUtils.showHttpError(getContext(), statusCode);
                showLoading();
            }
        });
    }

    /**
     * The confirmation text is the role-specific prompt, then the member's name in bold, then the
     * shared confirm question. Any role other than "mgr" or "bnk" uses the nrm prompt.
     */
    private void confirmRoleChange(final String role) {
        int messageRes = "mgr".equals(role) ? R.string.zenmetec_member_set_mgr_confirm
                : "bnk".equals(role) ? R.string.zenmetec_member_set_bnk_confirm
                : R.string.zenmetec_member_set_nrm_confirm;
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append(getContext().getString(messageRes)).append("\n")
                .append(PersianTextHelper.createBoldSpan(ship.getName(getContext()))).append("\n")
                .append(getContext().getString(R.string.zenmetec_action_confirm_question));
        // Only a change to "bnk" adds the warning, set apart by a blank line and colored across
        // its whole length.
        if ("bnk".equals(role)) {
            SpannableString warning = new SpannableString(getContext().getString(R.string.zenmetec_role_set_bnk_warn));
            warning.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.warning_text)), 0, warning.length(), 33);
            message.append("\n\n").append(warning);
        }
        MessageDialog2 messageDialog2 = new MessageDialog2(getContext());
        messageDialog2.show();
        messageDialog2.setStyledMessage(message);
        messageDialog2.setActionClickListener(v -> {
            messageDialog2.dismiss();
            dismiss();
            // The request keeps the ship's existing guarantor and recommender and sends null
            // shares, so only the role changes. changeMembership will report "change_guarantor" if
            // role equals the current role.
            changeMembership(activity, zenmetec, ship, null, role, getGuarantorIdOrNull(ship), getRecommenderIdOrNull(ship), afterAction);
        });
    }

    /**
     * Static so that it can be opened after the member dialog is gone, using only the activity for
     * context.
     */
    public static void showSharesDialog(Activity activity, Zenmetec zenmetec, ZenmetecShip ship, Runnable afterAction) {
        // On the due date, share editing is blocked. The user sees only an informational dialog
        // whose action closes it, and no request is made.
        if (zenmetec.IsDueDateToday()) {
            MessageDialog2 messageDialog2 = new MessageDialog2(activity);
            messageDialog2.show();
            messageDialog2.setMessageText(activity.getString(R.string.zenmetec_member_share_edit_dd));
            messageDialog2.setActionText(activity.getString(R.string.zenmetec_member_share_edit_dd_action));
            messageDialog2.setActionColor(R.color.action_text);
            messageDialog2.hideThirdLabel();
            messageDialog2.setActionClickListener(v -> messageDialog2.dismiss());
            return;
        }
        BaseDialog dialog = new BaseDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.m_pickshares);
        final EditText editText = dialog.findViewById(R.id.editText);
        final TextView errorText = dialog.findViewById(R.id.errorText);
        TextView titleText = dialog.findViewById(R.id.titleText);
        titleText.setText(String.format(activity.getString(R.string.zenmetec_member_share_edit_p), ship.getName(activity)));
        // The hint shows the member's current share count. The field starts empty, so leaving it
        // blank counts as no input.
        editText.setHint(activity.getString(R.string.m_shareCount, ship.getNumberOfShares()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the last validation error.
                errorText.setVisibility(View.GONE);
            }
        });
        dialog.findViewById(R.id.confirmButton).setOnClickListener(v -> {
            Integer newShares = parseShareCount(editText.getText().toString());
            // Empty input shows err1 and non-numeric input shows err2, and the dialog stays open.
            // For example, "" gives null and err1, "12a" gives -1 and err2, and "0" is accepted.
            if (newShares == null || newShares < 0) {
                errorText.setText(newShares == null ? R.string.zenmetec_member_share_err1 : R.string.zenmetec_member_share_err2);
                errorText.setVisibility(View.VISIBLE);
                return;
            }
            dialog.dismiss();
            // An unchanged count closes the dialog without any request or afterAction.
            if (newShares != ship.getNumberOfShares()) {
                changeMembership(activity, zenmetec, ship, newShares, ship.getRole(), getGuarantorIdOrNull(ship), getRecommenderIdOrNull(ship), afterAction);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        KeyboardUtils.showKeyboard(editText);
    }

    /**
     * Shared by the role buttons, the share dialog and the guarantor picker. Callers pass a
     * non-null newShares only to change shares. The role and the guarantor and recommender ids are
     * sent along in every case.
     */
    public static void changeMembership(Activity activity, Zenmetec zenmetec, ZenmetecShip ship, Integer newShares, String newRole, Integer guarantorId, Integer recommenderId, Runnable afterAction) {
        // Captured before the request, so analytics compare against the role the member held when
        // the change was made.
        String currentRole = ship.getRole();
        // Shares take priority over the role. Otherwise a role different from the current one maps
        // through actionForRole, and an unchanged role means a guarantor change. For example,
        // shares null with "nrm" going to "mgr" gives "promote_to_manager".
        final String action = newShares != null ? "change_shares"
                : !TextUtils.equals(newRole, currentRole) ? actionForRole(newRole)
                : "change_guarantor";
        ZenmetecApi.updatePoolshipRole(zenmetec.getId(), ship, newShares, newRole, guarantorId, recommenderId, new ApiClient.BaseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                handleResult(result);
            }

            public void handleResult(Integer result) {
                // 2050 is the server's success code
                if (result != null && result == 2050) {
                    DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
                    trackRoleChange(zenmetec, ship, action, currentRole, newRole, newShares);
                    AppUtils.showSuccessToast(activity, activity.getString(roleTitleRes(action, newRole)));
                    if (afterAction != null) {
                        afterAction.run();
                    }
                } else {
                    // A null result or any code other than 2050 is reported with that code and a
                    // null status.
                    reportMemberFailure(activity, zenmetec, ship, action, null, result);
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                // Transport or HTTP failures are reported with the status and a null code. Unlike
                // the success path, afterAction is not run.
                reportMemberFailure(activity, zenmetec, ship, action, statusCode, null);
            }
        });
    }

    // Returns null for empty input and -1 for input that is not a number
    public static Integer parseShareCount(String input) {
        // Null input is treated as empty. Digits are normalized before trimming, so the ASCII-only
        // pattern below can match the result.
        String normalized = PersianTextHelper.normalizeDigits(input == null ? "" : input).trim();
        if (normalized.isEmpty()) return null;
        // Signs, decimal points and inner spaces fail the pattern. For example, "-3" and "1 2"
        // both give -1, so negative counts never reach the caller.
        if (!normalized.matches("[0-9]+")) return -1;
        try {
            // Leading zeros are accepted ("007" gives 7). A digit string past the int range, such
            // as "99999999999", makes parseInt throw and is returned as -1.
            return Integer.parseInt(normalized);
        } catch (NumberFormatException ignored) {
            return -1;
        }
    }

    /**
     * Null when the ship has no guarantor object or its id is null. The Double id is truncated to
     * int, so 12.0 becomes 12. getRecommenderIdOrNull follows the same rule.
     */
    static Integer getGuarantorIdOrNull(ZenmetecShip ship) {
        Double guarantorId = ship.getGuarantor() == null ? null : ship.getGuarantorId();
        return guarantorId == null ? null : guarantorId.intValue();
    }

    static Integer getRecommenderIdOrNull(ZenmetecShip ship) {
        Double recommenderId = ship.getRecommender() == null ? null : ship.getRecommenderId();
        return recommenderId == null ? null : recommenderId.intValue();
    }

    /**
     * The action is checked before the role, so a share change shows the shares message whatever
     * role is passed. An unrecognized role falls back to the custom text.
     */
    private static int roleTitleRes(String action, String newRole) {
        if ("change_shares".equals(action)) {
            return R.string.zenmetec_member_shares_changed;
        }
        if ("change_guarantor".equals(action)) {
            return R.string.zenmetec_member_guarantor_changed;
        }
        if ("mgr".equals(newRole)) {
            return R.string.zenmetec_member_set_mgr;
        }
        if ("nrm".equals(newRole)) {
            return R.string.zenmetec_member_set_nrm;
        }
        if ("bnk".equals(newRole)) {
            return R.string.zenmetec_member_set_bnk;
        }
        return R.string.zenmetec_member_set_custom;
    }

    /**
     * Unknown roles map to the generic "change_role" action, which roleTitleRes and
     * trackRoleChange then handle through their fallbacks.
     */
    private static String actionForRole(String newRole) {
        if ("mgr".equals(newRole)) return "promote_to_manager";
        if ("nrm".equals(newRole)) return "demote_to_normal";
        if ("bnk".equals(newRole)) return "assign_banker";
        return "change_role";
    }

    private static void trackRoleChange(Zenmetec zenmetec, ZenmetecShip ship, String action, String currentRole, String newRole, Integer newShares) {
        if ("change_shares".equals(action)) {
            trackEvent("member_shares_changed", zenmetec, ship, newShares);
            return;
        }
        if ("change_guarantor".equals(action)) {
            trackEvent("member_guarantor_changed", zenmetec, ship, null);
            return;
        }
        // Leaving "bnk" is logged on top of the new-role event. For example, "bnk" to "mgr" emits
        // banker_role_removed and then member_promoted_to_manager. A role outside the three known
        // values emits no new-role event.
        if ("bnk".equals(currentRole)) {
            trackEvent("banker_role_removed", zenmetec, ship, null);
        }
        if ("mgr".equals(newRole)) {
            trackEvent("member_promoted_to_manager", zenmetec, ship, null);
        } else if ("nrm".equals(newRole)) {
            trackEvent("member_demoted_to_normal", zenmetec, ship, null);
        } else if ("bnk".equals(newRole)) {
            trackEvent("banker_role_assigned", zenmetec, ship, null);
        }
    }

    /**
     * share_count is non-null only for share changes. Every other event passes null.
     */
    private static void trackEvent(String event, Zenmetec zenmetec, ZenmetecShip ship, Integer shares) {
        Analytics.capture(event, Analytics.newProperties()
                .put("fund_id", zenmetec.getId())
                .put("poolship_id", ship.getId())
                .put("share_count", shares));
    }

    /**
     * Exactly one of statusCode and code is set, depending on whether the request failed or the
     * server returned a non-success code. The user sees the same generic toast in both cases.
     */
    private static void reportMemberFailure(Activity activity, Zenmetec zenmetec, ZenmetecShip ship, String action, Integer statusCode, Integer code) {
        Analytics.capture("member_action_failed", Analytics.newProperties()
                .put("action", action)
                .put("fund_id", zenmetec.getId())
                .put("poolship_id", ship.getId())
                .put("status", statusCode)
                .put("code", code));
        AppUtils.showErrorToast(activity, activity.getString(R.string.zenmetec_member_action_failed));
    }
}
