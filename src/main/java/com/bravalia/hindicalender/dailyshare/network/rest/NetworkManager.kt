/*
 * Turns each NetworkService endpoint into a one-line method, and every one of them calls the same
 * private send. send enqueues the call and reports the outcome to the listener exactly once:
 * success for a 2xx reply, failure otherwise. The manager keeps no state besides the service, so
 * threading and base URL are whatever the given service was built with.
 */
package com.bravalia.hindicalender.dailyshare.network.rest

import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.network.response.checklist.CreateCheckListRequest
import com.bravalia.hindicalender.network.response.checklist.CreateCheckListResponse
import com.bravalia.hindicalender.network.response.checklist.GetCheckListResponse
import com.bravalia.hindicalender.network.response.events.CreateEventResponse
import com.bravalia.hindicalender.network.response.events.CreateEventsRequest
import com.bravalia.hindicalender.network.response.events.UploadFileResponse
import com.bravalia.hindicalender.network.response.holiday.CreateHolidayRequest
import com.bravalia.hindicalender.network.response.holiday.CreateHolidayResponse
import com.bravalia.hindicalender.network.response.holiday.GetHolidayResponse
import com.bravalia.hindicalender.network.response.notes.CreateNotesRequest
import com.bravalia.hindicalender.network.response.notes.CreateNotesResponse
import com.bravalia.hindicalender.network.response.notes.GetNotesResponse
import com.google.gson.Gson
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends each REST call and hands the answer to the listener: the body on a 2xx answer, otherwise a
 * Throwable with the server's error (or message), or the transport failure itself.
 */
class NetworkManager(private val service: NetworkService) {

    /**
     * Listener calls run on the callback executor of the Retrofit instance behind the service;
     * with the service from NetworkModule that is the main thread.
     */
    private fun <T> send(call: Call<T>, listener: ResponseListner<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    // The body may be null on a 2xx reply, for example a 204 or 205, and is passed
                    // on unchanged.
                    listener.onSuccess(response.body())
                } else {
                    // runCatching absorbs both a failed read and malformed JSON, leaving body
                    // null; a missing error body gives fromJson(null), which also returns null.
                    val body = runCatching {
                        Gson().fromJson(response.errorBody()?.string(), BaseResponse::class.java)
                    }.getOrNull()
                    // The server's error text wins, then its message, then the status code, e.g.
                    // "HTTP 404" for an empty or non-JSON error body; an empty error string is
                    // still used, since only null falls through.
                    listener.onFailure(Throwable(body?.error ?: body?.message ?: "HTTP ${response.code()}"))
                }
            }

            // Transport failures, cancellation and failures to convert a successful body all
            // arrive here with the original Throwable.
            override fun onFailure(call: Call<T>, t: Throwable) = listener.onFailure(t)
        })
    }

    /**
     * Each method pairs one service call with its listener; an id argument fills the {id} segment
     * of the path.
     */
    fun createEvent(listener: ResponseListner<CreateEventResponse>, request: CreateEventsRequest) =
        send(service.createEvent(request), listener)

    fun updateEvent(listener: ResponseListner<BaseResponse>, request: CreateEventsRequest, id: String) =
        send(service.updateEvent(request, id), listener)

    fun deleteEvent(listener: ResponseListner<BaseResponse>, id: String) =
        send(service.deleteEvent(id), listener)

    /**
     * The caller builds each part, with its name, filename and media type; all of them go out in
     * one multipart request.
     */
    fun uploadFiles(listener: ResponseListner<UploadFileResponse>, files: List<MultipartBody.Part>) =
        send(service.uploadFiles(files), listener)

    fun createHoliday(listener: ResponseListner<CreateHolidayResponse>, request: CreateHolidayRequest) =
        send(service.createHoliday(request), listener)

    fun updateHoliday(listener: ResponseListner<CreateHolidayResponse>, request: CreateHolidayRequest, id: String) =
        send(service.updateHoliday(request, id), listener)

    fun deleteHoliday(listener: ResponseListner<BaseResponse>, id: String) =
        send(service.deleteHoliday(id), listener)

    fun getHoliday(listener: ResponseListner<GetHolidayResponse>) = send(service.getHoliday(), listener)

    fun createNotes(listener: ResponseListner<CreateNotesResponse>, request: CreateNotesRequest) =
        send(service.createNotes(request), listener)

    fun updateNotes(listener: ResponseListner<CreateNotesResponse>, request: CreateNotesRequest, id: String) =
        send(service.updateNotes(request, id), listener)

    fun deleteNotes(listener: ResponseListner<BaseResponse>, id: String) =
        send(service.deleteNotes(id), listener)

    fun getNotes(listener: ResponseListner<GetNotesResponse>) = send(service.getNotes(), listener)

    fun createCheckList(listener: ResponseListner<CreateCheckListResponse>, request: CreateCheckListRequest) =
        send(service.createCheckList(request), listener)

    fun updateCheckList(listener: ResponseListner<BaseResponse>, request: CreateCheckListRequest, id: String) =
        send(service.updateCheckList(request, id), listener)

    fun deleteCheckList(listener: ResponseListner<BaseResponse>, id: String) =
        send(service.deleteCheckList(id), listener)

    fun getCheckList(listener: ResponseListner<GetCheckListResponse>) = send(service.getCheckList(), listener)
}
