/*
 * Handles clicks that open and close one collapsible section, animating its height between zero
 * and a fixed value over 300 ms and swapping the label and arrow to match. The flag starts false,
 * so the first click always expands. The section must therefore already be collapsed when the
 * listener is attached.
 */
package ui.zenmetec;

import app.res.DrawableIds;
import app.res.StringIds;

import app.util.ViewAnimations;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
    final ZenmetecAdapter.ZenmetecViewHolder holder;
    /**
     * The expand target, which the adapter measures before it collapses the section.
     */
    final int height;
    final ZenmetecAdapter adapter;
    private boolean expanded;

    ExpandToggleListener(ZenmetecAdapter adapter, ZenmetecAdapter.ZenmetecViewHolder holder, int height) {
        this.holder = holder;
        this.height = height;
        this.adapter = adapter;
        this.expanded = false;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.expanded) {
            ViewAnimations.SizeAnimations.animateHeight(this.holder.expandableContainer, 0, this.height, 300);
            this.holder.expandText.setText(this.adapter.getContext().getString(StringIds.hideDetails));
            this.holder.expandIcon.setImageResource(DrawableIds.collapseArrow);
        } else {
            ViewAnimations.SizeAnimations.animateHeight(this.holder.expandableContainer, this.height, 0, 300);
            this.holder.expandText.setText(this.adapter.getContext().getString(StringIds.showDetails));
            this.holder.expandIcon.setImageResource(DrawableIds.expandArrow);
        }
        // Flipped only after the new animation has started, so each click reverses direction even
        // while the previous animation is still running.
        this.expanded = !this.expanded;
    }
}
