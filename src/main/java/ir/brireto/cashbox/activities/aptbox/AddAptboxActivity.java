/*
 * Runs a two-step creation flow in one fragment container. A type fragment collects a choice and
 * passes a Bundle to a form fragment, which reports the created Aptbox back. Listeners are
 * attached when this activity creates the fragments, and again through lifecycle callbacks when
 * the system re-attaches restored ones, so both paths reach onAptboxCreated. That method either
 * hands the box to PlansFeatureActivity or opens it, then finishes with RESULT_OK.
 */
package ir.brireto.cashbox.activities.aptbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import fk.AptboxNavigator;

import hj.AptboxFormFragment;
import hj.AptboxTypeFragment;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.PlansFeatureActivity;
import ir.brireto.cashbox.customViews.MyToolbar;

import app.activity.BaseActivity;

import zj.Aptbox;

public class AddAptboxActivity extends BaseActivity {

    private FragmentContainerView containerView;

    private AptboxTypeFragment firstFragment;

    private AptboxFormFragment secondFragment;

    /**
     * This runs only on a fresh start. Using replace with no back stack entry makes this step the
     * bottom of the flow.
     */
    private void showFirstFragment() {
        containerView = findViewById(R.id.container);

        firstFragment = new AptboxTypeFragment();
        firstFragment.setOnNextListener(bundle -> showSecondFragment(bundle));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerView.getId(), firstFragment)
                .commit();
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.add_aptbox_create_title));
    }

    private void showSecondFragment(Bundle args) {
        secondFragment = new AptboxFormFragment();
        secondFragment.setArguments(args);
        secondFragment.setOnAptboxCreatedListener(apt -> onAptboxCreated(apt));

        // The form step is added to the back stack, so Back returns to the type step instead of
        // closing the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerView.getId(), secondFragment)
                .addToBackStack("s2")
                .commit();
    }

    private void onAptboxCreated(Aptbox createdApartment) {
        // While the pending flag on PlansFeatureActivity is set, the new box goes into its static
        // field and is not opened. A locked box is never opened.
        if (PlansFeatureActivity.createBoxPending)
            PlansFeatureActivity.selectedBox = createdApartment;
        else if (!createdApartment.isLocked())
            AptboxNavigator.openAptbox(getActivity(), createdApartment.getId(), true);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the type step.
        if (firstFragment != null)
            firstFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is registered before super.onCreate, which restores saved fragments, so restored
        // instances also get their listeners. Passing false limits it to this manager's own
        // fragments and excludes nested ones.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof AptboxTypeFragment) {
                    firstFragment = (AptboxTypeFragment) f;
                    firstFragment.setOnNextListener(bundle -> showSecondFragment(bundle));
                } else if (f instanceof AptboxFormFragment) {
                    secondFragment = (AptboxFormFragment) f;
                    secondFragment.setOnAptboxCreatedListener(apt -> onAptboxCreated(apt));
                }
            }
        }, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_aptbox);

        setupToolbar();

        // After a restore the fragments already exist, so only the container reference is looked
        // up again.
        if (savedInstanceState == null)
            showFirstFragment();
        else
            containerView = findViewById(R.id.container);
    }
}
