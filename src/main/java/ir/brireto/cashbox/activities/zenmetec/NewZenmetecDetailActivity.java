/*
 * Shows the header of one pool: a title with the pool's name, plus either a category image or a
 * custom avatar fetched through Glide. onCreate finishes early when the pool or its membership is
 * missing. When the pool is under maintenance, it shows a dialog and finishes on dismiss instead
 * of binding anything. Otherwise it binds the header, may show a one-time "created" message, and
 * records the pool in the session store as seen. A static instance field exposes the live screen.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.SeenBox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.PreferenceStore;

import app.databinding.ProfileHeaderBinding;

import app.dialog.CardMessageDialog;
import app.dialog.CardDialog;

import app.data.constants.CategoryIdTables;

import analytics.Analytics;

/**
 * Header screen for one zenmetec, looked up from the "EMPID" extra. It finishes unless both the
 * pool and its membership are present.
 */
public class NewZenmetecDetailActivity extends BaseActivity {

    /**
     * Assigned in onCreate before the pool checks, so it can point at a screen that is about to
     * finish. onDestroy clears it only if it still refers to this instance.
     */
    public static NewZenmetecDetailActivity instance;

    private ProfileHeaderBinding binding;
    public int empId;
    public Zenmetec zenmetec;
    private int avatarWidth = 40;
    private int avatarHeight = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.profile_header);
        setContentView(binding.getRoot());

        instance = (NewZenmetecDetailActivity) getActivityContext();

        applyPrimaryStatusBar(this);

        empId = getIntent().getIntExtra("EMPID", -1);
        zenmetec = ModelManager.getInstance().getZenmetecById(empId);
        // Both the cached pool and its membership are required. Either one missing finishes the
        // screen before anything is bound.
        if (zenmetec == null || zenmetec.getMembership() == null) {
            finish();
            return;
        }

        // A pool under maintenance shows only this dialog. The header is not bound, the pool is
        // not recorded as seen, and dismissing the dialog closes the screen.
        if (zenmetec.isUnderMaintenance()) {
            CardDialog carddialogg = new CardDialog(getActivityContext());
            carddialogg.show();
            carddialogg.setOnDismissListener(v -> finish());
            return;
        }

        bindZenmetec();

        // The "created" message appears only when the pool's service package is not isHamyan and
        // the launching intent set "mnp_is_created" to true.
        if (!zenmetec.getServicePackage().isHamyan()) {
            if (getIntent().getBooleanExtra("mnp_is_created", false)) {
                CardMessageDialog messageDialog = new CardMessageDialog(getActivityContext());
                messageDialog.show();
                messageDialog.setTitleText(getString(ResourceIds2.zenmetec_created_title));
                messageDialog.setMessage(getString(ResourceIds2.zenmetec_created_message));
                messageDialog.setButtonListener(v -> messageDialog.dismiss());
            }
        }

        // Reached only after a normal bind, so pools under maintenance are never added to the
        // session store.
        DataManager.getInstance().getSessionStore().add(new SeenBox(zenmetec));
    }

    private void bindZenmetec() {

        binding.statusText.setText(String.format(getString(ResourceIds2.zenmetec_detail_title), zenmetec.getName()));

        // The stored "SRV" base is expected to end with a slash. It is used below both to test and
        // to build avatar URLs.
        String server = PreferenceStore.getInstance().getString("SRV", "https://app.example/");

        if (zenmetec.getCustomAvatar() == null) {
            // Image ids above 3 are reset to 1 on the model itself before being used as an index
            // into PRIORITY_IDS.
            if (zenmetec.getImageId() > 3) zenmetec.setImageId(1);
            binding.avatarImage.setVisibility(View.INVISIBLE);
            binding.headerImage.setVisibility(View.VISIBLE);
            binding.headerImage.setImageResource(CategoryIdTables.PRIORITY_IDS[zenmetec.getImageId()]);
        }else {
            // A path that already contains the server base is used as is. Otherwise the base's
            // last character is dropped and the path appended, so base "S/" with path "/p" gives
            // "S/p".
            String url = zenmetec.getCustomAvatar().contains(server) ?
                    zenmetec.getCustomAvatar() : server.substring(0, server.length() - 1) + zenmetec.getCustomAvatar();
            binding.headerImage.setVisibility(View.INVISIBLE);
            binding.avatarImage.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(DrawableIds.default_avatar)
                    .into(binding.avatarImage);
        }

        NewZenmetecDetailActivity activity = this;
        binding.backButton.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("back_mp", "zenmetec");
            activity.getOnBackPressedDispatcher().onBackPressed();
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }


}
