/*
 * Adds @-mentions to an EditText. On every text change, click or focus change it drops selected
 * mentions whose "@name" has left the text or whose candidate is no longer available, finds an '@'
 * before the cursor, filters candidates by the text typed after it and renders a tappable
 * suggestion list. Choosing a suggestion by tap or Enter replaces the typed query with "@name ",
 * records the candidate by poolship id and rebuilds the chips; closing a chip removes the
 * mention's '@' from the text. ignoreTextChanges stops the watcher during the picker's own edits,
 * and the int fields hold '@' offsets, with -1 meaning none.
 */
package app.ui;

import app.res.ColorIds;
import app.res.DimenIds;
import app.res.FontIds;
import app.res.StringIds;
import app.res.StyleIds;

import app.util.DisplayUtils;
import app.util.KeyboardUtils;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.models.zenmetec.LoanDemandDetail.MentionCandidate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MentionPicker {
  private final EditText input;
  private final LinearLayout suggestionsContainer;
  private final TextView mentionHint;
  private final View chipsArea;
  private final ChipGroup chipGroup;
  private final Listener listener;
  private List<MentionCandidate> candidates = new ArrayList<>();
  /**
   * Keyed by poolship id, so selecting the same candidate twice stores it once; insertion order is
   * kept, so chips appear in the order of selection.
   */
  private final java.util.LinkedHashMap<Integer, MentionCandidate> selectedCandidates = new java.util.LinkedHashMap<>();
  private boolean hideRequester;
  /**
   * Offset of the '@' whose suggestions are showing; clearSuggestions resets it to -1.
   */
  private int mentionStart = -1;
  /**
   * Offset of an '@' whose list was closed with Escape; suggestions stay hidden for it until that
   * character is no longer '@'.
   */
  private int dismissedStart = -1;
  /**
   * Offset last reported to the listener, so onSuggestionsChanged fires once per new '@';
   * clearSuggestions leaves it, so reopening the same '@' does not notify again.
   */
  private int notifiedStart = -1;
  /**
   * Set between a tap on the hint and the next shown suggestion list, and passed to the listener
   * as mentionInserted.
   */
  private boolean insertingMention;
  /**
   * Index of the highlighted suggestion, moved by the arrow keys and used by Enter.
   */
  private int selectedIndex;
  private boolean ignoreTextChanges;
  private List<MentionCandidate> suggestions = new ArrayList<>();

  public MentionPicker(
      EditText input,
      LinearLayout suggestionsContainer,
      TextView mentionHint,
      View chipsArea,
      ChipGroup chipGroup,
      Listener listener
  ) {
    this.input = input;
    this.suggestionsContainer = suggestionsContainer;
    this.mentionHint = mentionHint;
    this.chipsArea = chipsArea;
    this.chipGroup = chipGroup;
    this.listener = listener;
    input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (ignoreTextChanges) {
          return;
        }
        removeDeletedMentions();
        updateSuggestions();
      }
    });
    // These setters replace any click, focus or key listener set on the input before the picker
    // was built.
    input.setOnClickListener(v -> updateSuggestions());
    input.setOnFocusChangeListener((v, hasFocus) -> updateSuggestions());
    input.setOnKeyListener(this::onKey);
    mentionHint.setOnClickListener(v -> insertAtSign());
    updateMentionHint();
  }

  private void insertAtSign() {
    Editable text = input.getText();
    // getSelectionStart returns -1 when there is no selection, so that case inserts at position 0.
    int cursorPosition = Math.max(input.getSelectionStart(), 0);
    // A space is added when the preceding character is not whitespace, because findMentionStart
    // rejects an '@' glued to a word: "hi" with the cursor at the end becomes "hi @".
    boolean needsSpace = cursorPosition > 0 && !Character.isWhitespace(text.charAt(cursorPosition - 1));
    String insertedText = needsSpace ? " @" : "@";
    insertingMention = true;
    dismissedStart = -1;
    // The watcher is silenced during the insert; suggestions are updated explicitly once the
    // cursor sits after the '@', since the watcher would run while the cursor is still before it.
    ignoreTextChanges = true;
    text.insert(cursorPosition, insertedText);
    ignoreTextChanges = false;
    input.requestFocus();
    int nextCursorPosition = Math.min(cursorPosition + insertedText.length(), text.length());
    input.setSelection(nextCursorPosition);
    updateSuggestions();
    KeyboardUtils.showKeyboard(input);
  }

  public void setCandidates(List<MentionCandidate> newCandidates) {
    // A null list is treated as empty; any other list is kept as given and read again on each
    // update.
    candidates = newCandidates == null ? new ArrayList<>() : newCandidates;
    removeDeletedMentions();
    updateSuggestions();
  }

  public void setHideRequester(boolean shouldHideRequester) {
    hideRequester = shouldHideRequester;
    removeDeletedMentions();
    updateSuggestions();
  }

  public List<Integer> getSelectedPoolshipIds() {
    // Pruning first means ids whose mention was edited out of the text are not returned; the
    // result is a new list in selection order.
    removeDeletedMentions();
    return new ArrayList<>(selectedCandidates.keySet());
  }

  /**
   * Clears the selection and the stored offsets, and hides the list; the input text is not
   * changed.
   */
  public void reset() {
    selectedCandidates.clear();
    notifiedStart = -1;
    dismissedStart = -1;
    clearSuggestions();
    updateMentionHint();
  }

  private List<MentionCandidate> availableCandidates() {
    List<MentionCandidate> available = new ArrayList<>();
    for (MentionCandidate candidate : candidates) {
      if (hideRequester && candidate.isRequester()) {
        continue;
      }
      available.add(candidate);
    }
    return available;
  }

  private boolean onKey(View v, int keyCode, KeyEvent event) {
    // Keys are consumed only on ACTION_DOWN while a list is showing; otherwise they fall through
    // to the EditText.
    if (mentionStart < 0 || suggestions.isEmpty() || event.getAction() != KeyEvent.ACTION_DOWN) {
      return false;
    }
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_DOWN:
        selectedIndex = (selectedIndex + 1) % suggestions.size();
        renderSuggestions();
        return true;
      case KeyEvent.KEYCODE_DPAD_UP:
        // Adding the size keeps the result non-negative, so with 3 items Up from 0 gives (0 - 1 +
        // 3) % 3 = 2, wrapping to the last item.
        selectedIndex = (selectedIndex - 1 + suggestions.size()) % suggestions.size();
        renderSuggestions();
        return true;
      case KeyEvent.KEYCODE_ENTER:
      case KeyEvent.KEYCODE_NUMPAD_ENTER:
        selectCandidate(suggestions.get(selectedIndex));
        return true;
      case KeyEvent.KEYCODE_ESCAPE:
        dismissedStart = mentionStart;
        clearSuggestions();
        return true;
      default:
        return false;
    }
  }

  private void updateSuggestions() {
    updateMentionHint();
    String text = input.getText().toString();
    int cursor = input.getSelectionStart();
    // Forgets a dismissal once that '@' has been deleted or the text no longer reaches its offset.
    if (dismissedStart >= 0 && (dismissedStart >= text.length() || text.charAt(dismissedStart) != '@')) {
      dismissedStart = -1;
    }
    // Suggestions are offered only while the input has focus, so losing focus hides the list
    // through the empty-result branch.
    int start = input.hasFocus() ? findMentionStart(text, cursor) : -1;
    List<MentionCandidate> filtered = start < 0 || start == dismissedStart
        ? new ArrayList<>()
        : filterCandidates(availableCandidates(), text.substring(start + 1, cursor));
    if (filtered.isEmpty()) {
      clearSuggestions();
      return;
    }
    showSuggestions(start, filtered);
  }

  private void showSuggestions(int start, List<MentionCandidate> filtered) {
    // The highlight is kept while the user keeps typing after the same '@' and resets to the top
    // for a new '@'.
    boolean sameMention = mentionStart == start;
    mentionStart = start;
    suggestions = filtered;
    if (!sameMention) {
      selectedIndex = 0;
    }
    // Clamps the highlight when the list shrinks: index 4 with 2 results becomes 1.
    selectedIndex = Math.min(selectedIndex, filtered.size() - 1);
    renderSuggestions();
    if (notifiedStart != start) {
      notifiedStart = start;
      listener.onSuggestionsChanged(insertingMention);
    }
    insertingMention = false;
    // Posted so it runs after the new items have been laid out and the container has its real
    // size, then asks the parents to scroll it into view.
    suggestionsContainer.post(() -> {
      Rect visibleRect = new Rect(0, 0, suggestionsContainer.getWidth(), suggestionsContainer.getHeight());
      suggestionsContainer.requestRectangleOnScreen(visibleRect, false);
    });
  }

  private void clearSuggestions() {
    mentionStart = -1;
    suggestions = new ArrayList<>();
    suggestionsContainer.removeAllViews();
    suggestionsContainer.setVisibility(View.GONE);
  }

  private void selectCandidate(MentionCandidate candidate) {
    if (mentionStart < 0) {
      return;
    }
    // At least the '@' itself is replaced, even when the cursor has moved before it. For "hi @al"
    // with the cursor at 6 and the name "Ali", the text becomes "hi @Ali " and the cursor moves to
    // 8.
    int end = Math.max(input.getSelectionStart(), mentionStart + 1);
    String replacement = "@" + candidate.getName() + " ";
    // Suppressing the watcher keeps it from pruning or reopening suggestions before the candidate
    // is recorded two steps later.
    ignoreTextChanges = true;
    input.getText().replace(mentionStart, end, replacement);
    ignoreTextChanges = false;
    int nextCursorPosition = Math.min(mentionStart + replacement.length(), input.getText().length());
    input.setSelection(nextCursorPosition);
    selectedCandidates.put(candidate.getPoolshipId(), candidate);
    listener.onCandidateSelected(candidate);
    clearSuggestions();
    refreshChips();
  }

  private void removeDeletedMentions() {
    String text = input.getText().toString();
    // Ids are collected first and removed after the loop, because removing from the map while
    // iterating its values would throw ConcurrentModificationException.
    List<Integer> toRemove = new ArrayList<>();
    for (MentionCandidate candidate : selectedCandidates.values()) {
      // This is a substring check, so "@Ali" counts as present while the text contains "@Alireza".
      boolean stillInText = text.contains("@" + candidate.getName());
      // Candidates hidden by hideRequester count as unavailable, so turning it on drops a selected
      // requester.
      boolean stillAvailable = hasCandidateId(candidate.getPoolshipId());
      if (!stillInText || !stillAvailable) {
        toRemove.add(candidate.getPoolshipId());
      }
    }
    for (Integer id : toRemove) {
      selectedCandidates.remove(id);
    }
    if (!toRemove.isEmpty()) {
      refreshChips();
    }
  }

  private boolean hasCandidateId(int poolshipId) {
    for (MentionCandidate candidate : availableCandidates()) {
      if (candidate.getPoolshipId() == poolshipId) {
        return true;
      }
    }
    return false;
  }

  private void updateMentionHint() {
    // The hint that inserts '@' is hidden when no candidate can be mentioned.
    mentionHint.setVisibility(availableCandidates().isEmpty() ? View.GONE : View.VISIBLE);
    mentionHint.setText(hideRequester ? StringIds.tag_poolship_debtors_hint : StringIds.tag_poolship_participants_hint);
  }

  private void refreshChips() {
    // Chips are rebuilt from scratch, so their order always follows selectedCandidates.
    chipGroup.removeAllViews();
    for (MentionCandidate candidate : selectedCandidates.values()) {
      Chip chip = new Chip(chipGroup.getContext());
      chip.setText(candidate.getName());
      chip.setTextAppearanceResource(StyleIds.chip_text_appearance);
      chip.setTextSize(13);
      chip.setCloseIconVisible(true);
      chip.setCloseIconContentDescription(
          chipGroup.getContext().getString(StringIds.loan_demand_remove_mention_description, candidate.getName())
      );
      chip.setOnCloseIconClickListener(v -> removeCandidate(candidate));
      chipGroup.addView(chip);
    }
    chipsArea.setVisibility(selectedCandidates.isEmpty() ? View.GONE : View.VISIBLE);
  }

  private void removeCandidate(MentionCandidate candidate) {
    // Removing the candidate first means only the other selected mentions are checked in
    // startsLongerSelectedMention. With "Ali" and "Alireza" selected and the text "@Alireza @Ali",
    // the match at 0 is skipped and the '@' at 9 is deleted, leaving "@Alireza Ali".
    selectedCandidates.remove(candidate.getPoolshipId());
    String mention = "@" + candidate.getName();
    Editable text = input.getText();
    ignoreTextChanges = true;
    int index;
    // Only the '@' of each occurrence is deleted, leaving the name as plain text. Every pass
    // shortens the text or moves the search forward, so the loop ends. An empty name is skipped
    // because "@" alone would strip every '@'. An occurrence that begins a longer selected mention
    // is kept.
    int from = 0;
    while ((index = text.toString().indexOf(mention, from)) >= 0 && !candidate.getName().isEmpty()) {
      if (startsLongerSelectedMention(text.toString(), index, mention)) {
        from = index + 1;
        continue;
      }
      text.delete(index, index + 1);
      from = index;
    }
    ignoreTextChanges = false;
    refreshChips();
    // Called directly because the watcher was silenced during the deletions above.
    updateSuggestions();
  }

  private boolean startsLongerSelectedMention(String text, int index, String mention) {
    for (MentionCandidate other : selectedCandidates.values()) {
      String otherMention = "@" + other.getName();
      if (otherMention.length() > mention.length() && text.startsWith(otherMention, index)) {
        return true;
      }
    }
    return false;
  }

  private void renderSuggestions() {
    Context context = suggestionsContainer.getContext();
    suggestionsContainer.removeAllViews();
    for (int i = 0; i < suggestions.size(); i++) {
      MentionCandidate candidate = suggestions.get(i);
      LinearLayout item = new LinearLayout(context);
      item.setOrientation(LinearLayout.HORIZONTAL);
      item.setGravity(Gravity.CENTER_VERTICAL);
      item.setMinimumHeight(DisplayUtils.dpToPx(44f));
      item.setPadding(DisplayUtils.dpToPx(12f), 0, DisplayUtils.dpToPx(12f), 0);
      // Items do not take focus, so the input keeps it and arrow and Enter keys still reach onKey.
      item.setFocusable(false);
      if (i == selectedIndex) {
        item.setBackgroundColor(ContextCompat.getColor(context, ColorIds.suggestion_selected_background));
      }
      TextView nameText =
          createItemText(context, candidate.getName(), ColorIds.text_primary, true);
      // Weight 1 with zero width lets the name fill the row, so the role label stays at its
      // wrapped size at the end.
      item.addView(nameText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      TextView roleText = createItemText(
          context, context.getString(getRoleLabelResId(candidate)), ColorIds.text_secondary, false);
      item.addView(roleText);
      item.setOnClickListener(v -> selectCandidate(candidate));
      suggestionsContainer.addView(item);
    }
    suggestionsContainer.setVisibility(View.VISIBLE);
  }

  private static TextView createItemText(Context context, String text, int colorRes, boolean primary) {
    TextView textView = new AppCompatTextView(context);
    textView.setText(text);
    textView.setTextColor(ContextCompat.getColor(context, colorRes));
    int textSizeRes = primary ? DimenIds.text_size_primary : DimenIds.text_size_secondary;
    // getDimension already returns pixels, so the size is set in px to avoid scaling it a second
    // time.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeRes));
    textView.setMaxLines(1);
    if (primary) {
      textView.setTypeface(ResourcesCompat.getFont(context, FontIds.primary_font));
    }
    return textView;
  }

  public static List<MentionCandidate> filterCandidates(List<MentionCandidate> source, String query) {
    String normalizedQuery = normalize(query);
    List<MentionCandidate> result = new ArrayList<>();
    for (MentionCandidate candidate : source) {
      // An empty query, just after the '@', matches every candidate; otherwise both sides are
      // normalized and matched anywhere in the name, so "ALI" matches "Mali".
      if (normalizedQuery.isEmpty() || normalize(candidate.getName()).contains(normalizedQuery)) {
        result.add(candidate);
      }
    }
    return result;
  }

  /**
   * Returns the offset of the '@' that begins the mention being typed at the cursor, or -1. A
   * cursor of -1 or beyond the text returns -1.
   */
  public static int findMentionStart(String text, int cursor) {
    if (cursor <= 0 || cursor > text.length()) {
      return -1;
    }
    int atIndex = text.lastIndexOf('@', cursor - 1);
    if (atIndex < 0) {
      return -1;
    }
    // An '@' inside a word is rejected, so "a@b" gives -1.
    if (atIndex > 0 && !Character.isWhitespace(text.charAt(atIndex - 1))) {
      return -1;
    }
    String query = text.substring(atIndex + 1, cursor);
    // A query longer than 30 characters or spanning a line break ends the mention.
    if (query.length() > 30 || query.indexOf('\n') >= 0) {
      return -1;
    }
    // Inner spaces are allowed, as in "@Ali Re", but a trailing whitespace character ends the
    // mention, so "@Ali " gives -1.
    if (!query.isEmpty() && Character.isWhitespace(query.charAt(query.length() - 1))) {
      return -1;
    }
    return atIndex;
  }

  /**
   * Maps both Arabic yeh forms to Persian yeh and Arabic kaf to Persian kaf, and removes the
   * zero-width non-joiner, so differently typed spellings compare equal; it then lowercases with
   * Locale.ROOT and trims.
   */
  public static String normalize(String value) {
    return value
        .replace('ي', 'ی')
        .replace('ى', 'ی')
        .replace('ك', 'ک')
        .replace("\u200C", "")
        .toLowerCase(Locale.ROOT)
        .trim();
  }

  private static int getRoleLabelResId(MentionCandidate candidate) {
    // The requester label wins over any role value.
    if (candidate.isRequester()) {
      return StringIds.loan_demand_role_requester;
    }
    return "own".equals(candidate.getRole()) ? StringIds.loan_demand_role_own : StringIds.loan_demand_role_other;
  }

  /**
   * onSuggestionsChanged fires when a list opens for a new '@', with true when that '@' came from
   * a tap on the hint; onCandidateSelected fires after the text has been replaced.
   */
  public interface Listener {
    void onSuggestionsChanged(boolean mentionInserted);

    void onCandidateSelected(MentionCandidate candidate);
  }
}
