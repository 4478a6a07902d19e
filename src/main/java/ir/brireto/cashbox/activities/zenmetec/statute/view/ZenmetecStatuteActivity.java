/*
 * Hosts a multi-season statute form for one zenmetec and steps through season fragments with
 * previous and next buttons. It submits the form from the last season, which is 8 when editing and
 * the loaded season count in view-only mode. The zenmetec is looked up from the intent's id, and
 * the screen closes if none is found. A shared view model loads the statute or its template,
 * reports incomplete items and errors, and creates, updates or downloads the statute. The LiveData
 * observers here react to those results by uploading an attached file, showing the download dialog
 * or opening a web view. seasonId and the reused args bundle together decide which season fragment
 * is shown.
 */
package ir.brireto.cashbox.activities.zenmetec.statute.view;

import app.activity.BaseActivity;

import app.databinding.FragmentHostBinding;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;

import app.events.SystemEventType;

import app.res.AppNavigation;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import app.util.AppUtils;
import app.util.IntentNavigator;

import app.viewmodel.StatuteViewModel;

import analytics.Analytics;

import app.network2.ModelManager;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.statute.StatuteResponse;

import java.io.File;
import java.util.List;

public class ZenmetecStatuteActivity extends BaseActivity {

    private FragmentHostBinding binding;
    private StatuteViewModel viewModel;
    private NavController navController;

    private LoadingDialog progressDialog;

    private Zenmetec zenmetec;
    private StatuteResponse statuteResponse;
    private File statuteFile;

    /**
     * Registered in onCreate with this activity as lifecycle owner; the confirm button also calls
     * it directly to leave view-only mode.
     */
    private OnBackPressedCallback backCallback = new BackPressHandler(this, true);

    private int zenmetecId;
    /**
     * 1-based season index. The previous button never moves it below 1, and the confirm button
     * raises it only while it is below the last season.
     */
    private int seasonId = 1;

    /**
     * Chooses how loading is shown: a modal LoadingDialog when true, and the inline progress bar
     * when false.
     */
    private boolean downloading = false;

    /**
     * Package-private so BackPressHandler can read it; it comes from the "view_only" extra.
     */
    boolean viewOnly;

    /**
     * A single bundle is reused for every navigation, and each navigate overwrites its view_only
     * and season_id keys.
     */
    private Bundle args = new Bundle();

    /**
     * Filled from the view model's season list each time the statute LiveData emits, and 0 until
     * then. It sets the last season only in view-only mode.
     */
    private int seasonCount = 0;
    /**
     * Forwarded to the web view with the downloaded path: true when the download came from the
     * post-save dialog, false when it came from the toolbar button.
     */
    private boolean downloadStatute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_zenmetec_statute);
        setContentView(binding.getRoot());
        applyLightStatusBar(this);
        // Tying the callback to this lifecycle removes it automatically when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        viewModel = new ViewModelProvider(getActivityContext()).get(StatuteViewModel.class);

        viewOnly = getIntent().getBooleanExtra("view_only", false);
        // -1 means the extra was absent, and then no zenmetec is looked up.
        zenmetecId = getIntent().getIntExtra("EMPID", -1);

        if (zenmetecId != -1) zenmetec = ModelManager.getInstance().getZenmetecById(zenmetecId);
        // This also covers an unknown id. The screen closes before any navigation or observers are
        // set up, and the return skips the rest of onCreate.
        if (zenmetec == null) {
            finish();
            return;
        }

        navController = NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(ResourceIds.nav_host_fragment));

        NavGraph navGraph = navController.getNavInflater().inflate(AppNavigation.statute_navigation);
        navGraph.setStartDestination(ResourceIds.statute_season_fragment);

        args.putBoolean("view_only", viewOnly);
        args.putInt("season_id", seasonId);

        // The graph opens on the season fragment with view_only and season_id = 1 as its start
        // arguments.
        navController.setGraph(navGraph, args);

        observeViewModel();
        setupToolbar();

        // An existing statute is loaded for editing, otherwise an empty template is loaded. The
        // same flag later chooses update over create.
        if (zenmetec.isHasStatute()) {
            viewModel.loadStatute(zenmetecId);
        } else {
            viewModel.loadStatuteTemplate(zenmetecId);
        }

        setupListeners();
    }

    private void setupListeners() {
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                // Fires on every navigation, including the start destination when the listener is
                // added. At the last season the confirm button becomes the final action; elsewhere
                // it reads as Next.
                if (seasonId == (viewOnly ? seasonCount : 8)) {
                    showStatuteButton();
                } else {
                    showNextButton();
                }
            }
        });

        binding.cancelButton.setOnClickListener(v -> {
            // At season 1 a click does nothing. Going from season 2 back to 1 hides this button
            // again.
            if (seasonId > 1) {
                seasonId = seasonId - 1;
                binding.cancelButton.setVisibility(seasonId == 1 ? View.GONE : View.VISIBLE);
                args.putBoolean("view_only", viewOnly);
                args.putInt("season_id", seasonId);
                navController.navigate(ResourceIds.statute_season_fragment, args);
            }
        });

        binding.confirmButton.setOnClickListener(v -> {

            // Lists the incomplete items of the current season; the list is ignored in view-only
            // mode.
            List<String> seasons = viewModel.getIncompleteItems(seasonId);

            if (!viewOnly && seasons.size() > 0) {

                StringBuilder names = new StringBuilder();
                // Puts the separator only between names, so three names give name, separator,
                // name, separator, name, with none at the end.
                for (int i = 0; i < seasons.size(); i++) {
                    names.append(seasons.get(i));
                    if (i != seasons.size() - 1) names.append(" و ");
                }

                MessageDialog2 dialog = new MessageDialog2(getActivityContext());
                dialog.show();

                // Season 8 gets a fixed last-season text. Other seasons get singular or plural
                // wording with the joined names. The return below keeps the user on this season.
                dialog.setMessageText(seasonId == 8 ? getString(StringIds.last_season_incomplete_message) : seasons.size() == 1 ? getString(StringIds.incomplete_season_description_singular, names.toString()) : getString(StringIds.incomplete_season_description, names.toString()))
                        .hideSecondLabel()
                        .setTitleText(getString(StringIds.note))
                        .setActionClickListener((v1) -> dialog.dismiss());
                return;
            }

            // When editing, seasons 1 to 7 advance; for example, season 3 navigates to 4 and shows
            // the previous button. In view-only mode with 5 seasons, the form advances up to 5.
            if (seasonId < (viewOnly ? seasonCount : 8)) {
                seasonId = seasonId + 1;
                binding.cancelButton.setVisibility(View.VISIBLE);
                args.putBoolean("view_only", viewOnly);
                args.putInt("season_id", seasonId);
                navController.navigate(ResourceIds.statute_season_fragment, args);

            } else if (seasonId == (viewOnly ? seasonCount : 8)) {

                // In view-only mode the last season's exit button reuses the back handler, which
                // finishes the activity directly.
                if (viewOnly) {
                    backCallback.handleOnBackPressed();
                } else {

                    // This check runs only after the per-season incomplete check above has passed.
                    if (viewModel.hasErrors()) {
                        AppUtils.showErrorToast(getActivityContext(), getString(StringIds.resolve_errors_first));
                        return;
                    }

                    MessageDialog2 dialog = new MessageDialog2(getActivityContext());
                    dialog.show();
                    dialog.setMessageText(getString(StringIds.get_statute_confirmation_message))
                            .setTitleText(getString(StringIds.confirmation))
                            .setActionText(getString(zenmetec.isHasStatute() ? StringIds.save_statute : StringIds.get_statute))
                            .setActionClickListener((v2) -> {

                                Analytics.getInstance().logEvent("save_construction");
                                dialog.dismiss();

                                // The zenmetec flag decides update versus create. Their results
                                // arrive through the statuteUpdated and statuteCreated observers.
                                if (zenmetec.isHasStatute()) {
                                    viewModel.updateStatute(zenmetecId);
                                } else {
                                    viewModel.createStatute(zenmetecId);
                                }
                            });
                }

            }
        });
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(StringIds.statute));

        // The download action exists only in view-only mode. It marks a download so progress uses
        // the dialog, and it clears downloadStatute before requesting the file.
        if (viewOnly) {
            binding.toolbar.showTrailingViews();
            binding.toolbar.setOnDownloadClickListener(v -> {
                downloading = true;
                downloadStatute = false;
                viewModel.requestStatuteDownload(zenmetecId);
            });
        }
    }

    private void observeViewModel() {

        viewModel.statute.observe(this, response -> {
            // Every emission refreshes seasonCount, which moves the view-only last-season boundary
            // used by the button logic.
            seasonCount = viewModel.getSeasons().size();
            statuteResponse = response;
        });

        viewModel.getLoading().observe(this, aBoolean -> {
            if (aBoolean) showProgress();
            else hideProgress();
        });

        viewModel.closeScreen.observe(this, aBoolean -> {
            if (aBoolean) finish();
        });

        // After a successful create, an attached file from setStatuteFile is uploaded. Without a
        // file, the download dialog opens at once; the update observer below does the same.
        viewModel.statuteCreated.observe(this, aBoolean -> {
            if (aBoolean) {
                if (statuteFile != null) {
                    viewModel.uploadStatuteFile(zenmetecId, statuteFile);
                } else showDownloadDialog();
            }
        });

        // Also opens the download dialog whenever the view model reports the statute ready.
        viewModel.statuteReady.observe(this, aBoolean -> {
            if (aBoolean) {
                showDownloadDialog();
            }
        });

        viewModel.statuteUpdated.observe(this, aBoolean -> {
            if (aBoolean) {
                if (statuteFile != null) {
                    viewModel.uploadStatuteFile(zenmetecId, statuteFile);
                } else showDownloadDialog();
            }
        });

        // Each emitted path opens the web view, and downloadStatute tells it which button started
        // the request.
        viewModel.filePath.observe(this, path -> {
            IntentNavigator.openMpWebView(getActivityContext(), path, zenmetec.getId(), downloadStatute);
        });
    }

    private void showDownloadDialog() {
        // Shown after a successful save. Confirm opens the detail screen; download requests the
        // statute file and leaves this dialog open.
        SystemEventType eventDialog = new SystemEventType(this, zenmetec);
        eventDialog.show();

        eventDialog.setConfirmClickListener(v -> {
            // Sets the flag on the in-memory zenmetec before opening it.
            zenmetec.setHasStatute(true);
            eventDialog.dismiss();
            IntentNavigator.openZenmetecDetail(getActivityContext(), zenmetec.getId(), false);
        });

        eventDialog.setDownloadClickListener(v -> {
            // Sets downloading so the request's progress appears as the modal dialog rather than
            // the inline bar.
            Analytics.getInstance().logEvent("download_construction");

            downloading = true;
            downloadStatute = true;
            viewModel.requestStatuteDownload(zenmetecId);
        });
    }

    private void showNextButton() {
        // Reattaches the previous button's end to the confirm button's start. showStatuteButton
        // clears this constraint, so the two methods undo each other on every destination change.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.contentLayout);

        constraintSet.connect(binding.cancelButton.getId(), ConstraintSet.END, binding.confirmButton.getId(), ConstraintSet.START);

        constraintSet.applyTo(binding.contentLayout);

        binding.confirmButton.setText(StringIds.next);
        binding.confirmButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.next_button_background));
        binding.confirmButton.setTextColor(ContextCompat.getColor(getApplicationContext(), ColorIds.next_button_text));
    }

    private void showStatuteButton() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.contentLayout);

        // Releases the previous button from the confirm button. The final label is the exit string
        // in view-only mode, and otherwise save or get depending on whether a statute exists.
        constraintSet.clear(binding.cancelButton.getId(), ConstraintSet.END);

        constraintSet.applyTo(binding.contentLayout);

        binding.confirmButton.setText(viewOnly ? StringIds.exit : (zenmetec.isHasStatute() ? StringIds.save_statute : StringIds.get_statute));
        binding.confirmButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.final_button_background));
        binding.confirmButton.setTextColor(ContextCompat.getColor(getApplicationContext(), ColorIds.final_button_text));
    }

    private void showProgress() {

        // Downloads get a modal dialog. Any other loading hides both buttons behind the inline
        // progress bar.
        if (downloading) {
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
        } else {
            binding.cancelButton.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {

        // Mirrors showProgress: the dialog created there is dismissed here. Otherwise the buttons
        // return, and the previous button stays hidden on season 1.
        if (downloading) {
            progressDialog.dismiss();
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(seasonId == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stores a file that the create and update observers upload once the save succeeds; null means
     * no upload.
     */
    public void setStatuteFile(File file) {
        statuteFile = file;
    }
}
