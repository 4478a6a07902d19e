/*
 * Lets the user pick a service plan, then creates a cashbox from the values the previous step put
 * in the fragment's arguments. onCreateView builds one radio button per plan from the plans cached
 * in ModelManager, or fetches the plans and caches them first. showPlans keeps the plans list in
 * the same order as the radio group's children, and selectedPlanCode relies on that order. The
 * create button calls createCashbox, which sends the arguments and the chosen plan code to the
 * server, uploads the logo file when a path was given, and ends in onCreated, which registers the
 * cashbox and hands it to the listener.
 */
package cashbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi;

import app.network2.ModelManager;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.ShareGroup;
import ir.brireto.cashbox.models.servicePackage.ServicePackage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import verification.BaseVerificationFragment;

/**
 * Second step of creating a cashbox: the user picks one of the service plans, then the cashbox
 * described by the first step's bundle (this fragment's arguments) is created on the server with
 * that plan. The created cashbox, with its logo uploaded, goes to the selection listener.
 */
public class BoxSelectFragment extends BaseVerificationFragment {
    /**
     * Receives the created cashbox; if it is null, creation still registers the cashbox but tells
     * no one.
     */
    private AppUtils.Callback onCashboxSelectedListener;
    /**
     * Holds the shown plans in radio-button order: plans.get(i) is the plan of the group's i-th
     * child.
     */
    private final List<ServicePackage> plans = new ArrayList<>();
    private RadioGroup planGroup;
    private Button createButton;
    private ProgressBar progressBar;

    public void setOnCashboxSelectedListener(AppUtils.Callback listener) {
        this.onCashboxSelectedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_box_select, container, false);
        planGroup = view.findViewById(R.id.plan_group);
        createButton = view.findViewById(R.id.button_create_box);
        progressBar = view.findViewById(R.id.progress_create_box);
        createButton.setOnClickListener(v -> createCashbox());

        // Cached plans are shown at once; a null or empty cache starts a server fetch instead.
        ArrayList known = ModelManager.getInstance().getServicePackages();
        if (known != null && !known.isEmpty()) {
            showPlans(known);
        } else {
            BoxApi.fetchServicePackages(new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The fetched list is stored as a copy in ModelManager, so the next opening of
                    // this step finds it and skips the request.
                    ModelManager.getInstance().setServicePackages(new ArrayList<>((List<ServicePackage>) result));
                    // getContext() is null once the fragment is detached; nothing is drawn or
                    // toasted then.
                    if (getContext() != null) showPlans((List) result);
                }

                @Override
                public void onFailure(Throwable t, int code) {
                    super.onFailure(t, code);
                    if (getContext() != null) AppUtils.showHttpErrorToast(getContext(), t, code);
                }
            });
        }
        return view;
    }

    private void showPlans(List packages) {
        // Guards against a call that arrives before onCreateView has found the group.
        if (planGroup == null) return;
        // Both the list and the group are cleared, so a second call still leaves them the same
        // length and order.
        plans.clear();
        planGroup.removeAllViews();
        for (Object o : packages) {
            ServicePackage plan = (ServicePackage) o;
            RadioButton button = new RadioButton(getContext());
            // Each button needs its own id because the RadioGroup tracks the checked button by id.
            button.setId(View.generateViewId());
            button.setText(plan.getName());
            planGroup.addView(button);
            plans.add(plan);
        }
        // The first plan is preselected, so a plan code is sent even if the user touches nothing.
        if (planGroup.getChildCount() > 0) planGroup.check(planGroup.getChildAt(0).getId());
    }

    /**
     * Maps the checked button id back to its plan by child position: if the second button is
     * checked, i is 1 and the code of plans.get(1) is returned. Returns null when no button is
     * checked, as before any plans have arrived.
     */
    private String selectedPlanCode() {
        int checked = planGroup.getCheckedRadioButtonId();
        for (int i = 0; i < planGroup.getChildCount(); i++) {
            if (planGroup.getChildAt(i).getId() == checked) return plans.get(i).getUniqueCode();
        }
        return null;
    }

    /**
     * Swaps the button for the progress bar while the request runs, so a second tap cannot send a
     * second create request.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        createButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private void createCashbox() {
        // requireArguments throws if the fragment was shown without the first step's bundle.
        Bundle data = requireArguments();
        String logoPath = data.getString("boxLogoPath");
        // No logo path means no file, and so no avatar upload later.
        File logoFile = logoPath == null ? null : new File(logoPath);
        Cashbox cashbox = ModelManager.getInstance().createCashbox(
                data.getString("name"),
                data.getInt("image"),
                logoFile,
                data.getLong("share"),
                data.getString("interval"),
                data.getInt("drawDay"),
                data.getInt("loans"));
        // -1 marks that no owner share count was passed; any other value is sent, and the share
        // group is then dropped.
        int ownerShare = data.getInt("ownerShare", -1);
        // A chosen share count replaces the group, as in the transitional flow.
        ShareGroup shareGroup = ownerShare == -1 ? (ShareGroup) data.getSerializable("shareGroup") : null;
        // The bank account id is sent only when its key is present; otherwise null is passed.
        Integer bankAccountId = data.containsKey("bankAccount") ? data.getInt("bankAccount") : null;

        setLoading(true);
        CashboxApi.createCashbox(data.getBoolean("is_transfer_box"), cashbox, ownerShare,
                data.getBoolean("tashim"), bankAccountId, selectedPlanCode(), shareGroup,
                data.getString("goal"), data.getString("goalDescription"), new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Cashbox created = (Cashbox) result;
                        // The cashbox is created first because the avatar upload needs the id the
                        // server gave it.
                        if (logoFile != null) {
                            CashboxApi.uploadCashboxAvatar(created.getId(), logoFile, new ApiClient.BaseCallback() {
                                @Override
                                public void onSuccess(Object avatarResult) {
                                    // Only the avatar is copied from the upload response; the rest
                                    // of the created cashbox is kept as the server returned it.
                                    created.setCustomAvatar(((Cashbox) avatarResult).getCustomAvatar());
                                    onCreated(created);
                                }

                                @Override
                                public void onFailure(Throwable t, int code) {
                                    super.onFailure(t, code);
                                    // A failed logo upload does not undo creation: the cashbox is
                                    // still handed on, without its custom avatar.
                                    onCreated(created);
                                }
                            });
                        } else {
                            onCreated(created);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {
                        super.onFailure(t, code);
                        // Only a failed create brings the button back, so the user can try again.
                        setLoading(false);
                        if (getContext() != null) AppUtils.showHttpErrorToast(getContext(), t, code);
                    }
                });
    }

    private void onCreated(Cashbox cashbox) {
        // Registers the cashbox with ModelManager before the listener is told about it.
        ModelManager.getInstance().addActiveCashbox(cashbox);
        if (onCashboxSelectedListener != null) onCashboxSelectedListener.onResult(cashbox);
    }
}
