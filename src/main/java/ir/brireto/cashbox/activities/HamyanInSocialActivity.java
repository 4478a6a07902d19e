/*
 * Displays a news list that is loaded once when the screen opens. onCreate sets up the toolbar and
 * the recycler before loadSocialList, because the success path passes the list to the adapter that
 * setupRecycler creates. Success and failure both hide the progress bar, and failure also shows an
 * HTTP error toast built from the throwable and status code.
 */
package ir.brireto.cashbox.activities;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.BoxApi;

import app.util.AppUtils;

import app.adapters.SocialNewsAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.databinding.ProgressListBinding3;

/**
 * Shows a list fetched through BoxApi.getSocialMedia in a SocialNewsAdapter, with a progress bar
 * while loading.
 */
public class HamyanInSocialActivity extends BaseActivity
{
    private ProgressListBinding3 binding;
    private SocialNewsAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, LayoutIds.screen_hamyan_in_social);
        setContentView(binding.getRoot());
        this.applyHeaderStatusBar(this);
        setupToolbar();
        setupRecycler();
        loadSocialList();
    }

    private void loadSocialList()
    {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The request runs in the background, and the list area stays empty until the callback
        // fills the adapter.
        BoxApi.getSocialMedia(new ApiClient.BaseCallback(){
            @Override
            public void onSuccess(Object body)
            {
                onSocialNewsLoaded((ArrayList) body);
            }
            @Override
            public void onFailure(Throwable throwable, int code)
            {
                super.onFailure(throwable, code);
                binding.progressBar.setVisibility(View.GONE);
                AppUtils.showHttpErrorToast(getActivityContext(), throwable, code);
            }
            public void onSocialNewsLoaded(ArrayList l)
            {
                binding.progressBar.setVisibility(View.GONE);
                showList(l);
            }
        });
    }
    private void setupToolbar()
    {
        binding.toolbar.setTitle(getString(ResourceIds2.txt_news));
        binding.toolbar.showBackButton();
        // The back arrow goes through the back dispatcher, like the system back key.
        binding.toolbar.setBackOnClickListener(v->
        {
            getOnBackPressedDispatcher().onBackPressed();
        });
    }
    private void showList(ArrayList l)
    {
        // Replaces the adapter's content with the raw list and redraws every row.
        adapter.setSocialNews(l);
        adapter.notifyDataSetChanged();
    }
    private void setupRecycler()
    {
        this.adapter = new SocialNewsAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }
}
