package core;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.lorredex.push.AdpPushClient;

import de.greenrobot.event.EventBus;

/**
 * Takes the push token once it is fetched and posts it as a TokenEvent (when update is set). A
 * failed fetch posts the token stored before, with the error, and retries the fetch with backoff.
 */
public class TokenCompleteListener implements OnCompleteListener<InstanceIdResult> {

    private final AdpPushClient client;
    private final boolean update;

    public TokenCompleteListener(AdpPushClient client, boolean update) {
        this.client = client;
        this.update = update;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        TokenEvent tokenEvent;
        if (task.isSuccessful() && task.getResult() != null) {
            tokenEvent = new TokenEvent(task.getResult().getToken());
        } else {
            Exception error = task.getException();
            Logger.w(AdpPushClient.TAG, "Could not get the push token: " + (error == null ? "unknown" : error.getMessage()));
            tokenEvent = new TokenEvent(client.getSharedPreferences().getString("deviceToken", null));
            tokenEvent.setTokenError(-1, error == null ? "unknown" : String.valueOf(error.getMessage()));
            client.retryGetTokenBackoff();
        }
        tokenEvent.setCallerId(AdpPushClient.class.getCanonicalName());
        tokenEvent.setTokenStatus(NotificationManagerCompat.from(client.getApplicationContext()).areNotificationsEnabled()
                ? "ALLOWED" : "DENIED");
        if (update) {
            EventBus.getDefault().post(tokenEvent);
        }
    }
}
