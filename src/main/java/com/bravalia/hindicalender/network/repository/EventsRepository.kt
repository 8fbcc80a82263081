/*
 * Wraps NetworkManager's event calls. Each call passes its own listener, which on success mirrors
 * the change into the local events table through EventDao on an io thread. That listener then
 * forwards the response to the caller's listener; failures are forwarded unchanged. The caller's
 * onSuccess runs without waiting for the database write. uploadFiles reads every attachment into
 * multipart parts first and reports a read error through the same listener.
 */
package com.bravalia.hindicalender.network.repository

import android.app.Application
import android.content.Context
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.LogUtil
import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.dailyshare.network.NetworkModule
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkManager
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bravalia.hindicalender.database.EventDao
import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.network.model.events.Event
import com.bravalia.hindicalender.network.response.events.CreateEventResponse
import com.bravalia.hindicalender.network.response.events.CreateEventsRequest
import com.bravalia.hindicalender.network.response.events.UploadFileResponse
import com.bravalia.hindicalender.network.workmanager.NotificationData
import com.bravalia.hindicalender.network.workmanager.WorkManagerSetNotification
import com.bravalia.hindicalender.ui.events.Attachment
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The REST client shared by all repositories; the first getRepository() of any of them sets it. */
var mNetworkManager: NetworkManager? = null

var eventsDataManager: EventsRepository? = null

/**
 * Keeps the server and the local events table in step: the server first, then the local row on
 * success, then the reminder of an event that has one.
 */
class EventsRepository {

    companion object {
        /**
         * Creates the shared NetworkManager only if no repository has set it yet. After the first
         * call both globals are set, so later calls return the same instance.
         */
        fun getRepository(): EventsRepository? {
            if (mNetworkManager == null) {
                mNetworkManager = NetworkManager(NetworkModule.providesNetworkService())
            }
            if (eventsDataManager == null) {
                eventsDataManager = EventsRepository()
            }
            return eventsDataManager
        }
    }

    var TAG: String = "EventsRepository"

    fun createEvent(responseListener: ResponseListner<CreateEventResponse>, request: CreateEventsRequest) {
        mNetworkManager?.createEvent(object : ResponseListner<CreateEventResponse> {
            override fun onSuccess(response: CreateEventResponse?) {
                // A response without data skips the local insert but still reports success to the
                // caller.
                response?.data?.let { event ->
                    val entity = EntityEvent.ModelMapper.from(event)
                    // The insert only gets scheduled here. The caller's onSuccess below can run
                    // before the row exists.
                    writeToDB(entity) { it.insert(entity) }
                }
                responseListener.onSuccess(response)
            }

            override fun onFailure(t: Throwable?) = responseListener.onFailure(t)
        }, request)
    }

    /** The server answers no event, so the local row takes the request's values and event's files. */
    fun updateEvent(event: EntityEvent, id: String, responseListener: ResponseListner<BaseResponse>, request: CreateEventsRequest) {
        mNetworkManager?.updateEvent(object : ResponseListner<BaseResponse> {
            override fun onSuccess(response: BaseResponse?) {
                val entity = EntityEvent.ModelMapper.from(request.run {
                    Event(id, title, description, isReminder, fromDate, toDate, fromTime, toTime, allDay, location, reminderDate, reminderTime)
                })
                // rowId is the local key; without copying it, update() would not match the stored
                // row.
                entity.rowId = event.rowId
                entity.file = event.file
                writeToDB(entity) { it.update(entity) }
                responseListener.onSuccess(response)
            }

            override fun onFailure(t: Throwable?) = responseListener.onFailure(t)
        }, request, id)
    }

    fun deleteEvent(id: String, responseListener: ResponseListner<BaseResponse>) {
        mNetworkManager?.deleteEvent(object : ResponseListner<BaseResponse> {
            override fun onSuccess(response: BaseResponse?) {
                // Passing null as the entity skips the reminder step in writeToDB.
                writeToDB(null) { it.deleteById(id) }
                responseListener.onSuccess(response)
            }

            override fun onFailure(t: Throwable?) = responseListener.onFailure(t)
        }, id)
    }

    /** Sends each attachment's content as a part named after the last segment of its uri. */
    fun uploadFiles(context: Context, files: ArrayList<Attachment>, responseListener: ResponseListner<UploadFileResponse>) {
        // Every file is read fully into memory before any request is sent. One failure (a null
        // uri, a null stream or a read error) calls onFailure and sends nothing.
        val parts = try {
            files.map {
                val uri = it.uri!!
                val bytes = context.contentResolver.openInputStream(uri)!!.use { input -> input.readBytes() }
                // An unknown content type gives a null media type, so the part goes out without
                // one.
                val type = context.contentResolver.getType(uri)?.toMediaTypeOrNull()
                // Every part uses the field name "files". The file name is the uri's last path
                // segment, so a uri ending in "/document/42" is sent as "42".
                MultipartBody.Part.createFormData("files", uri.lastPathSegment, bytes.toRequestBody(type))
            }
        } catch (e: Exception) {
            responseListener.onFailure(e)
            return
        }
        mNetworkManager?.uploadFiles(responseListener, parts)
    }

    /**
     * When the write completes, the success callback runs on the main thread and schedules a
     * reminder only for an entity whose isReminder is true. Errors are only logged.
     */
    private fun writeToDB(entity: EntityEvent?, job: (EventDao) -> Unit): Disposable {
        return Completable.fromAction { job(CalendarApplication.getDatabase().eventDao()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (entity?.isReminder == true) {
                    // startManager takes the reminder time from the entity's reminderTimeDB and
                    // schedules nothing when that time is null or already past.
                    WorkManagerSetNotification.startManager(
                        CalendarApplication.getContext() as Application,
                        NotificationData.ModelMapper.from(entity)
                    )
                }
            }, { err -> LogUtil.error(TAG, err.message) })
    }
}
