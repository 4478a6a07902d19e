/*
 * Runs the last creation step on a Zenmetec decoded from JSON. The user can turn on direct payment
 * by choosing a bank account through dialogs, toggle coaching and the gateway, and open
 * transparency and announcement screens that return JSON strings. The activity-scoped
 * ZenmetecViewModel connects the parts: selectedAccount drives the direct-payment switch and the
 * account card, loading swaps the create button for a spinner, and createdFundId ends the flow. On
 * create, the switch states and stored strings are written onto the Zenmetec. It is then either
 * passed to the owner-records step or sent to createFund. The fragment becomes the direct-payment
 * switch's listener in the selectedAccount observer and detaches itself around each programmatic
 * setChecked.
 */
package ir.brireto.cashbox.fragments.createZenmetec;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.BankLookup;
import app.util.IntentNavigator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import ir.brireto.cashbox.activities.AddBoxActivity;
import ir.brireto.cashbox.activities.zenmetec.addZenmetec.view.AddZenmetecActivity;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.zenmetec.AnnouncementSettings;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;
import ir.brireto.cashbox.models.zenmetec.TransparencySettings;

import app.network2.ModelManager;
import app.network2.NotifiableCache;

import app.databinding.DetailsBinding;

import app.dialog.BankAccountDialog;
import app.dialog.MessageDialog2;
import app.dialog.SupportDialog;

import app.ralratra.ZenmetecViewModel;

import verification.BaseVerificationFragment;

import analytics.Analytics;


/**
 * Final creation step. It sets state, bank account, coaching and settings on the Zenmetec
 * received as JSON. It then either navigates to the owner records step (transitional) or creates
 * the fund directly. It also handles toggles of the direct-payment switch.
 */
public class AddMpManagementInfoFragment extends BaseVerificationFragment implements CompoundButton.OnCheckedChangeListener {

    private DetailsBinding binding;
    private AddZenmetecActivity activity;
    private boolean isCoaching;
    /**
     * Read from the "is_transfer_box" argument. It decides whether create navigates onward or
     * creates the fund directly.
     */
    private boolean isTransitional;
    private Zenmetec zenmetec;
    private ZenmetecViewModel viewModel;
    private BankAccountDialog bankAccountDialog;
    /**
     * JSON returned by the transparency screen; it stays null until that screen returns OK. A null
     * value makes Gson.fromJson yield null settings on create.
     */
    private String transparency;
    /**
     * JSON returned by the announcement screen. It follows the same null rules as transparency.
     */
    private String announcement;
    private NavController navController;
    /**
     * Bank logos are loaded at 512×512, center-cropped, and fall back to the default bank icon on
     * error.
     */
    private RequestOptions imageOptions = new RequestOptions()
            .override(512, 512)
            .error(DrawableIds.ic_bank_default)
            .centerCrop();

    /**
     * Registered as a field initializer so it exists before the fragment starts. On OK it selects
     * the last account in the user's bank account list, then closes the open account dialog.
     */
    private ActivityResultLauncher<Intent> bankAccountLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() != Activity.RESULT_OK) return;
                int size = ModelManager.getInstance().getUser().getBankAccounts().size();
                viewModel.setSelectedAccount(ModelManager.getInstance().getUser().getBankAccounts().get(size - 1));
                
                if (bankAccountDialog != null) {
                    bankAccountDialog.dismiss();
                }
            });

    private ActivityResultLauncher<Intent> transparencyLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled result keeps the previous value. An OK result with no data clears
                // it.
                if (result.getResultCode() != Activity.RESULT_OK) return;
                if (result.getData() != null) {
                    transparency = result.getData().getStringExtra("transparency");
                } else {
                    transparency = null;
                }
            });

    private ActivityResultLauncher<Intent> announcementLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Same rule as transparency: cancel keeps the old string, and OK without data
                // resets it to null.
                if (result.getResultCode() != Activity.RESULT_OK) return;
                if (result.getData() != null) {
                    announcement = result.getData().getStringExtra("announcement");
                } else {
                    announcement = null;
                }
            });

    private void showContent() {
        binding.loadingView.setVisibility(View.GONE);
        binding.createButton.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {
        // Set before the coaching listener is attached, so this initial check does not run the
        // lock check below.
        binding.coachingSwitch.setChecked(isCoaching);
        
        binding.supportLink.setPaintFlags(binding.supportLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // In transitional mode the button navigates instead of creating, so its label becomes
        // "continue".
        if (isTransitional) {
            binding.createButton.setText(getString(ResourceIds2.continue_button));
        }

        AddMpManagementInfoFragment fragment = this;
        binding.supportLink.setOnClickListener(v -> {
            Analytics.getInstance().track("support_yellow");
            SupportDialog.showDefault(fragment.activity);
        });

        // Both click handlers only record analytics. The switch state itself is handled by the
        // checked-change listeners.
        binding.directPaymentSwitch.setOnClickListener(v -> Analytics.getInstance().track("tshmbutton_zenmetec", "zenmetec_setting"));

        binding.bankAccountCard.setOnClickListener(v -> showBankAccountDialog());

        binding.gatewaySwitch.setOnClickListener(v -> Analytics.getInstance().track("gatewaylim_zenmetec", "zenmetec_setting"));

        binding.coachingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When coaching arrives as true it cannot be turned off. Setting it back to true
                // re-runs this listener with isChecked true, which does nothing.
                if (isCoaching && !isChecked) {
                    AppUtils.showErrorToast(requireContext(), getString(ResourceIds2.coaching_locked_message));
                    binding.coachingSwitch.setChecked(true);
                }
            }
        });

        binding.gatewaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The gateway cannot stay on: any check shows the message and unchecks the switch
                // 200 ms later. The resulting false call does nothing.
                if (isChecked) {
                    AppUtils.showSuccessToast(requireContext(), getString(ResourceIds2.gateway_unavailable_message));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.gatewaySwitch.setChecked(false);
                        }
                    }, 200);
                }
            }
        });

        // Passes the current JSON (null on first open); the result comes back through
        // transparencyLauncher.
        binding.transparencyButton.setOnClickListener(v -> IntentNavigator.launchTransparency(activity, transparency, transparencyLauncher));

        binding.announcementButton.setOnClickListener(v -> IntentNavigator.launchAnnouncement(activity, announcement, announcementLauncher));

        binding.createButton.setOnClickListener(v -> {
            Analytics.getInstance().track("first_create_cashbox");
            
            // Direct payment on gives state "wdip"; off gives "trst".
            String state = fragment.binding.directPaymentSwitch.isChecked() ? "wdip" : "trst";
            fragment.zenmetec.setState(state);
            
            if (fragment.viewModel.getSelectedAccount() != null) {
                fragment.zenmetec.setBankAccount(fragment.viewModel.getSelectedAccount());
            } else {
                fragment.zenmetec.setBankAccount(null);
            }

            fragment.zenmetec.setCoaching(fragment.binding.coachingSwitch.isChecked());
            
            ZenmetecSettings settings = new ZenmetecSettings();
            // If no settings screen has returned, the string is null and the settings object is
            // null.
            AnnouncementSettings announcementSettings = new Gson().fromJson(fragment.announcement, AnnouncementSettings.class);
            settings.setAnnouncementSettings(announcementSettings);
            
            TransparencySettings transparencySettings = new Gson().fromJson(fragment.transparency, TransparencySettings.class);
            settings.setTransparencySettings(transparencySettings);
            
            fragment.zenmetec.setSettings(settings);
            
            // "mt_hbrd" is sent only when the gateway switch is checked; otherwise the options
            // string is empty.
            String options = fragment.binding.gatewaySwitch.isChecked() ? "mt_hbrd" : "";
            
            Analytics.capture("fund_create_step_completed", Analytics.newProperties()
                    .put("step_name", "manage")
                    .put("step_index", 3)
                    .put("is_gateway_enabled", fragment.binding.gatewaySwitch.isChecked())
                    .put("is_transitional", fragment.isTransitional));
            
            // The transitional path hands the options and the JSON to the owner-records step. The
            // direct path calls createFund with null as its third argument, and its outcome
            // arrives through the loading and createdFundId observers.
            if (fragment.isTransitional) {
                Analytics.getInstance().track("modal_record_create_cashbox");
                fragment.navController.navigate(ToAddMpOwnerRecordsDirections.toAddMpOwnerRecordsFragment(
                        fragment.isTransitional, options, new Gson().toJson(fragment.zenmetec)));
            } else {
                Analytics.getInstance().track("modal_create_cashbox");
                fragment.viewModel.createFund(fragment.isTransitional, fragment.zenmetec, null, options);
            }
        });
    }

    private void observeViewModel() {
        viewModel.selectedAccount.observe(getViewLifecycleOwner(), account -> {
            if (account != null) {
                // The listener is detached so this programmatic check does not open the
                // direct-payment dialogs again. Re-attaching it here also makes the fragment the
                // switch's listener for the first time.
                binding.directPaymentSwitch.setOnCheckedChangeListener(null);
                binding.directPaymentSwitch.setChecked(true);
                binding.directPaymentSwitch.setOnCheckedChangeListener(this);
                
                binding.bankAccountCard.setVisibility(View.VISIBLE);
                // State "act" shows the active label and badge; any other state shows the inactive
                // ones.
                binding.accountState.setText(getString(
                        account.getState().equals("act") ? 
                        ResourceIds2.account_active : ResourceIds2.account_inactive));
                
                binding.accountStateBadge.setBackground(ContextCompat.getDrawable(requireContext(),
                        account.getState().equals("act") ? 
                                DrawableIds.bg_account_active : DrawableIds.bg_account_inactive));
                
                binding.bankName.setText(account.getBankName());
                binding.ownerName.setText(account.getOwnerName());
                binding.ownerName.setVisibility(
                        account.getOwnerName().isEmpty() ? View.GONE : View.VISIBLE);

                Glide.with(requireContext())
                        .load(BankLookup.getLogoIdByName(account.getBankSlug()))
                        .apply(imageOptions)
                        .into(binding.bankLogo);

                // The formatted card number is preferred, and the Sheba number is shown when there
                // is no card.
                if (account.getCardNumber() != null) {
                    binding.accountNumber.setText(account.getFormattedCardNumber());
                } else {
                    binding.accountNumber.setText(account.getShebaNumber());
                }
            } else {
                // With no account, direct payment is forced off and the account card is hidden,
                // again without running onCheckedChanged.
                binding.directPaymentSwitch.setOnCheckedChangeListener(null);
                binding.directPaymentSwitch.setChecked(false);
                binding.directPaymentSwitch.setOnCheckedChangeListener(this);
                binding.bankAccountCard.setVisibility(View.GONE);
            }
        });

        viewModel.loading.observe(getViewLifecycleOwner(), creating -> {
            if (creating) {
                showLoading();
            } else {
                showContent();
            }
        });

        viewModel.createdFundId.observe(getViewLifecycleOwner(), zenmetecId -> {
            // On success it queues a creation message in the cashbox list cache, finishes this
            // activity and any active AddBoxActivity, then opens the new fund's detail in a new
            // task. A null id shows the error toast.
            if (zenmetecId != null) {
                NotifiableCache.getInstance().getCashboxList()
                        .add(new LightboxMessage(getString(ResourceIds2.zenmetec_created_message)));
                
                requireActivity().finish();
                
                if (AddBoxActivity.activeInstance != null) {
                    AddBoxActivity.activeInstance.finish();
                }
                
                IntentNavigator.openZenmetecDetailNewTask(activity, (Integer) zenmetecId);
            } else {
                AppUtils.showErrorToast(activity, getString(ResourceIds2.zenmetec_create_error));
            }
        });
    }

    /**
     * Builds a new dialog on each call and keeps it in the field so the add-account result can
     * dismiss it.
     */
    private void showBankAccountDialog() {
        bankAccountDialog = new BankAccountDialog(activity, bankAccountLauncher);
        bankAccountDialog.show();
        bankAccountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Example: the user turns direct payment on, opens this dialog and closes it
                // without choosing. Setting null again lets the selectedAccount observer turn the
                // switch off and hide the card.
                if (viewModel.getSelectedAccount() == null) {
                    viewModel.setSelectedAccount(null);
                }
            }
        });

        if (viewModel.getSelectedAccount() != null) {
            // Preselects the current account by its id.
            bankAccountDialog.selectPosition(viewModel.getSelectedAccount().getId());
        }

        AddMpManagementInfoFragment fragment = this;
        bankAccountDialog.setAddAction(() -> {
            if (fragment.bankAccountDialog.getSelectedAccount() != null) {
                // The dismiss listener is removed first, so dismissing the dialog does not run the
                // null-account reset.
                fragment.bankAccountDialog.setOnDismissListener(null);
                fragment.viewModel.setSelectedAccount(fragment.bankAccountDialog.getSelectedAccount());
                
                if (fragment.bankAccountDialog != null) {
                    fragment.bankAccountDialog.dismiss();
                }
            } else {
                // With the fragment attached as listener, this uncheck runs onCheckedChanged with
                // the switch off. For a user with a full name, that clears the selected account.
                fragment.binding.directPaymentSwitch.setChecked(false);
                AppUtils.showSuccessToast(fragment.activity, fragment.getString(ResourceIds2.bank_account_not_selected));
            }
        });
    }

    private void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.createButton.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(activity).get(ZenmetecViewModel.class);
        // Bank accounts are requested before the observers are registered.
        viewModel.loadBankAccounts();
        observeViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_add_mp_management_info, container, false);
        activity = (AddZenmetecActivity) getActivity();
        navController = NavHostFragment.findNavController(this);
        
        if (getArguments() != null) {
            isCoaching = getArguments().getBoolean("is_coaching");
            isTransitional = getArguments().getBoolean("is_transfer_box");
            // This is the pool JSON built in step 1. Without arguments, zenmetec stays null, and
            // the create button needs it.
            zenmetec = new Gson().fromJson(getArguments().getString("zenmetec_json"), Zenmetec.class);
        }
        
        setupListeners();
        return binding.getRoot();
    }

    /**
     * Direct payment first requires a non-empty first and last name. Without them, a dialog offers
     * to complete the profile and the switch is forced back off. With a name, turning the switch
     * on asks for confirmation before the account dialog opens, and turning it off clears the
     * selected account.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ModelManager.getInstance().getUser().getFirstName() == null ||
                ModelManager.getInstance().getUser().getFirstName().length() == 0 ||
                ModelManager.getInstance().getUser().getLastName() == null ||
                ModelManager.getInstance().getUser().getLastName().length() == 0) {
            // Show profile completion message
            MessageDialog2 messageDialog = new MessageDialog2(activity);
            messageDialog.show();
            messageDialog.setMessageText(getString(ResourceIds2.complete_profile_message));
            messageDialog.setActionText(getString(ResourceIds2.complete_profile_action));
            messageDialog.setTitleText(getString(ResourceIds2.dialog_cancel));
            
            messageDialog.setActionClickListener(v -> {
                Analytics.getInstance().track("conf_pop_editinfo", "edit_info");
                IntentNavigator.openCompleteProfileForTashim(activity);
                messageDialog.dismiss();
            });
            
            messageDialog.setTitleClickListener(v -> {
                Analytics.getInstance().track("back_pop_editinfo", "edit_info");
                messageDialog.dismiss();
            });
            
            // Detached so that this setChecked(false) does not re-enter this method.
            binding.directPaymentSwitch.setOnCheckedChangeListener(null);
            binding.directPaymentSwitch.setChecked(false);
            binding.directPaymentSwitch.setOnCheckedChangeListener(this);
        } else {
            if (binding.directPaymentSwitch.isChecked()) {
                MessageDialog2 messageDialog = new MessageDialog2(activity);
                messageDialog.show();
                
                messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal of the confirmation, including cancel, clears the account,
                        // so the observer turns the switch back off.
                        viewModel.setSelectedAccount(null);
                    }
                });
                
                messageDialog.setMessageText(getString(ResourceIds2.direct_payment_dialog_message));
                messageDialog.setActionText(getString(ResourceIds2.direct_payment_dialog_action));
                messageDialog.setTitleText(getString(ResourceIds2.dialog_cancel));
                
                messageDialog.setActionClickListener(v -> {
                    // Removed before dismissing; otherwise onDismiss would clear the account just
                    // as the bank dialog opens.
                    messageDialog.setOnDismissListener(null);
                    showBankAccountDialog();
                    messageDialog.dismiss();
                });
                
                messageDialog.setTitleClickListener(v -> messageDialog.dismiss());
            } else {
                viewModel.setSelectedAccount(null);
            }
        }
    }
}
