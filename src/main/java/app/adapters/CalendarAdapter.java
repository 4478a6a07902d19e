/*
 * Lists calendar events between a title row at position 0 and a trailing "more" row that opens an
 * EventEditDialog for a new event. Because the title occupies position 0, event i is shown at
 * position i + 1. Edit, remove and pick actions are all forwarded to CalendarListener. The adapter
 * never changes its own list, and its setters do not notify, so the listener owner must supply new
 * data and refresh the view.
 */
package app.adapters;

import app.res.ColorIds;
import app.res.StringIds;

import app.util.NumberFormatUtils;

import analytics.Analytics;

import app.dialog.EventEditDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.CalendarEvent;

import java.util.List;

import app.databinding.ItemSimpleBinding;
import app.databinding.TitleRowBinding;
import app.databinding.SelectableItemBinding;

public class CalendarAdapter extends PaginatedAdapter {
    private List events;
    private String title;
    /**
     * These ids are only compared with one another inside this adapter.
     */
    private final int TYPE_TITLE = 10;
    private final int TYPE_EVENT = 11;
    private final int TYPE_MORE = 12;

    /**
     * Optional; every callback site checks it for null before use.
     */
    CalendarListener listener;

    public CalendarAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type, TYPE_TITLE included, falls through to a title holder.
        if (viewType == TYPE_EVENT) {
            return new EventHolder(SelectableItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == TYPE_MORE) {
            return new MoreHolder(ItemSimpleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        return new TitleHolder(TitleRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EVENT) {
            ((EventHolder)holder).bindEvent((CalendarEvent)events.get(position - 1));
        }
        else if (getItemViewType(position) == TYPE_TITLE) {
            ((TitleHolder)holder).bindTitle();
        }
        else {
            ((MoreHolder)holder).bindEmpty();
        }
    }

    public void setEvents(List events) {
        // Only stores the reference; no notify happens here.
        this.events = events;
    }

    public void setListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Title row, the events and a trailing "more" row.
    @Override
    public int getItemCount() {
        if (events != null) {
            return events.size() + 2;
        }

        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example: with 3 events the count is 5, so position 0 is the title, 1–3 are events
        // and 4 is "more"; with a null or empty list the count is 2, so position 0 is the title
        // and 1 is "more".
        if (position == 0) {
            return TYPE_TITLE;
        }
        else if (events != null && events.size() > 0 && position == events.size() + 1) {
            return TYPE_MORE;
        }
        else if ((events == null || events.size() == 0) && position == 1) {
            return TYPE_MORE;
        }

        return TYPE_EVENT;
    }

    public interface CalendarListener {
        void onPicked(CalendarEvent event);
        void onEdited(CalendarEvent event);
        void onRemoved(CalendarEvent event);
    }

    class EventHolder extends RecyclerView.ViewHolder {
        SelectableItemBinding binding;

        EventHolder(SelectableItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            setupClicks();
        }

        private void setupClicks() {
            binding.rightIcon.setOnClickListener(v -> {
                // The event is looked up from the live list using the layout position at tap time,
                // not captured at bind time.
                EventEditDialog dialog = new EventEditDialog(adapter().getContext(), ((CalendarEvent)adapter().events.get(getLayoutPosition() - 1)));
                // The dialog is handed to the listener so that it can dismiss itself after a
                // successful update.
                dialog.setOnUpdateListener(new EventEditListener(dialog));
                dialog.show();
            });
            binding.leftIcon.setOnClickListener(v -> {
                if (adapter().listener != null) {
                    adapter().listener.onRemoved(((CalendarEvent)adapter().events.get(getLayoutPosition() - 1)));
                }
            });
        }

        private void bindEvent(CalendarEvent event) {
            // Events with id -1 can't be edited or removed.
            if (event.getId() != -1) {
                binding.leftIcon.setVisibility(View.VISIBLE);
                binding.rightIcon.setVisibility(View.VISIBLE);
            }
            else {
                binding.leftIcon.setVisibility(View.GONE);
                binding.rightIcon.setVisibility(View.GONE);
            }

            // The price is formatted with comma separators and placed into the amountFormat
            // string.
            binding.secondaryText.setText(getContext().getString(StringIds.amountFormat, NumberFormatUtils.formatWithCommas(event.getPrice())));

            binding.primaryText.setText(event.getText());
            // Only the final event (list index size - 1) gets the last-row divider color; all
            // other events get the normal divider color.
            binding.dividerTop.setBackgroundColor(ContextCompat.getColor(getContext(), getLayoutPosition() - 1 == adapter().events.size() - 1 ? ColorIds.dividerLastColor : ColorIds.dividerColor));
        }

        class EventEditListener implements EventEditDialog.OnUpdateListener {
            final EventEditDialog dialog;

            EventEditListener(EventEditDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onUpdate(CalendarEvent event) {
                if (adapter().listener != null) {
                    adapter().listener.onEdited(event);

                    // Dismissal happens only inside the null check, so the dialog stays open when
                    // no listener is set.
                    dialog.dismiss();
                }
            }
        }

        private CalendarAdapter adapter() {
            return CalendarAdapter.this;
        }
    }

    class MoreHolder extends RecyclerView.ViewHolder {
        ItemSimpleBinding binding;

        MoreHolder(ItemSimpleBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            setupClick();
        }

        private void setupClick() {
            binding.rootLayout.setOnClickListener(v -> {
                Analytics.getInstance().logEvent("more_calendar");

                // No event is passed in; a saved event is delivered through onPicked rather than
                // onEdited.
                EventEditDialog dialog = new EventEditDialog(adapter().getContext(), null);
                dialog.setOnSaveListener(new MoreEventPickListener(dialog));
                dialog.show();
            });
        }

        private void bindEmpty() {

        }

        class MoreEventPickListener implements EventEditDialog.OnSaveListener {
            final EventEditDialog dialog;

            MoreEventPickListener(EventEditDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onSave(CalendarEvent event) {
                if (adapter().listener != null) {
                    adapter().listener.onPicked(event);

                    dialog.dismiss();
                }
            }
        }

        private CalendarAdapter adapter() {
            return CalendarAdapter.this;
        }
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        TitleRowBinding binding;

        TitleHolder(TitleRowBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            setup();
        }

        private void setup() {

        }

        private void bindTitle() {
            binding.titleText.setText(title);
            // With no events the title sits directly above the "more" row, so it takes the
            // last-row divider color.
            binding.dividerLine.setBackgroundColor(ContextCompat.getColor(getContext(), (events == null || events.size() == 0) ? ColorIds.dividerLastColor : ColorIds.dividerColor));
        }
    }
}
