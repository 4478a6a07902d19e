/*
 * Lists change-log entries built from the pending items that ModelManager holds, and offers a
 * button that opens the app's download page. onCreate binds the layout, registers the back
 * handler, sets the toolbar and then builds the list, so the list reflects whatever pending items
 * exist when the screen is created. Back simply closes the screen.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;
import app.adapters.ChangeLogAdapter;
import app.databinding.ToolbarBindingBase;
import app.network2.ModelManager;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.util.IntentNavigator;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.brireto.cashbox.models.ChangeLog;
import ir.brireto.cashbox.models.LastVersionFeatures;

import java.util.ArrayList;

public class ChangeLogActivity extends BaseActivity
{
    private ToolbarBindingBase binding;

    private ChangeLogAdapter adapter;

    // ----------------------------------------------------------------------------------------------------

    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true)
    {
        @Override
        public void handleOnBackPressed()
        {
            finish();
        }
    };

    // ----------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle startState)
    {
        super.onCreate(startState);

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_change_log);

        setContentView(binding.getRoot());

        applyDarkStatusBar(this);

        /// BIND BACK BUTTON
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        setupToolbar();
        setupViews();
    }

    /**
     * Copies each pending item's title, new flag and feature list into a ChangeLog row in the same
     * order; with no pending items it returns an empty list and the screen shows no rows.
     */
    private ArrayList buildChangeLogs()
    {
        ArrayList<LastVersionFeatures> pendingItems = ModelManager.getInstance().getPendingItems();
        ArrayList<ChangeLog> changeLogs = new ArrayList<>();

        for (int i = 0; i < pendingItems.size(); i++)
        {
            LastVersionFeatures f = (LastVersionFeatures) pendingItems.get(i);
            ChangeLog change = new ChangeLog(f.getTitle(), f.getNew(), f.getFeatures());

            changeLogs.add(change);
        }

        return changeLogs;
    }

    private void setupToolbar()
    {
        binding.toolbar.setTitle(getString(ResourceIds2.change_log_title));
        binding.toolbar.applyAccentStyle();
    }

    private void setupViews()
    {
        // The rows are built once here, so later changes to the pending items do not show until
        // the screen is created again.
        adapter = new ChangeLogAdapter(getActivityContext(), buildChangeLogs());

        binding.itemList.setLayoutManager(new LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false));
        binding.itemList.setAdapter(adapter);

        binding.actionButton.setOnClickListener(v -> IntentNavigator.openDownloadPage(getActivityContext()));
    }

    // ----------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------

}
