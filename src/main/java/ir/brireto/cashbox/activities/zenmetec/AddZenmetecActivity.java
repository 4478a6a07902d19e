/*
 * Reads the "is_coaching" intent flag once and passes it to the form fragment created on a fresh
 * start. The form's next callback hands a Bundle to a new step fragment, which is put on the back
 * stack. After recreation the fragment manager brings the fragments back, and restoreFragments
 * only finds them and re-attaches the callbacks, again on every back-stack change. The step
 * fragment's created callback either hands the new zenmetec to PlansFeatureActivity's static
 * fields or opens its detail screen, then finishes.
 */
package ir.brireto.cashbox.activities.zenmetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import app.util.IntentNavigator;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.PlansFeatureActivity;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import app.activity.BaseActivity;

import rj.ZenmetecFormFragment;
import rj.ZenmetecStepFragment;

/**
 * Two-step create flow: a form fragment, then a step fragment. The activity finishes with
 * RESULT_OK once a zenmetec has been created.
 */
public class AddZenmetecActivity extends BaseActivity {

    private FragmentContainerView container;
    private ZenmetecFormFragment formFragment;
    private ZenmetecStepFragment stepFragment;
    /**
     * Read once from the intent in onCreate and passed into the form fragment's constructor.
     */
    private boolean isCoaching;

    private void showFirstFragment() {
        // Used only when there is no saved state; container is bound here because showStepFragment
        // needs its id.
        container = findViewById(R.id.container);

        formFragment = new ZenmetecFormFragment(isCoaching);
        formFragment.setOnNextListener(this::showStepFragment);
        getSupportFragmentManager().beginTransaction()
                .s(container.getId(), formFragment)
                .j();
    }

    /**
     * Callbacks set on fragments are not restored with them, so after recreation each fragment is
     * found in the manager and its listener re-attached, and container is bound again.
     */
    private void restoreFragments() {
        container = findViewById(R.id.container);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZenmetecFormFragment) {
                formFragment = (ZenmetecFormFragment) fragment;
                formFragment.setOnNextListener(this::showStepFragment);
            } else if (fragment instanceof ZenmetecStepFragment) {
                stepFragment = (ZenmetecStepFragment) fragment;
                stepFragment.setOnCreatedListener(this::onZenmetecCreated);
            }
        }
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.add_zenmetec_create_title));
    }

    private void showStepFragment(Bundle arguments) {
        stepFragment = new ZenmetecStepFragment();
        // The Bundle from the form becomes the step fragment's arguments; the "s2" back-stack
        // entry lets back return to the form.
        stepFragment.setArguments(arguments);
        stepFragment.setOnCreatedListener(this::onZenmetecCreated);
        getSupportFragmentManager()
                .beginTransaction()
                .s(container.getId(), stepFragment)
                .addToBackStack("s2")
                .j();
    }

    private void onZenmetecCreated(Zenmetec zenmetec) {
        // When another screen is picking a box, the new zenmetec is handed over through the
        // static field and no detail screen is opened.
        if (PlansFeatureActivity.isSelectingBox) {
            PlansFeatureActivity.selectedBox = zenmetec;
        } else {
            // Even outside box picking, shouldSkipDetail can suppress the detail screen; in every
            // case RESULT_OK is set and the screen finishes.
            if (!zenmetec.shouldSkipDetail()) IntentNavigator.openZenmetecDetail(getActivity(), zenmetec.getId(), true);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the form fragment receives forwarded results.
        if (formFragment != null) formFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_zenmetec);
        isCoaching = getIntent().getBooleanExtra("is_coaching", false);

        setupToolbar();
        if (savedInstanceState == null) {
            showFirstFragment();
        } else {
            restoreFragments();
            // Registered only after recreation, so fragments brought back by back navigation also
            // get their callbacks.
            getSupportFragmentManager().addOnBackStackChangedListener(this::restoreFragments);
        }
    }


}
