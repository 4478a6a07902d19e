/*
 * Shows a list of labelled choices in a Balloon tooltip that sits above an anchor view. The
 * constructor builds the balloon from a layout, finds the RecyclerView inside it and attaches a
 * BalloonItemAdapter that holds both the items and the balloon. A tapped row therefore reports its
 * id to the caller's ItemClickListener and then closes the popup itself. show() is called after
 * construction: it places the balloon on top of the anchor, and if showing throws, it logs the
 * exception instead of passing it on.
 */
package app.ui;

import app.adapters.ObjectListAdapter;
import app.res.AppResources.LayoutIds;
import app.res.AppResources.ResourceIds;
import app.res.AppResources.StringIds;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.BalloonAnimation;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.balloon.Balloon;

import logging.Logger2;

import java.util.ArrayList;

public class BalloonListPopup {
    private Balloon balloon;
    private View anchorView;

    public BalloonListPopup(View anchorView, ArrayList<BalloonItem> items, BalloonItemAdapter.ItemClickListener listener) {
        this.anchorView = anchorView;
        // The arrow sits on the bottom edge because show() places the balloon above the anchor, so
        // the arrow points down at it. The arrow position is a fraction along the balloon's width.
        // A touch on the overlay or anywhere outside closes the popup.
        this.balloon = new Balloon.Builder(anchorView.getContext())
                .setLayout(LayoutIds.popupBalloonList)
                .setIsVisibleOverlay(true)
                .setArrowColorResource(StringIds.balloonBackground)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setArrowSize(16)
                .setArrowPosition(0.17f)
                .setBackgroundColorResource(android.R.color.transparent)
                .setDismissWhenOverlayClicked(true)
                .setDismissWhenTouchOutside(true)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setCornerRadius(10.0f)
                .build();

        // The popup layout must contain a RecyclerView with this id. The content view can be read
        // right after build(), before the balloon is shown.
        RecyclerView recyclerView = balloon.getContentView().findViewById(ResourceIds.balloonList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(anchorView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        
        // The adapter gets the balloon so that each row click can close the popup after it
        // notifies the listener.
        recyclerView.setAdapter(new BalloonItemAdapter(anchorView.getContext(), balloon, items, listener));
        // With nested scrolling off, this list's scrolls are not passed on to nested-scrolling
        // parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(anchorView.getContext(), DividerItemDecoration.VERTICAL));
    }

    public void show() {
        try {
            // Any exception from showing is logged and swallowed, so a failed show leaves the
            // caller running with no popup on screen.
            balloon.showAlignTop(anchorView);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Immutable pair: the id is passed back through onItemClick, and the label is the text shown
     * in the row.
     */
    public static class BalloonItem {
        private int id;
        private String label;

        public BalloonItem(int id, String label) {
            this.id = id;
            this.label = label;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * The item list is stored by ObjectListAdapter. getItem(position) must return BalloonItem
     * objects, or the cast in bindItemHolder throws.
     */
    public static class BalloonItemAdapter extends ObjectListAdapter {
        private Balloon balloon;
        private ItemClickListener listener;

        public BalloonItemAdapter(Context context, Balloon balloon, ArrayList<BalloonItem> items, ItemClickListener listener) {
            super(context, items);
            this.balloon = balloon;
            this.listener = listener;
        }

        public interface ItemClickListener {
            void onItemClick(int actionId);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder, so the cast to ItemViewHolder holds for
            // every position.
            bindItemHolder((ItemViewHolder) holder, position);
        }

        public void bindItemHolder(ItemViewHolder holder, int position) {
            final BalloonItem item = (BalloonItem) getItem(position);
            holder.textView.setText(item.getLabel());
            // The listener runs before dismiss, so the caller handles the id while the popup is
            // still attached.
            holder.itemView.setOnClickListener(v -> {
                listener.onItemClick(item.getId());
                balloon.dismiss();
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The row is inflated with attachToRoot false because RecyclerView attaches rows
            // itself.
            View view = inflater.inflate(LayoutIds.itemBalloonList, parent, false);
            return new ItemViewHolder(view);
        }

        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(ResourceIds.balloonItemText);
            }
        }
    }
}
