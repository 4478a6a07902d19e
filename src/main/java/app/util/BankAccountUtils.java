/*
 * Sends the add-bank-account and mark-member-verified requests to the server and records an
 * analytics event for each outcome. submitAccount reports success to its listener even when the
 * returned account is not active, logging an inquiry failure alongside. addAccount appends the
 * returned account to the cached user's account list before it tells its listener. The state "act"
 * is what counts as active, both in the callbacks and in hasActiveAccount.
 */
package app.util;

import api2.ApiClient;
import api2.CashboxApi2;

import analytics.Analytics;
import app.network2.ModelManager;

import ir.brireto.cashbox.models.BankAccount;

import java.util.List;

public abstract class BankAccountUtils {
    public static void logAddSubmitted(String source, boolean sheba, BankAccount.OwnershipType ownershipType) {
        Analytics.capture("bank_account_add_submitted",
                Analytics.newProperties()
                        .put("account_type", sheba ? "iban" : "card")
                        .put("is_sheba", sheba)
                        .put("ownership_type", ownershipType)
                        .put("source", source));
    }

    public static void submitAccount(String value, String normalizedValue, BankAccount.OwnershipType ownershipType, String source, ApiClient.ResponseCallback listener) {
        CashboxApi2.addBankAccount(value, normalizedValue, ownershipType, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                verifyAccount((BankAccount) result);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                // Status 406 is logged as a duplicate account and every other failure as a generic
                // error; the listener then gets the original error and status.
                logAddFailure(source, statusCode, isDuplicateStatus(statusCode) ? "duplicate" : "error");
                listener.onFailure(error, statusCode);
            }

            public void verifyAccount(BankAccount result) {
                // An inactive result still reaches the listener as a success; only the analytics
                // event records the failed inquiry, with 201 as its status.
                if (!isActiveAccount(result)) {
                    logAddFailure(source, 201, "inquiry_failed");
                }
                listener.onSuccess(result);
            }
        });
    }

    private static void logAddFailure(String source, int statusCode, String reason) {
        Analytics.capture("bank_account_add_failed",
                Analytics.newProperties()
                        .put("source", source)
                        .put("status", statusCode > 0 ? statusCode : null)
                        .put("reason", reason));
    }

    public static boolean isDuplicateStatus(int statusCode) {
        return statusCode == 406;
    }

    public static boolean isActiveAccount(BankAccount account) {
        return account != null && "act".equals(account.getState());
    }

    /**
     * Matching is exact string equality, so value must be normalized the same way as the stored
     * numbers. For an IBAN only member-owned accounts count; for a card any ownership type
     * matches. Each element of accounts is cast to BankAccount, and a null value never matches.
     */
    public static boolean hasActiveAccount(List accounts, boolean sheba, String value) {
        if (value == null) return false;
        for (Object o : accounts) {
            BankAccount ba = (BankAccount) o;
            boolean active = "act".equals(ba.getState());
            boolean match = sheba
                    ? BankAccount.OwnershipType.MEMBER_OWNED.getValue().equals(ba.getOwnershipType()) && value.equals(ba.getShebaNumber())
                    : value.equals(ba.getCardNumber());
            if (active && match) return true;
        }
        return false;
    }

    public static void addAccount(BankAccount account, String source, ApiClient.ResponseCallback listener) {
        CashboxApi2.markMemberVerified(account.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                verifyAccount((BankAccount) result);
            }

            public void verifyAccount(BankAccount result) {
                // A null server result falls back to the account passed in; otherwise the returned
                // account is used, with its full name taken from that account.
                BankAccount finalResult = result == null ? account : result.withFullNameOf(account);
                // The cached user list is updated before analytics and the listener run, so the
                // listener already sees the new account there.
                ModelManager.getInstance().getUser().getBankAccounts().add(finalResult);
                Analytics.capture("bank_account_added",
                        Analytics.newProperties()
                                .put("bank_account_id", finalResult.getId())
                                .put("ownership_type", finalResult.getOwnershipType())
                                .put("source", source));
                listener.onSuccess(finalResult);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                // Unlike submitAccount, a failure here is always logged as "error", with no
                // duplicate check.
                logAddFailure(source, statusCode, "error");
                listener.onFailure(error, statusCode);
            }
        });
    }
}
