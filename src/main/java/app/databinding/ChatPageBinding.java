/*
 * Binds a chat page layout. mapBindings finds its views once and places them in a 30-slot array,
 * and the base constructor keeps a typed reference to each one. One included header layout gets
 * its own child binding. Every binding pass, pending check and full invalidation on the page is
 * passed on to that child, so the two stay in step. The page has no expressions of its own, so its
 * only state is a dirty-flag word guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import ir.brireto.cashbox.customViews.TypingDots;
import res.LayoutIds;
import app.databinding.ViewIds;

@SuppressWarnings("unchecked")
public class ChatPageBinding extends ChatPageBindingBase {
    /**
     * Built once per class. The first argument 0 puts the include inside the view at slot 0, which
     * the constructor keeps as leftLayout. The layout id tells the library which binding to create
     * for slot 3.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // the page header layout is included at position 3; the map holds view id -> position in the bindings array
    static {
        (sIncludes = new IncludedLayouts(30)).setIncludes(0, new String[]{"view_page_header"}, new int[]{3}, new int[]{LayoutIds.view_page_header});
        sViewsWithIds = new SparseIntArray();
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatView2, 2);
        ChatPageBinding.sViewsWithIds.put(ViewIds.typingDots, 4);
        ChatPageBinding.sViewsWithIds.put(ViewIds.containerLayout, 5);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText6, 6);
        // Each put pairs a view id with a slot. For example, chatScroll gets slot 7, and the
        // constructor casts bindings[7] to NestedScrollView.
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatScroll, 7);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText8, 8);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText9, 9);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText10, 10);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatImage, 11);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText12, 12);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText13, 13);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatLayout14, 14);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText15, 15);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatLayout16, 16);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText17, 17);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatLayout18, 18);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText19, 19);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatSwitch, 20);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatLayout21, 21);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText22, 22);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatLayout23, 23);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatLayout24, 24);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatLayout25, 25);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatLayout26, 26);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText27, 27);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText28, 28);
        ChatPageBinding.sViewsWithIds.put(ViewIds.chatText29, 29);
    }

    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true before the first binding
     * pass.
     */
    private long dirtyFlags = -1L;

    public ChatPageBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count of 30 must stay above the highest slot in sViewsWithIds, which is 29.
        // Otherwise mapBindings would write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, ChatPageBinding.sIncludes, ChatPageBinding.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The page has no expressions of its own, so clearing its flags is all this pass does
            // for itself.
            this.dirtyFlags = 0L;
        }
        // Runs the header's pending bindings inside this pass, rather than waiting for a separate
        // one.
        executeBindingsOn(super.pageHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The header is asked too, so a change that only invalidates the header still makes the
        // page report pending work.
        if (super.pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the page dirty until executeBindings clears it. The bindings
            // without an include use 1 instead.
            this.dirtyFlags = 2L;
        }
        // The header is invalidated first, so the one rebind requested next covers both, because
        // the page's pass runs the header's.
        super.pageHeader.invalidateAll();
        this.requestRebind();
    }

    private ChatPageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the local field count. The arguments must follow the base constructor's
        // parameter order. Slot 3 feeds two parameters. A slot swapped between two views of the
        // same type still compiles but wires the wrong view.
        super(bindingComponent, root, 1, (LinearLayout) bindings[11], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[6], (TextView) bindings[4], (IconTextBinding) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[16], (LinearLayout) bindings[14], (LinearLayout) bindings[25], (LinearLayout) bindings[24], (IconTextBinding) bindings[3], (LinearLayout) bindings[23], (LinearLayout) bindings[21], (LinearLayout) bindings[26], (LinearLayout) bindings[18], (NestedScrollView) bindings[7], (SwitchCompat) bindings[20], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[22], (TextView) bindings[8], (TextView) bindings[29], (TextView) bindings[19]);
        // Registers the header as a contained binding, so its rebind requests are routed through
        // this page.
        this.setContainedBinding(super.pageHeader);
        (this.leftLayout = (LinearLayout) bindings[0]).setTag((Object) null);
        (this.rightLayout = (LinearLayout) bindings[1]).setTag((Object) null);
        // The tags cleared on leftLayout and rightLayout were only needed so mapBindings could
        // find these views without ids. Here the root view gets this binding as its tag.
        this.setRootTag(root);
        // Queues the first pass for the page and its header.
        this.invalidateAll();
    }
}
