/*
 * Lists the six kinds of notification and background events, one of which is carried by each
 * NotificationEvent.
 */
package core;

/**
 * What a NotificationEvent reports.
 */
public enum NotificationStatus {
    ShownNotification,
    ClickedNotification,
    DismissedNotification,
    PublishInBackground,
    GotDeepLink,
    UpdatingInstallation
}
