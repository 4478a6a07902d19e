/*
 * Turns on Crashlytics collection. Five seconds later, on a one-thread scheduler, it wraps the
 * default uncaught-exception handler. After that, a crash first starts MainActivity as a new task,
 * then passes the exception to the previous handler and ends the process. init must run before
 * setUser, which uses the shared crashlytics field.
 */
package app.util;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.activities.MainActivity;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class CrashReporter {

	private static FirebaseCrashlytics crashlytics;

	public static void init(Application context) {
		crashlytics = FirebaseCrashlytics.getInstance();
		crashlytics.setCrashlyticsCollectionEnabled(true);
		installCrashHandler();
	}

	private static void installCrashHandler() {
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
		executor.schedule(() -> {
			Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
				Intent intent = new Intent(MyApp.getAppContext(), MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApp.getAppContext().startActivity(intent);
				defaultHandler.uncaughtException(thread, ex);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			});
		}, 5, TimeUnit.SECONDS);
		// shutdown still lets the already scheduled task run, then releases the thread.
		executor.shutdown();
	}

	public static void setUser(String username) {
		try {
			crashlytics.setUserId(username);
		} catch (Exception e) {
		}
	}

}
