/*
 * A backup agent that logs each platform backup and restore callback and passes it on to
 * BackupAgentHelper. When a restore ends, onRestoreFinished first lets the superclass finish, then
 * calls the static doRestore with the application context. doRestore empties two SharedPreferences
 * files, whose names are held in the two static name fields, and logs any failure instead of
 * throwing. Because doRestore is public and static, other code can run the same clearing without
 * an agent instance.
 */
package com.lorredex.push.service;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FullBackupDataOutput;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import preferences.PrimaryNoBackupPreferences;
import preferences.SecondaryNoBackupPreferences;

/**
 * Every callback logs and then delegates to BackupAgentHelper; any Exception from the superclass
 * is logged. onBackup and onRestore then rethrow an IOException; other exceptions are swallowed.
 */
public class ChabokBackupAgent extends BackupAgentHelper {

    /**
     * The simple class name serves as the log tag for every message in this class.
     */
    public static final String TAG = ChabokBackupAgent.class.getSimpleName();

    /**
     * The preferences file name is the fully qualified class name, so it must match the name used
     * by the code that writes these preferences, or clear() empties a different file.
     */
    public static final String primaryPrefsName = PrimaryNoBackupPreferences.class.getCanonicalName();
    public static final String secondaryPrefsName = SecondaryNoBackupPreferences.class.getCanonicalName();

    /**
     * apply() writes asynchronously, so each file is empty in memory when this returns, but the
     * disk write may still be pending.
     */
    public static void doRestore(Context context) {
        Log.d(TAG, "doRestore() invoked.");
        Log.d(TAG, "removeChabokNoBackupPreferences() invoked.");
        // Preferences that must not survive a restore are cleared.
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(primaryPrefsName, Context.MODE_PRIVATE).edit();
            if (editor != null) {
                editor.clear().apply();
            }

            // One try covers both files, so if clearing the first throws, the second file is left
            // untouched.
            SharedPreferences.Editor editor2 = context.getSharedPreferences(secondaryPrefsName, Context.MODE_PRIVATE).edit();
            if (editor2 != null) {
                editor2.clear().apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "removeChabokNoBackupPreferences failed!");
        }
    }

    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
        Log.d(TAG, "onBackup() invoked.");

        try {
            super.onBackup(oldState, data, newState);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "super.onBackup() failed.");
            if (e instanceof IOException) throw (IOException) e;
        }
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate() invoked.");
        // There is no try block here, so an exception from super.onCreate reaches the caller.
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy() invoked.");
        super.onDestroy();
    }

    @Override
    public void onFullBackup(FullBackupDataOutput data) throws IOException {
        Log.d(TAG, "onFullBackup() invoked.");

        // Unlike onBackup, an IOException is swallowed here too, so the framework sees a normal
        // return.
        try {
            super.onFullBackup(data);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "super.onFullBackup() failed.");
        }
    }

    @Override
    public void onQuotaExceeded(long backupDataBytes, long quotaBytes) {
        Log.d(TAG, "onQuotaExceeded() invoked.");
        // The quota is printed first: with backupDataBytes 1500 and quotaBytes 1000, the line
        // reads "(1000) Bytes out of (1500) Bytes".
        Log.d(TAG, "(" + quotaBytes + ") Bytes out of (" + backupDataBytes + ") Bytes");

        try {
            super.onQuotaExceeded(backupDataBytes, quotaBytes);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "super.onQuotaExceeded() failed.");
        }
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        Log.d(TAG, "onRestore() invoked.");
        // The version code is only logged; no restore decision depends on it here.
        Log.d(TAG, "version ~> " + appVersionCode);

        try {
            super.onRestore(data, appVersionCode, newState);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "super.onRestore() failed.");
            if (e instanceof IOException) throw (IOException) e;
        }
    }

    @Override
    public void onRestoreFile(ParcelFileDescriptor data, long size, File destination, int type, long mode, long mtime) throws IOException {
        Log.d(TAG, "onRestoreFile() invoked.");
        // This line sits outside the try, so a null destination throws before the superclass is
        // reached.
        Log.d(TAG, "destination ~> " + destination.getAbsolutePath());

        try {
            super.onRestoreFile(data, size, destination, type, mode, mtime);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "super.onRestoreFile() failed.");
        }
    }

    @Override
    public void onRestoreFinished() {
        Log.d(TAG, "onRestoreFinished() invoked.");

        try {
            super.onRestoreFinished();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "super.onRestoreFinished() failed.");
        }
        // This runs whether or not the superclass call succeeded, so the preferences are cleared
        // after every finished restore.
        doRestore(this.getApplicationContext());
    }
}
