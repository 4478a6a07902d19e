/*
 * Edits an existing named share group of a cashbox, or builds a new one, together with its member
 * list. The cashbox is either saved on the server or exists only locally with id -1. The
 * constructors choose edit or create mode and keep a copy of the group in backupGroup. onCreate
 * picks the admin or non-admin button set, and bindListeners wires everything to that button.
 * Confirming runs validateInput and enforces a 100-member limit. It then either calls CashboxApi
 * or updates the local cashbox, and runs successCallback. Closing without saving goes through
 * applyChanges, which runs closeCallback, drops unused groups and, for a server cashbox in edit
 * mode, puts the backup back in place of the edited group.
 */
package app.cashbox.dialogs2;

import cashbox.CreateCashboxFragment;

import res.R;

import app.util.AppUtils;
import app.util.NumberFormatUtils;
import app.util.TextStyler;
import app.util.PersianTextHelper;

import app.cashbox.adapters.MemberEditAdapter;

import app.network2.DataManager;
import app.network2.ModelManager;

import api2.CashboxApi;
import api2.ApiClient;

import app.databinding.AbstractProfileBinding;

import app.dialog.BaseDialog;
import app.dialog.BoxOptionsDialog;
import app.dialog.MessageDialog2;
import app.dialog.SupportDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.activities.cashbox.AddCashboxActivity;
import ir.brireto.cashbox.activities.cashbox.AddMemberActivity;
import ir.brireto.cashbox.activities.cashbox.AddTransitionalStepOneActivity;
import ir.brireto.cashbox.activities.cashbox.ContactsActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.Contact;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.ShareGroup;

public class ShareGroupDialog extends BaseDialog {

    private AbstractProfileBinding binding;
    private Activity activity;
    private ShareGroup shareGroup;
    private int cashboxId;
    private Cashbox cashbox;
    private MemberEditAdapter memberAdapter;
    private boolean isEditMode;
    /**
     * Counts the cashbox's members outside this group. Adding the group's current size gives the
     * total that is checked against the limit of 100.
     */
    private int otherMembersCount;
    /**
     * Either btnInsertTafsil or btnInsertMoein, chosen by isAdmin in onCreate; it is null until
     * then.
     */
    private Button confirmButton;
    private boolean isAdmin;
    private Runnable closeCallback;
    private Runnable successCallback;
    /**
     * A copy taken at construction; applyChanges writes it back to discard edits.
     */
    private ShareGroup backupGroup;
    /**
     * The position of the edited group in cashbox.getShareGroups(); -1 when creating a group.
     */
    private int shareGroupIndex;
    /**
     * Set only by the two create constructors. It is used only for validation when cashboxId is
     * -1.
     */
    private long totalAmount;

    /**
     * Edit mode for an existing group. The group's own members are subtracted from the count
     * passed in. For example, 40 in total with 6 here leaves 34, and 34 plus the group's later
     * size is what the limit check sees.
     */
    public ShareGroupDialog(Activity activity, boolean isAdmin, ShareGroup shareGroup, int cashboxId, int otherMembersCount, int currentIndex) {
        super(activity);
        this.activity = activity;
        this.shareGroup = shareGroup;
        this.cashboxId = cashboxId;
        this.isAdmin = isAdmin;
        this.otherMembersCount = otherMembersCount - shareGroup.getMembers().size();
        // The cashbox is looked up by id in ModelManager. currentIndex must match the group's
        // position in its list, because applyChanges restores the backup into that slot.
        this.cashbox = ModelManager.getInstance().getCashboxById(this.cashboxId);
        this.isEditMode = true;
        this.shareGroupIndex = currentIndex;
        backupGroup = shareGroup.createCopy();
    }

    /**
     * Create mode. A fresh group starting with id -100 is added to the cashbox's own list right
     * away, so the list includes it while the dialog is open.
     */
    public ShareGroupDialog(Activity activity, boolean isAdmin, int cashboxId, int otherMembersCount, Contact contact, long totalAmount) {
        super(activity);
        this.activity = activity;
        this.shareGroup = new ShareGroup();
        this.shareGroup.setId(-100);
        this.cashboxId = cashboxId;
        this.isAdmin = isAdmin;
        this.totalAmount = totalAmount;
        this.otherMembersCount = otherMembersCount;
        this.cashbox = ModelManager.getInstance().getCashboxById(this.cashboxId);
        this.isEditMode = false;
        this.shareGroupIndex = -1;
        // Unused groups are wiped first, and then the new group is added.
        cashbox.wipeUnusedShareGroups();
        cashbox.getShareGroups().add(this.shareGroup);
        // A contact with an empty phone number adds no member, so the group starts empty.
        if (!contact.getPhoneNumber().equals(""))
            shareGroup.addMemberFromContact(contact);
        backupGroup = shareGroup.createCopy();
    }

    /**
     * Works on a Cashbox object directly. It takes the first existing group, if there is one, and
     * switches to edit mode only when that group already has a name.
     */
    public ShareGroupDialog(Activity activity, boolean isAdmin, Cashbox cashbox, int otherMembersCount, Contact contact, long totalAmount) {
        super(activity);
        this.activity = activity;
        this.cashbox = cashbox;
        this.cashboxId = cashbox.getId();
        this.totalAmount = totalAmount;
        this.isAdmin = isAdmin;
        this.otherMembersCount = otherMembersCount;
        this.isEditMode = false;
        this.shareGroupIndex = -1;
        cashbox.wipeUnusedShareGroups();
        if (cashbox.getShareGroups().size() > 0) {
            this.shareGroup = cashbox.getShareGroups().get(0);
            if (shareGroup.getName() != null)
                this.isEditMode = true;
            // Each member of the first group is passed back through addMemberFromContact as a
            // contact that carries only its phone number.
            for (int i = 0; i < cashbox.getShareGroups().get(0).getMembers().size(); i++) {
                Contact mContact = new Contact();
                mContact.setPhoneNumber(cashbox.getShareGroups().get(0).getMembers().get(i).getPhoneNumber());
                cashbox.getShareGroups().get(0).addMemberFromContact(mContact);
            }
        }
        // The copy is taken after that loop, so it includes whatever the loop changed.
        backupGroup = shareGroup.createCopy();
    }

    private void bindListeners() {
        // This button and layParents both close without saving, by way of applyChanges.
        binding.btnSearch.setOnClickListener(v -> {
            applyChanges();
            dismiss();
        });
        // Edit mode pre-fills the name and saves through saveCashbox, which calls
        // updateShareGroup. Create mode saves through saveShareGroup, which calls addShareGroup.
        if (isEditMode) {
            fillFields();
            confirmButton.setOnClickListener(v -> {
                // The limit is 100 members unless the cashbox allows more. For example, 95 others
                // plus 6 here is 101, which is blocked with a support prompt unless
                // isCanAddMoreThan100Membership is true.
                if (otherMembersCount + shareGroup.getMembers().size() <= 100) {
                    saveCashbox();
                } else {
                    if (cashbox.isCanAddMoreThan100Membership()) {
                        saveCashbox();
                    } else {
                        // Both branches show the same message; only the non-admin branch sets the
                        // action and title colours.
                        if (isAdmin) {
                            MessageDialog2 dlg = new MessageDialog2(getContext());
                            dlg.show();
                            dlg.setMessageText(getContext().getString(R.string.result_98_mess)).
                                    setActionText(getContext().getString(R.string.support)).setTitleText(getContext().getString(R.string.back_4)).
                                    setActionClickListener(w -> {
                                        SupportDialog.showDefault(getContext());
                                        dlg.dismiss();
                                    });
                        } else {
                            MessageDialog2 dlg = new MessageDialog2(getContext());
                            dlg.show();
                            dlg.setMessageText(getContext().getString(R.string.result_98_mess)).
                                    setActionText(getContext().getString(R.string.support)).setTitleText(getContext().getString(R.string.back_4)).
                                    setActionColor(R.color.action_text).setTitleColor(R.color.title_text).
                                    setActionClickListener(w -> {
                                        SupportDialog.showDefault(getContext());
                                        dlg.dismiss();
                                    });
                        }
                    }
                }
            });
        } else {
            confirmButton.setOnClickListener(v -> {
                // Same limit rule as edit mode, applied before saveShareGroup.
                if (shareGroup.getMembers().size() + otherMembersCount <= 100)
                    saveShareGroup();
                else {
                    if (cashbox.isCanAddMoreThan100Membership()) {
                        saveShareGroup();
                    } else {
                        // Both branches build identical dialogs.
                        if (isAdmin) {
                            MessageDialog2 dlg = new MessageDialog2(getContext());
                            dlg.show();
                            dlg.setMessageText(getContext().getString(R.string.result_98_mess)).
                                    setActionText(getContext().getString(R.string.support)).setTitleText(getContext().getString(R.string.back_4)).
                                            setActionColor(R.color.action_text).setTitleColor(R.color.title_text)
                                    .setActionClickListener(w -> {
                                        SupportDialog.showDefault(getContext());
                                        dlg.dismiss();
                                    });
                        } else {
                            MessageDialog2 dlg = new MessageDialog2(getContext());
                            dlg.show();
                            dlg.setMessageText(getContext().getString(R.string.result_98_mess)).
                                    setActionText(getContext().getString(R.string.support)).setTitleText(getContext().getString(R.string.back_4)).
                                    setActionColor(R.color.action_text).setTitleColor(R.color.title_text)
                                    .setActionClickListener(w -> {
                                        SupportDialog.showDefault(getContext());
                                        dlg.dismiss();
                                    });
                        }
                    }
                }
            });
        }
        // Tapping the title row adds members through openAddMember.
        binding.layTitle.setOnClickListener(v -> {
            openAddMember();
        });
        // Tapping the name field clears any error set there by validateInput.
        binding.txtFind.setOnClickListener(v -> binding.txtFind.setError(null));
        refreshMembers();

        binding.layParents.setOnClickListener(v -> {
            applyChanges();
            dismiss();
        });
        // The delete icon (ivFilters) shows only in edit mode, and never inside the two
        // cashbox-creation activities. The info view is hidden in edit mode.
        if (isEditMode) hideInfoView();
        else
            binding.ivFilters.setVisibility(View.GONE);

        if (activity instanceof AddCashboxActivity || activity instanceof AddTransitionalStepOneActivity) {
            binding.ivFilters.setVisibility(View.GONE);
        }
        binding.ivFilters.setOnClickListener(v -> showDeleteConfirm());
    }

    private void hideInfoView() {
        binding.layFilters.setVisibility(View.GONE);
    }

    /**
     * Both branches show the same confirmation; deletion runs only from its action button.
     */
    private void showDeleteConfirm() {
        if (isAdmin) {
            MessageDialog2 dlg = new MessageDialog2(getContext());
            dlg.show();
            dlg.setMessageText(getContext().getString(R.string.delete_lot_2)).
                    setActionText(getContext().getString(R.string.delete)).
                    setTitleText(getContext().getString(R.string.delete_lot));
            dlg.setActionClickListener(v -> {
                deleteShareGroup();
                dlg.dismiss();
            });
        } else {
            MessageDialog2 dlg = new MessageDialog2(getContext());
            dlg.show();
            dlg.setMessageText(getContext().getString(R.string.delete_lot_2)).
                    setActionText(getContext().getString(R.string.delete)).setTitleText(getContext().getString(R.string.delete_lot));
            dlg.setActionClickListener(v -> {
                deleteShareGroup();
                dlg.dismiss();
            });
        }
    }

    /**
     * closeCallback runs before the cleanup. The restore applies only in edit mode on a cashbox
     * with a server id. A local cashbox (id -1) keeps its edited group, so the local save paths
     * can call this after saving without losing their changes.
     */
    private void applyChanges() {
        if (closeCallback != null) closeCallback.run();
        if (cashbox != null) cashbox.wipeUnusedShareGroups();

        // Restore the group as it was before editing
        if (isEditMode && cashbox.getId() != -1)
            cashbox.getShareGroups().set(shareGroupIndex, backupGroup);
    }

    /**
     * validateInput returns true on failure, so the body runs only for valid input.
     */
    private void saveShareGroup() {
        if (!validateInput()) {
            shareGroup.setName(binding.txtFind.getText().toString());
            // The button is hidden during the request so it cannot be tapped twice, and it is
            // shown again on both success and failure.
            confirmButton.setVisibility(View.GONE);
            // A cashboxId of -1 means the cashbox is not on the server. The group already sits in
            // its list from the constructor, so only the callbacks and cleanup are left.
            if (cashboxId != -1) {
                CashboxApi.addShareGroup(cashboxId, shareGroup, new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));

                        confirmButton.setVisibility(View.VISIBLE);
                        if (successCallback != null) successCallback.run();
                        dismiss();
                    }

                    @Override
                    public void onFailure(Throwable errorMessage, int errorCode) {
                        super.onFailure(errorMessage, errorCode);
                        confirmButton.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                if (successCallback != null) successCallback.run();
                applyChanges();
                dismiss();
            }
        }
    }

    /**
     * On success, the operation is recorded and both callbacks run before the dialog closes.
     * Failure is left to the base callback.
     */
    private void deleteShareGroup() {
        CashboxApi.removeShareGroup(cashboxId, shareGroup.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));
                if (successCallback != null) successCallback.run();
                if (closeCallback != null) closeCallback.run();
                dismiss();
            }
        });
    }

    /**
     * Edit-mode save. For a server cashbox, it first sets the period's valid membership count
     * locally to otherMembersCount plus the group size, then sends the group.
     */
    private void saveCashbox() {
        if (!validateInput()) {
            if (cashbox.getId() != -1) {
                shareGroup.setName(binding.txtFind.getText().toString());
                confirmButton.setVisibility(View.GONE);
                cashbox.getPeriod().setTotalValidMembershipCount(otherMembersCount + shareGroup.getMembers().size());
                CashboxApi.updateShareGroup(cashboxId, shareGroup, new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));

                        confirmButton.setVisibility(View.VISIBLE);
                        if (successCallback != null) successCallback.run();
                        dismiss();
                    }

                    @Override
                    public void onFailure(Throwable errorMessage, int errorCode) {
                        super.onFailure(errorMessage, errorCode);
                        confirmButton.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // Cashbox not on the server yet: update the local group only
                if (cashbox.getShareGroups().size() > 0) {
                    // Copies the name, and each member's share residue by index, into the first
                    // group. shareGroup therefore needs at least as many members as that group.
                    cashbox.getShareGroups().get(0).setName(binding.txtFind.getText().toString());
                    for (int i = 0; i < cashbox.getShareGroups().get(0).getMembers().size(); i++)
                        cashbox.getShareGroups().get(0).getMembers().get(i).setShareResidue(shareGroup.getMembers().get(i).getShareResidue());
                }
                if (successCallback != null) successCallback.run();
                applyChanges();
                dismiss();
            }
        }
    }

    /**
     * The add-member limit is read as a string from ModelManager extras. With no entry, only the
     * unlimited permission lets the user through. For example, a limit of "20" with 20 members
     * opens BoxOptionsDialog with the limit in its message.
     */
    private void openAddMember() {
        String s = (String) ModelManager.getInstance().getExtras().get("limit_add_member");
        if (cashboxId != -1) {
            if (cashbox.getServicePackage().hasPermissionUnlimitedAddMember() || (s != null && cashbox.getMembers().size() < Integer.parseInt(s))) {
                Intent intent = new Intent(activity, AddMemberActivity.class);
                intent.putExtra("ECBID", cashboxId);
                intent.putExtra("EAMSG", true);
                intent.putExtra("EAMSGP", shareGroup.getId());
                // The static hook points AddMemberActivity back at this dialog. onActivityResult
                // refreshes the list for request code 10025.
                AddMemberActivity.pendingResultListener = this;
                activity.startActivityForResult(intent, 10025);
            } else {
                if (isAdmin) {
                    BoxOptionsDialog boxOptionsDialog = new BoxOptionsDialog(getContext(), cashbox);
                    boxOptionsDialog.show();
                    boxOptionsDialog.setMessageText(getContext().getString(R.string.result_84_2, s));
                } else {
                    BoxOptionsDialog boxOptionsDialog = new BoxOptionsDialog(getContext(), cashbox);
                    boxOptionsDialog.show();
                    boxOptionsDialog.setMessageText(getContext().getString(R.string.result_84_2, s));
                }
            }
        } else {
            // For a local cashbox, members come from the contacts screen instead. Which static
            // hook receives the result depends on the host activity's type.
            Intent intent = new Intent(activity, ContactsActivity.class);
            if (activity instanceof AddCashboxActivity)
                CreateCashboxFragment.activeCallbacks = this;
            if (activity instanceof AddTransitionalStepOneActivity)
                AddTransitionalStepOneActivity.pendingResultHandler = this;
            activity.startActivityForResult(intent, 10003);
        }
    }

    /**
     * Returns true when the input is rejected, after showing the reason. The checks run in order
     * and stop at the first failure: fewer than 2 members, an empty name, partial validity (the
     * message shows 5,000), then the total. The total is checked against the period share value
     * for a server cashbox, or against totalAmount for a local one.
     */
    private boolean validateInput() {
        if (shareGroup.getSize() < 2) {
            AppUtils.showSuccessToast(getContext(), getContext().getString(R.string.result_94_mess));
            return true;
        } else if (binding.txtFind.getText().toString().length() == 0) {
            TextStyler.getInstance().setErrorText(binding.txtFind, getContext().getString(R.string.result_93_mess));
            return true;
        } else if (!shareGroup.isPartialValid()) {
            AppUtils.showSuccessToast(getContext(), String.format(getContext().getString(R.string.result_95_mess), NumberFormatUtils.formatWithCommas(5000L)));
            return true;
        } else {
            if (cashboxId != -1) {
                if (!shareGroup.isTotalValid(cashbox)) {
                    AppUtils.showSuccessToast(getContext(), String.format(getContext().getString(R.string.result_96_mess), NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue())));
                    return true;
                }
            } else {
                if (!shareGroup.isTotalValidForCreateCashbox(totalAmount)) {
                    AppUtils.showSuccessToast(getContext(), String.format(getContext().getString(R.string.result_96_mess), NumberFormatUtils.formatWithCommas(totalAmount)));
                    return true;
                }
            }
        }
        return false;
    }

    private void fillFields() {
        binding.txtFind.setText(shareGroup.getName());
        confirmButton.setText(getContext().getString(R.string.save_4));
    }


    /**
     * Builds a new adapter on every call so the list reflects adds and removals. Animation is
     * switched off once the first layout completes.
     */
    private void refreshMembers() {
        memberAdapter = new MemberEditAdapter(getContext(), this, shareGroup);
        CustomLayoutManager lm = new CustomLayoutManager(getContext());
        lm.setOnLayoutCompletedListener(state -> memberAdapter.setAnimateEnabled(false));
        binding.rvMoeinProfile.setAdapter(memberAdapter);
        binding.rvMoeinProfile.setLayoutManager(lm);
    }

    /**
     * A RESULT_OK under request code 10025 or 10005 rebuilds the member list.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == 10025 && resultCode == Activity.RESULT_OK) refreshMembers();
        if (requestCode == 10005 && resultCode == Activity.RESULT_OK) refreshMembers();
    }

    public void confirmRemoveMember(int mPosition) {
        String ownerPhone = PersianTextHelper.toLocalPhone(ModelManager.getInstance().getUser().getPhoneNumber());
        // The current user's phone, converted to local form, cannot be removed from a local
        // cashbox; a toast is shown instead.
        if ((shareGroup.getMembers().get(mPosition).getPhoneNumber().equals(ownerPhone)) && (cashbox.getId() == -1)) {
            AppUtils.showSuccessToast(getContext(), activity.getString(R.string.msg_ok));
        } else {
            if (isAdmin) {
               MessageDialog2 messageDialog2 = new MessageDialog2(getContext());
               messageDialog2.show();
               // Removal waits for confirmation, removes by position and then rebuilds the list,
               // so mPosition must still point at the same member.
               messageDialog2.setActionClickListener(v -> {
                        shareGroup.removeMember(mPosition);
                        refreshMembers();
                        messageDialog2.dismiss();
                    });
               messageDialog2.setMessageText(String.format(getContext().getString(R.string.delete_df), shareGroup.getMembers().get(mPosition).getName(getContext())));
            } else {
                    MessageDialog2 messageDialog2 = new MessageDialog2(getContext());
                    messageDialog2.show();
                    messageDialog2.setActionClickListener(v -> {
                        shareGroup.removeMember(mPosition);
                        refreshMembers();
                        messageDialog2.dismiss();
                    });
                    messageDialog2.setMessageText(String.format(getContext().getString(R.string.delete_df), shareGroup.getMembers().get(mPosition).getName(getContext())));
            }
        }
    }

    public void setCloseCallback(Runnable closeCallback) {
        this.closeCallback = closeCallback;
    }

    public void setSuccessCallback(Runnable successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public void onBackPressed() {
        // Back also discards edits through applyChanges before the normal close.
        applyChanges();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.abstract_profile, null, false);
        setContentView(binding.getRoot());


        // Admins and other users get different button areas. confirmButton must be set before
        // bindListeners, because the listeners are attached to it.
        if (isAdmin) {
            confirmButton = binding.btnInsertTafsil;
            binding.layActions.setVisibility(View.VISIBLE);
            binding.layButtonsMoein.setVisibility(View.GONE);
        } else {
            confirmButton = binding.btnInsertMoein;
            binding.layActions.setVisibility(View.GONE);
            binding.layButtonsMoein.setVisibility(View.VISIBLE);
        }

        bindListeners();
    }
}
