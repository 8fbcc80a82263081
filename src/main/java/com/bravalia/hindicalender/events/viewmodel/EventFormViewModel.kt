/*
 * Backs an event create and edit form: form fields live in MutableLiveData, and submitEvent copies
 * them into a CreateEventsRequest. New events go through an optional file upload and then
 * createEvent, while existing events go through uploadFilesAndUpdate, which keeps already-uploaded
 * attachments, uploads the rest and then calls updateEvent. Each network path sets loading to true
 * before its asynchronous call and back to false in its callbacks, and it reports text through
 * statusMessage. Completion is signalled by a null value on saveSuccess. populateForm fills the
 * fields and the caller's Calendar objects from an existing event, or from the current time for a
 * new one.
 */
package com.bravalia.hindicalender.events.viewmodel

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.LogUtil
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.database.entities.FileItem
import com.bravalia.hindicalender.events.BaseViewModel
import com.bravalia.hindicalender.network.repository.EventsRepository
import com.bravalia.hindicalender.network.response.events.CreateEventResponse
import com.bravalia.hindicalender.network.response.events.CreateEventsRequest
import com.bravalia.hindicalender.network.response.events.UploadFileResponse
import com.bravalia.hindicalender.ui.events.Attachment
import java.util.Calendar

class EventFormViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Both start as false in init, and submitEvent dereferences reminderEnabled with !!, so it
     * must hold a non-null value whenever the form is submitted.
     */
    val reminderEnabled = MutableLiveData<Boolean>()
    val allDay = MutableLiveData<Boolean>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    /**
     * Date fields hold text in dd-MM-yyyy form and time fields hold HH:mm, as populateForm writes
     * them. submitEvent reads the dates from here but takes the three times as parameters.
     */
    val reminderDate = MutableLiveData<String>()
    val fromDate = MutableLiveData<String>()
    val toDate = MutableLiveData<String>()
    val reminderTime = MutableLiveData<String>()
    val fromTime = MutableLiveData<String>()
    val toTime = MutableLiveData<String>()
    val location = MutableLiveData<String>()

    val attachmentType = MutableLiveData<Int>()
    val locationType = MutableLiveData<Int>()

    /**
     * Signal-only streams: posting null notifies observers without carrying any data.
     */
    val attachmentClick = MutableLiveData<Void>()
    val locationClick = MutableLiveData<Void>()

    /**
     * Set to null after a successful create, update or delete, as a completion signal for the
     * screen.
     */
    val saveSuccess = MutableLiveData<Void>()

    /**
     * setAttachmentType compares against typeFirst and setLocationType against typeFourth; this
     * class reads none of the other constants.
     */
    val typeFirst = 1
    val typeSecond = 2
    val typeThird = 3
    val typeFourth = 4
    val typeFifth = 5
    val typeSixth = 6

    /**
     * Error texts for the form; observeError clears one when its paired input becomes empty.
     */
    val titleError = MutableLiveData<String>()
    val descriptionError = MutableLiveData<String>()
    val locationError = MutableLiveData<String>()
    val reminderError = MutableLiveData<String>()
    val fromTimeError = MutableLiveData<String>()
    val toTimeError = MutableLiveData<String>()
    val fileError = MutableLiveData<String>()
    val dateError = MutableLiveData<String>()
    val timeError = MutableLiveData<String>()

    init {
        reminderEnabled.value = false
        allDay.value = false
    }

    fun observeError(
        owner: LifecycleOwner,
        value: MutableLiveData<String>,
        error: MutableLiveData<String>
    ) {
        // Null values are ignored, so only a change to an empty string clears the error, and a
        // non-empty value leaves any shown error in place.
        value.observe(owner) { data ->
            data?.let { clearIfEmpty(it, error) }
        }
    }

    private fun clearIfEmpty(value: String, error: MutableLiveData<String>) {
        // Writes null only when an error is actually shown, so observers of an already blank or
        // null error are not notified again.
        if (value.isEmpty() && !error.value.isNullOrBlank()) {
            error.value = null
        }
    }

    fun onAttachmentClicked() {
        Analytics.getInstance().logClick(1, "event attachment clicked")
        // postValue delivers on a later main-loop pass, not during this call.
        attachmentClick.postValue(null)
    }

    fun setAttachmentType(type: Int) {
        // The type is posted asynchronously but reminderEnabled is set at once, so observers can
        // see the reminder turn on before attachmentType changes. Setting value directly requires
        // the main thread.
        attachmentType.postValue(type)
        if (type == typeFirst) {
            reminderEnabled.value = true
        }
    }

    fun onLocationClicked() {
        Analytics.getInstance().logClick(1, "event location")
        locationClick.postValue(null)
    }

    fun setLocationType(type: Int) {
        // Same pattern as setAttachmentType, with typeFourth as the value that turns the reminder
        // on.
        locationType.postValue(type)
        if (type == typeFourth) {
            reminderEnabled.value = true
        }
    }

    fun submitEvent(
        reminderTime: String,
        fromTime: String,
        toTime: String,
        filesPick: ArrayList<Attachment>?,
        event: EntityEvent?
    ) {

        // The time strings come from the parameters, which shadow the fromTime, toTime and
        // reminderTime LiveData of the same names.
        val eventsRequest = CreateEventsRequest()
        eventsRequest.title = title.value
        eventsRequest.description = description.value

        eventsRequest.isReminder = reminderEnabled.value
        eventsRequest.fromDate = fromDate.value
        eventsRequest.toDate = toDate.value

        eventsRequest.fromTime = fromTime
        eventsRequest.toTime = toTime
        eventsRequest.allDay = allDay.value
        eventsRequest.location = location.value

        // Reminder date and time are copied only when reminders are on; otherwise the request's
        // reminder fields are left untouched.
        if (reminderEnabled.value!!) {
            eventsRequest.reminderDate = reminderDate.value
            eventsRequest.reminderTime = reminderTime
        }


        // Every branch below clears loading in its callbacks; createEvent sets it to true again
        // before its own call.
        loading.value = true
        // A null event means a new one is being created. A non-null event is edited through
        // uploadFilesAndUpdate, which handles an empty attachment list itself.
        if (event == null) {
            if (filesPick.isNullOrEmpty()) {
                createEvent(eventsRequest)


            } else {
                EventsRepository.getRepository()?.uploadFiles(
                    CalendarApplication.getContext(),
                    filesPick,
                    object : ResponseListner<UploadFileResponse> {
                        override fun onFailure(t: Throwable?) {
                            loading.value = false
                            statusMessage.value = t?.message
                        }

                        override fun onSuccess(response: UploadFileResponse?) {
                            if (response != null) {
                                // Each returned file's url becomes a request string in the order
                                // the server lists them. A null entry becomes the text "null"
                                // through Kotlin's nullable toString.
                                val strings = ArrayList<String>()
                                response.files!!.forEach { file ->
                                    strings.add(file?.url.toString())


                                }
                                eventsRequest.file = strings
                                // Upload success, now save
                                createEvent(eventsRequest)
                            } else {

                                statusMessage.value = response?.error
                                loading.value = false
                            }
                        }
                    })
            }


        } else {
            uploadFilesAndUpdate(filesPick, eventsRequest, event)
        }
    }

    /**
     * Matching is exact after trimming, so " jpeg " gives 1 and "JPG" gives 0; a null fileType
     * also gives 0. populateForm uses this code for each stored file.
     */
    fun toFileTypeCode(file: FileItem): Int {
        return when (file.fileType?.trim()) {
            "jpg" -> 1
            "png" -> 1
            "jpeg" -> 1
            "mp3" -> 2
            "mp4" -> 3
            else -> 0
        }
    }

    /**
     * Success needs a non-null response with non-null data; then the server message is shown and
     * saveSuccess fires. Otherwise only the error text is shown, and loading is cleared on every
     * outcome.
     */
    private fun createEvent(eventsRequest: CreateEventsRequest) {
        loading.value = true
        EventsRepository.getRepository()?.createEvent(object : ResponseListner<CreateEventResponse> {
            override fun onFailure(t: Throwable?) {
                loading.value = false
                statusMessage.value = t?.localizedMessage
            }

            override fun onSuccess(response: CreateEventResponse?) {
                response?.let {
                    if (it.data != null) {


                        statusMessage.value = it.message

                        saveSuccess.value = null
                    } else {
                        statusMessage.value = response?.error
                    }
                } ?: run { statusMessage.value = response?.error }
                loading.value = false
            }
        }, eventsRequest)
    }

    private fun uploadFilesAndUpdate(
        filesPick: ArrayList<Attachment>?,
        request: CreateEventsRequest,
        existingEvent: EntityEvent
    ) {
        // With no picks, both lists are emptied, so the update removes every attachment from the
        // server request and the local entity.
        if (filesPick.isNullOrEmpty()) {

            request.file = ArrayList()
            existingEvent.file = ArrayList()
            updateEvent(request, existingEvent)
            return
        }

        val finalAttachments = ArrayList<FileItem?>()

        val urlList = ArrayList<String>()


        val urlFiles = ArrayList<Attachment>()
        // A pick whose uri text starts with http is treated as already uploaded; any other uri is
        // queued for upload.
        filesPick.forEach {

            if (it.uri.toString().startsWith("http")) {
                urlList.add(it.uri.toString())
            } else {
                urlFiles.add(it)

            }
        }
        // Example: the picks are a remote url A and a local uri B, and the stored files are A and
        // C. A keeps its stored FileItem, C is dropped and B is uploaded, so the request gets A's
        // and B's urls and the entity gets A's item plus a new item for B. A remote url with no
        // stored match reaches the request but not the entity. existingEvent.file must be non-null
        // here.
        urlList.forEach { url ->
            existingEvent.file!!.forEach {
                if (TextUtils.equals(it?.url, url)) {
                    finalAttachments.add(it)
                }
            }
        }

        if (urlFiles.isNotEmpty()) {
            EventsRepository.getRepository()?.uploadFiles(
                CalendarApplication.getContext(),
                urlFiles,
                object : ResponseListner<UploadFileResponse> {
                    override fun onFailure(t: Throwable?) {
                        loading.value = false
                        statusMessage.value = t?.message
                    }

                    override fun onSuccess(response: UploadFileResponse?) {
                        if (response != null) {
                            val strings = ArrayList<String>()
                            response.files!!.forEach { file ->
                                strings.add(file?.url.toString())
                                // New FileItems copy type, id and url from the upload reply; a
                                // null entry adds only its text to the url list.
                                if (file != null) {
                                    val fileItem = FileItem()
                                    fileItem.fileType = file.fileType
                                    fileItem.id = file._id
                                    fileItem.url = file.url
                                    finalAttachments.add(fileItem)
                                }
                            }


                            // Kept remote urls come first, then the newly uploaded ones.
                            urlList.addAll(strings)

                            request.file = urlList
                            existingEvent.file = finalAttachments
                            updateEvent(request, existingEvent)
                        } else {
                            statusMessage.value = response?.error
                            loading.value = false
                        }
                    }
                })
        } else {
            // Nothing new to upload, so the update carries only the kept remote attachments.
            request.file = urlList
            existingEvent.file = finalAttachments
            updateEvent(request, existingEvent)
        }
    }

    /**
     * Nothing happens for a null event or one without an id. Any non-null response counts as
     * success here, with no status check like the one in updateEvent.
     */
    fun deleteEvent(event: EntityEvent?) {
        if (event == null)
            return

        event.id?.let {
            loading.value = true
            EventsRepository.getRepository()?.deleteEvent(it,object : ResponseListner<BaseResponse> {
                override fun onFailure(t: Throwable?) {
                    loading.value = false
                    statusMessage.value = t?.localizedMessage
                }

                override fun onSuccess(response: BaseResponse?) {
                    response?.let {
                        statusMessage.value = it.message

                        saveSuccess.value = null
                    } ?: run { statusMessage.value = response?.error }
                    loading.value = false
                }
            })
        }
    }

    /**
     * The entity and its id are sent along with the request, and success needs status == true.
     * When the id is null, no request is sent.
     */
    private fun updateEvent(eventsRequest: CreateEventsRequest, event: EntityEvent) {
        LogUtil.debug("updateEventRequest", eventsRequest.toString())
        loading.value = true
        event.id?.let {
            EventsRepository.getRepository()
                ?.updateEvent(event, it, object : ResponseListner<BaseResponse> {
                    override fun onFailure(t: Throwable?) {
                        loading.value = false
                        statusMessage.value = t?.localizedMessage
                    }

                    override fun onSuccess(response: BaseResponse?) {
                        response?.let {
                            if (it.status == true) {


                                statusMessage.value = it.message

                                saveSuccess.value = null

                            } else {
                                statusMessage.value = response.error
                            }
                        } ?: run { statusMessage.value = response?.error }
                        loading.value = false
                    }
                }, eventsRequest)
        }
    }

    /**
     * Mutates the caller's Calendar objects and files list in place. A calendar keeps its current
     * time when the event lacks the matching stored time.
     */
    fun populateForm(
        event: EntityEvent?, files: ArrayList<Attachment>, reminderDate: Calendar,
        fromDate: Calendar, toDate: Calendar
    ) {
        if (event != null) {
            fromDate.timeInMillis = event.fromTimeDB?.time ?: fromDate.timeInMillis
            toDate.timeInMillis = event.toTimeDB?.time ?: toDate.timeInMillis
            // Reminder fields are filled only when isReminder is true, so a null or false value
            // leaves them as they were.
            if (event.isReminder == true) {

                this.reminderDate.value = event.reminderTimeDB?.let { Utils.getStringeByDate(it, "dd-MM-yyyy") }
                reminderTime.value = event.reminderTimeDB?.let { Utils.getStringeByDate(it, "HH:mm") }


                reminderDate.timeInMillis = event.reminderTimeDB?.time ?: reminderDate.timeInMillis

            }


            title.value = event.title
            description.value = event.description
            this.fromDate.value = event.fromDateDB?.let { Utils.getStringeByDate(it, "dd-MM-yyyy") }
            this.toDate.value = event.toTimeDB?.let { Utils.getStringeByDate(it, "dd-MM-yyyy") }
            fromTime.value = event.fromTimeDB?.let { Utils.getStringeByDate(it, "HH:mm") }
            toTime.value = event.toTimeDB?.let { Utils.getStringeByDate(it, "HH:mm") }
            location.value = event.location
            allDay.value = event.isAllDay
            reminderEnabled.value = event.isReminder
            // Each non-null stored file becomes an Attachment whose fileTypeCode comes from
            // toFileTypeCode. Attachments are appended, so existing list contents remain.
            if (event.file != null) {
                for (file in event.file!!) {
                    if (file != null) {
                        val attachment = Attachment()
                        attachment.uri = Uri.parse(file.url)
                        attachment.id = file.id
                        val type: Int = toFileTypeCode(file)
                        LogUtil.error("FileType2", event.file.toString() + type.toString())
                        attachment.fileTypeCode = type


                        files.add(attachment)
                    }
                }
            }
        } else {
            // For a new event, both ends start with the same current date and time text.
            val currentDate = Utils.getStringByCalendar(Calendar.getInstance(), "dd-MM-yyyy")
            val currentTime = Utils.getStringByCalendar(Calendar.getInstance(), "HH:mm")

            this.fromDate.value = currentDate
            this.toDate.value = currentDate
            fromTime.value = currentTime
            toTime.value = currentTime
        }
    }
}
