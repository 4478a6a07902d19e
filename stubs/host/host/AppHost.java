/*
 * Stand-in for the device that hosts the app: Robolectric plays Android here. AppHost keeps the
 * activity stack the way the system would (starts what the app starts, finishes what it
 * finishes, hands results back), drives the main looper and clock, and lets a user or a test act
 * on the screen: tap a view by id name or text, type into a field, go back. It also reads the
 * screen back (visible texts, the view tree, what a user cannot see or reach) and saves a PNG of
 * it. It is used by the start command (host.Start) and by the tests.
 * As a phone does, it shows the app's pop-up windows and menus over the screen (their items are
 * tapped like a dialog's; one that takes no focus, a field's error, shows while taps and typing go
 * on to the window below), keeps its activities in one task (the bottom one is the task's root),
 * scrolls a view below the fold into view before it acts on it, asks the user about a
 * permission the app requests (allow, deny), answers the intents the app sends to the phone's
 * other apps (PhoneApps: camera, picker, contacts; Browser for web links), draws strokes with
 * touch events, and keeps what showed only for a few seconds (notices) until the screen is read.
 * It runs the services the app starts and lists and taps the app's notifications (Services).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AppHost {
    /** One activity on the stack, with who asked for its result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * A window of the phone's own over the app (the permission dialog, the contacts picker): its
     * lines, and what a tap on one of them or the back button does.
     */
    private static final class SystemWindow {
        final List<String> lines;
        final java.util.function.Predicate<String> tap;
        final Runnable back;

        SystemWindow(List<String> lines, java.util.function.Predicate<String> tap, Runnable back) {
            this.lines = lines;
            this.tap = tap;
            this.back = back;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private CharSequence lastToast;
    private Bitmap frameBitmap;
    /** The app's services and notifications (Services). */
    private final Services services = new Services();
    private SystemWindow systemWindow;
    /** The last permission request the user was asked about. */
    private ShadowActivity.PermissionsRequest askedPermission;
    /** Texts the current screen showed while the host settled; those gone at the end showed briefly. */
    private final Set<String> seenTexts = new LinkedHashSet<>();
    private Activity seenOn;
    private final List<String> shownBriefly = new ArrayList<>();

    public AppHost() {
        PhoneApps.installContacts();
        // The display's frames come as the clock reaches them (runUntilQuiet moves it with real
        // time while an animation runs), not at once whenever the app asks for one: else an
        // animation ends in no time, before the network calls that the app waits on answer.
        ShadowChoreographer.setPaused(true);
    }

    /** The activity the user sees, or null when the app has no activity left. */
    public Activity current() {
        Entry top = stack.peek();
        return top == null ? null : top.controller.get();
    }

    /** Launches an activity class of the app (the launcher activity at start) and settles. */
    public Activity launch(Class<? extends Activity> activityClass) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    public Activity launch(Intent intent) {
        push(intent, -1);
        settle();
        return current();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) {
        Class<? extends Activity> target;
        try {
            target = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No activity " + intent.getComponent(), e);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.pop());
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            Entry existing = null;
            for (Entry e : stack) {
                if (e.controller.get().getClass() == target) {
                    existing = e;
                    break;
                }
            }
            if (existing != null) {
                // Covered by the activities above it, it was stopped.
                boolean stopped = stack.peek() != existing;
                while (stack.peek() != existing) {
                    destroy(stack.pop());
                }
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    // It comes back to the front with the intent, as Android brings it.
                    markTaskRoot();
                    if (stopped) existing.controller.restart().start();
                    existing.controller.newIntent(intent);
                    if (stopped) existing.controller.resume();
                    return;
                }
                destroy(stack.pop());
            }
        }
        Entry below = stack.peek();
        if (below != null) {
            below.controller.pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(target, intent);
        stack.push(new Entry(controller, intent, requestCode));
        markTaskRoot();
        controller.setup();
    }

    /** Only the activity with nothing below it is its task's root (Activity.isTaskRoot). */
    private void markTaskRoot() {
        for (Entry e : stack) {
            shadowOf(e.controller.get()).setIsTaskRoot(e == stack.peekLast());
        }
    }

    private void destroy(Entry entry) {
        Activity a = entry.controller.get();
        if (!a.isDestroyed()) {
            entry.controller.pause().stop().destroy();
        }
    }

    /**
     * Runs what the app has queued: main looper tasks (with the clock moved on for delayed ones,
     * a few seconds at most), activities the app started or finished, and work on other threads
     * (network calls to the stand-ins), until nothing changes for a while.
     */
    public void settle() {
        seenTexts.clear();
        seenOn = null;
        runUntilQuiet();
        shownBriefly.clear();
        if (seenOn == current() && seenOn != null) {
            seenTexts.removeAll(texts(seenOn.getWindow().getDecorView()));
            shownBriefly.addAll(seenTexts);
        }
        askPermission();
    }

    private void runUntilQuiet() {
        long start = System.currentTimeMillis();
        long lastChange = start;
        long clockMoved = 0;
        long lastFrame = start;
        while (System.currentTimeMillis() - start < 20_000) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            main.idle();
            if (handleStarts() | handleFinishes() | services.run()) {
                lastChange = System.currentTimeMillis();
                clockMoved = 0;
            }
            drawFrame();
            watchTexts();
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                lastToast = toast;
            }
            if (animating()) {
                // An animation runs: as on a phone, its frames come with real time, so it lasts
                // as long as it says, while the app's work on other threads goes on beside it.
                sleepUntil(lastFrame + 16);
                long now = System.currentTimeMillis();
                main.idleFor(Duration.ofMillis(Math.min(100, now - lastFrame)));
                lastFrame = now;
                continue;
            }
            lastFrame = System.currentTimeMillis();
            if (ShadowChoreographer.getNextVsyncTimeNanos() != 0) {
                // A layout or a drawing is due: the display's next frame.
                main.idleFor(ShadowChoreographer.getFrameDelay());
            }
            boolean delayed = main.getNextScheduledTaskTime().toMillis() > 0;
            if (clockMoved < 5_000 && delayed) {
                // Delayed tasks (a splash delay, a debounce): move the clock on, 100 ms at a
                // time, 5 s at most between two changes of screen.
                main.idleFor(Duration.ofMillis(100));
                clockMoved += 100;
                continue;
            }
            // Work on other threads (network calls to the stand-ins) posts back to the main
            // thread: wait for that as long as it keeps coming.
            if (System.currentTimeMillis() - lastChange > 600) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Whether an animation runs: the main thread's Choreographer holds animation callbacks for
     * its next frame (animators, Lottie, scrolls), or a view on screen has a view animation, which
     * goes on as the view is drawn.
     */
    private boolean animating() {
        Object[] queues = ReflectionHelpers.getField(android.view.Choreographer.getInstance(), "mCallbackQueues");
        if (ReflectionHelpers.getField(queues[1], "mHead") != null) {  // Choreographer.CALLBACK_ANIMATION
            return true;
        }
        List<View> all = new ArrayList<>();
        for (View window : windows()) {
            collect(window, all);
        }
        for (View v : all) {
            if (v.getAnimation() != null && !v.getAnimation().hasEnded()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper and the frames that are due at once: a scroll that the host's own
     * swipe started comes to rest before the host looks at the screen again.
     */
    private static void idleWithFrames() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        for (int frames = 0; frames < 300 && ShadowChoreographer.getNextVsyncTimeNanos() != 0; frames++) {
            main.idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    private static void sleepUntil(long time) {
        try {
            Thread.sleep(Math.max(0, time - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Notes the texts that the screen shows now (a notice may go again before the step ends). */
    private void watchTexts() {
        if (seenOn != current()) {
            seenTexts.clear();
            seenOn = current();
        }
        if (seenOn != null) {
            seenTexts.addAll(texts(seenOn.getWindow().getDecorView()));
        }
    }

    /** What showed on this screen during the last step for a few seconds only and went again (notices, banners). */
    public List<String> shownBriefly() {
        return new ArrayList<>(shownBriefly);
    }

    /**
     * A permission that the app has just requested: the phone's dialog asks the user, over the
     * paused screen, until a step allows or denies it.
     */
    private void askPermission() {
        Activity a = current();
        if (a == null || systemWindow != null) {
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null || request == askedPermission) {
            return;
        }
        askedPermission = request;
        Entry top = stack.peek();
        boolean granted = true;
        for (String p : request.requestedPermissions) {
            granted &= a.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // Android asks nothing for what the app already holds.
            int[] results = new int[request.requestedPermissions.length];
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            idleWithFrames();
            return;
        }
        top.controller.pause();
        List<String> lines = new ArrayList<>();
        lines.add("Allow the app this permission: " + String.join(", ", request.requestedPermissions) + "?");
        lines.add("Allow");
        lines.add("Don't allow");
        systemWindow = new SystemWindow(lines, text -> {
            if (!text.equals("Allow") && !text.equals("Don't allow")) {
                return false;
            }
            answerPermission(top, request, text.equals("Allow"));
            return true;
        }, () -> answerPermission(top, request, false));
    }

    private void answerPermission(Entry on, ShadowActivity.PermissionsRequest request, boolean allow) {
        systemWindow = null;
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Activity a = on.controller.get();
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        on.controller.resume();
    }

    /** Answers the permission dialog that shows: allows what the app asked for. */
    public void allow() {
        requireSystemWindow().tap.test("Allow");
        settle();
    }

    /** Answers the permission dialog that shows: denies it. */
    public void deny() {
        requireSystemWindow().tap.test("Don't allow");
        settle();
    }

    private SystemWindow requireSystemWindow() {
        if (systemWindow == null || !systemWindow.lines.contains("Allow")) {
            throw new IllegalStateException("No permission is asked on " + describe());
        }
        return systemWindow;
    }

    private boolean handleStarts() {
        boolean changed = false;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = app.getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !isAppActivity(next)) {
                changed |= otherApp(next);
                continue;
            }
            push(next, takeForResult(next));
            changed = true;
        }
        return changed;
    }

    /** The request code the app started this intent with (startActivityForResult), or -1. */
    private static int takeForResult(Intent started) {
        List<ShadowActivity.IntentForResult> forResults = ReflectionHelpers.getField(
                org.robolectric.shadow.api.Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()),
                "startedActivitiesForResults");
        for (ShadowActivity.IntentForResult f : forResults) {
            if (f.intent == started || f.intent.filterEquals(started)) {
                forResults.remove(f);
                return f.requestCode;
            }
        }
        return -1;
    }

    /**
     * An intent for another app of the phone: the camera app, a picker and the contacts picker
     * answer the app; the browser opens a web link (and may lead back into the app); anything
     * else is printed. Answers whether the screen changed.
     */
    private boolean otherApp(Intent next) {
        Entry requester = stack.peek();
        try {
            if (requester != null && PhoneApps.isCamera(next)) {
                requester.controller.pause().stop();
                Intent data = PhoneApps.takePicture(next);
                answer(requester, takeForResult(next), next, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                return true;
            }
            if (requester != null && PhoneApps.isContentPicker(next)) {
                requester.controller.pause().stop();
                answer(requester, takeForResult(next), next, Activity.RESULT_OK, PhoneApps.pickContent());
                return true;
            }
        } catch (IOException e) {
            throw new IllegalStateException("The phone's app could not write its picture", e);
        }
        if (requester != null && PhoneApps.isContactsPicker(next)) {
            int requestCode = takeForResult(next);
            requester.controller.pause();
            List<String> lines = new ArrayList<>();
            lines.add("Choose a contact");
            lines.addAll(PhoneApps.contactLines());
            systemWindow = new SystemWindow(lines, text -> {
                int i = PhoneApps.contactIndex(text);
                if (i < 0) {
                    return false;
                }
                systemWindow = null;
                System.out.println("contacts: picked " + PhoneApps.CONTACTS[i][0]);
                requester.controller.stop();
                answer(requester, requestCode, next, Activity.RESULT_OK, PhoneApps.pickContact(i));
                return true;
            }, () -> {
                systemWindow = null;
                requester.controller.stop();
                answer(requester, requestCode, next, Activity.RESULT_CANCELED, null);
            });
            return true;
        }
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            // The permission dialog: asked when the host settles (askPermission).
            takeForResult(next);
            return false;
        }
        Uri link = next.getData();
        if (Intent.ACTION_VIEW.equals(next.getAction()) && link != null
                && ("http".equals(link.getScheme()) || "https".equals(link.getScheme()))) {
            Intent back = Browser.open(link);
            if (back != null) {
                push(back, -1);
                return true;
            }
            return false;
        }
        System.out.println("host: intent for another app: " + next);
        return false;
    }

    /** The other app, shown over the requester (now stopped), returns to it with its result. */
    private void answer(Entry requester, int requestCode, Intent request, int resultCode, Intent data) {
        requester.controller.restart().start();
        if (requestCode >= 0) {
            shadowOf(requester.controller.get()).receiveResult(request, resultCode, data);
        }
        requester.controller.resume();
    }

    private static boolean isAppActivity(Intent intent) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private boolean handleFinishes() {
        boolean changed = false;
        while (!stack.isEmpty() && stack.peek().controller.get().isFinishing()) {
            Entry done = stack.pop();
            Activity finished = done.controller.get();
            int resultCode = shadowOf(finished).getResultCode();
            Intent data = shadowOf(finished).getResultIntent();
            destroy(done);
            Entry below = stack.peek();
            if (below != null) {
                if (done.requestCode >= 0) {
                    shadowOf(below.controller.get()).receiveResult(done.intent, resultCode, data);
                }
                markTaskRoot();
                below.controller.restart().start().resume();
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Draws the screen when something in it asks to be drawn again, as the display would: views
     * that scroll or animate (a ViewPager moving to its next page) go on only while drawn.
     */
    private boolean drawFrame() {
        View root = screen();
        if (root == null || !root.isDirty() || root.getWidth() == 0 || root.getHeight() == 0) {
            return false;
        }
        if (frameBitmap == null || frameBitmap.getWidth() != root.getWidth() || frameBitmap.getHeight() != root.getHeight()) {
            frameBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // The frame's drawing time, which view animations go on by, as ViewRootImpl sets it.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(new Canvas(frameBitmap));
        return false;
    }

    /**
     * The window the user acts on: the top one of the current activity's windows (a pop-up
     * window or menu, a dialog), else the activity's own. A window that takes no focus (a field's
     * error pop-up) shows over it, but taps and typing go on to the window below, as on a phone.
     */
    public View screen() {
        List<View> windows = windows();
        int i = windows.size() - 1;
        while (i > 0 && !focusable(windows.get(i))) {
            i--;
        }
        return i < 0 ? null : windows.get(i);
    }

    private static boolean focusable(View window) {
        return !(window.getLayoutParams() instanceof WindowManager.LayoutParams)
                || (((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
    }

    /** The current activity's windows, bottom up: its own, then its dialogs and pop-ups as they were shown. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        Activity a = current();
        if (a == null) {
            return out;
        }
        View decor = a.getWindow().getDecorView();
        out.add(decor);
        for (View root : windowRoots()) {
            if (root != decor && root.isShown() && ownerOf(root.getContext()) == a) {
                out.add(root);
            }
        }
        Dialog dialog = shownDialog();
        if (dialog != null && !out.contains(dialog.getWindow().getDecorView())) {
            out.add(dialog.getWindow().getDecorView());
        }
        return out;
    }

    /** The root views of every window that shows (WindowManagerGlobal's), in the order they were added. */
    private static List<View> windowRoots() {
        try {
            Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
            return new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        } catch (ClassNotFoundException e) {
            return new ArrayList<>();
        }
    }

    /** The last dialog that shows over the current activity, if any. */
    private Dialog shownDialog() {
        Activity a = current();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null && ownerOf(d.getContext()) == a) {
                return d;
            }
        }
        return null;
    }

    private static Activity ownerOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Finds a shown view by its id's resource name (e.g. "login_button") or by its text. */
    public View find(String idOrText) {
        return find(idOrText, 1);
    }

    /** The n-th (1 for the first) view on screen that this id name or text names, or null. */
    public View find(String idOrText, int n) {
        List<View> found = matches(idOrText, false, false);
        return found.size() < n ? null : found.get(n - 1);
    }

    /**
     * The views that an id name or a text names in the window the user acts on, in the order of
     * the view tree: those with the id, else those showing the whole text, else those whose text
     * holds it (for a field, its hint too). Only what is on screen, or with belowTheFold also what
     * a scroll would bring there (not the pages beside a pager's).
     */
    private List<View> matches(String idOrText, boolean belowTheFold, boolean fields) {
        List<View> out = new ArrayList<>();
        View root = screen();
        if (root == null) {
            return out;
        }
        List<View> all = new ArrayList<>();
        collect(root, all);
        List<View> pool = new ArrayList<>(all);
        removeOffScreen(root, pool);
        if (belowTheFold && pool.size() < all.size()) {
            for (View v : all) {
                if (!pool.contains(v) && canScrollTo(root, v)) {
                    pool.add(v);
                }
            }
            all.retainAll(pool);
            pool = all;
        }
        if (fields) {
            pool.removeIf(v -> !(v instanceof EditText));
        }
        int id = root.getResources().getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id != 0) {
            for (View v : pool) {
                if (v.getId() == id) {
                    out.add(v);
                }
            }
            if (out.isEmpty()) {
                // A view with the id that is shown but lies off the screen, as before the host scrolled.
                View v = root.findViewById(id);
                if (v != null && v.isShown() && (!fields || v instanceof EditText)) {
                    out.add(v);
                }
            }
            if (!out.isEmpty()) {
                return out;
            }
        }
        for (View v : pool) {
            if (v instanceof TextView && idOrText.contentEquals(((TextView) v).getText())) {
                out.add(v);
            }
        }
        if (out.isEmpty()) {
            for (View v : pool) {
                if (v instanceof TextView && ((TextView) v).getText().toString().contains(idOrText)) {
                    out.add(v);
                }
            }
        }
        if (out.isEmpty()) {
            // The hint that an empty field or text shows in its place.
            for (View v : pool) {
                if (v instanceof TextView && (fields || ((TextView) v).length() == 0)) {
                    CharSequence hint = ((TextView) v).getHint();
                    if (hint != null && hint.toString().contains(idOrText)) {
                        out.add(v);
                    }
                }
            }
        }
        return out;
    }

    /**
     * Whether a view off the screen is one that the user can scroll to: it lies within the
     * window's width (not on a pager's page beside) under something that scrolls up and down.
     */
    private static boolean canScrollTo(View root, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (at[0] + v.getWidth() <= 0 || at[0] >= root.getWidth()) {
            return false;
        }
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            View parent = (View) p;
            if (parent.canScrollVertically(1) || parent.canScrollVertically(-1)
                    || parent instanceof androidx.coordinatorlayout.widget.CoordinatorLayout) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the views that lie outside the activity's window, like the pages of a pager beside
     * the one shown. Dialogs and pop-ups are taken whole: the host lays their windows out without
     * a size.
     */
    private void removeOffScreen(View root, List<View> views) {
        if (current() == null || root != current().getWindow().getDecorView()) {
            return;
        }
        Rect onScreen = new Rect();
        views.removeIf(v -> v.getWidth() > 0 && !v.getGlobalVisibleRect(onScreen));
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Taps the view (or the nearest clickable parent of a text) and settles. */
    public void tap(String idOrText) {
        tap(idOrText, 1);
    }

    /**
     * Taps the n-th view that the id name or text names, after scrolling it into view: the view
     * or the nearest clickable parent of a text, or the row of a list (a menu's, a spinner's
     * items) as the list takes the tap. On a window of the phone's own, taps its line.
     */
    public void tap(String idOrText, int n) {
        if (systemWindow != null) {
            if (!systemWindow.tap.test(idOrText)) {
                throw new IllegalStateException("Nothing shows \"" + idOrText + "\" on " + describe() + ": " + systemWindow.lines);
            }
            settle();
            return;
        }
        if (find(idOrText, n) == null && tapNotification(idOrText)) {
            settle();
            return;
        }
        View v = require(idOrText, n, false);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            target = (View) target.getParent();
        }
        if (target.isClickable()) {
            target.performClick();
        } else {
            // Nothing around it takes clicks: a finger's touch at its centre goes to what lies under it.
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float[] p = {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
            long down = SystemClock.uptimeMillis();
            touch(v.getRootView(), down, down, MotionEvent.ACTION_DOWN, p);
            touch(v.getRootView(), down, down + 50, MotionEvent.ACTION_UP, p);
        }
        settle();
    }

    /** Types text into a field found by id name or by its text/hint. */
    public void type(String idOrText, String text) {
        View v = reach(idOrText, 1, true);
        if (!(v instanceof EditText)) {
            throw new IllegalStateException("No field " + idOrText + " on " + describe());
        }
        EditText field = (EditText) v;
        field.requestFocus();
        // As a keyboard's input does (EditableInputConnection.commitText): the text hides the
        // field's error unless the app set one while it changed.
        field.resetErrorChangedFlag();
        field.setText(text);
        field.hideErrorIfUnchanged();
        field.setSelection(field.getText().length());
        settle();
    }

    /** Whether a field that this id name, text or hint names is on the screen or below the fold. */
    public boolean hasField(String idOrText) {
        return !matches(idOrText, true, true).isEmpty();
    }

    /**
     * Draws a stroke across the view with touch events, as a finger does on the screen (a
     * signature pad): from its left side to its right, up and down on the way.
     */
    public void stroke(String idOrText) {
        stroke(idOrText, 1);
    }

    public void stroke(String idOrText, int n) {
        View v = require(idOrText, n, false);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float w = v.getWidth();
        float h = v.getHeight();
        List<float[]> points = new ArrayList<>();
        for (int i = 0; i <= 12; i++) {
            points.add(new float[]{at[0] + w * (0.15f + 0.7f * i / 12), at[1] + h * (0.5f + (i % 2 == 0 ? -0.15f : 0.15f))});
        }
        drag(v.getRootView(), points);
        settle();
    }

    /** Touch events along the points (window coordinates): down, moves, a short hold, up. */
    private static void drag(View root, List<float[]> points) {
        long down = SystemClock.uptimeMillis();
        long t = down;
        float[] p = points.get(0);
        touch(root, down, t, MotionEvent.ACTION_DOWN, p);
        for (int i = 1; i < points.size(); i++) {
            t += 16;
            touch(root, down, t, MotionEvent.ACTION_MOVE, points.get(i));
        }
        p = points.get(points.size() - 1);
        t += 200;
        touch(root, down, t, MotionEvent.ACTION_MOVE, p);
        touch(root, down, t + 16, MotionEvent.ACTION_UP, p);
    }

    private static void touch(View root, long down, long t, int action, float[] p) {
        MotionEvent e = MotionEvent.obtain(down, t, action, p[0], p[1], 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The system back button: closes a pop-up or a dialog if one shows, else goes back in the activity. */
    public void back() {
        Dialog dialog = shownDialog();
        View top = screen();
        if (systemWindow != null) {
            systemWindow.back.run();
        } else if (dialog != null && top == dialog.getWindow().getDecorView()) {
            dialog.onBackPressed();
        } else if (top != null && current() != null && top != current().getWindow().getDecorView()) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    private View require(String idOrText, int n, boolean field) {
        View v = reach(idOrText, n, field);
        if (v == null) {
            throw new IllegalStateException("Nothing shows \"" + idOrText + "\"" + (n > 1 ? " " + n + " times" : "") + " on " + describe());
        }
        return v;
    }

    /**
     * The n-th view that the id name or text names, brought on screen as a user scrolls: a view
     * below the fold is scrolled into view; one that a list has not made yet is looked for by
     * swiping the screen's scrolling views up, a few times at most.
     */
    private View reach(String idOrText, int n, boolean field) {
        List<View> found = matches(idOrText, true, field);
        for (int swipes = 0; found.size() < n && swipes < 12 && swipeUp(); swipes++) {
            settle();
            found = matches(idOrText, true, field);
        }
        if (found.size() < n) {
            return null;
        }
        View v = found.get(n - 1);
        if (screen() == windows().get(0) && !wholly(v)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idleWithFrames();
            // What the scrolling views do not bring in by themselves (a header that collapses
            // over its page): the user swipes the screen toward the view, until it shows whole and
            // one from below has come up to the upper half, or the screen moves no further.
            View root = screen();
            int[] at = new int[2];
            v.getLocationInWindow(at);
            boolean below = at[1] + v.getHeight() / 2 > root.getHeight() / 2;
            for (int swipes = 0; swipes < 8 && (!wholly(v) || below && at[1] + v.getHeight() / 2 > root.getHeight() / 2); swipes++) {
                int was = at[1];
                float from = root.getHeight() * (below ? 0.7f : 0.3f);
                float to = root.getHeight() * (below ? 0.3f : 0.7f);
                List<float[]> points = new ArrayList<>();
                for (int i = 0; i <= 10; i++) {
                    points.add(new float[]{root.getWidth() / 2f, from + (to - from) * i / 10});
                }
                drag(root, points);
                idleWithFrames();
                v.getLocationInWindow(at);
                if (at[1] == was) {
                    break;
                }
            }
        }
        return v;
    }

    /** Whether the whole view shows on the screen. */
    private static boolean wholly(View v) {
        Rect shown = new Rect();
        return v.getGlobalVisibleRect(shown) && shown.height() >= v.getHeight() && shown.width() >= v.getWidth();
    }

    /** Swipes up the first view on screen that can scroll further down; answers whether there was one. */
    private boolean swipeUp() {
        View root = screen();
        if (root == null) {
            return false;
        }
        List<View> all = new ArrayList<>();
        collect(root, all);
        removeOffScreen(root, all);
        Rect r = new Rect();
        for (View v : all) {
            if (v != root && v.canScrollVertically(1) && v.getGlobalVisibleRect(r) && r.height() > 200) {
                List<float[]> points = new ArrayList<>();
                for (int i = 0; i <= 10; i++) {
                    points.add(new float[]{r.centerX(), r.top + r.height() * (0.8f - 0.6f * i / 10)});
                }
                drag(root, points);
                return true;
            }
        }
        return false;
    }

    /** The visible texts of the screen, top to bottom as laid out in the view tree. */
    public List<String> texts() {
        if (systemWindow != null) {
            return new ArrayList<>(systemWindow.lines);
        }
        List<String> out = texts(screen());
        // Then the windows that show over it but take no focus (a field's error pop-up).
        List<View> windows = windows();
        for (View window : windows.subList(windows.indexOf(screen()) + 1, windows.size())) {
            out.addAll(texts(window));
        }
        return out;
    }

    private List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root == null) {
            return out;
        }
        List<View> all = new ArrayList<>();
        collect(root, all);
        removeOffScreen(root, all);
        for (View v : all) {
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                if (t != null && t.length() > 0) {
                    out.add(t.toString());
                } else if (((TextView) v).getHint() != null) {
                    out.add("[" + ((TextView) v).getHint() + "]");
                }
            }
        }
        return out;
    }

    /**
     * What a user cannot see or reach on the screen, one fault a line: a control or text that
     * shows (a view with an id, one that takes taps, a text, a field) but is 0 px, lies off the
     * screen where no scroll brings it, is drawn in one colour all over (no word, no image, text
     * in its background's colour) or lies under another view that takes its touch.
     */
    public List<String> faults() {
        List<String> out = new ArrayList<>();
        View root = screen();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return out;
        }
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            boolean text = v instanceof TextView && (((TextView) v).length() > 0 || v instanceof EditText);
            boolean control = v.isClickable() || v instanceof EditText;
            boolean named = !idName(v).isEmpty() && !(v instanceof ViewGroup);
            if (v == root || !(text || control || named) || !hasSize(v.getParent())
                    || v instanceof androidx.constraintlayout.widget.ConstraintHelper || v instanceof android.view.ViewStub) {
                continue;
            }
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String name = name(v) + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight();
            if (at[0] >= root.getWidth() || at[0] + Math.max(v.getWidth(), 1) <= 0) {
                continue;  // on a pager's page beside the one shown
            }
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                out.add(name + ": 0 px");
                continue;
            }
            Rect shown = new Rect();
            if (!v.getGlobalVisibleRect(shown)) {
                if (!canScrollTo(root, v) && !clipped(v)) {
                    out.add(name + ": off the screen");
                }
                continue;
            }
            if ((at[0] < 0 || at[0] + v.getWidth() > root.getWidth()) && !clipped(v)) {
                out.add(name + ": cut off at the side of the screen");
            }
            if (!(text || control)) {
                continue;
            }
            if (oneColour(picture, shown)) {
                out.add(name + ": shows nothing (one colour all over)");
            }
            // A view as large as the window (a sheet's backdrop that takes the taps beside it) lies under the rest.
            if (shown.width() >= root.getWidth() && shown.height() >= root.getHeight()) {
                continue;
            }
            // Under another view: at its centre and at its four quarters alike, as a finger finds no part of it.
            View over = null;
            for (float[] f : new float[][]{{.5f, .5f}, {.25f, .25f}, {.75f, .25f}, {.25f, .75f}, {.75f, .75f}}) {
                View top = topAt(root, (int) (shown.left + shown.width() * f[0]), (int) (shown.top + shown.height() * f[1]));
                if (top == null || related(top, v)) {
                    over = null;
                    break;
                }
                over = over == null ? top : over;
            }
            if (over != null) {
                out.add(name + ": under " + name(over));
            }
        }
        return out;
    }

    private static boolean hasSize(android.view.ViewParent p) {
        return p instanceof View && ((View) p).getWidth() > 0 && ((View) p).getHeight() > 0;
    }

    /** Whether a parent that scrolls sideways (a list, a pager, a row that scrolls) holds the view. */
    private static boolean clipped(View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof android.widget.HorizontalScrollView || p instanceof AdapterView
                    || p instanceof androidx.recyclerview.widget.RecyclerView || p instanceof androidx.viewpager.widget.ViewPager
                    || ((View) p).canScrollHorizontally(1) || ((View) p).canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    private static boolean oneColour(Bitmap picture, Rect r) {
        int first = picture.getPixel(r.left, r.top);
        for (int y = r.top; y < Math.min(r.bottom, picture.getHeight()); y += 2) {
            for (int x = r.left; x < Math.min(r.right, picture.getWidth()); x += 2) {
                if (picture.getPixel(x, y) != first) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The topmost shown view at a window point that takes touches or draws something there. */
    private static View topAt(View v, int x, int y) {
        if (!v.isShown()) {
            return null;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> kids = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                kids.add(g.getChildAt(i));
            }
            kids.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = kids.size() - 1; i >= 0; i--) {
                View hit = topAt(kids.get(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        boolean draws = v.getBackground() != null || v.isClickable()
                || v instanceof TextView && ((TextView) v).length() > 0
                || v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null;
        return draws ? v : null;
    }

    private static boolean related(View a, View b) {
        return a == b || isAncestor(a, b) || isAncestor(b, a);
    }

    private static boolean isAncestor(View ancestor, View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The name of the view's id when it is the app's (the merged R's), else "". */
    private static String idName(View v) {
        return v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
    }

    private static String name(View v) {
        String id = idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + text;
    }

    /** The view tree of the screen, one view a line: type, id, place, size, visibility and text. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        View root = screen();
        if (root != null) {
            dump(root, "", out);
        }
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        String id = idName(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        out.append(indent).append(v.getClass().getSimpleName()).append(' ').append(id)
                .append(" at ").append(at[0]).append(',').append(at[1])
                .append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                .append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " gone" : " invisible");
        if (v instanceof TextView) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    public CharSequence lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The notifications the app shows ("title: text"), as the phone's notification shade lists them. */
    public List<String> notifications() {
        return services.texts();
    }

    /** Taps the notification that shows the text, as in the notification shade; false if none does. */
    private boolean tapNotification(String text) {
        try {
            return services.tap(text);
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException("The notification's intent is cancelled", e);
        }
    }

    public String describe() {
        Activity a = current();
        return a == null ? "(no screen)" : a.getClass().getSimpleName();
    }

    /**
     * Draws the screen into a PNG file: a dialog alone; a pop-up over the activity's window, where
     * its window lies.
     */
    public File screenshot(File file) throws IOException {
        View root = screen();
        if (root == null) {
            return null;
        }
        List<View> windows = windows();
        Dialog dialog = shownDialog();
        if (dialog != null) {
            windows = windows.subList(windows.indexOf(dialog.getWindow().getDecorView()), windows.size());
        }
        View bottom = windows.get(0);
        int w = Math.max(bottom.getWidth(), 1);
        int h = Math.max(bottom.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        bottom.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            int x = 0;
            int y = 0;
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                int horizontal = Gravity.getAbsoluteGravity(lp.gravity, window.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                x = horizontal == Gravity.RIGHT ? w - window.getWidth() - lp.x
                        : horizontal == Gravity.CENTER_HORIZONTAL ? (w - window.getWidth()) / 2 + lp.x : lp.x;
                y = vertical == Gravity.BOTTOM ? h - window.getHeight() - lp.y
                        : vertical == Gravity.CENTER_VERTICAL ? (h - window.getHeight()) / 2 + lp.y : lp.y;
            }
            canvas.save();
            canvas.translate(x, y);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
