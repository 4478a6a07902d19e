/*
 * Shows the winners of one cashbox's draw in a list built in code, above a full-width confirm
 * button. newInstance stores the cashbox id in the arguments. onCreateView builds the views and
 * fills the list from the cashbox that ModelManager returns for that id. The host sets the confirm
 * action through setOnConfirmClickListener and passes activity results to handleActivityResult,
 * which fills the list again on RESULT_OK.
 */
package app.cashbox.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cashbox.adapters.WinnerListAdapter;
import app.network2.ModelManager;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import verification.BaseVerificationFragment;

/**
 * First page of the draw result: the winners of the draw just held, with a button that confirms
 * them and moves on to paying them.
 */
public class CashboxWinnersFragment extends BaseVerificationFragment {
    private RecyclerView list;
    private Button confirmButton;
    private View.OnClickListener onConfirmClickListener;

    public static CashboxWinnersFragment newInstance(Activity activity, int cashboxId) {
        CashboxWinnersFragment fragment = new CashboxWinnersFragment();
        Bundle args = new Bundle();
        // The id is kept in the arguments, which survive the fragment being recreated, so
        // bindWinners can always read it back; requireArguments throws if the fragment was made
        // without newInstance.
        args.putInt("cashboxId", cashboxId);
        fragment.setArguments(args);
        fragment.setActivity(activity);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(requireContext());
        list.setId(R.id.draw_result_winners);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Height 0 with weight 1 lets the list take all the height that the button leaves free.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        confirmButton = new Button(requireContext());
        confirmButton.setId(R.id.confirm_winners_button);
        confirmButton.setText(R.string.confirm_winners);
        // The listener field is read at click time, so a listener set after the view is built
        // still takes effect, and a click while none is set does nothing.
        confirmButton.setOnClickListener(v -> {
            if (onConfirmClickListener != null) onConfirmClickListener.onClick(v);
        });
        root.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindWinners();
        return root;
    }

    private void bindWinners() {
        Cashbox cashbox = ModelManager.getInstance().getCashboxById(requireArguments().getInt("cashboxId"));
        // An unknown id, or a result that arrives before onCreateView has made the list, leaves
        // the list without a new adapter instead of failing.
        if (list != null && cashbox != null) {
            list.setAdapter(new WinnerListAdapter(getContext(), cashbox.getDrawResultWinners()));
        }
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    /**
     * A finished child screen may have changed the winners, so the list is bound again.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) bindWinners();
    }
}
