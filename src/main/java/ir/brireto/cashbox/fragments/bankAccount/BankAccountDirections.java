/*
 * Builds navigation requests for two bank-account destinations, one factory method per
 * destination. Each request is a NavDirections object that keeps its arguments in a private
 * HashMap under the same string keys the destination reads back. getArguments copies that map into
 * a new Bundle, getActionId supplies the navigation action resource id, and the typed getters read
 * from the map. equals and hashCode use the stored values plus the action id, so two requests
 * built from the same inputs are interchangeable. Constructors are private, so a caller can only
 * get an instance from the static factories.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import app.res.ResourceIds;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import java.util.HashMap;

public abstract class BankAccountDirections {

    /**
     * Passes both values straight to the private constructor. A null ownershipType fails there
     * with IllegalArgumentException. createAccount is a primitive, so it needs no check.
     */
    public static ToAddBankAccount toAddBankAccount(String ownershipType,
            boolean createAccount) {
        return new ToAddBankAccount(ownershipType, createAccount);
    }

    public static ToBankAccountTransaction toBankAccountTransaction(
            String selectedCard) {
        return new ToBankAccountTransaction(selectedCard);
    }

    /**
     * Request for the add-bank-account action, carrying ownership_type (String) and create_account
     * (boolean).
     */
    public static class ToAddBankAccount implements NavDirections {
        /**
         * Raw map from argument name to value, holding a String or a Boolean. The constructor sets
         * every key, and nothing in this class changes them afterwards.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToAddBankAccount(String ownershipType, boolean createAccount) {
            // The check runs before any put, so a null ownershipType never produces an instance.
            if (ownershipType == null) {
                throw new IllegalArgumentException("Argument \"ownership_type\" is marked as non-null but was passed a null value.");
            }
            arguments.put("ownership_type", ownershipType);
            arguments.put("create_account", createAccount);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A new Bundle is built on every call, so a caller that edits the returned Bundle does
            // not change this object.
            Bundle __result = new Bundle();
            if (arguments.containsKey("ownership_type")) {
                String ownershipType = (String) arguments.get("ownership_type");
                __result.putString("ownership_type", ownershipType);
            }
            if (arguments.containsKey("create_account")) {
                // The constructor stored this value from a primitive boolean, so the unboxing cast
                // never sees null.
                boolean createAccount = (Boolean) arguments.get("create_account");
                __result.putBoolean("create_account", createAccount);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Every instance of this class returns the same resource id. The id still takes part
            // in equals and hashCode.
            return ResourceIds.toAddBankAccount;
        }

        @SuppressWarnings("unchecked")
        public boolean getCreateAccount() {
            // Casts the raw map value back to Boolean and unboxes it. The constructor always sets
            // this key.
            return (Boolean) arguments.get("create_account");
        }

        @SuppressWarnings("unchecked")
        public String getOwnershipType() {
            return (String) arguments.get("ownership_type");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Comparing with getClass() rather than instanceof means an object of any other
            // direction class never compares equal, even with matching keys.
            if (object != null && getClass() == object.getClass()) {
                ToAddBankAccount that = (ToAddBankAccount) object;
                if (arguments.containsKey("ownership_type") != that.arguments.containsKey("ownership_type")) {
                    return false;
                }
                // Null-safe string comparison. In practice both values are non-null, because the
                // constructor rejects null.
                if (getOwnershipType() != null ? !getOwnershipType().equals(that.getOwnershipType()) : that.getOwnershipType() != null) {
                    return false;
                }
                if (arguments.containsKey("create_account") != that.arguments.containsKey("create_account")) {
                    return false;
                }
                if (getCreateAccount() != that.getCreateAccount()) {
                    return false;
                }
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
            // Example: ownershipType hash h and createAccount=true give ((31 + h)*31 + 1)*31 +
            // getActionId().
            result = 31 * result + (getOwnershipType() != null ? getOwnershipType().hashCode() : 0);
            // A boolean contributes 1 for true and 0 for false, which matches the != comparison in
            // equals.
            result = 31 * result + (getCreateAccount() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Builds a debug string with the action id and both arguments, for example
            // ToAddBankAccount(actionId=…){ownershipType=x, createAccount=true}.
            return "ToAddBankAccount(actionId=" + getActionId() + "){"
                    + "ownershipType=" + getOwnershipType()
                    + ", createAccount=" + getCreateAccount()
                    + "}";
        }
    }

    /**
     * Request for the bank-account-transaction action, carrying a single selected_card string.
     */
    public static class ToBankAccountTransaction implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToBankAccountTransaction(String selectedCard) {
            // Rejects null before storing it, so getSelectedCard never returns null on a built
            // instance.
            if (selectedCard == null) {
                throw new IllegalArgumentException("Argument \"selected_card\" is marked as non-null but was passed a null value.");
            }
            arguments.put("selected_card", selectedCard);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Copies the one stored argument into a new Bundle under selected_card, the key the
            // destination reads.
            Bundle __result = new Bundle();
            if (arguments.containsKey("selected_card")) {
                String selectedCard = (String) arguments.get("selected_card");
                __result.putString("selected_card", selectedCard);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed action id shared by all instances of this class.
            return ResourceIds.toBankAccountTransaction;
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
                ToBankAccountTransaction that = (ToBankAccountTransaction) object;
                if (arguments.containsKey("selected_card") != that.arguments.containsKey("selected_card")) {
                    return false;
                }
                // Null-safe equality on the card string. After that, only the action id can still
                // make two instances differ.
                if (getSelectedCard() != null ? !getSelectedCard().equals(that.getSelectedCard()) : that.getSelectedCard() != null) {
                    return false;
                }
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
            // Example: selectedCard hash h gives (31 + h)*31 + getActionId().
            result = 31 * result + (getSelectedCard() != null ? getSelectedCard().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Debug string showing the action id and the selected card.
            return "ToBankAccountTransaction(actionId=" + getActionId() + "){"
                    + "selectedCard=" + getSelectedCard()
                    + "}";
        }
    }
}
