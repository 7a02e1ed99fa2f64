package app.network

import retrofit2.HttpException
import retrofit2.Response

/** Turns a Retrofit response into its body, or into the error it stands for. */
object ResponseHandler {
    /** The body of a successful [response] (Unit when it has none); an unsuccessful one throws. */
    fun unwrap(response: Response<*>): Any {
        if (!response.isSuccessful) throw toException(response)
        return response.body() ?: Unit
    }

    fun toException(response: Response<*>): Throwable = HttpException(response)
}
