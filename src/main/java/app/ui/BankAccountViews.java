/*
 * Fills a detail row from a BankAccount: bank logo and name, the owner name (hidden when empty),
 * an optional source title, and one account number with a copy action. A card number is preferred;
 * when it is empty after cleanup, the IBAN/Sheba value is used, and when both are empty the number
 * row is hidden and textThree is shown instead.
 */
package app.ui;

import app.res.StringIds;

import analytics.Analytics;

import app.databinding.DetailRowBinding;

import app.util.AppUtils;
import app.util.BankLookup;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import android.content.Context;
import android.view.View;

import ir.brireto.cashbox.models.BankAccount;

import java.util.Locale;

public abstract class BankAccountViews {
  public static void bindBankAccount(DetailRowBinding binding, BankAccount bankAccount, boolean hideSource, CharSequence sourceTitle, String analyticsSource) {
    Context context = binding.getRoot().getContext();
    binding.rowIcon.setImageResource(BankLookup.getLogoIdByName(bankAccount.getBankSlug()));
    String ownerName = bankAccount.getOwnerName();
    binding.textTwo.setVisibility(ownerName.isEmpty() ? View.GONE : View.VISIBLE);
    binding.textTwo.setText(ownerName);
    binding.textOne.setText(bankAccount.getBankName());
    binding.textFour.setVisibility(hideSource ? View.GONE : View.VISIBLE);
    binding.textFour.setText(sourceTitle);
    // Spaces and hyphens are stripped, so "1234-5678 90" becomes "1234567890"; a null card number
    // becomes empty, which selects the Sheba branch below.
    String cardNumber = bankAccount.getCardNumber() == null ? "" : bankAccount.getCardNumber().replaceAll("[\\s-]", "");
    boolean isCard = !cardNumber.isEmpty();
    if (!isCard) {
      // Locale.US keeps the uppercasing of letters independent of the device locale, for example
      // the Turkish dotted and dotless i.
      cardNumber = bankAccount.ibanOrSheba().replaceAll("[\\s-]", "").toUpperCase(Locale.US);
    }
    binding.rowLayout.setVisibility(cardNumber.isEmpty() ? View.GONE : View.VISIBLE);
    binding.textThree.setVisibility(cardNumber.isEmpty() ? View.VISIBLE : View.GONE);
    if (cardNumber.isEmpty()) {
      return;
    }
    String label = context.getString(isCard ? StringIds.card_number_label : StringIds.sheba_number_label);
    binding.textSix.setText(label);
    // Only the displayed text gets separators; the copy action below receives the bare digits held
    // in cardNumber.
    binding.textFive.setText(NumberFormatUtils.insertSeparator(cardNumber, ' '));
    String kind = isCard ? "card" : "sheba";
    // The copy handler runs two callbacks: an analytics event tagged with the caller's source and
    // "card" or "sheba", and a success toast.
    IntentNavigator.bindCopyOnClick(binding.valueText, context.getString(StringIds.copy_number_description, label), label, cardNumber,
        () -> Analytics.capture("bank_account_number_copied",
            Analytics.newProperties().add("source", analyticsSource).add("kind", kind)),
        () -> AppUtils.showSuccessToast(context, context.getString(StringIds.number_copied)));
  }
}
