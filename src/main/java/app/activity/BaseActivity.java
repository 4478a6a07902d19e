/*
 * Base for the app's screens. After each setContentView it styles the window and status bar and
 * turns system-bar, cutout and keyboard insets into margins or padding on the content view. The
 * int-layout overload also pushes most screens onto the analytics screen stack and appends a
 * swipeable message list to the layout root; finish pops the stack again. Every onResume
 * reattaches that list's adapter, which onPause detached, and retries verification of the oldest
 * pending payment transaction, reporting the result to the listener stored by setResultListener. A
 * success notice carried in a launching or new intent is shown once and then removed from the
 * intent.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import api2.ApiClient;
import api2.BoxApi;

import app.adapters.MessageAdapter;
import analytics.Analytics;
import app.network2.DataManager;
import app.network2.NotifiableCache;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.ui.TopNoticeHelper;
import app.util.AppUtils;
import app.util.ViewInsets;

import ir.brireto.cashbox.activities.GeneralSubscriptionPackagePayActivity;
import ir.brireto.cashbox.activities.LoginActivity;
import ir.brireto.cashbox.activities.MainActivity;
import ir.brireto.cashbox.activities.OtpCheckActivity;
import ir.brireto.cashbox.activities.PaymentResponseActivity;
import ir.brireto.cashbox.activities.PlansFeatureActivity;
import ir.brireto.cashbox.activities.SplashActivity;
import ir.brireto.cashbox.activities.SubscriptionPackagePayActivity;
import ir.brireto.cashbox.activities.TwoFACheckActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.DateTime;
import ir.brireto.cashbox.models.JalaliCalendar;
import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created once per activity and kept across pauses, so the list shows the same data each time
     * onResume reattaches it.
     */
    private final MessageAdapter adapter = new MessageAdapter(this);
    /**
     * Passed to checkPendingTransaction on every onResume; may stay null, in which case
     * verification results only update the pending list and analytics.
     */
    private AppUtils.Callback resultListener;
    /**
     * Stays null when setContentView(int) returned early or setup threw, and the pause/resume
     * hooks check for that.
     */
    private RecyclerView recyclerView;

    /**
     * Builds the message list as an overlay and adds it as the last child of the layout root, so
     * it is drawn above the screen's own views.
     */
    private void setupRecyclerView() {
        try {
            recyclerView = new RecyclerView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(params);
            recyclerView.setLayoutManager(new CustomLayoutManager(this));
            // Drag directions are 0 and swipe directions are left and right, so items can only be
            // swiped away, never reordered.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    // A swipe in either direction removes the cache entry at the same index as the
                    // swiped row.
                    int position = viewHolder.getAdapterPosition();
                    NotifiableCache.getInstance().getCashboxList().remove(position);
                }
            });
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(adapter);
            ViewGroup contentParent = findViewById(android.R.id.content);
            // Any failure in these steps, such as a content view with no child or a root that is
            // not a ViewGroup, lands in the catch and leaves recyclerView null.
            ViewGroup rootView = (ViewGroup) contentParent.getChildAt(0);
            rootView.addView(recyclerView);
        } catch (Exception e) {
            // With the field null, onPause and onResume skip the adapter detach and reattach.
            recyclerView = null;
        }
    }

    // -----------------------------------------------------------------------------------------
    // Variants of status bar
    // -----------------------------------------------------------------------------------------

    public void applyPrimaryStatusBar(Activity activity) {
        applyStatusBar(activity, DrawableIds.primaryStatusBar, true);
    }

    public void applySecondaryStatusBar(Activity activity) {
        applyStatusBar(activity, DrawableIds.secondaryStatusBar, true);
    }

    public void applyAccentStatusBar(Activity activity) {
        applyStatusBar(activity, DrawableIds.accentStatusBar, true);
    }

    public void applyHeaderStatusBar(Activity activity) {
        applyStatusBar(activity, DrawableIds.headerStatusBar, true);
    }

    public void applyLightStatusBar(Activity activity) {
        // The only variant that passes false, so it alone leaves the light-bar appearance off.
        applyStatusBar(activity, DrawableIds.lightStatusBar, false);
    }

    public void applyDarkStatusBar(Activity activity) {
        applyStatusBar(activity, DrawableIds.darkStatusBar, true);
    }

    /**
     * Makes the status bar transparent over the given window background.
     *
     * @param activity          The activity to apply the status bar settings to.
     * @param statusBarDrawable The drawable resource for the window background.
     * @param isLightStatusBar  The flag passed to the insets controller for the system bars.
     */
    private void applyStatusBar(Activity activity, int statusBarDrawable, boolean isLightStatusBar) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
        window.setBackgroundDrawable(ContextCompat.getDrawable(activity, statusBarDrawable));
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // True requests the light appearance (dark icons) for the status bar and, with the next
        // line, for the navigation bar as well.
        insetsController.setAppearanceLightStatusBars(isLightStatusBar);
        insetsController.setAppearanceLightNavigationBars(isLightStatusBar);
    }

    /**
     * Registers one inset listener on the content frame and asks for a fresh inset pass; it is
     * called from every setContentView overload.
     */
    private void applyWindowInsets() {
        if (!isWindowInsetsEnabled())
            return;
        ViewGroup contentParent = findViewById(android.R.id.content);
        if (contentParent == null || contentParent.getChildCount() == 0)
            return;
        View rootView = contentParent.getChildAt(0);
        // A DrawerLayout or CoordinatorLayout root that fits system windows handles insets itself,
        // so adding margins here would apply them twice.
        if (rootView.getFitsSystemWindows()
                && (rootView instanceof DrawerLayout || rootView instanceof CoordinatorLayout)) {
            return;
        }
        // The tag marks the frame as handled, so a second setContentView on the same activity does
        // not register another listener.
        Object applied = contentParent.getTag(ResourceIds.insetsAppliedTag);
        if (applied != null)
            return;
        contentParent.setTag(ResourceIds.insetsAppliedTag, true);
        // system insets become margins of the content view, or its padding
        ViewCompat.setOnApplyWindowInsetsListener(contentParent, (v, insets) -> {
            Insets systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            | WindowInsetsCompat.Type.displayCutout()
            );
            int bottom = systemInsets.bottom;
            // Under adjustResize the keyboard height can replace the bar height, e.g. navigation
            // bar 48 px and keyboard 300 px give a bottom of 300; in other modes the bottom stays
            // 48.
            if (isAdjustResize()) {
                Insets imeInsets = insets.getInsets(
                        WindowInsetsCompat.Type.ime()
                );
                bottom = Math.max(bottom, imeInsets.bottom);
            }
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                // Margins are set only when they differ, because setLayoutParams requests a new
                // layout and could otherwise be repeated on every inset dispatch.
                if (mp.leftMargin != systemInsets.left
                        || mp.topMargin != systemInsets.top
                        || mp.rightMargin != systemInsets.right
                        || mp.bottomMargin != bottom) {
                    mp.setMargins(
                            systemInsets.left,
                            systemInsets.top,
                            systemInsets.right,
                            bottom
                    );
                    v.setLayoutParams(mp);
                }
            } else {
                v.setPadding(
                        systemInsets.left,
                        systemInsets.top,
                        systemInsets.right,
                        bottom
                );
            }
            // Consuming the insets stops the children from applying the same insets again.
            return WindowInsetsCompat.CONSUMED;
        });
        // Triggers the first dispatch so the listener runs even when insets were already delivered
        // before it was registered.
        ViewCompat.requestApplyInsets(contentParent);
    }

    private boolean isAdjustResize() {
        int softInputMode = getWindow().getAttributes().softInputMode;
        // softInputMode also holds keyboard-visibility state bits, so the adjust bits are masked
        // out before comparison.
        int sizeMode = softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        return sizeMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    /**
     * Subclasses return false to skip applyWindowInsets entirely and handle insets in their own
     * layout.
     */
    protected boolean isWindowInsetsEnabled() {
        return true;
    }

    /**
     * Hook read after every setContentView and handed to ViewInsets.applyStatusBarStyle.
     */
    protected int getStatusBarStyle() {
        return DimenIds.defaultStatusBarStyle;
    }

    // -----------------------------------------------------------------------------------------
    // pending transaction
    // -----------------------------------------------------------------------------------------

    protected void checkPendingTransaction(AppUtils.Callback listener) {
        // Only the first pending transaction is examined per call; any others wait for later
        // resumes.
        final ArrayList<ApiTransaction> pendingTransactions = DataManager.getInstance().getModelManager().getPendingTransactions();
        if (DataManager.getInstance().getModelManager().getPendingCount() > 0) {
            final ApiTransaction pendingTransaction = pendingTransactions.get(0);
            Calendar calendar = Calendar.getInstance();
            DateTime<JalaliCalendar> dateTime = new JalaliDateTime(pendingTransaction.getStateTime());
            // The parsed time is moved to the device time zone so both millisecond values are
            // compared on the same clock.
            dateTime.getCalendar().setTimeZone(calendar.getTimeZone());
            // Verification starts only once the transaction's state time is at least 3000 ms in
            // the past; a younger one is left for the next resume.
            if (calendar.getTimeInMillis() >= dateTime.getCalendar().getTimeInMillis() + 3000) {
                BoxApi.verifyTransaction(pendingTransaction.getPrimaryKey(), new ApiClient.BaseCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        ApiTransaction apiTransaction = (ApiTransaction) response;
                        handleTransaction(apiTransaction);
                    }

                    public void handleTransaction(ApiTransaction apiTransaction) {
                        // Removal happens before the listener runs, so the same transaction is not
                        // verified again on a later resume.
                        DataManager.getInstance().getModelManager().removePendingTransaction(pendingTransaction.getPrimaryKey());
                        Analytics.getInstance().getScreenStack().sendTransactionFunnel(apiTransaction.isSuccess());
                        if (listener != null) {
                            listener.onResult(apiTransaction);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        super.onFailure(error, statusCode);
                        // A 404 drops the transaction from the pending list; any other failure
                        // keeps it, so the next onResume tries again.
                        if (statusCode == 404) {
                            DataManager.getInstance().getModelManager().removePendingTransaction(pendingTransaction.getPrimaryKey());
                        }
                    }
                });
            }
        }
    }

    /**
     * setFilters replaces any filters already on the field with this single one.
     */
    public void installInputFilter(final EditText target) {
        target.setFilters(new InputFilter[] {new InputFilter() {

            @Override
            public CharSequence filter(CharSequence text, int textBegin, int textEnd, Spanned dest,
                                       int destBegin, int destEnd) {

                // At the first surrogate char in the inserted text the input is cut there, e.g.
                // "ab😀" keeps "ab" and shows the error toast; returning null accepts the text
                // unchanged.
                for  (int current = textBegin; current < textEnd - 1; current ++) {
                    if (Character.getType(text.charAt(current)) == Character.SURROGATE) {
                        AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.invalidCharMessage));
                        return text.subSequence(textBegin, current);
                    }
                }
                return null;
            }
        }
        });
    }

    public AppCompatActivity getActivityContext() {
        return this;
    }

    // Screens of other versions ask for this screen under these names.
    public AppCompatActivity getActivity() {
        return this;
    }

    public AppCompatActivity getContext() {
        return this;
    }

    public AppCompatActivity getHostActivity() {
        return this;
    }

    public AppCompatActivity activityContext() {
        return this;
    }

    public AppCompatActivity getPayersContext() {
        return this;
    }

    public AppCompatActivity context() {
        return this;
    }

    /**
     * Must be set before onResume for the first pending-transaction result to reach it.
     */
    public void setResultListener(AppUtils.Callback listener) {
        resultListener = listener;
    }

    @Override
    public void finish() {
        // Pops the stack only when this screen is on top, so finishing a screen that was never
        // added, such as login or splash, leaves the stack as is.
        if (Analytics.getInstance().getScreenStack().getLast() == this)
            Analytics.getInstance().getScreenStack().removeLast();
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a running instance that receives a new intent show that intent's notice too.
        handleSuccessNotice(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching the adapter while paused pairs with the reattach in onResume.
        if (recyclerView != null) recyclerView.setAdapter(null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Skipped when restored from saved state, so a recreated screen does not repeat the
        // notice.
        if (savedInstanceState == null) {
            handleSuccessNotice(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The main screen resets the stack to hold only itself whenever it resumes.
        if (this instanceof MainActivity) {
            Analytics.getInstance().getScreenStack().clear();
            Analytics.getInstance().getScreenStack().add(this);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        checkPendingTransaction(resultListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyWindowInsets();
        ViewInsets.applyStatusBarStyle(this, getStatusBarStyle());
        // Layout direction 0 is left-to-right, applied to the content frame regardless of locale.
        ViewCompat.setLayoutDirection(findViewById(android.R.id.content), 0);
        // Splash, login, OTP, two-factor and payment-response screens return here, so they get
        // insets and styling but no stack entry and no message list.
        if (this instanceof SplashActivity) {
            return;
        }
        if (this instanceof LoginActivity || this instanceof OtpCheckActivity || this instanceof TwoFACheckActivity) {
            return;
        }
        if (this instanceof PaymentResponseActivity) {
            return;
        }

        // Plan and subscription payment screens get the message list but are not pushed on the
        // stack.
        if (!(this instanceof PlansFeatureActivity) && !(this instanceof GeneralSubscriptionPackagePayActivity) && !(this instanceof SubscriptionPackagePayActivity)) {
            Analytics.getInstance().getScreenStack().add(this);
        }

        setupRecyclerView();
    }

    /**
     * Unlike the int overload, the view overloads apply only insets and status bar style.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyWindowInsets();
        ViewInsets.applyStatusBarStyle(this, getStatusBarStyle());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyWindowInsets();
        ViewInsets.applyStatusBarStyle(this, getStatusBarStyle());
    }

    private void handleSuccessNotice(Intent intent) {
        String successNotice = intent == null ? null : intent.getStringExtra("ESUCCESSNOTICE");
        if (successNotice == null) return;
        // Removing the extra keeps the same intent from showing the notice a second time.
        intent.removeExtra("ESUCCESSNOTICE");
        TopNoticeHelper.showAccentNotice(this, successNotice);
    }
}
