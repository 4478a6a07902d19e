package app.util.time

import app.dispatch.Dispatch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Sends a request and hands its result to one of two handlers on the SDK's thread. A reply
 * outside 2xx, or one without a body, goes to the failure handler.
 */
object CallbackExecutor {

    fun <T> execute(call: Call<T>, onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    Dispatch.dispatch { onSuccess(body) }
                } else {
                    Dispatch.dispatch { onFailure(HttpException(response)) }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                Dispatch.dispatch { onFailure(t) }
            }
        })
    }
}
