package com.lorredex.push;

import org.json.JSONObject;

/**
 * Receives the data of a deferred deep link once the server has returned it.
 */
public interface DeferredDataListener {

    void onDataReceived(JSONObject data);
}
