/*
 * Shows a title-less dialog of social-network links read from ModelManager's extras map. Each
 * entry whose link is missing or at most one character long is hidden. Tapping a visible entry
 * opens its link and dismisses the dialog. The links are read once in onCreate, after the binding
 * is inflated, and showSocialDialog is a shortcut that creates and shows a new instance.
 */
package app.dialog;

import app.res.LayoutIds;

import app.util.IntentNavigator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;

import app.network2.ModelManager;

import app.databinding.SocialDialogBinding;

/**
 * Social-link launcher built from the social dialog layout.
 */
public class SocialNetworksDialog extends BaseDialog {

    private SocialDialogBinding binding;

    public SocialNetworksDialog(final Context context) {
        super(context);
    }

    private void setUpChannels() {
        // Each value is passed as is to IntentNavigator.openUrl by the matching entry below.
        HashMap<String, String> params = ModelManager.getInstance().getExtras();
        final String instagram = params.get("socialnet_instagram_channel");
        final String telegram = params.get("socialnet_telegram_channel");
        final String linkedin = params.get("socialnet_linkedin_channel");
        final String eitaa = params.get("socialnet_eitaa_channel");
        final String bale = params.get("socialnet_ble_channel");
        final String soroush = params.get("socialnet_soroush_channel");
        // This button only closes the dialog and opens no link.
        binding.firstButton.setOnClickListener(view -> SocialNetworksDialog.this.dismiss());
        // A link is shown only when it has at least two characters: "" or "x" hides the entry,
        // while "ab" keeps it. Views map to networks as instagram→firstGroup,
        // telegram→secondGroup, linkedin→thirdGroup, eitaa→secondButton, bale→baleButton and
        // soroush→thirdButton.
        if (instagram == null || TextUtils.isEmpty(instagram) || instagram.length() <= 1) {
            binding.firstGroup.setVisibility(View.GONE);
        }
        if (telegram == null || TextUtils.isEmpty(telegram) || telegram.length() <= 1) {
            binding.secondGroup.setVisibility(View.GONE);
        }
        if (linkedin == null || TextUtils.isEmpty(linkedin) || linkedin.length() <= 1) {
            binding.thirdGroup.setVisibility(View.GONE);
        }
        if (eitaa == null || TextUtils.isEmpty(eitaa) || eitaa.length() <= 1) {
            binding.secondButton.setVisibility(View.GONE);
        }
        if (bale == null || TextUtils.isEmpty(bale) || bale.length() <= 1) {
            binding.baleButton.setVisibility(View.GONE);
        }
        if (soroush == null || TextUtils.isEmpty(soroush) || soroush.length() <= 1) {
            binding.thirdButton.setVisibility(View.GONE);
        }
        // Listeners are set even on hidden views, but GONE views get no clicks, so openUrl only
        // receives links that passed the checks above.
        binding.firstGroup.setOnClickListener(view -> {
            IntentNavigator.openUrl(getContext(), instagram);
            dismiss();
        });
        binding.secondGroup.setOnClickListener(view -> {
            IntentNavigator.openUrl(getContext(), telegram);
            dismiss();
        });
        binding.thirdGroup.setOnClickListener(view -> {
            IntentNavigator.openUrl(getContext(), linkedin);
            dismiss();
        });
        binding.secondButton.setOnClickListener(view -> {
            IntentNavigator.openUrl(getContext(), eitaa);
            dismiss();
        });
        binding.baleButton.setOnClickListener(view -> {
            IntentNavigator.openUrl(getContext(), bale);
            dismiss();
        });
        binding.thirdButton.setOnClickListener(view -> {
            IntentNavigator.openUrl(getContext(), soroush);
            dismiss();
        });
    }

    /**
     * Creates and shows a new dialog; the links are read when onCreate runs during show.
     */
    public static void showSocialDialog(Context context) {
        SocialNetworksDialog socialNetworksDialog = new SocialNetworksDialog(context);
        socialNetworksDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.u2, null, false);
        setContentView(binding.getRoot());
        setUpChannels();
    }
}
