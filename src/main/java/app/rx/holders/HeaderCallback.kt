package app.rx.holders

import app.dispatch.Dispatch
import app.dispatch.DefaultDispatcher
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands one header of a reply to onHeader, on the SDK's thread. data is logged when the reply
 * lacks the header or the request fails.
 */
class HeaderCallback<T>(
    private val headerName: String,
    private val onHeader: (String) -> Unit,
    private val data: Array<Pair<String, Any?>>,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val value = response.headers()[headerName]
        if (value != null) {
            Dispatch.dispatch { onHeader(value) }
        } else {
            DefaultDispatcher.logger.warn(
                "Network", "Reply has no $headerName header", "Code" to response.code(), *data
            )
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        DefaultDispatcher.logger.error("Network", "Request failed", t, *data)
    }
}
