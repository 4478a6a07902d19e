/*
 * Form dialog that either adds a new CalendarEvent or edits an existing one, using a price field
 * (firstDigit) and a title field (secondDigit). onCreate inflates the layout, attaches the
 * listeners and then fills the fields from the event being edited. Submit validates both fields,
 * then passes a newly built event to the save listener when the dialog was created without an
 * event, or to the update listener, keeping the existing id, when it was created with one.
 */
package app.dialog;

import app.databinding.CodeEntryBinding;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.util.AmountFormatWatcher;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.models.CalendarEvent;

/**
 * Dialog for adding or editing a calendar event with a price and note.
 */
public class EventEditDialog extends BaseDialog {

    /**
     * Listener for save (add) actions.
     */
    public interface OnSaveListener {
        void onSave(CalendarEvent event);
    }

    /**
     * Listener for update (edit) actions.
     */
    public interface OnUpdateListener {
        void onUpdate(CalendarEvent event);
    }

    private CodeEntryBinding binding;
    private CalendarEvent event;
    private OnSaveListener saveListener;
    private OnUpdateListener updateListener;

    /**
     * A null event puts the dialog in add mode; a non-null event puts it in edit mode and supplies
     * the id for the update.
     */
    public EventEditDialog(Context context, CalendarEvent event) {
        super(context);
        this.event = event;
    }

    /**
     * Validates the form inputs.
     *
     * @return {@code true} if any validation error occurred
     */
    private boolean validate() {
        // Returns true when there is an error. A price error does not stop the title check, so
        // both fields can show an error at once: with an empty price and an empty title, both
        // error texts are set and the result is true.
        boolean hasError = false;

        if (parsePrice() <= 0) {
            TextStyler.getInstance().setErrorText(binding.firstDigit, getContext().getString(ResourceIds2.msg_required_price));
            hasError = true;
        }

        if (binding.secondDigit.length() == 0) {
            TextStyler.getInstance().setErrorText(binding.secondDigit, getContext().getString(ResourceIds2.warning_event_title_) );
            return true;
        }

        return hasError;
    }

  /**
   * Parses the price from the input field; returns 0 when it is empty.
   */
  private long parsePrice() {
    // Removes the currency text (the toPrice resource) that the formatted field may contain before
    // the text is converted to a number. Empty input gives 0, which validate reports as a missing
    // price.
    String digitsOnly = binding.firstDigit.getText().toString().replace(getContext().getString(ResourceIds2.toPrice), "");
        if (digitsOnly.length() == 0) {
            return 0;
        }
        return PersianTextHelper.toDigitsLong(digitsOnly);
    }

    /**
     * Populates fields when editing an existing event.
     */
    private void populateFields() {
        if (event != null) {
            binding.secondDigit.setText(event.getText());
            // Moves the cursor to the end of the prefilled title.
            binding.secondDigit.setSelection(binding.secondDigit.length());
            // The listeners are attached before this runs, so the raw price also passes through
            // the formatting watcher and the watcher that toggles the hint.
            binding.firstDigit.setText(String.valueOf(event.getPrice()));
        }
    }

    /**
     * Sets up UI listeners.
     */
    private void setupListeners() {
        // The price field has two watchers: this one formats the amount, and the next one switches
        // between the hint and timerText.
        binding.firstDigit.addTextChangedListener(new AmountFormatWatcher(binding.firstDigit));

        binding.firstDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides timerText and restores the price hint. Non-empty text shows
                // timerText and clears the hint, but only while timerText is hidden, so this is
                // not repeated on every keystroke.
                if (binding.firstDigit.getText().toString().length() == 0) {
                    binding.timerText.setVisibility(View.GONE);
                    binding.firstDigit.setHint(ResourceIds2.title_price);
                } else if (binding.firstDigit.getText().toString().length() >= 1 &&
                        binding.timerText.getVisibility() == View.GONE) {
                    binding.timerText.setVisibility(View.VISIBLE);
                    binding.firstDigit.setHint("");
                }
            }
        });

        // Focus on first input when layout clicked
        binding.codeLayout.setOnClickListener(v -> {
            // Tapping anywhere on the entry layout moves focus to the price field, puts the cursor
            // at its end and opens the keyboard.
            binding.firstDigit.requestFocus();
            binding.firstDigit.setSelection(binding.firstDigit.getText().length());
            KeyboardUtils.showKeyboard(binding.firstDigit);
        });

    binding.firstDigit.setOnClickListener(v ->
      binding.firstDigit.setSelection(binding.firstDigit.getText().length()));

    binding.submitButton.setOnClickListener(v -> {
      // Stops here when validation has set error texts.
      if (validate()) return;
      if (event == null) {
        if (saveListener != null) {
          // A new event gets no id. If no listener is set, nothing happens, and this handler never
          // dismisses the dialog in either mode.
          saveListener.onSave(new CalendarEvent(
              parsePrice(),
              binding.secondDigit.getText().toString()));
        }
      } else {
        if (updateListener != null) {
          updateListener.onUpdate(new CalendarEvent(
              event.getId(),
              parsePrice(),
              binding.secondDigit.getText().toString()));
        }
      }
    });
  }

  /**
     * Sets the listener for save actions (add new event).
     */
    public void setOnSaveListener(OnSaveListener listener) {
        // The listeners are read only when submit is clicked, so they can be set before or after
        // the dialog is shown.
        this.saveListener = listener;
    }

    /**
     * Sets the listener for update actions (edit existing event).
     */
    public void setOnUpdateListener(OnUpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.code_entry, null, false);
        setContentView(binding.getRoot());
        setupListeners();
        populateFields();
    }
}
