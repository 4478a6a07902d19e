/*
 * Part of the host (see AppHost): the app's services and notifications, as Android runs them. A
 * service the app starts is created once and started with each intent, and is destroyed when it
 * stops itself; an FCM message is handed over as Firebase does (FcmBroadcastProcessor, which
 * starts the MESSAGING_EVENT service of the highest priority). The notifications the app posts
 * are read back, and a tap sends a notification's content intent, as the notification shade does.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FcmBroadcastProcessor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Services {
    /** FCM messages that Firebase has for this device, handed over on the host's next settle. */
    private static final Queue<Bundle> fcmMessages = new ConcurrentLinkedQueue<>();

    private final Map<Class<?>, ServiceController<? extends Service>> running = new LinkedHashMap<>();
    private int startId;
    private int shown;

    /** Firebase sends the device a data message (from any thread, e.g. a server stand-in's). */
    public static void sendFcm(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        fcmMessages.add(bundle);
    }

    /**
     * Hands over the FCM messages that came, creates and starts the services the app started and
     * destroys those that stopped themselves. Answers whether anything happened (a notification
     * posted meanwhile counts).
     */
    boolean run() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = false;
        Bundle message;
        while ((message = fcmMessages.poll()) != null) {
            new FcmBroadcastProcessor(app).process(new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtras(message).addFlags(Intent.FLAG_RECEIVER_FOREGROUND));
            changed = true;
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = serviceClass(intent);
            if (type == null) {
                System.out.println("host: service of another app: " + intent);
                continue;
            }
            ServiceController<? extends Service> controller = running.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                running.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
            changed = true;
        }
        for (Iterator<ServiceController<? extends Service>> it = running.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> controller = it.next();
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                it.remove();
            }
        }
        int now = notifications().size();
        changed |= now != shown;
        shown = now;
        return changed;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            return Service.class.isAssignableFrom(type) ? (Class<? extends Service>) type : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The notifications the app shows, as the shade lists them. */
    List<Notification> notifications() {
        return shadowOf(manager()).getAllNotifications();
    }

    /** Each notification's title and text, as the shade shows them. */
    List<String> texts() {
        List<String> out = new ArrayList<>();
        for (Notification n : notifications()) {
            out.add(text(n, Notification.EXTRA_TITLE) + ": " + text(n, Notification.EXTRA_TEXT));
        }
        return out;
    }

    /**
     * Taps the notification whose title or text shows the given text: its content intent is sent,
     * and an auto-cancel notification goes away. Answers false when none shows it.
     */
    boolean tap(String shownText) throws android.app.PendingIntent.CanceledException {
        for (Notification n : notifications()) {
            if (text(n, Notification.EXTRA_TITLE).contains(shownText) || text(n, Notification.EXTRA_TEXT).contains(shownText)) {
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    cancel(n);
                }
                n.contentIntent.send();
                return true;
            }
        }
        return false;
    }

    private static void cancel(Notification notification) {
        NotificationManager manager = manager();
        for (android.service.notification.StatusBarNotification shownOne : manager.getActiveNotifications()) {
            if (shownOne.getNotification() == notification) {
                manager.cancel(shownOne.getTag(), shownOne.getId());
            }
        }
    }

    private static String text(Notification notification, String key) {
        CharSequence value = notification.extras.getCharSequence(key);
        return value == null ? "" : value.toString();
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
