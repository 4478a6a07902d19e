/*
 * Runs a two-step cashbox creation flow inside one fragment container. A CreateCashboxFragment is
 * shown first, and when it hands back a result bundle, a BoxSelectFragment built from that bundle
 * replaces it. When the picker reports a Cashbox, returnCashboxResult either stores it in
 * PlansFeatureActivity's static selectedBox, when createBoxPending is set, or opens the cashbox
 * detail screen. In both cases the activity ends with RESULT_OK. Activity results are passed on to
 * the creation fragment.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.activity.BaseActivity;

import app.res.LayoutIds;
import app.res.ResourceIds;
import res.StringIds;

import app.util.IntentNavigator;

import cashbox.BoxSelectFragment;
import cashbox.CreateCashboxFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentContainerView;

import ir.brireto.cashbox.activities.PlansFeatureActivity;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.cashbox.Cashbox;

public class AddCashboxActivity extends BaseActivity {
    private FragmentContainerView fragmentContainer;
    private CreateCashboxFragment createFragment;
    private BoxSelectFragment pickerFragment;
    private boolean isTransferBox;

    private void setToolbarTitle() {
        ((MyToolbar)findViewById(ResourceIds.toolbar)).setTitle(getString(StringIds.new_cashbox_info_title));
    }

    /**
     * When createBoxPending is set, the box is only written to the static field and no detail
     * screen is opened. Either way the caller gets RESULT_OK and this activity closes.
     */
    private void returnCashboxResult(Cashbox cashbox) {
        if (PlansFeatureActivity.createBoxPending) {
            PlansFeatureActivity.selectedBox = cashbox;
        } else {
            IntentNavigator.openCashboxDetail(getActivityContext(), cashbox.getId(), true);
        }
        setResult(RESULT_OK);
        finish();
    }

    private void initViews() {
        fragmentContainer = findViewById(ResourceIds.fragment_container2);
        createFragment = new CreateCashboxFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_transfer_box", isTransferBox);
        createFragment.setArguments(args);

        // When the first step is done, replace it with the next fragment using the bundle it hands back
        createFragment.setResultListener(arguments -> {
            pickerFragment = new BoxSelectFragment();
            pickerFragment.setArguments((Bundle) arguments);
            pickerFragment.setOnCashboxSelectedListener(result -> returnCashboxResult((Cashbox) result));

            // The picker is added to the back stack under "s2", so Back from the picker returns to
            // the creation fragment instead of leaving the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(fragmentContainer.getId(), pickerFragment)
                    .addToBackStack("s2")
                    .commit();
        });

        // The first step is not put on the back stack, so Back while it is showing closes the
        // activity.
        getSupportFragmentManager().beginTransaction()
                .replace(fragmentContainer.getId(), createFragment)
                .commit();
    }

    /**
     * Depends on createFragment, which is only assigned in initViews, so this must not be called
     * before onCreate has run.
     */
    public void reloadCashboxFragment() {
        createFragment.refreshShareResidue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers results that arrive before initViews has created the fragment.
        if (createFragment != null) {
            createFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_add_cashbox);
        applyLightStatusBar(this);

        // Read before initViews, because initViews copies this flag into the creation fragment's
        // arguments; it defaults to false when the extra is absent.
        isTransferBox = getIntent().getBooleanExtra("is_transfer_box", false);

        setToolbarTitle();
        initViews();
    }
}
