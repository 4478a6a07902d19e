/*
 * Lets the user pick a guarantor and a recommender for one membership from two cursor-paged lists
 * of the zenmetec's poolships, shown one at a time as tabs. Switching tabs or submitting a search
 * reloads the visible tab's first page through loadShips, which queries the server with the
 * current search text. Each list's selection updates its own id, and submit sends both ids through
 * ZenmetecMemberDialog.changeMembership without changing the shares or role. Any response that
 * arrives after the user has switched tabs is dropped, so it cannot fill the wrong list.
 */
package app.zenmetec.dialogs;

import app.res.R;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;

import app.adapters.PaginatedAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.EditorInfo;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.zenmetec.ShipSelectAdapter2;

import logging.Logger2;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;
import java.util.Map;

import app.databinding.FormScreenBinding2;

import app.dialog.BaseDialog;

public class PoolShipPickerDialog extends BaseDialog {
    private Activity activity;
    private Zenmetec zenmetec;
    private ZenmetecShip ship;
    private ShipSelectAdapter2 activeShipAdapter;
    private ShipSelectAdapter2 inactiveShipAdapter;
    private Runnable afterAction;
    /**
     * Decides which adapter loadShips fills. It is compared against the value captured at request
     * time to drop stale responses.
     */
    private boolean showingActive = true;
    /**
     * Starts as the ship's current guarantor id and is overwritten by a selection in the first
     * list. recommenderId follows the same rule with the second list. Both may stay null.
     */
    private Integer guarantorId;
    private Integer recommenderId;
    /**
     * A single transition instance is set up once in onCreate and reused by every tab switch.
     */
    private AutoTransition transition = new AutoTransition();
    private FormScreenBinding2 binding;

    public PoolShipPickerDialog(Activity activity, Zenmetec zenmetec, ZenmetecShip ship) {
        super(activity);
        this.activity = activity;
        this.zenmetec = zenmetec;
        this.ship = ship;
    }

    public void setAfterAction(Runnable afterAction) {
        this.afterAction = afterAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.poolship_picker_dialog, null, false);
        setContentView(binding.getRoot());
        // 400 ms with an overshoot interpolator, so the tab indicator springs slightly past its
        // target before settling.
        transition.setDuration(400);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // Read before setupLists and the first load, so a submit with no new selection resends the
        // existing guarantor and recommender.
        guarantorId = ZenmetecMemberDialog.getGuarantorIdOrNull(ship);
        recommenderId = ZenmetecMemberDialog.getRecommenderIdOrNull(ship);
        setupLists();
        // The first page loads with showingActive still true, so it fills the first list.
        loadShips(null);
    }

    private void setupLists() {
        activeShipAdapter = new ShipSelectAdapter2(getContext(), new ArrayList(), ship, true);
        activeShipAdapter.setSelectionListener(new ShipSelectAdapter2.OnShipSelectedListener() {
            @Override
            public void onShipSelected(ZenmetecShip ship) {
                // This lambda parameter shadows the dialog's ship field; only the picked item's id
                // is kept. The dialog's ship stays the member being edited.
                guarantorId = ship.getId();
            }
        });
        activeShipAdapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);
        // Both adapters page through loadShips. A response is used only if its tab is still showing
        // when it arrives.
        activeShipAdapter.setLoadMoreListener(cursor -> loadShips((String) cursor));
        binding.listOne.setLayoutManager(new CustomLayoutManager(getContext()));
        binding.listOne.setAdapter(activeShipAdapter);
        inactiveShipAdapter = new ShipSelectAdapter2(getContext(), new ArrayList(), ship, false);
        inactiveShipAdapter.setSelectionListener(new ShipSelectAdapter2.OnShipSelectedListener() {
            @Override
            public void onShipSelected(ZenmetecShip ship) {
                recommenderId = ship.getId();
            }
        });
        inactiveShipAdapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);
        inactiveShipAdapter.setLoadMoreListener(cursor -> loadShips((String) cursor));
        binding.listTwo.setLayoutManager(new CustomLayoutManager(getContext()));
        binding.listTwo.setAdapter(inactiveShipAdapter);
        // Each tab click reloads page one even when that tab is already showing. Its old items are
        // cleared once the response arrives, not at the moment of the click.
        binding.labelOne.setOnClickListener(v -> {
            showingActive = true;
            binding.listOne.setVisibility(View.VISIBLE);
            binding.listTwo.setVisibility(View.GONE);
            loadShips(null);
            switchTab(binding.labelOne.getId());
        });
        binding.labelTwo.setOnClickListener(v -> {
            showingActive = false;
            binding.listOne.setVisibility(View.GONE);
            binding.listTwo.setVisibility(View.VISIBLE);
            loadShips(null);
            switchTab(binding.labelTwo.getId());
        });
        // Only the IME search action is consumed. Returning false for other actions leaves them to
        // the default handling.
        binding.inputField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            onSearchSubmit();
            return true;
        });
        // The dialog is dismissed right after the request is started, without waiting for the
        // result. afterAction runs only if the server reports success.
        binding.submitButton.setOnClickListener(v -> {
            confirmSelection();
            dismiss();
        });
    }

    private void onSearchSubmit() {
        loadShips(null);
        KeyboardUtils.hideKeyboard(binding.inputField);
    }

    private void confirmSelection() {
        // Shares are null and the role is the ship's current role, so changeMembership resolves
        // the action to "change_guarantor". For example, a "nrm" ship submitted with "nrm" keeps
        // that role.
        ZenmetecMemberDialog.changeMembership(activity, zenmetec, ship, null, ship.getRole(), guarantorId, recommenderId, afterAction);
    }

    // Moves the tab indicator under the selected label
    private void switchTab(int viewResId) {
        // Clones the current constraints of bottomLayout and reconnects three sides of dividerOne
        // to the chosen label. beginDelayedTransition must come before applyTo so the change is
        // animated.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.bottomLayout);
        set.connect(binding.dividerOne.getId(), 6, viewResId, 6);
        set.connect(binding.dividerOne.getId(), 3, viewResId, 4);
        set.connect(binding.dividerOne.getId(), 7, viewResId, 7);
        TransitionManager.beginDelayedTransition(binding.bottomLayout, transition);
        set.applyTo(binding.bottomLayout);
    }

    /**
     * A null cursor means the first page. Any other value is the next_page_cursor that an adapter
     * stored from an earlier response and handed back to its load-more listener.
     */
    public void loadShips(String cursor) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The search text is read again on every call, so later pages use whatever text is in the
        // field at that moment, not the text of the first search.
        String query = PersianTextHelper.stripPhonePrefix(binding.inputField.getText().toString());
        // Captured so the callback can tell whether the tab it was requested for is still showing.
        final boolean requestedActive = showingActive;
        ZenmetecApi.getPoolshipsPage(zenmetec.getId(), query, cursor, new ApiClient.BaseCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                handleResponse(data);
            }

            public void handleResponse(Map data) {
                // The tab changed since this request; the new tab loads its own first page.
                if (requestedActive != showingActive) return;
                binding.progressBar.setVisibility(View.GONE);
                // Only first-page responses clear the list. Later pages append to what is already
                // shown.
                if (cursor == null) {
                    if (showingActive) activeShipAdapter.clearItems();
                    else inactiveShipAdapter.clearItems();
                }
                populateShips(data);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                AppUtils.showHttpErrorToast(getContext(), error, statusCode);
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The page goes to whichever adapter is visible. handleResponse has already made sure that
     * this is the tab that asked for it.
     */
    private void populateShips(Map data) {
        try {
            ArrayList shipMaps = (ArrayList) data.get("poolships");
            if (showingActive) {
                // A missing or null next_page_cursor turns load-more off and stores a null cursor.
                // For example, a last page with "next_page_cursor": null stops any further paging
                // on that list.
                activeShipAdapter.setLoadMoreEnabled(data.get("next_page_cursor") != null);
                activeShipAdapter.setCursor((String) data.get("next_page_cursor"));
                activeShipAdapter.addItems(shipMaps);
            } else {
                inactiveShipAdapter.setLoadMoreEnabled(data.get("next_page_cursor") != null);
                inactiveShipAdapter.setCursor((String) data.get("next_page_cursor"));
                inactiveShipAdapter.addItems(shipMaps);
            }
        } catch (Exception e) {
            Logger2.forTag("_zenmetec").log(e.toString());
        }
    }
}
