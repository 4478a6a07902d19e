package userstatus;

import android.view.View;

/**
 * The view that shows the signed-in user's status in the building fund now on screen, for the
 * detail screen's showcase. Set by the detail list when it binds that view.
 */
public class UserStatusViews {

    private static View statusView;

    public static View getStatusView() {
        return statusView;
    }

    public static void setStatusView(View view) {
        statusView = view;
    }
}
