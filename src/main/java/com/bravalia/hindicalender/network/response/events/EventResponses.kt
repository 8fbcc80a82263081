/*
 * Event request and response bodies. CreateEventsRequest has Event's fields without _id, with file
 * reduced to plain strings. The create response carries one Event in data, and the upload response
 * lists the stored files.
 */
package com.bravalia.hindicalender.network.response.events

import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.network.model.events.Event
import com.bravalia.hindicalender.network.model.events.EventFile

/** Dates "dd-MM-yyyy", times "HH:mm"; file holds the URLs the upload answered. */
data class CreateEventsRequest(
    var title: String? = null,
    var description: String? = null,
    var isReminder: Boolean? = null,
    var fromDate: String? = null,
    var toDate: String? = null,
    var fromTime: String? = null,
    var toTime: String? = null,
    var allDay: Boolean? = null,
    var location: String? = null,
    var reminderDate: String? = null,
    var reminderTime: String? = null,
    var file: ArrayList<String>? = null
)

class CreateEventResponse : BaseResponse() {
    var data: Event? = null
}

/**
 * The uploaded files arrive under files, not data, and each may be null.
 */
class UploadFileResponse : BaseResponse() {
    var files: List<EventFile?>? = null
}
