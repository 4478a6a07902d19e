/*
 * Stand-in for the device that hosts the app: Robolectric plays Android here. AppHost keeps the
 * activity stack the way the system would (starts what the app starts, finishes what it
 * finishes, hands results back), drives the main looper and clock, and lets a user or a test act
 * on the screen: tap a view by id name or text, type into a field, go back. It also reads the
 * screen back (visible texts) and saves a PNG of it. It is used by the start command (host.Start)
 * and by the tests.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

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

    private final Deque<Entry> stack = new ArrayDeque<>();
    private CharSequence lastToast;
    private Bitmap frameBitmap;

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
                while (stack.peek() != existing) {
                    destroy(stack.pop());
                }
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    existing.controller.newIntent(intent);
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
        controller.setup();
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
        long start = System.currentTimeMillis();
        long lastChange = start;
        long clockMoved = 0;
        while (System.currentTimeMillis() - start < 20_000) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            main.idle();
            if (handleStarts() | handleFinishes()) {
                lastChange = System.currentTimeMillis();
                clockMoved = 0;
            }
            drawFrame();
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                lastToast = toast;
            }
            boolean delayed = main.getNextScheduledTaskTime().toMillis() > 0;
            if (clockMoved < 5_000 && delayed) {
                // Delayed tasks (a splash delay, a debounce, an animation frame): move the clock
                // on, 100 ms at a time, 5 s at most between two changes of screen.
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

    private boolean handleStarts() {
        boolean changed = false;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = app.getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !isAppActivity(next)) {
                // An intent for another app (browser, dialer): the host has nothing to show.
                System.out.println("host: intent for another app: " + next);
                continue;
            }
            int requestCode = -1;
            Activity top = current();
            if (top != null) {
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                        shadowOf(top).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(top).getNextStartedActivityForResult();
                    requestCode = forResult.requestCode;
                }
            }
            push(next, requestCode);
            changed = true;
        }
        return changed;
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
        root.draw(new Canvas(frameBitmap));
        return false;
    }

    /** The window the user acts on: a showing dialog above the activity, else the activity. */
    public View screen() {
        Dialog dialog = shownDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity a = current();
        return a == null ? null : a.getWindow().getDecorView();
    }

    /** The last dialog that shows over the current activity, if any. */
    private Dialog shownDialog() {
        Activity a = current();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null && ownerOf(d) == a) {
                return d;
            }
        }
        return null;
    }

    private static Activity ownerOf(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Finds a shown view by its id's resource name (e.g. "login_button") or by its text. */
    public View find(String idOrText) {
        View root = screen();
        if (root == null) {
            return null;
        }
        int id = root.getResources().getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id != 0) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        List<View> all = new ArrayList<>();
        collect(root, all);
        removeOffScreen(all);
        for (View v : all) {
            if (v instanceof TextView && idOrText.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        for (View v : all) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(idOrText)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Drops the views that lie outside the activity's window, like the pages of a pager beside
     * the one shown. Dialogs are taken whole: the host lays their windows out without a size.
     */
    private void removeOffScreen(List<View> views) {
        if (shownDialog() != null) {
            return;
        }
        android.graphics.Rect onScreen = new android.graphics.Rect();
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
        View v = require(idOrText);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : v).performClick();
        settle();
    }

    /** Types text into a field found by id name or by its text/hint. */
    public void type(String idOrText, String text) {
        View v = find(idOrText);
        if (v == null) {
            v = findByHint(idOrText);
        }
        if (!(v instanceof EditText)) {
            throw new IllegalStateException("No field " + idOrText + " on " + describe());
        }
        EditText field = (EditText) v;
        field.requestFocus();
        field.setText(text);
        field.setSelection(field.getText().length());
        settle();
    }

    private View findByHint(String hint) {
        List<View> all = new ArrayList<>();
        View root = screen();
        if (root != null) {
            collect(root, all);
        }
        for (View v : all) {
            if (v instanceof EditText && ((EditText) v).getHint() != null
                    && ((EditText) v).getHint().toString().contains(hint)) {
                return v;
            }
        }
        return null;
    }

    /** The system back button: closes a dialog if one shows, else goes back in the activity. */
    public void back() {
        Dialog dialog = shownDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    private View require(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            throw new IllegalStateException("Nothing shows \"" + idOrText + "\" on " + describe());
        }
        return v;
    }

    /** The visible texts of the screen, top to bottom as laid out in the view tree. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        View root = screen();
        if (root == null) {
            return out;
        }
        List<View> all = new ArrayList<>();
        collect(root, all);
        removeOffScreen(all);
        for (View v : all) {
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                if (t != null && t.length() > 0) {
                    out.add(t.toString());
                } else if (v instanceof EditText && ((EditText) v).getHint() != null) {
                    out.add("[" + ((EditText) v).getHint() + "]");
                }
            }
        }
        return out;
    }

    /** The view tree of the screen, one view a line: type, id, size, visibility and text. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        View root = screen();
        if (root != null) {
            dump(root, "", out);
        }
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(' ').append(id)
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

    public String describe() {
        Activity a = current();
        return a == null ? "(no screen)" : a.getClass().getSimpleName();
    }

    /** Draws the screen into a PNG file. */
    public File screenshot(File file) throws IOException {
        View root = screen();
        if (root == null) {
            return null;
        }
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
