/*
 * Shows in-app messages from the shared cashbox list in NotifiableCache, one row at a time. While
 * attached to a RecyclerView it listens to that list and turns each change into the matching
 * RecyclerView notification, and it unregisters on detach. Each bound message slides in and is
 * removed after a 500 ms slide-out, either when tapped or after three seconds. Removing it from
 * the shared list sends the next update back through the listener.
 */
package app.adapters;

import app.res.LayoutIds;
import app.res.ResourceIds;

import app.util.ViewAnimations;
import app.util.ViewDimens;

import app.network2.NotifiableCache;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.NotifiableArrayList;

public class MessageAdapter extends PaginatedAdapter {

    /**
     * Maps list events to adapter notifications; the callbacks typed with Object cast their items
     * and call the typed ones.
     */
    private final NotifiableArrayList.Listener listener =
            new NotifiableArrayList.Listener() {
                public void onChanged(int position, LightboxMessage oldItem, LightboxMessage newItem) {
                    MessageAdapter.this.notifyItemChanged(position);
                }

                public void onRemoved(int position, LightboxMessage item) {
                    MessageAdapter.this.notifyItemRemoved(position);
                }

                @Override
                public void onAdd(int index) {
                    MessageAdapter.this.notifyItemInserted(index);
                }

                @Override
                public void onAddAll(int startIndex, int size) {
                    MessageAdapter.this.notifyItemRangeInserted(startIndex, size);
                }

                @Override
                public void onChangeItem(int position, Object oldItem, Object newItem) {
                    onChanged(position, (LightboxMessage) oldItem, (LightboxMessage) newItem);
                }

                @Override
                public void onClear() {
                    MessageAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onDatasetChanged() {
                    MessageAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onRemove(int position, Object item) {
                    onRemoved(position, (LightboxMessage) item);
                }
            };

    public MessageAdapter(Context context) {
        super(context);
        setAnimateEnabled(false);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registered here and removed in onDetachedFromRecyclerView, so the shared list does not
        // keep notifying an adapter that is no longer attached.
        NotifiableCache.getInstance().getCashboxList().addListener(listener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        NotifiableCache.getInstance().getCashboxList().removeListener(listener);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindMessage((MessageViewHolder) holder, position);
    }

    public void bindMessage(MessageViewHolder holder, int position) {
        // The position indexes the shared list directly; because getItemCount is at most 1, this
        // is always the first message.
        LightboxMessage item = (LightboxMessage) NotifiableCache.getInstance().getCashboxList().get(position);
        holder.messageText.setText(item.getBody());

        holder.itemView.setOnClickListener(v -> {
            ViewAnimations.SlideAnimations.slideOut(holder.itemView, 500, new AnticipateInterpolator());
            new Handler().postDelayed(() -> {
                // -1 once the row is gone (another screen's list removed the message first).
                if (holder.getAdapterPosition() >= 0) NotifiableCache.getInstance().getCashboxList().remove(holder.getAdapterPosition());
            }, 500);
        });

        // Minimum row height is the theme's action bar height plus 40 dp; for example, 56 dp
        // becomes 96 dp in pixels. If the attribute does not resolve, the height is left
        // unchanged.
        int resolvedValue = -1;
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            resolvedValue = TypedValue.complexToDimensionPixelSize(tv.data, getContext().getResources().getDisplayMetrics());
        }

        if (resolvedValue > -1) {
            float heightDp = ViewDimens.pxToDp(resolvedValue);
            float dif = 40f;
            int toPx = ViewDimens.dpToPx(heightDp + dif);
            holder.itemView.setMinimumHeight(toPx);
        }

        ViewAnimations.SlideAnimations.slideIn(holder.itemView, 500, new OvershootInterpolator());
        // Dismiss the message automatically after three seconds
        new Handler().postDelayed(() -> {
            // Stops if the row is already gone or now shows another message, so a tap dismissal or
            // a newer bind is not undone.
            if (!isShowing(holder, item)) return;
            ViewAnimations.SlideAnimations.slideOut(holder.itemView, 500, new AnticipateInterpolator());
            new Handler().postDelayed(() -> {
                // Checked again after the slide-out because the list may have changed during those
                // 500 ms.
                if (isShowing(holder, item)) NotifiableCache.getInstance().getCashboxList().remove(holder.getAdapterPosition());
            }, 500);
        }, 3000);
    }

    private boolean isShowing(MessageViewHolder holder, LightboxMessage item) {
        int pos = holder.getAdapterPosition();
        // Identity comparison: the same object must still be at the holder's position.
        return pos >= 0 && NotifiableCache.getInstance().getCashboxList().get(pos) == item;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.lightboxMessageItem, parent, false);

        return new MessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // At most one row, and it exists only while the shared list holds at least one message.
        return NotifiableCache.getInstance().getCashboxList().size() >= 1 ? 1 : 0;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView messageText;

        MessageViewHolder(View view) {
            super(view);
            this.messageText = view.findViewById(ResourceIds.lightboxMessageText);
        }
    }
}
