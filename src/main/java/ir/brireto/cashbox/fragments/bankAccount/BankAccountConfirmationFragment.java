package ir.brireto.cashbox.fragments.bankAccount;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The confirmation step of the bank account graph (ConfirmBankAccountDirections), whose screen no
 * file holds: a screen that asked for a new account (create_account) gets it back as RESULT_OK;
 * otherwise the list shows it.
 */
public class BankAccountConfirmationFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (requireArguments().getBoolean("create_account", false)) {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        } else {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }
}
