package ir.calrovan.sdk.farashenasa;

import android.content.Context;

import androidx.annotation.Keep;

import ir.calrovan.sdk.farashenasa.verification.ui.FinalResultModel;

/**
 * This is interface defined for handling the called result<br>
 * If the result is successful, the onSuccess() will be called<br>
 * If the results are unsuccessful, the onFailure() will be called.
 */
@Keep
public interface AuthStateListener {

    /**
     * This function is triggered when the result is successful.
     *
     * @param context of ui state for event
     * @param result  is the result of authentication
     */
    void onSuccess(Context context, FinalResultModel result);

    /**
     * This function is triggered when the result is unsuccessful.
     *
     * @param context of ui state for event
     * @param result  is the result of authentication
     */
    void onFailure(Context context, FinalResultModel result);
}
