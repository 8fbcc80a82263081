/*
 * Retrofit interface for events, holidays, notes and checklists, each with POST to create, PUT by
 * id to update and DELETE by id. Holidays, notes and checklists also have a GET that lists them,
 * and one endpoint uploads files as a multipart request. Paths are relative, so they resolve under
 * the base URL the Retrofit instance was given; bodies and replies go through its Gson converter.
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
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.*

/** The REST API under ServerConfig.REST_BASE_URL. */
interface NetworkService {
    // A relative path is appended after the base URL's last slash; REST_BASE_URL ends in "api/",
    // so this call goes to api/events.
    @POST("events")
    fun createEvent(@Body request: CreateEventsRequest): Call<CreateEventResponse>

    // The id is percent-encoded into one path segment; a null id makes Retrofit throw
    // IllegalArgumentException when the call is built.
    @PUT("events/{id}")
    fun updateEvent(@Body request: CreateEventsRequest, @Path("id") id: String): Call<BaseResponse>

    @DELETE("events/{id}")
    fun deleteEvent(@Path("id") id: String): Call<BaseResponse>

    // A List<MultipartBody.Part> parameter takes an unnamed @Part, and each element becomes its
    // own part with its own headers.
    @Multipart
    @POST("files")
    fun uploadFiles(@Part files: List<MultipartBody.Part>): Call<UploadFileResponse>

    @POST("holidays")
    fun createHoliday(@Body request: CreateHolidayRequest): Call<CreateHolidayResponse>

    @PUT("holidays/{id}")
    fun updateHoliday(@Body request: CreateHolidayRequest, @Path("id") id: String): Call<CreateHolidayResponse>

    @DELETE("holidays/{id}")
    fun deleteHoliday(@Path("id") id: String): Call<BaseResponse>

    // Replies that cannot be converted to GetHolidayResponse reach the caller's Callback.onFailure
    // even when the status is 2xx.
    @GET("holidays")
    fun getHoliday(): Call<GetHolidayResponse>

    @POST("notes")
    fun createNotes(@Body request: CreateNotesRequest): Call<CreateNotesResponse>

    @PUT("notes/{id}")
    fun updateNotes(@Body request: CreateNotesRequest, @Path("id") id: String): Call<CreateNotesResponse>

    @DELETE("notes/{id}")
    fun deleteNotes(@Path("id") id: String): Call<BaseResponse>

    @GET("notes")
    fun getNotes(): Call<GetNotesResponse>

    @POST("checklists")
    fun createCheckList(@Body request: CreateCheckListRequest): Call<CreateCheckListResponse>

    @PUT("checklists/{id}")
    fun updateCheckList(@Body request: CreateCheckListRequest, @Path("id") id: String): Call<BaseResponse>

    @DELETE("checklists/{id}")
    fun deleteCheckList(@Path("id") id: String): Call<BaseResponse>

    @GET("checklists")
    fun getCheckList(): Call<GetCheckListResponse>
}
