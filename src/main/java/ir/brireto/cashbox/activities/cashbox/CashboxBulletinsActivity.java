/*
 * Lists the bulletins of one cashbox, passed by the "ECBID" extra, loaded from BulletinApi with
 * pull-to-refresh. Managers add or edit bulletins through BulletinDialog, and deletes go to the
 * API first. The bulletins list is the screen's only copy. Loads replace it, adds, edits and
 * deletes change it in place, and every change ends in refreshList, which shows either the empty
 * view or the list.
 */
package ir.brireto.cashbox.activities.cashbox;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import ch.ApiCallback;
import ch.BulletinApi;

import dh.ErrorHandler;
import app.util.IntentNavigator;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.cashbox.Bulletin;
import ir.brireto.cashbox.models.cashbox.CashboxItem;

import java.util.ArrayList;
import java.util.List;

import app.activity.BaseActivity;

import wf.CashboxManager;

import xf.CashboxBulletinsBinding;

import bf.BulletinAdapter;
import cg.BulletinDialog;

public class CashboxBulletinsActivity extends BaseActivity {
    private CashboxBulletinsBinding binding;

    private List<Bulletin> bulletins = new ArrayList<>();
    private BulletinAdapter adapter;
    private int cashboxId;
    private CashboxItem cashbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cashbox_bulletins);
        setContentView(binding.getRoot());

        // -1 is the default when the extra is absent, so a missing id finishes at once.
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        if (cashboxId == -1) {
            finish();
            return;
        }
        cashbox = CashboxManager.getInstance().findCashboxItem(cashboxId);

        setupToolbar();
        setupAdapter();

        fetchBulletins();
    }

    private void setupToolbar() {
        binding.D.setTitle(getString(R.string.bulletins_board));
        binding.D.setBackOnClickListener(this::onBackClick);
    }

    private void setupAdapter() {
        adapter = new BulletinAdapter(this, cashboxId, false);
        adapter.setListener(new BulletinAdapter.Listener() {
            @Override
            public void onAddClick() {
                // Non-managers get no dialog; the same check guards the add click in onAddClick.
                if (!cashbox.getPermissions().isManager()) {
                    return;
                }

                BulletinDialog dialog = new BulletinDialog(CashboxBulletinsActivity.this, cashboxId);
                dialog.show();

                dialog.setOnCreated(b -> addBulletin(b));
            }

            @Override
            public void onDeleteClick(Bulletin bulletin) {
                deleteBulletin(bulletin);
            }

            @Override
            public void onEditClick(Bulletin bulletin) {
                BulletinDialog dialog = new BulletinDialog(CashboxBulletinsActivity.this, cashboxId, bulletin);
                dialog.show();

                dialog.setOnUpdated(b -> updateBulletin(b));
            }

            private void addBulletin(Bulletin bulletin) {
                bulletins.add(bulletin);
                refreshList();
            }

            private void updateBulletin(Bulletin bulletin) {
                // Matches by id and copies only title and body into the held item; with no match
                // the list is left unchanged but still refreshed.
                for (Bulletin b : bulletins) {
                    if (b.getId() == bulletin.getId()) {
                        b.setTitle(bulletin.getTitle());
                        b.setBody(bulletin.getBody());
                    }
                }
                refreshList();
            }
        });
        binding.B.setLayoutManager(new CustomLayoutManager(getApplicationContext()));
        binding.B.setAdapter(adapter);

        binding.C.setOnRefreshListener(() -> fetchBulletins());
        binding.x.setOnClickListener(this::onAddClick);
    }

    private void fetchBulletins() {
        binding.C.setRefreshing(true);

        BulletinApi.fetchAll(cashbox.getId(), new ApiCallback.Listener<List<Bulletin>>() {
            @Override
            public void onSuccess(List<Bulletin> body) {
                // The response replaces the whole list, so local adds or edits not yet fetched are
                // dropped; a null body shows the empty view.
                bulletins = body;
                refreshList();

                binding.C.setRefreshing(false);
            }

            @Override
            public void onError(Throwable t, int code) {
                super.onError(t, code);

                binding.C.setRefreshing(false);
                ErrorHandler.showError(context(), code);
            }
        });
    }

    private void refreshList() {
        // Both null and empty show binding.y and hide binding.B.
        if (bulletins == null || bulletins.size() <= 0) {
            binding.y.setVisibility(View.VISIBLE);
            binding.B.setVisibility(View.GONE);
            return;
        }

        binding.B.setVisibility(View.VISIBLE);
        binding.y.setVisibility(View.GONE);

        // The adapter gets the same list object, so later in-place changes reach it once
        // notifyDataSetChanged runs.
        adapter.setItems(bulletins);
        adapter.notifyDataSetChanged();
    }

    private void deleteBulletin(Bulletin bulletin) {
        binding.C.setRefreshing(true);

        BulletinApi.delete(cashboxId, bulletin.getId(), new ApiCallback.Listener<Void>() {
            @Override
            public void onSuccess(Void body) {
                // The bulletin is removed only after the server confirms, and RESULT_OK tells the
                // caller the data changed.
                bulletins.remove(bulletin);
                refreshList();

                setResult(RESULT_OK);

                binding.C.setRefreshing(false);
            }

            @Override
            public void onError(Throwable t, int code) {
                super.onError(t, code);

                binding.C.setRefreshing(false);
                ErrorHandler.showError(context(), code);
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onBulletinAdded(Bulletin bulletin) {
        bulletins.add(bulletin);
        refreshList();
    }

    private void onAddClick(View view) {
        if (!cashbox.getPermissions().isManager()) {
            return;
        }
        BulletinDialog dialog = new BulletinDialog(this, cashboxId);
        dialog.show();
        dialog.setOnCreated(b -> onBulletinAdded(b));
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the cashbox detail screen is opened for the same
        // cashbox and this activity is finished.
        super.onBackPressed();
        if (cashboxId == -1) {
            return;
        }
        IntentNavigator.openCashboxDetail(context(), cashbox.getId(), false);
        finish();
    }
}
