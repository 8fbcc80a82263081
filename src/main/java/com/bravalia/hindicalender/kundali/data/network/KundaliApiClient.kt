/*
 * Builds the shared Retrofit instance for the kundali server and wraps suspend calls so that
 * failures come back as an Either instead of being thrown. Repositories create their API
 * interfaces from this instance. PlaceViewModel derives a copy with a different base URL.
 */
package com.bravalia.hindicalender.kundali.data.network

import com.bravalia.hindicalender.dailyshare.network.ServerConfig
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.google.gson.JsonParser
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

object KundaliApiClient {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ServerConfig.KUNDALI_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * An HTTP error becomes Left with its status code and the JSON "message" from the body. If the
     * body is absent or unparsable, the status text is used instead. An IOException becomes Left
     * with NO_NETWORK, and other exceptions propagate.
     */
    suspend fun <T> safeCall(block: suspend () -> T): Either<ErrorModel, T> = try {
        Either.Right(block())
    } catch (e: HttpException) {
        val message = try {
            JsonParser().parse(e.response()?.errorBody()?.string()).asJsonObject.get("message").asString
        } catch (ignored: Exception) {
            e.message()
        }
        Either.Left(ErrorModel(e.code(), message))
    } catch (e: IOException) {
        Either.Left(ErrorModel(KundaliNetworkConstants.NO_NETWORK, e.message))
    }
}
