/*
 * Shows bulletin stickers as Glide-loaded images and tracks one selected position. The holders
 * read and write the adapter's selectedPosition field directly. A tap redraws the previously
 * selected row and the tapped row, and bind() then sets or clears the highlight background by
 * comparing that field with the holder's position. setStickers only swaps the list reference, so
 * the caller must trigger the refresh.
 */
package app.adapters;

import app.res.DrawableIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.brireto.cashbox.models.BulletinSticker;

import java.util.List;

import app.databinding.ImageItemBinding2;

public class BulletinStickerAdapter extends PaginatedAdapter {
    private List stickers;

    /**
     * One options object is shared by every bind: images decode at 512x512, show the default
     * sticker drawable until loaded, and are center-cropped.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .override(512, 512)
            .placeholder(DrawableIds.stickerDefault)
            .centerCrop();

    /**
     * Starts at 0, so the first sticker is drawn highlighted before any tap; setStickers does not
     * reset it.
     */
    private int selectedPosition = 0;

    public BulletinStickerAdapter(Context context) {
        super(context);
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(ImageItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindSticker(((StickerHolder)holder), position);
    }

    public void setStickers(List stickers) {
        // No notify call here, so the visible rows keep the old data until the caller refreshes
        // the adapter.
        this.stickers = stickers;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be attached before stickers arrive.
        if (stickers == null || stickers.size() <= 0) {
            return 0;
        }

        return stickers.size();
    }

    public void bindSticker(StickerHolder holder, int position) {
        // Each element is cast to BulletinSticker; any other element type throws
        // ClassCastException during binding.
        holder.bind((BulletinSticker)stickers.get(position));
    }

    class StickerHolder extends RecyclerView.ViewHolder {
        ImageItemBinding2 binding;

        StickerHolder(ImageItemBinding2 binding) {
            super(binding.getRoot());

            this.binding = binding;

            setupClick();
        }

        // Refreshes the previously selected sticker and the tapped one.
        private void setupClick() {
            binding.iconView.setOnClickListener(v -> {
                // The old row is notified before selectedPosition is overwritten on the next line;
                // reversing the order would redraw only the new row and leave the old highlight on
                // screen.
                adapter().notifyItemChanged(adapter().selectedPosition);
                adapter().selectedPosition = getAdapterPosition();
                adapter().notifyItemChanged(adapter().selectedPosition);
            });
        }

        private void bind(BulletinSticker item) {
            Glide
                    .with(getContext())
                    .load(item.getImage())
                    .apply(adapter().requestOptions)
                    .into(binding.iconView);

            // Both branches assign a background because holders are recycled; without the null
            // branch, a reused view would keep a stale highlight.
            if (adapter().selectedPosition == getAdapterPosition()) {
                binding.iconView.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.stickerSelectedBackground));
            }
            else {
                binding.iconView.setBackground(null);
            }
        }

        private BulletinStickerAdapter adapter() {
            return BulletinStickerAdapter.this;
        }
    }
}
