/*
 * Shows and edits the user's messaging notification channels in a settings screen. bind must run
 * first: it looks up the containers and loads the settings from the API, and each successful
 * response is stored in settings before refreshViews rebuilds one row per channel with a known
 * key, a system-permission row, a summary and a warning. A toggle sends the new value and redraws
 * from the server's response, and requestId makes late responses from older toggles be ignored.
 * onResume redraws so the permission row reflects changes made in system settings.
 */
package app.ui;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import api2.ApiClient;
import api2.CashboxApi2;

import analytics.Analytics;

import app.util.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import ir.brireto.cashbox.models.MessagingChannel;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsSection {
  private final Activity activity;
  private final View rootView;
  /**
   * Incremented on each toggle; a callback whose captured number no longer matches it belongs to
   * an older request and is dropped.
   */
  private int requestId = 0;
  private ViewGroup notificationsContainer;
  private ViewGroup channelsContainer;
  private TextView summaryText;
  private TextView silentText;
  /**
   * Last settings received from the server; null until the first load succeeds, and every redraw
   * is built from it.
   */
  private MessagingChannel.Settings settings;

  public NotificationSettingsSection(Activity activity, View rootView) {
    this.activity = activity;
    this.rootView = rootView;
  }

  private void addAccessRow() {
    boolean enabled = areNotificationsEnabled();
    View row = addChannelRow(
        DrawableIds.ic_notification_access,
        activity.getString(StringIds.notification_settings_permission_title),
        enabled,
        activity.getString(enabled ? StringIds.notification_settings_permission_on : StringIds.notification_settings_permission_off),
        null
    );
    SwitchCompat toggle = row.findViewById(ViewIds.channel_switch);
    // The switch only mirrors the system permission; the whole row opens system settings, where
    // the user can change it.
    toggle.setClickable(false);
    toggle.setFocusable(false);
    row.setOnClickListener(view -> openNotificationSettings());
  }

  private View addChannelRow(int iconRes, String title, boolean enabled, String status, ToggleListener listener) {
    LayoutInflater inflater = LayoutInflater.from(activity);
    View row =
        inflater.inflate(LayoutIds.item_notification_channel, channelsContainer, false);
    ImageView icon = row.findViewById(ViewIds.channel_icon);
    SwitchCompat toggle = row.findViewById(ViewIds.channel_switch);
    icon.setImageResource(iconRes);
    ((TextView) row.findViewById(ViewIds.channel_title)).setText(title);
    ((TextView) row.findViewById(ViewIds.channel_status)).setText(status);
    toggle.setChecked(enabled);
    // Rows passed a null listener, such as the permission row, get no toggle handlers here.
    if (listener != null) {
      toggle.setOnClickListener(view -> listener.onToggled(toggle.isChecked()));
      row.setOnClickListener(view -> {
        // The row flips the switch first and then runs the switch's click handler, so the listener
        // reads the new checked state. The switch changes before the server answers.
        toggle.toggle();
        toggle.callOnClick();
      });
    }
    channelsContainer.addView(row);
    return row;
  }

  private boolean areNotificationsEnabled() {
    return NotificationManagerCompat.from(activity).areNotificationsEnabled();
  }

  private String describeStatus(MessagingChannel channel, MessagingChannel carrier) {
    // carrier is the channel chosen by settings.carrier(); a channel "carries" when its key
    // matches it. otherName may still be null when the carrier has an unknown key.
    boolean carries = carrier != null && carrier.getKey().equals(channel.getKey());
    String otherName = carrier == null ? null : channelName(carrier);
    if (channel.isSms()) {
      if (!channel.isEnabled()) {
        return activity.getString(StringIds.notification_settings_sms_off);
      }
      // A linked SMS channel shows the backup text when it is the carrier or the carrier has no
      // known name, and otherwise names the carrier.
      return channel.isLinked()
          ? (carries || otherName == null
              ? activity.getString(StringIds.notification_settings_sms_backup)
              : activity.getString(StringIds.notification_settings_sms_via, otherName))
          : activity.getString(StringIds.notification_settings_sms_not_linked);
    }
    String name = channelName(channel);
    // Messenger checks run in order: disabled, not linked, not active, carrier, then via another
    // channel or no carrier.
    if (!channel.isEnabled()) {
      return activity.getString(StringIds.notification_settings_messenger_off, name);
    }
    if (!channel.isLinked()) {
      return activity.getString(StringIds.notification_settings_messenger_not_linked, name);
    }
    if (!channel.isActive()) {
      return activity.getString(StringIds.notification_settings_messenger_not_active, name);
    }
    if (carries) {
      return activity.getString(StringIds.notification_settings_messenger_carrier);
    }
    return otherName == null
        ? activity.getString(StringIds.notification_settings_messenger_no_carrier)
        : activity.getString(StringIds.notification_settings_messenger_via, otherName);
  }

  private int iconForChannel(String key) {
    if ("bale".equals(key)) return DrawableIds.ic_bale;
    if ("eitaa".equals(key)) return DrawableIds.ic_eitaa;
    // Any key other than the two messenger keys gets the SMS icon.
    return DrawableIds.ic_sms;
  }

  private String channelName(MessagingChannel channel) {
    String key = channel.getKey();
    if ("bale".equals(key)) return activity.getString(StringIds.notification_settings_channel_bale);
    if ("eitaa".equals(key)) return activity.getString(StringIds.notification_settings_channel_eitaa);
    if ("sms".equals(key)) return activity.getString(StringIds.notification_settings_channel_sms);
    // Unknown keys return null, and refreshViews skips such channels entirely.
    return null;
  }

  private void openNotificationSettings() {
    Intent intent;
    // From API 26 the app's own notification page is opened; older versions open the app details
    // screen instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
    } else {
      intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
    }
    try {
      activity.startActivity(intent);
    } catch (Exception e) {
      AppUtils.showErrorToast(activity, activity.getString(StringIds.notification_settings_open_settings_failed));
    }
  }

  private void refreshViews() {
    // Rows are rebuilt each time, so a reverted or confirmed value always matches settings.
    channelsContainer.removeAllViews();
    MessagingChannel carrier = settings.carrier();
    List<String> messengers = new ArrayList<>();
    for (MessagingChannel channel : settings.effectiveChannels()) {
      String name = channelName(channel);
      if (name == null) {
        continue;
      }
      addChannelRow(
          iconForChannel(channel.getKey()),
          name,
          channel.isEnabled(),
          describeStatus(channel, carrier),
          enabled -> toggleChannel(channel, enabled)
      );
      if (channel.isMessenger()) {
        messengers.add(name);
      }
    }
    addAccessRow();
    // The summary needs at least two messenger rows and names only the first two.
    if (messengers.size() >= 2) {
      summaryText.setText(activity.getString(StringIds.notification_settings_main_explanation, messengers.get(0), messengers.get(1)));
      summaryText.setVisibility(View.VISIBLE);
    } else {
      summaryText.setVisibility(View.GONE);
    }
    // The silent warning takes precedence over the SMS fallback warning, and its text depends on
    // whether system notifications are enabled.
    if (settings.isSilent()) {
      silentText.setText(areNotificationsEnabled() ? StringIds.notification_settings_silent_warning_system_on : StringIds.notification_settings_silent_warning_system_off);
      silentText.setVisibility(View.VISIBLE);
    } else if (settings.fallsBackToSms()) {
      silentText.setText(StringIds.notification_settings_sms_fallback_warning);
      silentText.setVisibility(View.VISIBLE);
    } else {
      silentText.setVisibility(View.GONE);
    }
    // The section stays hidden until the first redraw.
    notificationsContainer.setVisibility(View.VISIBLE);
  }

  private void toggleChannel(MessagingChannel channel, boolean enabled) {
    Analytics.capture("notification_channel_toggled", Analytics.newProperties()
        .add("channel", channel.getKey())
        .add("enabled", enabled)
        .add("linked", channel.isLinked())
        .add("active", channel.isActive()));
    // Example: toggling one channel (request 1) and then another (request 2) makes a late response
    // to request 1 be ignored.
    int requestNumber = ++requestId;
    CashboxApi2.updateBooleanSetting(channel.getKey(), enabled, new ApiClient.BaseCallback<>() {
      @Override
      public void onSuccess(MessagingChannel.Settings response) {
        if (requestNumber != requestId || activity.isFinishing()) {
          return;
        }
        // A null response leaves the views as they are, including the switch the user flipped.
        if (response != null) {
          settings = response;
          refreshViews();
        }
      }

      @Override
      public void onFailure(Throwable throwable, int statusCode) {
        super.onFailure(throwable, statusCode);
        if (requestNumber != requestId || activity.isFinishing()) {
          return;
        }
        // Redrawing from the stored settings turns the flipped switch back to the last value the
        // server confirmed.
        refreshViews();
        AppUtils.showHttpErrorToast(activity, throwable, statusCode);
      }
    });
  }

  public void bind() {
    notificationsContainer = rootView.findViewById(ViewIds.notifications_section);
    channelsContainer = rootView.findViewById(ViewIds.channels_container);
    summaryText = rootView.findViewById(ViewIds.channels_summary);
    silentText = rootView.findViewById(ViewIds.channels_warning);
    CashboxApi2.getMessagingSettings(new ApiClient.BaseCallback<>() {
      @Override
      public void onSuccess(MessagingChannel.Settings response) {
        if (activity.isFinishing() || response == null) {
          return;
        }
        settings = response;
        refreshViews();
      }

      @Override
      public void onFailure(Throwable throwable, int statusCode) {
        super.onFailure(throwable, statusCode);
        // A failed load keeps the whole section hidden.
        notificationsContainer.setVisibility(View.GONE);
      }
    });
  }

  public void onResume() {
    // Nothing is drawn before the first load has stored settings.
    if (settings != null) {
      refreshViews();
    }
  }

  private interface ToggleListener {
    void onToggled(boolean enabled);
  }
}
