/*
 * Loads notification topics through CashboxApi2 and lets the user review and change them for one
 * fund at a time. loadTopics fetches the data. applyTopics stores it and picks a fund.
 * bindFundChips and renderSections then rebuild the fund chips and the topic rows for that fund.
 * Switch and mode changes are sent one topic at a time, and the returned Fund goes through
 * refreshFund to re-render. titleText works as a rate-limited "send test" button: it is disabled
 * while a request runs and until a retry time the callback supplies. topics, selectedBox,
 * selectedTopicKey and shownSampleKeys are shared by all rendering paths.
 */
package ir.brireto.cashbox.activities;

import analytics.Analytics;
import api2.ApiClient;
import api2.CashboxApi2;
import app.activity.BaseActivity;
import app.databinding.ChipScrollBinding;
import app.network.JsonHelper;
import res.ColorIds;
import res.DrawableIds;
import res.FontIds;
import res.LayoutIds;
import res.ResourceIds;
import res.StringIds;
import theme.ChipStyle;
import app.ui.NotificationSettingsSection;
import app.util.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import ir.brireto.cashbox.models.NotificationTopics;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import static app.util.DisplayUtils.dpToPx;

public class NotificationSettingsActivity extends BaseActivity {
	private ChipScrollBinding binding;
	private NotificationSettingsSection section;
	private NotificationTopics topics;
	private boolean viewTracked;
	/**
	 * Box id of the fund being shown, seeded from the "ns_box" extra. It is replaced by the first
	 * fund's box when the loaded topics have no fund for it.
	 */
	private String selectedBox;
	/**
	 * Topic to highlight and scroll to, seeded from the "ns_topic" extra. It is cleared once the
	 * scroll is scheduled, or when the user switches fund, so it applies at most once.
	 */
	private String selectedTopicKey;
	private String source;
	/**
	 * Epoch seconds before which the test button stays disabled. Zero puts no wait on the button.
	 */
	private long nextTestAtSeconds;
	/**
	 * True while a test request is in flight. sendTestNotification ignores clicks while it is set.
	 */
	private boolean testSending;
	/**
	 * Keys in "box/topicKey" form for topics whose sample preview is expanded. They live across
	 * renderSections calls, so expanded previews stay open after refreshFund rebuilds the rows.
	 */
	private final Set shownSampleKeys = new HashSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (ChipScrollBinding) DataBindingUtil.setContentView(this, LayoutIds.notificationSettings);
		setContentView(binding.getRoot());
		applyLightStatusBar(this);
		// Any of these extras may be null. A null or unknown box falls back to the first fund when
		// the topics arrive.
		selectedBox = getIntent().getStringExtra("ns_box");
		selectedTopicKey = getIntent().getStringExtra("ns_topic");
		source = getIntent().getStringExtra("ns_source");

		binding.toolbar.setTitle(getString(StringIds.notificationSettingsTitle));
		binding.toolbar.setBackOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

		section = new NotificationSettingsSection(this, binding.getRoot());
		section.bind();

		// titleText serves as the test-notification button. footerText is the retry link shown
		// after a failed load.
		binding.titleText.setOnClickListener(view -> sendTestNotification());
		binding.footerText.setOnClickListener(view -> loadTopics());
		loadTopics();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-evaluates the test button because the retry time may have passed while the screen was
		// paused.
		section.onResume();
		updateTestButton();
	}

	/**
	 * Shows the loading bar and hides the retry link. Both callbacks check isFinishing before
	 * touching views, so a response that arrives after the activity is closing is dropped.
	 */
	private void loadTopics() {
		binding.loadingBar.setVisibility(View.VISIBLE);
		binding.footerText.setVisibility(View.GONE);
		CashboxApi2.fetchNotificationTopics(new ApiClient.BaseCallback() {
			@Override
			public void onSuccess(Object object) {
				applyTopics((NotificationTopics) object);
			}

			@Override
			public void onFailure(Throwable throwable, int statusCode) {
				if (isFinishing()) {
					return;
				}
				binding.loadingBar.setVisibility(View.GONE);
				binding.footerText.setVisibility(View.VISIBLE);
			}

			// A null result is treated like a failure, showing the retry link. With an empty fund
			// list selectedBox becomes null, and renderSections then draws nothing.
			public void applyTopics(NotificationTopics loaded) {
				if (isFinishing()) {
					return;
				}
				binding.loadingBar.setVisibility(View.GONE);
				if (loaded == null) {
					binding.footerText.setVisibility(View.VISIBLE);
					return;
				}
				topics = loaded;
				if (topics.fund(selectedBox) == null) {
					selectedBox = topics.getFunds().isEmpty() ? null : topics.getFunds().get(0).getBox();
				}
				bindFundChips();
				renderSections();
				trackTopicsViewed();
			}
		});
	}

	/**
	 * The viewTracked flag makes this fire at most once per activity instance, even after retries
	 * or refreshFund reloads. from_link and has_topic read the original intent extras, because
	 * selectedBox and selectedTopicKey may have been overwritten by then.
	 */
	private void trackTopicsViewed() {
		if (viewTracked || topics == null) {
			return;
		}
		viewTracked = true;
		Analytics.capture("notification_topics_viewed", Analytics.newProperties()
				.put("funds", topics.getFunds().size())
				.put("channel", topics.getChannel())
				.put("from_link", getIntent().getStringExtra("ns_box") != null)
				.put("has_topic", getIntent().getStringExtra("ns_topic") != null)
				.put("source", source));
	}

	/**
	 * The checked-change listener is detached before the chips are rebuilt. Otherwise the check()
	 * call that marks the initial fund would fire it and re-render needlessly. Chips are only
	 * built when there are at least two funds.
	 */
	private void bindFundChips() {
		List<NotificationTopics.Fund> funds = topics.getFunds();
		binding.chipScroll.setVisibility(funds.size() > 1 ? View.VISIBLE : View.GONE);
		binding.chipGroup.setOnCheckedChangeListener(null);
		binding.chipGroup.removeAllViews();
		if (funds.size() <= 1) {
			return;
		}
		Context context = binding.chipGroup.getContext();
		for (NotificationTopics.Fund fund : funds) {
			Chip chip = new Chip(context);
			chip.setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, ChipStyle.fundChip));
			chip.setId(View.generateViewId());
			// The tag carries the box id, which the checked-change listener reads back.
			chip.setTag(fund.getBox());
			chip.setText(fundLabel(this, fund));
			chip.setCheckable(true);
			chip.setCheckedIconVisible(false);
			chip.setChipBackgroundColor(ContextCompat.getColorStateList(this, ColorIds.chipBackground));
			chip.setChipStrokeColor(ContextCompat.getColorStateList(this, ColorIds.chipStroke));
			chip.setChipStrokeWidth(dpToPx(1));
			chip.setTextColor(ContextCompat.getColorStateList(this, ColorIds.chipText));
			chip.setTextSize(12);
			binding.chipGroup.addView(chip);
			if (fund.getBox().equals(selectedBox)) {
				binding.chipGroup.check(chip.getId());
				// Posted so the chip has been laid out and getLeft is valid. It scrolls to leave
				// 24dp before the chip, clamped at 0. For example, a chip at left 20px with 48px
				// of margin gives max(0, -28) = 0.
				binding.chipScroll.post(() ->
						binding.chipScroll.smoothScrollTo(Math.max(0, chip.getLeft() - dpToPx(24)), 0));
			}
		}

		// Ignores an empty selection, a view without a String tag, and a re-selection of the
		// current box. A real fund change drops selectedTopicKey so no row is highlighted in the
		// new fund.
		binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
			List<Integer> checkedIds = group.getCheckedChipIds();
			if (checkedIds.isEmpty()) {
				return;
			}
			View selected = group.findViewById(checkedIds.get(0));
			if (selected == null || !(selected.getTag() instanceof String)
					|| selected.getTag().equals(selectedBox)) {
				return;
			}
			selectedBox = (String) selected.getTag();
			selectedTopicKey = null;
			renderSections();
		});
	}

	/**
	 * Cashbox funds get their name inserted into a format string; other funds show the plain name.
	 */
	public static String fundLabel(Context context, NotificationTopics.Fund fund) {
		if (fund.isCashbox()) {
			return context.getString(StringIds.cashboxFundFormat, fund.getName());
		}
		return fund.getName();
	}

	/**
	 * Clears rightPanel and rebuilds it. Each section gets a header view, then each group gets an
	 * optional title header and then its topic rows. Nothing is drawn if topics is null or no fund
	 * matches selectedBox.
	 */
	private void renderSections() {
		ViewGroup panel = binding.rightPanel;
		panel.removeAllViews();
		NotificationTopics.Fund fund = topics == null
				? null : topics.fund(selectedBox);
		if (fund == null) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		View selectedRow = null;
		for (NotificationTopics.Section fundSection : fund.getSections()) {
			panel.addView(createSectionView(fundSection));
			for (NotificationTopics.Group group : fundSection.getGroups()) {
				if (!group.getTitle().isEmpty()) {
					panel.addView(createGroupHeader(group.getTitle()));
				}
				for (NotificationTopics.Topic topic : group.getTopics()) {
					View row = inflater.inflate(LayoutIds.topicRow, panel, false);
					boolean isSelected = topic.getKey() != null
							&& topic.getKey().equals(selectedTopicKey);
					if (isSelected) {
						// Adding the key before bindTopic runs makes the highlighted topic open
						// with its sample already expanded.
						shownSampleKeys.add(topicKeyOf(fund, topic));
					}
					bindTopic(row, fund, topic, isSelected);
					panel.addView(row);
					if (isSelected) {
						selectedRow = row;
					}
				}
			}
		}

		if (selectedRow != null) {
			// Cleared so that later re-renders, such as after a toggle, neither highlight nor
			// scroll again.
			selectedTopicKey = null;
			View target = selectedRow;
			binding.contentScroll.post(() -> {
				int offset = 0;
				View node = target;
				// getTop is relative to the immediate parent only, so the row's offset inside
				// contentScroll is the sum of getTop up the parent chain. For example, a row at
				// 300 inside a panel at 500 gives 800. The scroll target is that minus 80dp,
				// clamped at 0.
				while (node != null && node != binding.contentScroll) {
					offset += node.getTop();
					node = (View) node.getParent();
				}
				binding.contentScroll.smoothScrollTo(0, Math.max(0, offset - dpToPx(80)));
			});
		}
	}

	private View createSectionView(NotificationTopics.Section fundSection) {
		LinearLayout sectionContainer = new LinearLayout(this);
		sectionContainer.setOrientation(LinearLayout.VERTICAL);
		sectionContainer.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(2));
		sectionContainer.addView(createTextView(fundSection.getTitle(),
				14, ColorIds.primaryText, true));
		if (!fundSection.getGuarantees().isEmpty()) {
			// Guarantees are joined into a single line with an Arabic comma separator and shown in
			// the hint colour beneath the title.
			TextView guarantees = createTextView(
					TextUtils.join("، ", fundSection.getGuarantees()),
					12, ColorIds.hintText, false);
			guarantees.setPadding(0, dpToPx(2), 0, 0);
			sectionContainer.addView(guarantees);
		}
		return sectionContainer;
	}

	private View createGroupHeader(String title) {
		TextView header = createTextView(title, 12, ColorIds.secondaryText, true);
		header.setPadding(dpToPx(16), dpToPx(10), dpToPx(16), 0);
		return header;
	}

	/**
	 * Builds a right-aligned text view with the size given in sp and a colour resource. The bold
	 * font resource is applied only when requested.
	 */
	private TextView createTextView(String text, int sp, int colorRes, boolean bold) {
		TextView textView = new AppCompatTextView(this);
		textView.setText(text);
		textView.setTextSize(sp);
		textView.setTextColor(ContextCompat.getColor(this, colorRes));
		textView.setGravity(Gravity.RIGHT);
		if (bold) {
			textView.setTypeface(ResourcesCompat.getFont(this, FontIds.bold));
		}
		return textView;
	}

	/**
	 * Rows come from a fresh inflate on every render. Every visibility is set explicitly here, so
	 * the row's state depends only on the topic and the selected flag.
	 */
	private void bindTopic(View row, NotificationTopics.Fund fund,
						   NotificationTopics.Topic topic, boolean selected) {
		row.findViewById(ResourceIds.selectedIndicator).setVisibility(selected ? View.VISIBLE : View.GONE);
		if (selected) {
			row.setBackgroundColor(ContextCompat.getColor(this, ColorIds.highlightBackground));
		}
		((TextView) row.findViewById(ResourceIds.topicTitle)).setText(topic.getTitle());
		TextView hint = row.findViewById(ResourceIds.topicHint);
		hint.setText(topic.getHint());
		hint.setVisibility(topic.getHint().isEmpty() ? View.GONE : View.VISIBLE);

		SwitchCompat toggle = row.findViewById(ResourceIds.topicSwitch);
		// Locked topics show the lock icon instead of the switch and never get a click listener.
		row.findViewById(ResourceIds.topicLock).setVisibility(topic.isLocked() ? View.VISIBLE : View.GONE);
		toggle.setVisibility(topic.isLocked() ? View.GONE : View.VISIBLE);
		toggle.setOnClickListener(null);
		toggle.setChecked(topic.isEnabled());
		if (!topic.isLocked()) {
			// isChecked is read at click time, after the switch has already flipped, so it is the
			// state the user asked for.
			toggle.setOnClickListener(view -> toggleTopic(fund, topic, toggle.isChecked(), toggle));
		}

		row.findViewById(ResourceIds.modeContainer)
				.setVisibility(topic.showsModes() ? View.VISIBLE : View.GONE);
		if (topic.showsModes()) {
			// An empty mode string means "each" and "daily" is the other mode. Any other mode
			// value leaves both buttons styled as inactive.
			styleModeButton(row.findViewById(ResourceIds.modeEach), "".equals(topic.getMode()));
			styleModeButton(row.findViewById(ResourceIds.modeDaily), "daily".equals(topic.getMode()));
			row.findViewById(ResourceIds.modeEach).setOnClickListener(v -> changeTopicMode(fund, topic, ""));
			row.findViewById(ResourceIds.modeDaily).setOnClickListener(v -> changeTopicMode(fund, topic, "daily"));
		}

		NotificationTopics.Sample sample = topic.getSample();
		TextView sampleLabel = row.findViewById(ResourceIds.sampleToggle);
		View sampleContainer = row.findViewById(ResourceIds.sampleContainer);
		sampleLabel.setVisibility(sample == null ? View.GONE : View.VISIBLE);
		if (sample == null) {
			sampleContainer.setVisibility(View.GONE);
			return;
		}
		// The key combines box and topic, so the same topic key in two funds expands
		// independently.
		String key = topicKeyOf(fund, topic);
		bindSample(row, sample, shownSampleKeys.contains(key));
		sampleLabel.setOnClickListener(view -> {
			// remove returns true when the key was present, so nowShown is its inverse and each
			// click toggles the preview.
			boolean nowShown = !shownSampleKeys.remove(key);
			if (nowShown) {
				shownSampleKeys.add(key);
			}
			bindSample(row, sample, nowShown);
		});
	}

	private static String topicKeyOf(NotificationTopics.Fund fund, NotificationTopics.Topic topic) {
		return fund.getBox() + "/" + topic.getKey();
	}

	private void styleModeButton(TextView button, boolean active) {
		button.setBackgroundResource(active ? DrawableIds.roundedFilled : DrawableIds.roundedOutline);
		button.setTextColor(ContextCompat.getColor(this, active ? ColorIds.selectedText : ColorIds.secondaryText));
	}

	private void bindSample(View row, NotificationTopics.Sample sample, boolean shown) {
		((TextView) row.findViewById(ResourceIds.sampleToggle))
				.setText(shown ? StringIds.sampleHide : StringIds.sampleShow);
		row.findViewById(ResourceIds.sampleContainer).setVisibility(shown ? View.VISIBLE : View.GONE);
		if (!shown) {
			return;
		}
		((TextView) row.findViewById(ResourceIds.sampleChannel)).setText(channelLabel(this, sample));
		// Eitaa samples list their buttons as extra lines inside the bubble text. Other channels
		// render each button as a separate outlined view in sampleButtons.
		boolean eitaa = "eitaa".equals(sample.getChannel());
		String sampleText = sample.getText();
		if (eitaa && !sample.getButtons().isEmpty()) {
			sampleText += "\n\n" + android.text.TextUtils.join("\n", sample.getButtons());
		}
		TextView bubbleText = row.findViewById(ResourceIds.sampleText);
		bubbleText.setText(sampleText);

		LinearLayout buttonBox = row.findViewById(ResourceIds.sampleButtons);
		buttonBox.removeAllViews();
		if (eitaa) {
			if (sample.getButtons().isEmpty()) {
				return;
			}
			SpannableString styled = new SpannableString(sampleText);
			// The span starts just past the original text plus the two newlines. For example, text
			// "Hi" with buttons "A" and "B" gives "Hi\n\nA\nB" (length 7), and the span covers
			// indices 4 to 7, i.e. "A\nB".
			int start = Math.min(sample.getText().length() + 2, sampleText.length());
			styled.setSpan(new ForegroundColorSpan(
							ContextCompat.getColor(this, ColorIds.linkText)),
					start, sampleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			bubbleText.setText(styled);
			return;
		}
		for (String button : sample.getButtons()) {
			TextView buttonView = new AppCompatTextView(this);
			buttonView.setText(button);
			buttonView.setGravity(Gravity.CENTER);
			buttonView.setTextSize(12);
			buttonView.setTextColor(ContextCompat.getColor(this, ColorIds.linkText));
			buttonView.setBackgroundResource(DrawableIds.roundedOutline);
			buttonView.setMinHeight(dpToPx(36));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = dpToPx(4);
			buttonBox.addView(buttonView, params);
		}
	}

	/**
	 * The messenger-only flag wins over the channel name. An unrecognised or null channel yields
	 * an empty label.
	 */
	public static String channelLabel(Context context, NotificationTopics.Sample sample) {
		if (sample.isOnlyOnMessenger()) {
			return context.getString(StringIds.channelMessengerOnly);
		}
		String channel = sample.getChannel();
		if ("bale".equals(channel)) {
			return context.getString(StringIds.channelBale);
		}
		if ("eitaa".equals(channel)) {
			return context.getString(StringIds.channelEitaa);
		}
		if ("sms".equals(channel)) {
			return context.getString(StringIds.channelSms);
		}
		if ("push".equals(channel)) {
			return context.getString(StringIds.channelPush);
		}
		return "";
	}

	private void toggleTopic(NotificationTopics.Fund fund, NotificationTopics.Topic topic,
							 boolean enabled, SwitchCompat toggle) {
		// The switch is disabled during the request to block repeat clicks. On failure it is
		// re-enabled and reset to topic.isEnabled(), the last state received.
		toggle.setEnabled(false);
		CashboxApi2.updateNotificationSetting(fund.getBox(), topic.getKey(), enabled, null,
				new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object object) {
						applyToggle((NotificationTopics.Fund) object);
					}

					@Override
					public void onFailure(Throwable throwable, int statusCode) {
						if (isFinishing()) {
							return;
						}
						toggle.setEnabled(true);
						toggle.setChecked(topic.isEnabled());
						AppUtils.showSuccessToast(getActivityContext(),
								getString(StringIds.updateFailed));
					}

					// box_type reports "cashbox" or "zenmetec" from isCashbox. The returned fund
					// replaces the local one; a null fund makes refreshFund reload everything.
					public void applyToggle(NotificationTopics.Fund updated) {
						if (isFinishing()) {
							return;
						}
						toggle.setEnabled(true);
						Analytics.capture("notification_topic_toggled", Analytics.newProperties()
								.put("topic", topic.getKey())
								.put("enabled", enabled)
								.put("box_type", fund.isCashbox() ? "cashbox" : "zenmetec"));
						AppUtils.showSuccessToast(getActivityContext(), enabled
								? getString(StringIds.topicEnabled, topic.getTitle(), fund.getName())
								: getString(StringIds.topicDisabled, topic.getTitle(), fund.getName()));
						refreshFund(updated);
					}
				});
	}

	private void changeTopicMode(NotificationTopics.Fund fund, NotificationTopics.Topic topic, String mode) {
		// No request is sent when the tapped mode is already active. Unlike toggleTopic, the
		// buttons stay clickable while the request runs.
		if (mode.equals(topic.getMode())) {
			return;
		}
		CashboxApi2.updateNotificationSetting(fund.getBox(), topic.getKey(), null, mode,
				new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object object) {
						applyModeChange((NotificationTopics.Fund) object);
					}

					@Override
					public void onFailure(Throwable throwable, int statusCode) {
						if (!isFinishing()) {
							AppUtils.showSuccessToast(getActivityContext(),
									getString(StringIds.updateFailed));
						}
					}

					public void applyModeChange(NotificationTopics.Fund updated) {
						if (isFinishing()) {
							return;
						}
						Analytics.capture("notification_topic_mode_changed", Analytics.newProperties()
								.put("topic", topic.getKey())
								.put("mode", mode.isEmpty() ? "each" : mode));
						AppUtils.showSuccessToast(getActivityContext(),
								"daily".equals(mode)
										? getString(StringIds.modeDailySet, topic.getTitle())
										: getString(StringIds.modeEachSet, topic.getTitle()));
						refreshFund(updated);
					}
				});
	}

	/**
	 * The label follows testSending. The button is enabled only when nothing is sending and the
	 * current epoch second has reached nextTestAtSeconds, and is dimmed to half alpha otherwise.
	 */
	private void updateTestButton() {
		long nowSeconds = System.currentTimeMillis() / 1000;
		binding.titleText.setText(testSending ? StringIds.sendingTest : StringIds.sendTest);
		binding.titleText.setEnabled(!testSending && nowSeconds >= nextTestAtSeconds);
		binding.titleText.setAlpha(binding.titleText.isEnabled() ? 1f : 0.5f);
	}

	private void sendTestNotification() {
		if (testSending) {
			return;
		}
		testSending = true;
		updateTestButton();
		CashboxApi2.sendTestNotification(new ApiClient.BaseCallback() {
			@Override
			public void onSuccess(Object object) {
				handleTestSent((NotificationTopics.TestSend) object);
			}

			public void handleTestSent(NotificationTopics.TestSend result) {
				// The flag is reset before the isFinishing check so it never stays stuck at true.
				testSending = false;
				if (isFinishing()) {
					return;
				}
				if (result != null) {
					// The returned next-send time becomes the earliest retry. A null result leaves
					// the previous limit and just refreshes the button.
					scheduleTestRetry(result.nextAtSeconds());
				} else {
					updateTestButton();
				}
				showTestResult(testResultText(getActivityContext(), result));
				Analytics.capture("notification_test_sent", Analytics.newProperties()
						.put("channel", result == null ? null : result.getChannel())
						.put("attempts", result == null ? 0 : result.getAttempts().size()));
			}

			@Override
			public void onFailure(Throwable throwable, int statusCode) {
				testSending = false;
				if (isFinishing()) {
					return;
				}
				// A 429 status carries a TestSend as JSON in the throwable message. If parsing
				// fails or gives null, the retry time is 0, which re-enables the button at once
				// and shows the generic "retry later" text.
				if (statusCode == 429) {
					NotificationTopics.TestSend result = null;
					try {
						result = (NotificationTopics.TestSend) JsonHelper.getInstance().fromJson(
								throwable == null ? null : throwable.getMessage(),
								NotificationTopics.TestSend.class);
					} catch (RuntimeException ignored) {
					}
					scheduleTestRetry(result == null ? 0 : result.nextAtSeconds());
					showTestResult(formatNextTime(getActivityContext(),
							result == null ? 0 : result.nextAtSeconds(), TimeZone.getDefault()));
				} else {
					updateTestButton();
					showTestResult(getString(StringIds.testFailed));
				}
			}
		});
	}

	private void scheduleTestRetry(long retryAtSeconds) {
		nextTestAtSeconds = retryAtSeconds;
		updateTestButton();
		// The delay is in milliseconds, and 500ms is added so the recheck lands after the
		// truncated second has ticked over. For example, a retry at 1000s with now at 998.3s gives
		// a delay of 1700, and the recheck at 1000.5s enables the button.
		long delay = retryAtSeconds * 1000 - System.currentTimeMillis();
		if (delay > 0) {
			binding.titleText.postDelayed(this::updateTestButton, delay + 500);
		}
	}

	private void showTestResult(String text) {
		binding.subtitleText.setVisibility(View.VISIBLE);
		binding.subtitleText.setText(text);
	}

	/**
	 * No result or no channel yields the no-channel text. Otherwise the text names the final
	 * channel. If the first attempt used a different channel, and that channel was bale or eitaa,
	 * a fallback prefix is added. For example, attempts [bale, sms] with channel sms gives
	 * testFallbackBale + testSentOther.
	 */
	public static String testResultText(Context context, NotificationTopics.TestSend result) {
		String channel = result == null ? null : result.getChannel();
		if (channel == null) {
			return context.getString(StringIds.testNoChannel);
		}
		String target = context.getString("bale".equals(channel)
				? StringIds.testSentBale
				: "eitaa".equals(channel) ? StringIds.testSentEitaa : StringIds.testSentOther);
		List<NotificationTopics.Attempt> attempts = result.getAttempts();
		String firstChannel = attempts.isEmpty() ? null : attempts.get(0).getChannel();
		if (firstChannel != null && !firstChannel.equals(channel)) {
			if ("bale".equals(firstChannel)) {
				return context.getString(StringIds.testFallbackBale) + target;
			}
			if ("eitaa".equals(firstChannel)) {
				return context.getString(StringIds.testFallbackEitaa) + target;
			}
		}
		return target;
	}

	/**
	 * Non-positive seconds give the "retry later" text. Otherwise the time is formatted as HH:mm
	 * in the given zone with US digits. For example, 3600 in UTC becomes "01:00".
	 */
	public static String formatNextTime(Context context, long seconds, TimeZone timeZone) {
		if (seconds <= 0) {
			return context.getString(StringIds.testRetryLater);
		}
		Calendar calendar = Calendar.getInstance(timeZone, Locale.US);
		calendar.setTimeInMillis(seconds * 1000);
		String time = String.format(Locale.US, "%02d:%02d",
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
		return context.getString(StringIds.testRetryAt, time);
	}

	/**
	 * A missing topics object or a null fund triggers a full reload. Otherwise the updated fund
	 * goes to topics.replace and the current fund is redrawn.
	 */
	private void refreshFund(NotificationTopics.Fund fund) {
		if (topics == null || fund == null) {
			loadTopics();
			return;
		}
		topics.replace(fund);
		renderSections();
	}
}
