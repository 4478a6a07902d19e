/*
 * Carries a draft list of installments plus a template flag, and adds static helpers that read a
 * server response. Two helpers inspect the JSON body: one checks whether the draft is valid and
 * one picks the refusal text resource. The other two inspect an error and HTTP code: one detects
 * the interest-limit rejection and one builds a message to show the user.
 */
package ir.brireto.cashbox.models.zenmetec;

import res.ResourceIds;

import app.util.ErrorMessageParser;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models._BaseModel;

import java.util.ArrayList;

public class DraftInstallment extends _BaseModel {
    @SerializedName("installments")
    private ArrayList<Installment> installments;
    @SerializedName("from_template")
    private boolean fromTemplate;

    public ArrayList<Installment> getInstallments() {
        return installments;
    }

    public boolean isFromTemplate() {
        return fromTemplate;
    }

    public void setFromTemplate(boolean fromTemplate) {
        this.fromTemplate = fromTemplate;
    }

    public void setInstallments(ArrayList<Installment> installments) {
        this.installments = installments;
    }

    /**
     * Returns false on a null response, a missing "is_valid" key or a non-primitive value, so only
     * an explicit true primitive passes.
     */
    public static boolean isValid(JsonObject response) {
        JsonElement valid = response == null ? null : response.get("is_valid");
        return valid != null && valid.isJsonPrimitive() && valid.getAsBoolean();
    }

    /**
     * A "due_date_errors" array with at least one entry picks the due-date text. A null response,
     * a missing key, a non-array value or an empty array all fall back to the default text.
     */
    public static int refusalOf(JsonObject response) {
        JsonElement dueDateErrors = response == null ? null : response.get("due_date_errors");
        return dueDateErrors != null && dueDateErrors.isJsonArray() && dueDateErrors.getAsJsonArray().size() > 0 ? ResourceIds.dueDateRefusal : ResourceIds.defaultRefusal;
    }

    /**
     * Matches only a 400 code whose message contains this exact English sentence, so any change to
     * the server wording makes this return false.
     */
    public static boolean isInterestOverLimit(Throwable e, int responseCode) {
        return responseCode == 400 && e != null && e.getMessage() != null && e.getMessage().contains("Interest cannot be more than 4%.");
    }

    /**
     * Codes of 500 and above always give the server-error text without reading the error. Every
     * other code is passed to the parser with the server and generic texts as fallbacks.
     */
    public static String failureOf(Context context, Throwable error, int code) {
        if (code >= 500) return context.getString(ResourceIds.serverErrorMessage);
        return ErrorMessageParser.resolveErrorMessage(
                context,
                error,
                code,
                ResourceIds.serverErrorMessage,
                ResourceIds.genericErrorMessage
        );
    }
}
