/*
 * Offers support channels (bot chat, the setupEitaOption website link and a phone call), showing
 * or hiding them from the remote extras that ModelManager holds. Static helpers build and show the
 * dialog. onCreate inflates the layout, applies an optional custom title, logs an opening event
 * with the source and box id, then wires each option. Choosing an option logs the channel, hands
 * navigation to IntentNavigator and dismisses the dialog.
 */
package app.dialog;

import app.res.R;

import app.util.IntentNavigator;
import app.util.UpgradeType;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import analytics.Analytics;

import ir.brireto.cashbox.models.Box;

import java.util.HashMap;

import app.network2.ModelManager;

import app.databinding.ActionButtonsBinding;

public class SupportDialog extends BaseDialog {
    private String customTitle = null;
    private Box box = null;
    /**
     * Sent to analytics; the value "bot_escalation" also hides the bot option.
     */
    private String source = "menu";

    public SupportDialog(Context context) {super(context);}
    public SupportDialog(Context context, String title) {super(context); this.customTitle = title;}

    /**
     * Walks the base contexts of nested ContextWrappers until one is an Activity; returns null if
     * the chain ends without one.
     */
    private static Activity findActivity(Context ctx) {
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) return (Activity) ctx;
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    // A feature counts as enabled unless the remote extras set it to "0"
    private static boolean isFeatureEnabled(String key) {
        HashMap extras = ModelManager.getInstance().getExtras();
        // Only the exact string "0" disables a feature: null extras, a missing key (get returns
        // null) or "1" all leave it on.
        return extras == null || !"0".equals(extras.get(key));
    }

    public static boolean isBotEnabled() {
        return isFeatureEnabled("support_bot_enabled");
    }

    /**
     * Built but not shown, so the caller must call show; its source makes setupBotOption hide the
     * bot button.
     */
    public static SupportDialog createBotEscalation(Context context) {
        SupportDialog dialog = new SupportDialog(context);
        dialog.source = "bot_escalation";
        return dialog;
    }

    public static void showDefault(Context context) {new SupportDialog(context).show();}

    /**
     * type is not read here; box only feeds the box_id analytics property.
     */
    public static void showForBox(Context context, UpgradeType type, Box box) {
        SupportDialog dialog = new SupportDialog(context);
        dialog.box = box;
        dialog.show();
    }

    public static void showWithTitle(Context context, String title, UpgradeType type, Box box) {
        SupportDialog dialog = new SupportDialog(context, title);
        dialog.box = box;
        dialog.show();
    }

    private void setupBotOption(ActionButtonsBinding binding) {
        // The bot button and its separator show only when the bot feature is on and the dialog did
        // not come from a bot escalation.
        boolean visible = isBotEnabled() && !"bot_escalation".equals(source);
        binding.okButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.topSeparator.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) return;

        SupportDialog that = this;

        binding.okButton.setOnClickListener(v -> {
            Analytics.capture("support_channel_chosen",
                    Analytics.newProperties().put("channel", "bot"));
            Activity activity = findActivity(that.getContext());
            // With no Activity in the context chain the chat is not opened, but the dialog still
            // dismisses.
            if (activity != null) {
                IntentNavigator.openSupportChat(activity, "menu");
            }
            that.dismiss();
        });
    }

    private void setupEitaOption(ActionButtonsBinding binding) {
        SupportDialog that = this;

        binding.retryButton.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("eita_support");
            Analytics.capture("support_channel_chosen",
                    Analytics.newProperties().put("channel", "eitaa"));
            IntentNavigator.openWebsite(that.getContext());
            that.dismiss();
        });
    }

    private void setupCallOption(ActionButtonsBinding binding) {
        HashMap extras = ModelManager.getInstance().getExtras();
        String tel = extras == null ? null : (String) extras.get("contact_support_tel");
        // Shown only for a number of at least two characters: "1" hides the option and "12" shows
        // it. isEmpty also covers null extras or a missing entry.
        boolean visible = !TextUtils.isEmpty(tel) && tel.length() > "1".length();
        binding.cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.bottomSeparator.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) return;

        SupportDialog that = this;

        binding.cancelButton.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("call_support");
            Analytics.capture("support_channel_chosen",
                    Analytics.newProperties().put("channel", "call"));
            IntentNavigator.dialSupport(that.getContext());
            that.dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ActionButtonsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.support_options, null, false);

        setContentView(binding.getRoot());

        // Without a custom title, the layout's own title text stays.
        if (customTitle != null) binding.titleText.setText(customTitle);

        // box_id is null when no box was given, as with showDefault or createBotEscalation.
        Analytics.capture("support_options_opened",
                Analytics.newProperties()
                        .put("source", source)
                        .put("box_id", box != null ? box.getId() : null));

        setupBotOption(binding);
        setupEitaOption(binding);
        setupCallOption(binding);

        SupportDialog that = this;

        binding.closeButton.setOnClickListener(v -> that.dismiss());
    }
}
