/*
 * Lets the user edit the settings of one cashbox: name, share value, draw period, loan count and
 * avatar. Each of the first four has an enable/cancel pair, wired to icon and confirm-view clicks,
 * and an enable call does nothing while another mode is active, so only one field is edited at a
 * time. A cancel call validates, leaves edit mode and calls the matching update method. That
 * method validates again, changes the cached Cashbox and sends the full settings through
 * CashboxApi.updateCashboxSettings, recording a BoxOperation on success. onCreate loads the
 * cashbox and must call setupListeners before populateFields, because setupListeners seeds the
 * share and loan counts that populateFields reads.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.activity.BaseActivity;

import app.res.LayoutIds;
import res.StringIds;

import app.util.AppUtils;
import app.util.AmountFormatWatcher;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.utils.imagePicker.MyImagePicker;

import java.io.File;

import api2.ApiClient;
import api2.CashboxApi;

import analytics.Analytics;

import app.network2.DataManager;
import app.network2.ModelManager;

import app.databinding.ProfileLayoutBinding;

import app.cashbox.dialogs2.AvatarPickerDialog;
import app.cashbox.dialogs2.PageNumberDialog;

import app.dialog.PeriodDialog;

import app.data.constants.CategoryIdTables;

public class EditCashboxInfoActivity extends BaseActivity {

	private ProfileLayoutBinding binding;
	private int cashboxId;
	private Cashbox cashbox;
	/**
	 * Edit-mode flags: each enable method returns early if any other flag is set, so at most one
	 * of these four is true.
	 */
	private boolean shareValueEditing;
	private boolean nameEditing;
	private boolean periodEditing;
	private boolean loansEditing;
	/**
	 * Package-private so that AvatarSourceListener can open the source dialog on reset; created in
	 * onCreate before any avatar dialog can be shown.
	 */
	MyImagePicker imagePicker;
	/**
	 * Null for a preset avatar. A non-null file makes updateImage upload it once the settings
	 * request succeeds.
	 */
	File avatarFile;
	/**
	 * Enabled from the start, so back never simply pops this screen; it always goes through
	 * leaveActivity.
	 */
	private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
		@Override
		public void handleOnBackPressed() {
			leaveActivity();
		}
	};

	/**
	 * Index into CategoryIdTables.SECOND_LEVEL_IDS and GROUP_IDS for preset avatars.
	 * setupListeners resets values above 3 to 1 unless a custom avatar exists.
	 */
	int imageId = 1;
	/**
	 * Monthly and weekly days are kept apart. Only the one matching interval is sent, and the
	 * other keeps its last value.
	 */
	private int monthlyDay=1;
	private int weeklyDay=1;
	private boolean dirty = false;
	/**
	 * -1 means no loan count yet; validateLoans rejects it.
	 */
	private int numberOfLoans=-1;
	/**
	 * Read once in setupListeners and passed unchanged with every settings request.
	 */
	private int numberOfShares=-1;
	/**
	 * "m" means monthly and any other value weekly. An empty string is the only value
	 * validatePeriod rejects.
	 */
	private String interval = "m";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (ProfileLayoutBinding) DataBindingUtil.setContentView(this, LayoutIds.activityEditCashboxInfo);
		setContentView(binding.getRoot());
		applyLightStatusBar(this);
		getOnBackPressedDispatcher().addCallback(this, backCallback);
		// Without the extra the screen closes before it touches any cashbox field.
		cashboxId = getIntent().getIntExtra("ECBID",-1);
		if(cashboxId == -1){
			finish();
			return;
		}

		cashbox = ModelManager.getInstance().getCashboxById(cashboxId);

		imagePicker = new MyImagePicker(this,true);
		setupListeners();
		applyTitle();


		populateFields();


	}

	private void applyTitle(){
		binding.toolbar.setTitle(getString(StringIds.stringCashboxSettings));
	}

	/**
	 * Switch the name field into edit mode — shows the confirm view, enables
	 * the field and opens the keyboard.
	 */
	private void enableNameEditing(){
		if(shareValueEditing )return;
		if(periodEditing )return;
		if(loansEditing )return;

		nameEditing = true;

		// iconImage is the pencil for the name, and dateText is its confirm view, whose click
		// calls cancelNameEditing.
		binding.iconImage.setVisibility(View.GONE);
		binding.dateText.setVisibility(View.VISIBLE);
		binding.nameField.setEnabled(true);
		binding.nameField.requestFocus();
		KeyboardUtils.showKeyboard(binding.nameField);

	}

	private void enablePeriodEditing(){
		if(nameEditing )return;
		if(shareValueEditing )return;
		if(loansEditing )return;

		periodEditing = true;
		// Enabling statusText lets its click listener open the period picker while in this mode.
		binding.photoImage.setVisibility(View.GONE);
		binding.descriptionText.setVisibility(View.VISIBLE);
		binding.statusText.setEnabled(true);

	}
	private void enableLoansEditing(){
		if(nameEditing )return;
		if(shareValueEditing )return;
		if(periodEditing )return;

		loansEditing = true;
		// badgeImage and errorText are the loan-count edit icon and confirm view. Enabling
		// hintText lets its click open the loan picker.
		binding.badgeImage.setVisibility(View.GONE);
		binding.errorText.setVisibility(View.VISIBLE);
		binding.hintText.setEnabled(true);

	}

	/**
	 * Switch to share-value editing mode — reveals the confirm view and
	 * enables the share-value input field.
	 */
	private void enableShareValueEditing(){
		if(nameEditing )return;
		if(periodEditing )return;
		if(loansEditing )return;

		shareValueEditing = true;

		binding.closeImage.setVisibility(View.GONE);
		binding.footerText.setVisibility(View.VISIBLE);
		binding.phoneField.setEnabled(true);
		// Places the cursor after the formatted amount so typing appends to it.
		binding.phoneField.setSelection(binding.phoneField.getText().length());
		binding.phoneField.requestFocus();
		KeyboardUtils.showKeyboard(binding.phoneField);
	}

	/**
	 * Open the period-picker dialog, seeded with the current interval and values.
	 */
	private void showPeriodPicker(){
		int mode;
		// The dialog is seeded with the day for the current interval: "m" with monthlyDay 15 gives
		// mode 2 and 15; "w" with weeklyDay 3 gives mode 1 and 3.
		int defaultValue=weeklyDay;
		// 2: monthly, 1: weekly
		if(interval.equals("m")){
			mode = 2;
			defaultValue=monthlyDay;
		}
		else {
			mode=1;
		}
		PeriodDialog periodDialog = new PeriodDialog(getActivityContext(), mode, defaultValue);
		periodDialog.show();
		periodDialog.showAltPanel();
		periodDialog.setConfirmListener(v -> {
			// The dialog's second value becomes monthlyDay and its first value weeklyDay. The
			// choice is only shown here; it is sent when the confirm view calls
			// cancelPeriodEditing.
			setPeriodFromPicker(periodDialog.getMode(),periodDialog.getSecondValue(), periodDialog.getFirstValue());
			refreshPeriodLabel();
			periodDialog.dismiss();
			// Moves focus onto the period label so the share-value field does not keep it.
			binding.statusText.requestFocus();
			binding.phoneField.clearFocus();
			Analytics.getInstance().logEvent("conf_cash_period","new_cashbox_Account_creation");
			
		});
	}

	/**
	 * Open the loan-count picker and show the chosen value.
	 */
	private void showLoansPicker(){
		PageNumberDialog pageDialog = new PageNumberDialog(getActivityContext(),null);
		pageDialog.show();
		pageDialog.setOnConfirmListener(v -> {
			
			Analytics.getInstance().logEvent("conf_count_cash","new_cashbox_Account_creation");

			// The chosen count is stored and shown, and any error from validateLoans is cleared.
			// It is saved only when errorText calls cancelLoansEditing.
			numberOfLoans = pageDialog.getSelectedPage();
			binding.hintText.setText(String.format(getString(StringIds.stringCashboxSettingCountCashPeriod) ,numberOfLoans));
			binding.hintText.setTextColor(Color.BLACK);
			binding.hintText.setError(null);
			pageDialog.dismiss();
		});
		// Reopens the picker on the previously chosen count; -1 leaves the dialog's own default.
		if(numberOfLoans!=-1)
			pageDialog.setSelectedPage(numberOfLoans);
	}


	/**
	 * Cancel name editing if the field is valid — restores normal display.
	 * If validation fails the method returns without leaving edit mode.
	 */
	private void cancelNameEditing(){
		// The validate methods return true on error, so an invalid name keeps edit mode open with
		// the error shown.
		if(validateName())return;
		nameEditing = false;
		binding.dateText.setVisibility(View.GONE);
		binding.iconImage.setVisibility(View.VISIBLE);
		binding.nameField.setEnabled(false);
		binding.nameField.clearFocus();
		KeyboardUtils.hideKeyboard(binding.nameField);
		// updateName validates again before sending; with a valid name that check passes.
		updateName();
	}

	/**
	 * Cancel period editing if the field is valid — restores the edit icon,
	 * hides the confirm view and saves the period.
	 */
	private void cancelPeriodEditing(){
		if(validatePeriod())return;
		periodEditing = false;
		binding.descriptionText.setVisibility(View.GONE);
		binding.photoImage.setVisibility(View.VISIBLE);
		binding.statusText.setEnabled(false);
		updatePeriod();
	}
	private void cancelLoansEditing(){
		if(validateLoans())return;
		loansEditing = false;
		binding.errorText.setVisibility(View.GONE);
		binding.badgeImage.setVisibility(View.VISIBLE);
		binding.hintText.setEnabled(false);
		updateLoans();
	}

	/**
	 * Cancel share-value editing if valid — restores the edit icon, hides the
	 * confirm view, and saves the new value.
	 */
	private void cancelShareValueEditing(){
		if(validateShareValue())return;
		shareValueEditing = false;
		binding.footerText.setVisibility(View.GONE);
		binding.closeImage.setVisibility(View.VISIBLE);
		binding.phoneField.setEnabled(false);
		binding.phoneField.clearFocus();
		KeyboardUtils.hideKeyboard(binding.phoneField);
		updateShareValue();

	}

	/** Return to the detail page of this cashbox. */
	private void leaveActivity() {
		// The detail page opens in a new task, and this screen finishes instead of returning to
		// whatever was below it.
		IntentNavigator.openCashboxDetailNewTask(getActivityContext(),cashboxId);
		finish();
	}



	/**
	 * Send the updated cashbox name to the server via {@link CashboxApi#updateCashboxSettings}.
	 * Validates first, then sends it together with the current share count, worried flag,
	 * bank account, type, and announcement settings.
	 */
	private void updateName(){
		if(validateName())return;

		// updateCashboxSettings takes the whole Cashbox, so the new name is written onto it before
		// the request.
		cashbox.setName(binding.nameField.getText().toString());
		binding.progressBar.setVisibility(View.VISIBLE);
		// Each update method sends this same full set of settings; only the field changed
		// beforehand differs.
		CashboxApi.updateCashboxSettings(cashbox, numberOfShares, cashbox.isWorried(),
				cashbox.getBankAccount(), cashbox.getType(), cashbox.getNotificationAnnounce(),
				cashbox.getSmsAnnounce(), new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object result) {
						binding.progressBar.setVisibility(View.GONE);
						// On success the changed cashbox is stored as a BoxOperation in
						// preferences, as every update path here does.
						DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));

						AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.stringNameChanged));
					}

					@Override
					public void onFailure(Throwable t, int code) {
						super.onFailure(t, code);
						binding.progressBar.setVisibility(View.GONE);
						AppUtils.showErrorDialog(getActivityContext(),t,code);
					}
				});
	}
	private void updatePeriod(){
		if(validatePeriod())return;

		// This local holds the draw day, not the interval string. For example, interval "w" and
		// weeklyDay 2 send day 2 with interval "w".
		int interval = this.interval.equals("m")? monthlyDay:weeklyDay;
		cashbox.getPeriod().setDayOfDraw(interval);
		cashbox.getPeriod().setInterval(this.interval);
		binding.progressBar.setVisibility(View.VISIBLE);
		CashboxApi.updateCashboxSettings(cashbox, numberOfShares, cashbox.isWorried(),
				cashbox.getBankAccount(), cashbox.getType(), cashbox.getNotificationAnnounce(),
				cashbox.getSmsAnnounce(), new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object result) {
						binding.progressBar.setVisibility(View.GONE);
						DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));

						AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.stringPeriodChanged));
					}

					@Override
					public void onFailure(Throwable t, int code) {
						super.onFailure(t, code);
						binding.progressBar.setVisibility(View.GONE);
						AppUtils.showErrorDialog(getActivityContext(),t,code);
					}
				});
	}
	private void updateLoans(){
		if(validateLoans())return;

		cashbox.getPeriod().setNumberOfLoans(numberOfLoans);
		binding.progressBar.setVisibility(View.VISIBLE);
		CashboxApi.updateCashboxSettings(cashbox, numberOfShares, cashbox.isWorried(),
				cashbox.getBankAccount(), cashbox.getType(), cashbox.getNotificationAnnounce(),
				cashbox.getSmsAnnounce(), new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object result) {
						binding.progressBar.setVisibility(View.GONE);
						DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));

						AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.stringCountOfCashLoanChanged));
					}

					@Override
					public void onFailure(Throwable t, int code) {
						super.onFailure(t, code);
						binding.progressBar.setVisibility(View.GONE);
						AppUtils.showErrorDialog(getActivityContext(),t,code);
					}
				});
	}
	/** Save the selected avatar image id and path; a chosen file is uploaded afterwards. */
	final void updateImage(){
		// A preset avatar sends a null path, so only the image id identifies it.
		String imagePath  = (avatarFile==null)?null:avatarFile.getPath();
		cashbox.setImageId(imageId);
		cashbox.setImagePath(imagePath);
		binding.progressBar.setVisibility(View.VISIBLE);
		CashboxApi.updateCashboxSettings(cashbox, numberOfShares, cashbox.isWorried(),
				cashbox.getBankAccount(), cashbox.getType(), cashbox.getNotificationAnnounce(),
				cashbox.getSmsAnnounce(), new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object result) {
						binding.progressBar.setVisibility(View.GONE);
						// For a custom file the settings are saved first and then updateAvatar
						// uploads the file; that upload shows the success toast and stores the
						// BoxOperation.
						if(avatarFile!=null){
							updateAvatar();
							return;
						}
						cashbox.setImageId(imageId);

						// The preset image and background colour are both looked up by imageId, so
						// it must be a valid index for both tables.
						Glide.with(getActivityContext())
								.load(CategoryIdTables.SECOND_LEVEL_IDS[imageId]).into(binding.avatarImage);
						binding.avatarImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),CategoryIdTables.GROUP_IDS[imageId]));
						DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));

						AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.stringImageChanged));
					}

					@Override
					public void onFailure(Throwable t, int code) {
						super.onFailure(t, code);
						binding.progressBar.setVisibility(View.GONE);
						AppUtils.showErrorDialog(getActivityContext(),t,code);

					}
				});
	}


	private void updateShareValue(){
		if(validateShareValue())return;

		// The share value is parsed from the field text after the toman label is removed.
		cashbox.getPeriod().setShareValue(parseShareValue());
		binding.progressBar.setVisibility(View.VISIBLE);

		CashboxApi.updateCashboxSettings(cashbox, numberOfShares, cashbox.isWorried(),
				cashbox.getBankAccount(), cashbox.getType(), cashbox.getNotificationAnnounce(),
				cashbox.getSmsAnnounce(), new ApiClient.BaseCallback() {
					@Override
					public void onSuccess(Object result) {
						binding.progressBar.setVisibility(View.GONE);
						DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));

						AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.stringShareValueChanged));
					}

					@Override
					public void onFailure(Throwable t, int code) {
						super.onFailure(t, code);
						binding.progressBar.setVisibility(View.GONE);
						AppUtils.showErrorDialog(getActivityContext(),t,code);
					}
				});
	}

	private void populateFields(){
		binding.nameField.setText(cashbox.getName());
		binding.nameField.setSelected(true);
		binding.nameField.setSelection(binding.nameField.length());
		// The text watchers are already attached by setupListeners, so this setText passes through
		// AmountFormatWatcher and the label watcher.
		binding.phoneField.setText(NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue()));
		binding.labelText.setVisibility(View.VISIBLE);
		binding.phoneField.setHint("");
		// numberOfLoans was already loaded from the period in setupListeners.
		binding.hintText.setText(String.format(getString(StringIds.stringLoansPayedCount), numberOfLoans));

		// Only the day for the stored interval is seeded; the other day keeps its default of 1.
		interval = cashbox.getPeriod().getInterval();
		if(interval.equals("m")){
			monthlyDay = cashbox.getPeriod().getDayOfDraw();

		}
		else {
			weeklyDay = cashbox.getPeriod().getDayOfDraw();

		}
		refreshPeriodLabel();
	}

	/**
	 * Apply a period selection from the {@link PeriodDialog}.
	 * Mode 1 selects the weekly interval, any other mode the monthly one.
	 *
	 * @param monthlyDay day of month for monthly interval
	 * @param weeklyDay  day index for weekly interval
	 */
	private void setPeriodFromPicker(int mode, int monthlyDay, int weeklyDay){
		if(mode==1){
			interval = "w";

		}
		else {
			interval = "m";
		}
		this.monthlyDay = monthlyDay;
		this.weeklyDay = weeklyDay;


	}

	/**
	 * Recompute the localized period label and display it in {@code statusText}.
	 */
	private void refreshPeriodLabel(){
		binding.statusText.setError(null);
		binding.statusText.setTextColor(Color.BLACK);
		String periodText;
		if(interval.equals("m")){
			periodText = String.format(getString(StringIds.stringCashboxSettingPaymentPeriod),String.valueOf(monthlyDay));
		}
		else {
			// weeklyDay is used as an index into WEEKDAY_IDS to get the weekday name.
			periodText = String.format(getString(StringIds.stringCashboxSettingPaymentPeriodWeekly),getString(CategoryIdTables.WEEKDAY_IDS[weeklyDay]));

		}
		binding.statusText.setText(periodText);
	}
	/** Upload the newly selected avatar file to the cashbox avatar endpoint. */
	private void updateAvatar(){
		binding.progressBar.setVisibility(View.VISIBLE);

		// The server returns a Cashbox whose custom avatar URL replaces the local one and is then
		// shown.
		CashboxApi.uploadCashboxAvatar(cashbox.getId(), avatarFile, new ApiClient.BaseCallback() {
			@Override
			public void onSuccess(Object o) {
				Cashbox response = (Cashbox) o;
				binding.progressBar.setVisibility(View.GONE);
				cashbox.setCustomAvatar(response.getCustomAvatar());
				Glide.with(getApplicationContext())
						.load(cashbox.getCustomAvatar())
						.into(binding.avatarImage);
				DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(cashbox));

				AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.stringImageChanged));
			}

			@Override
			public void onFailure(Throwable t, int code) {
				super.onFailure(t, code);
				binding.progressBar.setVisibility(View.GONE);
				AppUtils.showErrorDialog(getApplicationContext(),t,code);
			}
		});

	}

	/** Prepare the views and set click listeners for toggling between editing modes. */
	private void setupListeners() {
		installInputFilter(binding.nameField);
		// Seeds the counters before populateFields and before any update method reads them.
		numberOfShares=cashbox.getMembership().getNumberOfShares();
		numberOfLoans=cashbox.getPeriod().getNumberOfLoans();
		// Once the cashbox has transactions, all four edit icons are hidden, so none of those
		// fields can enter edit mode. The avatar stays editable.
		if(cashbox.getCashboxTransactionList().size()>0){
			binding.iconImage.setVisibility(View.GONE);
			binding.closeImage.setVisibility(View.GONE);
			binding.photoImage.setVisibility(View.GONE);
			binding.badgeImage.setVisibility(View.GONE);

		}
		if(cashbox.isDraft()){
			binding.contentLayout.setVisibility(View.GONE);
		}
		// onCreate has already rejected -1; an id of 0 skips loading the avatar.
		if(cashboxId!=0){

			if(cashbox.getCustomAvatar()==null) {
				// Without a custom avatar, an id above 3 falls back to 1 on the cached cashbox.
				// For example, a stored 4 becomes 1 before the table lookup.
				if (cashbox.getImageId() > 3)
					cashbox.setImageId(1);
				imageId = cashbox.getImageId();
				Glide.with(getActivityContext())
						.load(CategoryIdTables.SECOND_LEVEL_IDS[imageId]).into(binding.avatarImage);
				binding.avatarImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),CategoryIdTables.GROUP_IDS[imageId]));

			}
			else {
				// image id 4 marks a custom avatar
				imageId = 4;
				cashbox.setImageId(4);
				Glide.with(getApplicationContext())
						.load(cashbox.getCustomAvatar())
						.into(binding.avatarImage);
			}

		}
		// The amount formatter is added before the label watcher, so the label logic sees the
		// formatted text.
		binding.phoneField.addTextChangedListener(new AmountFormatWatcher(binding.phoneField));
		binding.phoneField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field hides the currency label and shows the fill hint. The first typed
				// character brings the label back and clears the hint.
				if (binding.phoneField.getText().toString().length() == 0){
					binding.labelText.setVisibility(View.GONE);
					binding.phoneField.setHint(StringIds.stringFillCashValue);
				}
				else if(binding.phoneField.getText().toString().length() >= 1 && binding.labelText.getVisibility() == View.GONE) {
					binding.labelText.setVisibility(View.VISIBLE);
					binding.phoneField.setHint("");
				}
			}
		});

		binding.iconImage.setOnClickListener(v -> {
			enableNameEditing();
		});

		binding.dateText.setOnClickListener(v -> {
			cancelNameEditing();
		});

		binding.closeImage.setOnClickListener(v -> {
			enableShareValueEditing();
		});

		binding.footerText.setOnClickListener(v -> {
			cancelShareValueEditing();
		});
		binding.photoImage.setOnClickListener(v -> {
			enablePeriodEditing();
		});

		binding.descriptionText.setOnClickListener(v -> {
			cancelPeriodEditing();
		});
		binding.badgeImage.setOnClickListener(v -> {
			enableLoansEditing();
		});

		binding.errorText.setOnClickListener(v -> {
			cancelLoansEditing();
		});
		binding.statusText.setOnClickListener(v -> {
			Analytics.getInstance().logEvent("cash_period","new_cashbox_Account_creation");
			showPeriodPicker();
		});

		binding.hintText.setOnClickListener(v -> {
			Analytics.getInstance().logEvent("count_cash","new_cashbox_Account_creation");
			showLoansPicker();
		});


		// The dialog reports through AvatarSourceListener, which writes imageId and avatarFile and
		// then calls updateImage.
		binding.logoImage.setOnClickListener(v -> {
			AvatarPickerDialog avatarDialog = new AvatarPickerDialog(this,cashbox);
			avatarDialog.setListener(new AvatarSourceListener(this));
			avatarDialog.show();
		});


	}

	/**
	 * Returns true when invalid: the name is empty or longer than 25 characters. For example, 26
	 * characters fail with the length message.
	 */
	private boolean validateName(){
		boolean error=false;
		if(binding.nameField.getText().toString().length()==0){
			TextStyler.getInstance().setErrorText(binding.nameField,getString(StringIds.stringAddCashboxNameEmpty));
			binding.nameField.requestFocus();
			error=true;
		}

		if(binding.nameField.getText().toString().length()>25){
			TextStyler.getInstance().setErrorText(binding.nameField,String.format(getString(StringIds.stringAddCashboxNameShort), 25));
			binding.nameField.requestFocus();
			return true;
		}

		return error;
	}
	/**
	 * Only an empty interval is rejected; interval is set only to "m", "w" or the stored period's
	 * value.
	 */
	private boolean validatePeriod(){
		if(interval.equals("")){

			TextStyler.getInstance().setErrorText(binding.statusText,getString(StringIds.stringIncorrectPeriod));

			return true;
		}
		return false;
	}
	private boolean validateLoans(){
		if(numberOfLoans==-1){

			TextStyler.getInstance().setErrorText(binding.hintText,getString(StringIds.stringEnterLoansCount));

			return true;
		}
		return false;
	}
	/**
	 * Returns true unless the parsed value is between 5,000 and 50,000,000 inclusive. For example,
	 * 4,999 and 50,000,001 both fail.
	 */
	private boolean validateShareValue(){
		boolean error= false;

		if(parseShareValue()<5000){

			TextStyler.getInstance().setErrorText(binding.phoneField,getString(StringIds.stringAddCashboxAmountWrong));
			binding.phoneField.requestFocus();
			error= true;
		}
		if(parseShareValue()>50000000){
			TextStyler.getInstance().setErrorText(binding.phoneField,getString(StringIds.stringInvalidShareValueHint));
			// Focus is requested only if the lower-bound check has not already done so.
			if(!error)
				binding.phoneField.requestFocus();
			return true;
		}
		return error;
	}
	/**
	 * Removes the localized toman label and converts the remaining text with
	 * PersianTextHelper.toDigitsLong.
	 */
	private long parseShareValue() {
		String text = binding.phoneField.getText().toString();
		text = text.replace(getString(StringIds.stringToman), "");
		return PersianTextHelper.toDigitsLong(text);
	}
}
