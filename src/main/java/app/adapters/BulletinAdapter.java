/*
 * Lists a box's bulletins in a RecyclerView, with two row types: a header row and a bulletin row.
 * The header is used only when the held box is a cashbox whose membership is owner, or a zenmetec
 * whose membership is owner or manager. getItemCount, getItemViewType and bindItem all repeat that
 * role check, so they must stay in step. When the header is present it fills position 0 and every
 * bulletin sits one position later than its list index. Bulletins come from setBulletins and are
 * read by position in bindItem and in the row click handlers. In compact mode, rows tap through to
 * the full bulletin screen instead of calling the listener, and setSelectedBulletinId redraws
 * every row to highlight one bulletin.
 */
package app.adapters;

import app.res.StringIds;
import app.res.DrawableIds;

import analytics.Analytics;
import app.util.DisplayUtils;
import app.util.IntentNavigator;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.Bulletin;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.List;

import app.databinding.CardItemBinding5;
import app.databinding.BarrierItemBinding;

/**
 * Shows a box's bulletins, with an extra header row at position 0 only for a cashbox owner or a
 * zenmetec owner or manager. The compact mode shows a shorter preview that opens the full
 * bulletin list.
 */
public class BulletinAdapter extends PaginatedAdapter {

    /**
     * Passed to IntentNavigator.openBulletins from both holder types.
     */
    private Activity activity;
    /**
     * The constructor sets at most one of cashbox and zenmetec; every role check tests cashbox
     * first.
     */
    private Cashbox cashbox;
    private Zenmetec zenmetec;
    /**
     * May be null; each click handler checks it before calling.
     */
    private BulletinListener listener;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * bindItem; only their being distinct matters.
     */
    private final int TYPE_BULLETIN = 10;
    private final int TYPE_HEADER = 11;
    /**
     * Raw list whose elements are cast to Bulletin when read; it stays null until setBulletins is
     * called.
     */
    private List bulletins;

    /**
     * Zero means nothing is selected, because bind highlights a row only when this is nonzero.
     */
    private int selectedBulletinId;

    /**
     * Fixed at construction; it drives margins, line limits, icon visibility and click behaviour
     * in both holders.
     */
    private boolean isCompact;

    /**
     * Only Cashbox and Zenmetec are kept. Any other Box leaves both null, so getItemCount returns
     * 0.
     */
    public BulletinAdapter(Activity activity, Box box, boolean isCompact) {
        super(activity);
        this.activity = activity;
        this.isCompact = isCompact;
        if (box instanceof Cashbox) {
            this.cashbox = (Cashbox) box;
        } else if (box instanceof Zenmetec) {
            this.zenmetec = (Zenmetec) box;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default label falls into the header case, so any view type other than TYPE_BULLETIN
        // gets a header holder.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_BULLETIN:
                holder = new BulletinViewHolder(BarrierItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            default:
            case TYPE_HEADER:
                holder = new HeaderViewHolder(CardItemBinding5.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Example: an owner with 3 bulletins has positions 0 to 3; position 0 binds the header and
        // position 2 binds bulletins.get(1).
        switch (getItemViewType(position)) {
            case TYPE_BULLETIN:
                BulletinViewHolder bulletinViewHolder = (BulletinViewHolder) holder;
                Bulletin bulletin;
                // Owners and managers see a header row first, so bulletins are shifted by one
                if (cashbox != null) bulletin =
                        (Bulletin) (cashbox.getMembership().isRoleOwner() ? bulletins.get(position - 1) : bulletins.get(position));
                else bulletin = (Bulletin) (zenmetec.getMembership().isRoleOwnerOrManager() ? bulletins.get(position - 1) : bulletins.get(position));
                bulletinViewHolder.bind(bulletin);
                break;
            default:
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: an owner with a null or empty list gets a count of 1, so the header still
        // shows; a non-owner with 4 bulletins gets 4.
        if (cashbox != null) {
            if (cashbox.getMembership().isRoleOwner()) {
                if (bulletins != null && bulletins.size() > 0) {
                    return bulletins.size() + 1;
                } else return 1;
            } else {
                if (bulletins != null && bulletins.size() > 0) {
                    return bulletins.size();
                } else return 0;
            }
        } else {
            if (zenmetec != null) {
                if (zenmetec.getMembership().isRoleOwnerOrManager()) {
                    if (bulletins != null && bulletins.size() > 0) {
                        return bulletins.size() + 1;
                    } else return 1;
                } else {
                    if (bulletins != null && bulletins.size() > 0) {
                        return bulletins.size();
                    } else return 0;
                }
            }
        }
        // Reached only when neither a cashbox nor a zenmetec was set.
        return 0;
    }

    /**
     * Maps a bulletin id to its adapter position, or -1 if the list is null or has no such id.
     * Example: an owner with 5 bulletins gets a count of 6 and start 1, so an id found at index 2
     * returns 3.
     */
    public int getPositionForBulletinId(int id) {
        if(bulletins == null) return -1;

        // start is 1 when the header row is present and 0 otherwise, because the count exceeds the
        // list size only by the header.
        int start = getItemCount() - bulletins.size();

        for(int i = 0; i < bulletins.size(); i++) {
            Bulletin b = (Bulletin)bulletins.get(i);
            if(b.getId() == id) return i + start;
        }

        return -1;
    }

    /**
     * Stores the caller's list reference and does not notify the RecyclerView, so rows change only
     * after a separate refresh.
     */
    public void setBulletins(List bulletins) {
        this.bulletins = bulletins;
    }

    @Override
    public int getItemViewType(int position) {
        // When there is no cashbox, zenmetec is dereferenced here without a null check.
        if (cashbox != null) {
            // Only position 0 can be a header; every later position is a bulletin.
            if (cashbox.getMembership().isRoleOwner() && position == 0) {
                return TYPE_HEADER;
            } else return TYPE_BULLETIN;
        } else {
            if (zenmetec.getMembership().isRoleOwnerOrManager() && position == 0) {
                return TYPE_HEADER;
            } else return TYPE_BULLETIN;
        }
    }

    public void setSelectedBulletinId(int selectedBulletinId) {
        this.selectedBulletinId = selectedBulletinId;
        // Rebinds every row, so the old highlight is cleared and the new one applied in one pass.
        notifyDataSetChanged();
    }

    public void setListener(BulletinListener listener) {
        this.listener = listener;
    }

    private class BulletinViewHolder extends RecyclerView.ViewHolder {
        private BarrierItemBinding binding;

        BulletinViewHolder(BarrierItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are attached once per holder and read the position at click time through
            // getLayoutPosition, so recycled holders act on the bulletin they currently show.
            setupClickListeners();
        }

        private void bind(Bulletin bulletin) {
            // Fresh layout params are built on each bind, so margins from a previous compact or
            // full bind never carry over to a recycled row.
            ViewGroup.MarginLayoutParams margins = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isCompact) {
                margins.setMargins(DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(8.0F));
                binding.container.setLayoutParams(margins);

                // Equal min and max of 3 lines gives every compact preview the same height, with
                // longer text cut off by an ellipsis.
                binding.subtitleText.setMaxLines(3);
                binding.subtitleText.setMinLines(3);
                binding.subtitleText.setEllipsize(TextUtils.TruncateAt.END);

                binding.divider.setVisibility(View.GONE);
                binding.secondIcon.setVisibility(View.GONE);
                binding.firstIcon.setVisibility(View.GONE);
            } else {
                margins.setMargins(DisplayUtils.dpToPx(32.0F), DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(32.0F), DisplayUtils.dpToPx(8.0F));
                binding.container.setLayoutParams(margins);

                // The action icons appear only for the same roles that get a header row, which
                // keeps the click handlers' position minus one equal to the list index.
                if ((cashbox != null && cashbox.getMembership().isRoleOwner()) || (zenmetec != null && zenmetec.getMembership().isRoleOwnerOrManager())) {
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.secondIcon.setVisibility(View.VISIBLE);
                    binding.firstIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.divider.setVisibility(View.GONE);
                    binding.secondIcon.setVisibility(View.GONE);
                    binding.firstIcon.setVisibility(View.GONE);
                }
            }

            binding.subtitleText.setText(bulletin.getText());
            // Makes web URLs in the bulletin text clickable links.
            Linkify.addLinks(binding.subtitleText, Linkify.WEB_URLS);

            // Once laid out, show the "more" indicator only if the compact text got ellipsized
            binding.subtitleText.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = binding.subtitleText.getLineCount();

                    // The last line's ellipsis count is above zero only when the text was cut off,
                    // so the indicator appears just for truncated compact previews.
                    if ((isCompact && binding.subtitleText.getLayout().getEllipsisCount(lineCount - 1) > 0)) {
                        binding.titleText.setVisibility(View.VISIBLE);
                    } else {
                        binding.titleText.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // A missing sticker yields a null URL, and clearing the Glide target then stops a
            // recycled view from keeping the previous bulletin's sticker.
            String imageUrl = bulletin.getSticker() == null ? null : bulletin.getSticker().getImage();
            if (imageUrl == null) {
                Glide.with(getContext()).clear(binding.thirdIcon);
            } else {
                Glide.with(getContext())
                        .load(imageUrl)
                        .into(binding.thirdIcon);
            }

            if (bulletin.getId() == selectedBulletinId && selectedBulletinId != 0) {
                // mutate() gives this row its own drawable state, so the tint does not spread to
                // other views sharing the same background.
                binding.container.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), StringIds.selectedHighlight), PorterDuff.Mode.SRC_IN);
            } else {
                // Clearing is needed because holders are recycled and might still carry an earlier
                // highlight.
                binding.container.getBackground().mutate().clearColorFilter();
            }
        }

        private void setupClickListeners() {
            binding.container.setOnClickListener((view) -> {
                // Outside compact mode, tapping the row body does nothing.
                if (isCompact)
                    IntentNavigator.openBulletins(activity, cashbox != null ? cashbox : zenmetec);
            });

            // The header row precedes the bulletins whenever these actions are visible
            binding.firstIcon.setOnClickListener((view) -> {
                // The first icon triggers the secondary action, and the second icon below triggers
                // the primary one.
                if (listener != null) listener.onSecondaryAction((Bulletin) bulletins.get(getLayoutPosition() - 1));
            });

            binding.secondIcon.setOnClickListener((view) -> {
                if (listener != null) listener.onPrimaryAction((Bulletin) bulletins.get(getLayoutPosition() - 1));
            });
        }
    }

    /**
     * Header row; its look depends only on isCompact, and it is bound without any bulletin data.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private CardItemBinding5 binding;

        HeaderViewHolder(CardItemBinding5 binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClickListeners();
        }

        private void bind() {
            // As in the bulletin row, new params each bind overwrite any margins left from an
            // earlier bind.
            ViewGroup.MarginLayoutParams margins = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (isCompact) {
                margins.setMargins(DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(8.0F));
                binding.leftLayout.setLayoutParams(margins);

                binding.titleText.setTextColor(ContextCompat.getColor(getContext(), StringIds.headerTextCompact));
                binding.leftLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.headerBackgroundCompact));
                binding.leftImage.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.headerIconBackgroundCompact));
                binding.rightImage.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.headerIconBackgroundCompact));
            } else {
                margins.setMargins(DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(8.0F));
                binding.leftLayout.setLayoutParams(margins);

                binding.titleText.setTextColor(ContextCompat.getColor(getContext(), StringIds.headerText));
                binding.leftLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.headerBackground));
                binding.leftImage.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.headerIconBackground));
                binding.rightImage.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.headerIconBackground));
            }
        }

        private void setupClickListeners() {
            // In compact mode a tap logs an analytics event named for the box type and then opens
            // the bulletin screen; otherwise it goes to the listener's header callback.
            binding.leftLayout.setOnClickListener((view) -> {
                if (isCompact) {
                    if (cashbox != null)
                        Analytics.getInstance().logEvent("click_announcement_cash_box");
                    if (zenmetec != null)
                        Analytics.getInstance().logEvent("click_announcement_zenmetec");
                    IntentNavigator.openBulletins(activity, cashbox != null ? cashbox : zenmetec);
                } else {
                    if (listener != null) listener.onHeaderAction();
                }
            });
        }
    }

    /**
     * Callbacks from the full, non-compact list: the primary and secondary actions come from a
     * bulletin row's icons, and the header action from the header row.
     */
    public interface BulletinListener {

        void onPrimaryAction(Bulletin bulletin);

        void onSecondaryAction(Bulletin bulletin);

        void onHeaderAction();
    }
}
