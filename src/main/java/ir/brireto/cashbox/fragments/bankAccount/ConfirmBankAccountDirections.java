/*
 * Builds the navigation request for the bank-account confirmation destination. The request carries
 * three arguments: is_sheba and create_account as booleans, and selected_card as a non-null
 * string. The values sit in a private HashMap until getArguments copies them into a new Bundle for
 * the navigation library. The getters, equals, hashCode and toString all read back from that map.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import app.res.ResourceIds;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import java.util.HashMap;

public abstract class ConfirmBankAccountDirections {

    /**
     * Only entry point, because the constructor is private. A null selectedCard makes it throw
     * IllegalArgumentException.
     */
    public static ToBankAccountConfirmation toBankAccountConfirmation(boolean isSheba,
            String selectedCard, boolean createAccount) {
        return new ToBankAccountConfirmation(isSheba, selectedCard, createAccount);
    }

    public static class ToBankAccountConfirmation implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToBankAccountConfirmation(boolean isSheba, String selectedCard,
                boolean createAccount) {
            // is_sheba is put before the null check on selectedCard. If the check throws, the
            // constructor never completes and the partly filled object never escapes.
            arguments.put("is_sheba", isSheba);
            if (selectedCard == null) {
                throw new IllegalArgumentException("Argument \"selected_card\" is marked as non-null but was passed a null value.");
            }
            arguments.put("selected_card", selectedCard);
            arguments.put("create_account", createAccount);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Writes each present key into a fresh Bundle with the typed put method that matches
            // its stored type, two booleans and one string.
            Bundle __result = new Bundle();
            if (arguments.containsKey("is_sheba")) {
                boolean isSheba = (Boolean) arguments.get("is_sheba");
                __result.putBoolean("is_sheba", isSheba);
            }
            if (arguments.containsKey("selected_card")) {
                String selectedCard = (String) arguments.get("selected_card");
                __result.putString("selected_card", selectedCard);
            }
            if (arguments.containsKey("create_account")) {
                boolean createAccount = (Boolean) arguments.get("create_account");
                __result.putBoolean("create_account", createAccount);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Constant action id for this request type.
            return ResourceIds.toBankAccountConfirmation;
        }

        @SuppressWarnings("unchecked")
        public boolean getCreateAccount() {
            return (Boolean) arguments.get("create_account");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsSheba() {
            // Unboxes the Boolean stored from the primitive constructor argument, so it is never
            // null.
            return (Boolean) arguments.get("is_sheba");
        }

        @SuppressWarnings("unchecked")
        public String getSelectedCard() {
            return (String) arguments.get("selected_card");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToBankAccountConfirmation that = (ToBankAccountConfirmation) object;
                // The constructor always puts every key, so these containsKey comparisons always
                // agree between two instances. Equality rests on the value checks and on getActionId().
                if (arguments.containsKey("is_sheba") != that.arguments.containsKey("is_sheba")) {
                    return false;
                }
                if (getIsSheba() != that.getIsSheba()) {
                    return false;
                }
                if (arguments.containsKey("selected_card") != that.arguments.containsKey("selected_card")) {
                    return false;
                }
                // Null-safe string comparison. selectedCard is non-null on every built instance.
                if (getSelectedCard() != null ? !getSelectedCard().equals(that.getSelectedCard()) : that.getSelectedCard() != null) {
                    return false;
                }
                if (arguments.containsKey("create_account") != that.arguments.containsKey("create_account")) {
                    return false;
                }
                if (getCreateAccount() != that.getCreateAccount()) {
                    return false;
                }
                // Both objects are of this class, so their action ids match and this check does
                // not change the result.
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: isSheba=true, selectedCard hash h and createAccount=false give ((32*31 +
            // h)*31 + 0)*31 + getActionId(). Int overflow wraps silently.
            result = 31 * result + (getIsSheba() ? 1 : 0);
            result = 31 * result + (getSelectedCard() != null ? getSelectedCard().hashCode() : 0);
            // create_account is folded in third, so swapping which boolean is true changes the
            // hash. For example, isSheba=false with createAccount=true differs from the reverse.
            result = 31 * result + (getCreateAccount() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Debug string listing the action id and all three arguments in constructor order.
            return "ToBankAccountConfirmation(actionId=" + getActionId() + "){"
                    + "isSheba=" + getIsSheba()
                    + ", selectedCard=" + getSelectedCard()
                    + ", createAccount=" + getCreateAccount()
                    + "}";
        }
    }
}
