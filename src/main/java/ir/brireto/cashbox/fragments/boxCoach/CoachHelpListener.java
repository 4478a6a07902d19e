/*
 * Turns taps on the coach list's help items into navigation. Each callback logs an analytics
 * event, then navigates through the fragment's navController to the description screen with the
 * matching description_type key. BoxCoachFragment creates a new instance for each adapter it
 * builds.
 */
package ir.brireto.cashbox.fragments.boxCoach;

import app.adapters.CoachAdapter;

import analytics.Analytics;

class CoachHelpListener implements CoachAdapter.CoachListener {

    /**
     * Kept only to reach navController. That field is set in the fragment's onCreateView, before
     * the adapter that calls these methods exists.
     */
    final BoxCoachFragment fragment;

    CoachHelpListener(BoxCoachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddMember() {
        Analytics.getInstance().logEvent("how_to_add_member_coach");
        fragment.navController.navigate(CoachDirections.toCoachDescription("coach_add_member"));
    }

    @Override
    public void onSecondInfoClicked() {
        Analytics.getInstance().logEvent("what_box_terms_coach");
        fragment.navController.navigate(CoachDirections.toCoachDescription("coach_statute"));
    }

    @Override
    public void onLoanClicked() {
        Analytics.getInstance().logEvent("how_loan_coach");
        fragment.navController.navigate(CoachDirections.toCoachDescription("coach_loan"));
    }
}
