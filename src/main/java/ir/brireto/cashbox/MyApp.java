/*
 * Sets up the application process and offers static account and feature checks to the rest of the
 * app. The user and extras come from the ModelManager singleton. onCreate stores the application
 * context for getAppContext. It then starts the push client, crash reporting, analytics and
 * logging, forces an English locale, and turns on Firebase in-app messaging. isLegacyMode,
 * isFeatureEnabled and isTrialActive each return a constant false, so isPremium does too.
 */
package ir.brireto.cashbox;

import analytics.Analytics;
import app.util.CrashReporter;
import app.util.SettingsInitializer;
import app.network2.ModelManager;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;
import logging.Logger2;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.lorredex.push.AdpPushClient;
import com.lorredex.push.config.Environment;

import java.util.Locale;

public class MyApp extends MultiDexApplication {
  private static Context appContext;
  private static boolean ready = false;

  /**
   * Returns null until onCreate has run.
   */
  public static Context getAppContext() {
    return MyApp.appContext;
  }

  public static boolean isLegacyMode() { return false; }

  public static boolean isLoggedIn() { return ModelManager.getInstance().getUser().isLoggedIn(); }

  /** Purchase limits that the server's settings put on this account. */
  public static boolean isPackagePurchaseBlocked() {
    return Boolean.TRUE.equals(ModelManager.getInstance().getExtras().get("package_purchase_blocked"));
  }

  public static boolean isPackagePurchaseRestricted() {
    return Boolean.TRUE.equals(ModelManager.getInstance().getExtras().get("package_purchase_restricted"));
  }

  public static void setReady(boolean r) { ready = r; }

  /**
   * Premium status follows the trial check directly, so changing isTrialActive changes both.
   */
  public static boolean isPremium() { return isTrialActive(); }
  public static boolean isFeatureEnabled() { return false; }
  public static boolean isTrialActive() {
    return false;
  }

  /** Forces the app locale to English. */
  private void applyEnglishLocale() {
    Locale locale = new Locale("en");
    Locale.setDefault(locale);
    Configuration config = getBaseContext().getResources().getConfiguration();
    config.locale = locale;
    // Updating the base context's resource configuration makes later resource lookups through this
    // context use English. Locale.setDefault covers default formatting across the process.
    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned right after super.onCreate, so the static getter already works for the setup calls
    // that follow.
    MyApp.appContext = this;
    AdpPushClient.setApplicationContext(this);
    AdpPushClient.configureEnvironment(Environment.PRODUCTION);
    CrashReporter.init(this);
    Analytics.init(this);
    Logger2.install(new SettingsInitializer());
    // Runs after the libraries above are initialised, so only lookups made from here on see the
    // English configuration.
    applyEnglishLocale();

    FirebaseInAppMessaging inAppMessaging = FirebaseInAppMessaging.getInstance();
    // Enable data collection and reset suppression
    inAppMessaging.setAutomaticDataCollectionEnabled(true);
    inAppMessaging.setMessagesSuppressed(false);
  }
}
