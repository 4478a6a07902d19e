package ir.brireto.cashbox.fragments.bankAccount;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import api2.ApiClient;

import app.util.BankAccountUtils;

import com.google.gson.Gson;

import ir.brireto.cashbox.models.BankAccount;

/**
 * The confirmation step of the bank account graph (ConfirmBankAccountDirections), whose screen no
 * file holds: a screen that asked for a new account (create_account) gets it back as RESULT_OK,
 * confirmed and last in the user's accounts (BankAccountUtils.addAccount); otherwise the list
 * shows it.
 */
public class BankAccountConfirmationFragment extends Fragment {

    private boolean addRequested;

    @Override
    public void onResume() {
        super.onResume();
        if (requireArguments().getBoolean("create_account", false)) {
            if (addRequested) {
                return;
            }
            addRequested = true;
            BankAccount account = new Gson().fromJson(requireArguments().getString("selected_card"), BankAccount.class);
            BankAccountUtils.addAccount(account, "bank_cards_page", new ApiClient.BaseCallback<BankAccount>() {
                @Override
                public void onSuccess(BankAccount result) {
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().finish();
                }
            });
        } else {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }
}
