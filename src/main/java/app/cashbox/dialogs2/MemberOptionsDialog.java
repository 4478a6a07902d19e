/*
 * Lets the user change a cashbox member's share count or remove the member, starting from a small
 * options dialog. Each action dismisses this dialog and opens a follow-up: a confirmation for
 * removal, or a MembershipCountDialog for shares. Both paths end in a CashboxApi call. On success
 * it records a BoxOperation, shows a toast and asks the hosting EditCashboxMembersActivity to
 * reload its members. previousShares carries the member's count from onCreate into the picker, and
 * then carries the newly chosen value into updateShares.
 */
package app.cashbox.dialogs2;

import app.util.AppUtils;
import app.util.PersianTextHelper;

import res.R;

import app.databinding.MemberOptionsDialogBinding;

import app.dialog.BaseDialog;
import app.dialog.MembershipCountDialog;
import app.dialog.MessageDialog2;
import app.dialog.RichMessageDialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.activities.cashbox.EditCashboxMembersActivity;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;

import app.network2.DataManager;

import api2.CashboxApi;
import api2.ApiClient;

public class MemberOptionsDialog extends BaseDialog {

    private EditCashboxMembersActivity activity;
    private MemberOptionsDialogBinding binding;
    private MessageDialog2 confirmDialog;
    private Member member;
    private Cashbox cashbox;
    /**
     * Seeded from the member in onCreate, overwritten by the picker's OK handler, and sent to the
     * server by updateShares.
     */
    private int previousShares;

    public MemberOptionsDialog(EditCashboxMembersActivity activity, Cashbox cashbox, Member member) {
        super(activity);
        this.activity = activity;
        this.cashbox = cashbox;
        this.member = member;
    }

    private void showRemoveConfirm() {
        confirmDialog = new MessageDialog2(activity);
        confirmDialog.show();

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(activity.getString(R.string.are_you_sure)).append("\n").append(PersianTextHelper.createBoldSpan(member.getName(activity)))
                .append("\n").append(activity.getString(R.string.remove_seriously_question));
        confirmDialog.setStyledMessage(spannable);
        // removeMember dismisses confirmDialog again on success, so the dialog is kept in a field
        // rather than a local variable.
        confirmDialog.setActionClickListener(w -> {
            removeMember();
            confirmDialog.dismiss();
            dismiss();
        });
    }

    private void bindViews() {
        binding.titleText.setText(String.format(activity.getString(R.string.manage_x_2), member.getName(activity)));
        binding.sharesButton.setOnClickListener(v -> {
            dismiss();
            showSharePicker();
        });
        binding.removeButton.setOnClickListener(v -> {
            dismiss();
            showRemoveConfirm();
        });

        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });

        // Owners have no remove option; their remove row is hidden.
        if (member.isRoleOwner())
            binding.removeContainer.setVisibility(View.GONE);
    }

    private void showSharePicker() {
        MembershipCountDialog dialog = new MembershipCountDialog(activity, null);
        dialog.setMaxCount(999); dialog.show();

        dialog.switchToAlternateMode();

        if (member.isRoleOwner())
            dialog.setupInclusiveValues();

        dialog.hideSecondary();
        dialog.hideBadge();


        dialog.setCancelListener(x -> dialog.dismiss());
        // Owners are read with getValue and everyone else with getDisplayedValue. When the picker
        // opens, owners are seeded with previousShares + 1, so for owners the two readings are
        // offset by one.
        dialog.setOkListener(x -> {
            if (member.isRoleOwner())
                previousShares = dialog.getValue();
            else
                previousShares = dialog.getDisplayedValue();

            // The total is the number of share groups plus the shares of every member with a
            // non-zero count, with this member's old count replaced by the new one. Example: 2
            // groups and members with 3 and 5 shares, where this member goes from 5 to 4, gives 2
            // + 3 + 4 = 9.
            int totalShares = 0;
            totalShares += cashbox.getShareGroups().size();

            for (int i = 0; i < cashbox.getNonZeroShareMembers().size(); i++)
                if (member.getId() == cashbox.getNonZeroShareMembers().get(i).getId())
                    totalShares += previousShares;
                else totalShares += cashbox.getNonZeroShareMembers().get(i).getNumberOfShares();

            // An owner with 0 shares is not in the non-zero list, so their new count is added here
            // instead.
            if (member.isRoleOwner() && member.getNumberOfShares() == 0)
                totalShares += previousShares;

            // The total number of shares must divide evenly into the loans
            if (totalShares % cashbox.getPeriod().getNumberOfLoans() != 0) {
                // With 3 loans, a total of 9 passes; 10 would show this message. The picker stays
                // open so the value can be changed.
                RichMessageDialog richMessageDialog = new RichMessageDialog(getContext());
                richMessageDialog.show();
                richMessageDialog.setPlainMessage(getContext().getString(R.string.two_input));
            } else {
                // The picker is closed only on this branch, after the request has been sent.
                updateShares();
                dialog.dismiss();
            }
        });

        dialog.setButtonText(activity.getString(R.string.accept_2));
        dialog.setTitle(String.format(activity.getString(R.string.set_x_value), member.getName(activity)));
        // A count of -1 is treated as having no current value, so the picker keeps its default.
        if (previousShares != -1) {
            if (member.isRoleOwner())
                dialog.setCurrentValue(previousShares + 1);
            else
                dialog.setCurrentValue(previousShares);
        }
    }

    private void removeMember() {
        // Failures go to the base callback and then to an error dialog; the member list is
        // reloaded only after the server accepts.
        CashboxApi.kickOutMember(cashbox.getId(), member.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));
                AppUtils.showSuccessToast(activity, activity.getString(R.string.result_21_mess));
                activity.loadMembers(1, false);
                confirmDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable errorMessage, int errorCode) {
                super.onFailure(errorMessage, errorCode);
                AppUtils.showErrorDialog(getContext(), errorMessage, errorCode);
            }
        });
    }

    private void updateShares() {
        CashboxApi.updateMembershipShares(cashbox.getId(), member.getId(), previousShares, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));
                AppUtils.showSuccessToast(activity, activity.getString(R.string.result_21_mess));
                activity.loadMembers(1, false);
                dismiss();
            }

            @Override
            public void onFailure(Throwable errorMessage, int errorCode) {
                super.onFailure(errorMessage, errorCode);
                // Failures appear as an error dialog built from the HTTP error.
                AppUtils.showErrorDialog(activity, errorMessage, errorCode);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.member_options_dialog, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);

        bindViews();

        // This is read after bindViews; the listeners use it only later, when the picker opens.
        previousShares = member.getNumberOfShares();
    }
}
