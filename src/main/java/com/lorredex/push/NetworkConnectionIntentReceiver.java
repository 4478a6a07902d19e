/*
 * Forwards connectivity-change broadcasts to a ChangeListener. The receiver registers itself for
 * CONNECTIVITY_ACTION when it is constructed and is removed with unregister.
 */
package com.lorredex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.util.Log;

import core.ChangeListener;

public class NetworkConnectionIntentReceiver extends BroadcastReceiver {

    public Context context;
    public ChangeListener changeListener;

    /**
     * With a null context the listener is stored but nothing is registered; otherwise registration
     * is tried on the application context first, then on the given context if that throws.
     */
    public NetworkConnectionIntentReceiver(Context context, ChangeListener changeListener) {
        this.changeListener = changeListener;
        this.context = context;

        if(this.context == null) {
            Log.w(AdpPushClient.TAG, "NetworkConnectionIntentReceiver: Context is null");
            return;
        }

        try {
            context.getApplicationContext().registerReceiver(this, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));

        } catch (Exception e) {
            e.printStackTrace();

            try {
                context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A partial wake lock keeps the CPU running while the listener handles the change, and it
        // is released right after the listener returns.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BROKER");
        wl.acquire();
        changeListener.onChange(context, intent);
        wl.release();
    }

    /**
     * Mirrors the constructor by trying the application context first and the given context as a
     * fallback.
     */
    public void unregister() {
        try {
            context.getApplicationContext().unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                context.unregisterReceiver(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
