/*
 * Shows a chat conversation as ChatItem rows. Each row's type code (0 text, 1 header, 2 divider, 3
 * caption, 4 heading, 5 subheading, 6 retry) is also its view type. That code picks the layout in
 * onCreateViewHolder and the binding path in onBindViewHolder. Callers replace the whole list with
 * setItems, or use updateStreamingText to rewrite the newest plain text row while a reply streams
 * in. Taps on captions, on links in linkified text and on the retry row are reported to the
 * ChatListener passed to the constructor.
 */
package app.adapters;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import ir.brireto.cashbox.supportbot.LinkHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ChatListener {
        void onOptionSelected(String id);
        void onActionClicked(String actionId, int navTab);
        void onRetryClicked();
    }

    /**
     * Immutable row value. The factory methods fix the type code, and only text rows carry a
     * linkified flag and an origin tab; every other factory stores -1 as the tab.
     */
    public static final class ChatItem {
        final int type;
        final String text;
        final boolean linkified;
        final int originTab;
        private ChatItem(int type, String text, boolean linkified, int originTab) {
            this.type = type;
            this.text = text;
            this.linkified = linkified;
            this.originTab = originTab;
        }
        public static ChatItem text(String text, boolean linkified, int originTab) {
            return new ChatItem(0, text, linkified, originTab);
        }
        public static ChatItem retry() {
            // A retry row carries no text, so everything it displays comes from its layout.
            return new ChatItem(6, null, false, -1);
        }
        public static ChatItem header(String text) {
            return new ChatItem(1, text, false, -1);
        }
        public static ChatItem divider() {
            return new ChatItem(2, null, false, -1);
        }
        public static ChatItem caption(String text) {
            return new ChatItem(3, text, false, -1);
        }
        public static ChatItem heading(String text) {
            return new ChatItem(4, text, false, -1);
        }
        public static ChatItem subheading(String text) {
            return new ChatItem(5, text, false, -1);
        }
    }

    /**
     * The adapter owns this list. setItems copies entries into it, so later changes to the
     * caller's list do not alter the rows.
     */
    private final List<ChatItem> items = new ArrayList<>();
    private final ChatListener listener;

    public ChatAdapter(ChatListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ChatItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Replaces the text of the most recent non-linkified text message in place
     * and refreshes only that row.
     */
    public void updateStreamingText(String text) {
        // The scan runs from the end, so the newest matching row is replaced. A new ChatItem is
        // built because the fields are final, and it keeps the old origin tab. If no plain text
        // row exists, nothing changes and nothing is notified.
        for (int i = items.size() - 1; i >= 0; i--) {
            ChatItem item = items.get(i);
            if (item.type == 0 && !item.linkified) {
                items.set(i, ChatItem.text(text, false, item.originTab));
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public int getItemViewType(int position) { return items.get(position).type; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Headers (1) and text (0 or any unknown code) get a TextMessageHolder. Every other type
        // gets a PlaceholderHolder whose root view is later used directly as a TextView. Heading
        // and subheading share one layout and differ only in the colour set at bind time.
        switch (viewType) {
            case 1: return new TextMessageHolder(inflater.inflate(LayoutIds.item_chat_header, parent, false));
            case 3: return new PlaceholderHolder(inflater.inflate(LayoutIds.item_chat_caption, parent, false));
            case 2: return new PlaceholderHolder(inflater.inflate(LayoutIds.item_chat_divider, parent, false));
            case 4: // heading
            case 5: // subheading
                return new PlaceholderHolder(inflater.inflate(LayoutIds.item_chat_heading, parent, false));
            case 6: // retry
                return new PlaceholderHolder(inflater.inflate(LayoutIds.item_chat_retry, parent, false));
            default: // text
                return new TextMessageHolder(inflater.inflate(LayoutIds.item_chat_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatItem item = items.get(position);
        // Text and header rows are bound by bindText and return before the switch, which covers
        // placeholder rows only.
        if (holder instanceof TextMessageHolder) {
            ((TextMessageHolder) holder).bindText(item);
            return;
        }
        if (item.type == 2) { // divider
            return;
        }
        // The cast requires the caption, heading and retry layouts to have a TextView as their
        // root. Dividers returned just above, so their layout root is never cast.
        TextView v = (TextView) holder.itemView;
        switch (item.type) {
            case 3: // caption
                v.setText(item.text);
                // The caption's own text is the option id sent to the listener.
                v.setOnClickListener(view -> listener.onOptionSelected(item.text));
                break;
            case 4: // heading
                v.setText(item.text);
                v.setTextColor(ContextCompat.getColor(v.getContext(), ColorIds.chat_heading_text));
                v.setOnClickListener(null);
                break;
            case 5: // subheading
                v.setText(item.text);
                v.setTextColor(ContextCompat.getColor(v.getContext(), ColorIds.chat_subheading_text));
                v.setOnClickListener(null);
                break;
            case 6: // retry message
                // The retry row's text is left as its layout set it; only the click is wired.
                v.setOnClickListener(view -> listener.onRetryClicked());
                break;
            default:
                break;
        }
    }

    private class TextMessageHolder extends RecyclerView.ViewHolder {
        final TextView messageView;

        TextMessageHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(ResourceIds.chat_message_text);
            // The maximum width is 85% of the screen width minus 24dp. For example, a 1080 px
            // screen at density 2.75 gives 24 × 2.75 = 66 px, so (1080 − 66) × 0.85 ≈ 862 px.
            messageView.setMaxWidth(Math.round((itemView.getResources().getDisplayMetrics().widthPixels
                    - Math.round(24f * itemView.getResources().getDisplayMetrics().density)) * 0.85f));
        }

        void bindText(ChatItem item) {
            String text = item.text != null ? item.text : "";
            // Only linkified text rows get clickable spans. The callback passes back the link's
            // action id together with the row's origin tab. LinkMovementMethod is what makes those
            // spans respond to taps.
            if (item.type == 0 && item.linkified) {
                int color = ContextCompat.getColor(messageView.getContext(), ColorIds.chat_link);
                messageView.setText(LinkHelper.linkify(text, color,
                        actionId -> listener.onActionClicked(actionId, item.originTab)));
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                messageView.setText(text);
                // Plain text rows clear the movement method because a holder recycled from a
                // linkified row would otherwise keep it. Header rows use their own view type and
                // layout, so they are left alone.
                if (item.type == 0) {
                    messageView.setMovementMethod(null);
                }
            }
        }
    }

    private static class PlaceholderHolder extends RecyclerView.ViewHolder {
        PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }
}
